package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.StandInSensor;

/** J10 ConfigMain: read chain 0-34, Update, CFG APPLY; the mended read-chain slips. */
@RunWith(RobolectricTestRunner.class)
public class ConfigMainTest {

    /** StartMenu's Main Config button. */
    private static configmain open() {
        Host.tap(Host.current("startmenu"), "cfgmainbtn");
        Host.idle(3000);
        return Host.current("configmain");
    }

    // Refresh fills the fields from the unit; a text, a checkbox and a spinner go out on Update,
    // Back offers CFG APPLY (Yes sends 391) and the reopened screen reads the same values back.
    @Test
    public void updateSendsEditedValuesAndTheyReadBackAfterApply() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        configmain c = open();
        StandInSensor unit = StandInSensor.units().get(0);
        assertEquals("Test bench", Host.text(c, "locationfld"));
        assertEquals("internet", Host.text(c, "apnfld"));
        assertEquals("W", Host.selected(c, "logspin"));
        assertTrue(Host.checked(c, "sendaltcb"));
        assertFalse(Host.checked(c, "sendlogcb"));
        assertTrue(Host.view(c, "updatebtn").isEnabled());

        ((EditText) Host.view(c, "locationfld")).setText("North pier");
        Host.view(c, "sendlogcb").performClick();
        ((Spinner) Host.view(c, "logspin")).setSelection(2);
        Host.tap(c, "updatebtn");
        Host.idle(3000);
        assertTrue(unit.received().containsAll(List.of("5,North pier", "24,true", "16,E")));

        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(c, "back_btn");
        List<String> got = unit.received();
        assertEquals("391", got.get(got.size() - 1));
        assertEquals("Config Apply OK", Host.lastToast());

        c = open();
        assertEquals("North pier", Host.text(c, "locationfld"));
        assertTrue(Host.checked(c, "sendlogcb"));
        assertEquals("E", Host.selected(c, "logspin"));
    }

    // Mended: opening reads every item 0-34 once: one chain (not one from create and one from
    // resume), and http_peak (31) is part of it.
    @Test
    public void openingReadsEachItemOnce() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        int before = unit.received().size();
        open();
        List<String> reads = unit.received().subList(before, unit.received().size());
        for (int code = 0; code <= 34; code++)
            assertEquals("reads of " + code, 1, Collections.frequency(reads, Integer.toString(code)));
        assertEquals(35, reads.size());
    }
}
