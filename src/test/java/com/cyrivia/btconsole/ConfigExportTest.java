package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInSensor;

/** J12 ConfigExport (62-70); the mended Back button and refresh-on-create slips. */
@RunWith(RobolectricTestRunner.class)
public class ConfigExportTest {

    /** StartMenu's Export Config button. */
    private static configexport open() {
        Host.tap(Host.current("startmenu"), "cfgexportbtn");
        Host.idle(2000);
        return Host.current("configexport");
    }

    // Refresh fills the format and unit spinners from the unit; changed spinners go out on Update
    // (units as their codes) and read back once applied and the screen reopened.
    @Test
    public void changedFormatsAndUnitsGoOutAndReadBack() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        configexport e = open();
        assertEquals("BINARY", Host.selected(e, "vibrdataspin"));
        assertEquals("millimeter/sec", Host.selected(e, "ppvunitspin"));
        assertEquals("millimeter", Host.selected(e, "ppdunitspin"));
        assertEquals("CSV", Host.selected(e, "tiltbeatspin"));
        assertTrue(Host.view(e, "updatebtn").isEnabled());

        ((Spinner) Host.view(e, "ppvunitspin")).setSelection(1);
        ((Spinner) Host.view(e, "tiltbeatspin")).setSelection(1);
        Host.tap(e, "updatebtn");
        assertTrue(unit.received().containsAll(List.of("62,0", "63,2", "69,3", "70,6", "67,1")));

        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(e, "back_btn");
        e = open();
        assertEquals("inch/sec", Host.selected(e, "ppvunitspin"));
        assertEquals("JSON", Host.selected(e, "tiltbeatspin"));
    }

    // Mended: the Back button offers the upload of unsent edits before CFG APPLY (it applied
    // without uploading), and a reopened screen reads the unit again (it did on the first create only).
    @Test
    public void backButtonUploadsEditsBeforeApplyAndReopenRereads() throws Exception {
        Host.connect("C4:4F:33:00:00:01");
        StandInSensor unit = StandInSensor.units().get(0);
        configexport e = open();
        ((Spinner) Host.view(e, "ppvunitspin")).setSelection(2);
        Host.tap(e, "dfltbtn");
        assertEquals("millimeter/sec", Host.selected(e, "ppvunitspin"));
        int before = unit.received().size();
        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(e, "back_btn");
        List<String> sent = unit.received().subList(before, unit.received().size());
        assertTrue(sent.containsAll(List.of("63,2", "69,2")));
        assertFalse(sent.contains("391"));

        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(e, "back_btn");
        assertEquals("391", unit.received().get(unit.received().size() - 1));
        before = unit.received().size();
        e = open();
        assertTrue(unit.received().subList(before, unit.received().size()).contains("62"));
        assertTrue(Host.view(e, "updatebtn").isEnabled());
    }
}
