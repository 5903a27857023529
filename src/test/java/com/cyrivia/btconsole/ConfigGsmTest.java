package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInSensor;

/** J11 ConfigGSM with ConfigMccMnc; the mended modem-type, COPS, EG25 preset and IoT-mode slips. */
@RunWith(RobolectricTestRunner.class)
public class ConfigGsmTest {

    /** StartMenu's GSM Config button. */
    private static configgsm open() {
        Host.tap(Host.current("startmenu"), "cfggsmbtn");
        Host.idle(2000);
        return Host.current("configgsm");
    }

    /** The user picks item i of a spinner. */
    private static void pick(Activity a, String id, int i) {
        ((Spinner) Host.view(a, id)).setSelection(i);
        Host.idle(200);
    }

    // Refresh shows the modem (401) and the unit's operator mode and scan settings; Manual with a
    // network picked in ConfigMccMnc (country, then network) goes out on Update and reads back after
    // CFG APPLY; Back in the picker leaves the pick as it was.
    @Test
    public void manualOperatorPickedInMccMncGoesOutAndReadsBack() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        configgsm g = open();
        assertEquals("Quectel EG25", Host.text(g, "modemfld"));
        assertEquals("Automatic", Host.selected(g, "operspin"));
        assertEquals("Auto", Host.selected(g, "eg25ratspin"));
        assertEquals("LTE", Host.selected(g, "eg25seqspin1"));
        assertEquals("GSM", Host.selected(g, "eg25seqspin5"));
        assertTrue(Host.view(g, "updatebtn").isEnabled());

        pick(g, "operspin", 1);
        Host.tap(g, "findbtn");
        Host.tapText(Host.current("configmccmnc"), "Australia");
        Host.tapText(Host.current("configmccmnc"), "Optus");
        assertEquals(g, Host.top());
        assertEquals("50502", Host.text(g, "mccmncfld"));
        assertEquals("Australia", Host.text(g, "countryfld"));
        assertEquals("Optus", Host.text(g, "networkfld"));
        Host.tap(g, "updatebtn");
        assertTrue(unit.received().containsAll(List.of("15,1,2,\"50502\"", "12,0", "11,0405030201")));

        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(g, "back_btn");
        assertEquals("391", unit.received().get(unit.received().size() - 1));

        g = open();
        assertEquals("Manual", Host.selected(g, "operspin"));
        assertEquals("50502", Host.text(g, "mccmncfld"));
        assertEquals("Australia", Host.text(g, "countryfld"));
        assertEquals("Optus", Host.text(g, "networkfld"));
        Host.tap(g, "findbtn");
        Host.tapText(Host.current("configmccmnc"), "Germany");
        Host.tap(Host.current("configmccmnc"), "back_btn");
        assertEquals(g, Host.top());
        assertEquals("50502", configmccmnc._mccmnc);
        assertEquals("Optus", Host.text(g, "networkfld"));
    }

    // A manual operator stored on the unit survives Find then Back in the picker, and goes out again on
    // Update; the picker leaves volume keys to the system; after Automatic is chosen, leaving the app and
    // coming back keeps the screen.
    @Test
    public void cancelledPickKeepsTheUnitsOperator() throws Exception {
        main m = Host.start();
        StandInSensor unit = StandInSensor.units().get(0);
        unit.write("15,1,2,\"53005\"".getBytes());
        Host.tapText(m, "C4:4F:33:00:00:01");
        Host.idle(4000);
        configgsm g = open();
        Host.tap(g, "findbtn");
        assertFalse(Host.top().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        Host.tap(Host.current("configmccmnc"), "back_btn");
        assertEquals(g, Host.top());
        assertEquals("53005 New Zealand Spark", Host.text(g, "mccmncfld") + " " + Host.text(g, "countryfld") + " " + Host.text(g, "networkfld"));
        int before = unit.received().size();
        Host.tap(g, "updatebtn");
        assertTrue(unit.received().subList(before, unit.received().size()).contains("15,1,2,\"53005\""));

        pick(g, "operspin", 0);
        Host.leaveAndReturn();
        assertEquals(g, Host.top());
        assertEquals("Automatic", Host.selected(g, "operspin"));
    }

    // Mended: a reopened screen still knows the modem type (one value, not two names), so the scan
    // settings are read and Update enabled; the EG25 Auto preset puts CDMA last; a unit in
    // Automatic COPS mode gets "0" back, not 4,2,"".
    @Test
    public void reopenedScreenReadsScanSettingsAndSendsAutomaticAsZero() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        open();
        Host.tap(Host.current("configgsm"), "back_btn");
        configgsm g = open();
        assertTrue(Host.view(g, "updatebtn").isEnabled());
        assertEquals("LTE", Host.selected(g, "eg25seqspin1"));

        pick(g, "eg25ratspin", 3);
        pick(g, "eg25ratspin", 0);
        assertEquals("CDMA", Host.selected(g, "eg25seqspin5"));

        Host.tap(g, "updatebtn");
        assertTrue(unit.received().containsAll(List.of("15,0", "12,0")));
    }

    // Mended: on a BG96 unit the IoT mode read (14) is what Update sends back.
    @Test
    public void bg96IotModeReadIsSentBack() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        unit.fitModem("BG96");
        configgsm g = open();
        assertEquals("Quectel BG96", Host.text(g, "modemfld"));
        assertEquals("LTE Cat-M1", Host.selected(g, "bg96ltespin"));
        Host.tap(g, "updatebtn");
        List<String> got = unit.received();
        assertEquals("14,0", got.get(got.size() - 1));
    }
}
