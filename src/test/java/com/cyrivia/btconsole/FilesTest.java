package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInSensor;

/** J21 ManageFiles: the unit's file counts, Clean and Send, for the 4GV and the VW06 unit. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /** Connects to the unit listed as mac and opens ManageFiles through StartMenu's filesbtn. */
    private static managefiles openFiles(String mac) throws Exception {
        Host.connect(mac);
        Host.tap(Host.current("startmenu"), "filesbtn");
        return Host.current("managefiles");
    }

    /** The command lines the unit got from index from on. */
    private static List<String> since(StandInSensor unit, int from) {
        List<String> r = unit.received();
        return r.subList(from, r.size());
    }

    /** 4GV: counts shown; Clean asks, then reports and refreshes; Send reports and refreshes; an error closes. */
    @Test
    public void countsCleanAndSendOnThe4GV() throws Exception {
        managefiles f = openFiles("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        String[][] counts = {{"logsnumlbl", "3"}, {"tiltdatanumlbl", "5"}, {"vibrdatanumlbl", "7"},
                {"tiltbeatnumlbl", "12"}, {"vibrpeaksnumlbl", "24"}};
        for (String[] c : counts)
            assertEquals(c[0], c[1], Host.text(f, c[0]));
        List<String> refresh = List.of("500", "503", "504", "501", "502");
        int n = unit.received().size();
        Host.tap(f, "cleanlogbtn");
        Host.answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(n, unit.received().size());
        assertEquals("Clean LOGs Cancelled", Host.lastToast());
        Host.tap(f, "cleanlogbtn");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("460", since(unit, n).get(0));
        assertEquals(refresh, since(unit, n + 1));
        assertEquals("Removed 3 LOG Files", Host.lastToast());
        assertEquals("0", Host.text(f, "logsnumlbl"));
        assertFalse(Host.view(f, "sendlogsbtn").isShown());
        n = unit.received().size();
        Host.tap(f, "sendtiltdatabtn");
        assertEquals("488", since(unit, n).get(0));
        assertEquals(refresh, since(unit, n + 1));
        assertEquals("Number of TILT Files Queued: 5", Host.lastToast());
        // a non-zero RC (the 4GV has no VW files) shows its error text and closes the screen
        Host.tap(f, "sendvwdatabtn");
        assertEquals("Cmd:490 Invalid Mode", Host.lastToast());
        assertSame(Host.current("startmenu"), Host.top());
    }

    /** VW06: the VW counts, and the VW Send and Clean replies reported (they had no case) and refreshed. */
    @Test
    public void vwUnitSendsAndCleansItsVwFiles() throws Exception {
        managefiles f = openFiles("C4:4F:33:00:00:02");
        StandInSensor unit = StandInSensor.units().get(1);
        assertEquals("3", Host.text(f, "logsnumlbl"));
        assertEquals("9", Host.text(f, "vwdatanumlbl"));
        assertEquals("18", Host.text(f, "vwbeatsnumlbl"));
        assertFalse(Host.view(f, "tiltdatalbl").isShown());
        List<String> refresh = List.of("500", "505", "501");
        int n = unit.received().size();
        Host.tap(f, "sendvwdatabtn");
        assertEquals("490", since(unit, n).get(0));
        assertEquals(refresh, since(unit, n + 1));
        assertEquals("Number of VW Files Queued: 9", Host.lastToast());
        n = unit.received().size();
        Host.tap(f, "cleanvwdatabtn");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("464", since(unit, n).get(0));
        assertEquals(refresh, since(unit, n + 1));
        assertEquals("Removed 9 VW Files", Host.lastToast());
        assertEquals("0", Host.text(f, "vwdatanumlbl"));
        assertFalse(Host.view(f, "sendvwdatabtn").isShown());
        assertTrue(Host.view(f, "sendvwbeatsbtn").isShown());
    }
}
