package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.objects.BleManager2;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInSensor;

/** J02 connect, J06 Bluetooth off/on, J07 long writes, J08 printing. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    // J02: a tap connects ("Connecting to <MAC>"), the time goes first, StartMenu shows the unit and its mode
    @Test
    public void tappingAUnitConnectsHandshakesAndOpensStartMenu() throws Exception {
        Host.tapText(Host.start(), "C4:4F:33:00:00:01");
        assertEquals("Connecting to C4:4F:33:00:00:01",
                shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Host.idle(4000);
        assertTrue(starter._isconnected);
        StandInSensor unit = StandInSensor.units().get(0);
        assertTrue(unit.received().get(0).startsWith("520,"));
        startmenu s = Host.current("startmenu");
        assertEquals("4GV-0001", Host.text(s, "devicelabel"));
        assertEquals("C4:4F:33:00:00:01", Host.text(s, "addresslbl"));
        assertEquals("Mode: Tilt", Host.text(s, "modelbl"));
        assertTrue(main._bhastilt && main._bhasvibr && !main._bhasvw);
    }

    // J02: back on main while connected, the link drops; the table clears and a new scan lists the units after 2 s
    @Test
    public void backOnMainDisconnectsAndRescans() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        Host.tap(Host.current("startmenu"), "back_btn");
        assertFalse(starter._isconnected);
        assertEquals(0, main.mostCurrent._devicetable._getnumberofrows());
        Host.idle(2500);
        assertEquals(2, main.mostCurrent._devicetable._getnumberofrows());
    }

    // J02: the VW06 unit's name gives the VW flags and six channels, and StartMenu shows the VW set
    @Test
    public void vwUnitShowsTheVwScreens() throws Exception {
        Host.connect("C4:4F:33:00:00:02");
        startmenu s = Host.current("startmenu");
        assertTrue(main._bhasvw && !main._bhastilt && !main._bhasvibr);
        assertEquals(6, main._vw_channels);
        assertEquals("Mode: VW", Host.text(s, "modelbl"));
        assertTrue(Host.view(s, "cfgvwbtn").isShown());
        assertFalse(Host.view(s, "cfgtiltbtn").isShown() || Host.view(s, "mansampbtn").isShown());
    }

    // J06: Bluetooth off clears the table with its message; on again starts a new scan whose rows connect
    @Test
    public void bluetoothOffThenOnRescansAndARowConnects() throws Exception {
        main m = Host.start();
        BleManager2.setPowered(false);
        Host.idle(1500);
        assertEquals("Please re-enable Bluetooth", shadowOf(Host.dialog()).getMessage().toString());
        assertEquals(0, m._devicetable._getnumberofrows());
        BleManager2.setPowered(true);
        Host.idle(1500);
        assertEquals(2, m._devicetable._getnumberofrows());
        Host.tapText(m, "C4:4F:33:00:00:01");
        Host.idle(4000);
        assertEquals("4GV-0001", Host.text(Host.current("startmenu"), "devicelabel"));
    }

    // J07: a command longer than 20 bytes arrives whole, and its reply, split in notifications, is joined
    @Test
    public void longCommandAndReplyGoWhole() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        String value = "Quarry north face, bench 4, east wall";
        starter._writedata("5," + value);
        Host.idle(1000);
        StandInSensor unit = StandInSensor.units().get(0);
        assertEquals("5," + value, unit.received().get(unit.received().size() - 1));
        boolean joined = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            joined |= item.msg.equals("Utilies ParseResponse: CMD:5 RC:0 VAL:" + value + "\n");
        assertTrue(joined);
    }

    // J08: main's scan connects the printer "InnerPrinter"; text goes out as windows-1252; no printer, no write
    @Test
    public void printerWritesToInnerPrinter() throws Exception {
        Host.start();
        assertTrue(main._print._write("Site: Zürich"));
        main._print._flush();
        assertEquals("Site: Zürich", StandInPrinter.printed());
        printer none = new printer();
        none._initialize(main.processBA);
        none._connect("OtherPrinter");
        Host.idle(500);
        assertFalse(none._write("lost"));
    }
}
