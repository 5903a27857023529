package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInSensor;

/**
 * J13 ConfigSched (160-166); the config screens' shared Default / discard / error paths; the
 * mended dialog answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSchedTest {

    /** StartMenu's Schedule button. */
    private static configsched open() {
        Host.tap(Host.current("startmenu"), "cfgschedbtn");
        Host.idle(2000);
        return Host.current("configsched");
    }

    // Refresh fills the schedule fields from the unit; an edited interval goes out on Update and
    // reads back once applied and the screen reopened.
    @Test
    public void editedIntervalGoesOutAndReadsBack() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        configsched s = open();
        assertEquals("05", Host.text(s, "statminfld"));
        assertEquals("08", Host.text(s, "resethourfld"));
        assertEquals("04", Host.text(s, "beathourfld"));
        assertEquals("00", Host.text(s, "sensorendminfld"));
        assertTrue(Host.view(s, "updatebtn").isEnabled());

        ((EditText) Host.view(s, "beathourfld")).setText("06");
        Host.tap(s, "updatebtn");
        assertTrue(unit.received().containsAll(List.of("160,00:00:05:00", "163,00:06:00:00", "166,00:00,00:00")));

        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(s, "back_btn");
        assertEquals("391", unit.received().get(unit.received().size() - 1));
        s = open();
        assertEquals("06", Host.text(s, "beathourfld"));
    }

    // Default fills the presets on screen only; Back then offers the upload and No discards
    // (mended: No, not Cancel, is the negative answer); after an upload Back offers CFG APPLY and
    // No leaves without 391.
    @Test
    public void defaultThenNoDiscardsAndNoToApplyLeavesUnapplied() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        configsched s = open();
        ((EditText) Host.view(s, "househourfld")).setText("03");
        Host.tap(s, "dfltbtn");
        assertEquals("12", Host.text(s, "househourfld"));
        assertEquals("05", Host.text(s, "statminfld"));
        int before = unit.received().size();
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE);
        Host.tap(s, "back_btn");
        assertEquals("Changes discarded!", Host.lastToast());
        assertEquals(before, unit.received().size());
        assertTrue(Host.top() instanceof startmenu);

        s = open();
        Host.tap(s, "updatebtn");
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE);
        Host.tap(s, "back_btn");
        assertEquals("Changes will be discarded at next reset!", Host.lastToast());
        assertFalse(unit.received().contains("391"));
        assertTrue(Host.top() instanceof startmenu);
    }

    // A non-zero RC (the unit refuses a malformed interval) shows its error text and closes.
    @Test
    public void refusedValueShowsTheErrorAndCloses() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        configsched s = open();
        ((EditText) Host.view(s, "statdayfld")).setText("x");
        Host.tap(s, "updatebtn");
        assertEquals("Cmd:160 Value out of range", Host.lastToast());
        assertTrue(Host.top() instanceof startmenu);
    }
}
