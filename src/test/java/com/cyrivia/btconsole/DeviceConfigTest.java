package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.StandInSensor;

/**
 * The device configuration screens reached from StartMenu: J14 ConfigFlatFiles and J15 ConfigNestFiles
 * (layout CfgFilePaths), J16 ConfigTilt and J17 ConfigVibr on the 4GV, J18 ConfigVW on the VW06; their
 * field checks and mended slips.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigTest {
    private static final String GV = "C4:4F:33:00:00:01", VW = "C4:4F:33:00:00:02";
    private static final String P = "{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.";

    /** J14: Refresh fills every 4GV template; an InputDialog edit (Cancel keeps, Accept takes) goes out on
     *  Update, Back then offers CFG APPLY, and reopening reads the edit back. */
    @Test
    public void flatTemplatesAreReadEditedUploadedAndReadBack() throws Exception {
        Activity f = open(GV, "cfgflatbtn", "configflatfiles");
        assertEquals("File Templates - Flat Directory", Host.text(f, "dirtypelbl"));
        String[] ids = {"rootbtn", "prefixbtn", "newcfgbtn", "curcfgbtn", "badcfgbtn", "logcfgbtn", "vibraltbtn",
                "vibrdatabtn", "vibrpeakbtn", "tiltaltbtn", "tiltdatabtn", "tiltbeatbtn"};
        String[] want = {"/", "4GV-0001_", "{ROOT}CONFIG/{PRE}{MAC}.new", "{ROOT}CONFIG/{PRE}{MAC}.config",
                "{ROOT}CONFIG/{PRE}{MAC}.new.bad", P + "log.txt", P + "event", P + "waveform", P + "interval",
                P + "talert", P + "tdata", P + "beat"};
        for (int i = 0; i < ids.length; i++)
            assertEquals(ids[i], want[i], Host.text(f, ids[i]));
        assertFalse(Host.view(f, "vwpanel").isShown());
        assertTrue(Host.view(f, "updatebtn").isEnabled());

        Host.typeNext("/other/", AlertDialog.BUTTON_NEUTRAL);
        Host.tap(f, "rootbtn");
        assertEquals("/", Host.text(f, "rootbtn"));
        Host.typeNext("{ROOT}NEW/{MAC}.cfg", AlertDialog.BUTTON_POSITIVE);
        Host.tap(f, "newcfgbtn");
        assertEquals("{ROOT}NEW/{MAC}.cfg", Host.text(f, "newcfgbtn"));

        Host.tap(f, "updatebtn");
        assertTrue(unit(GV).received().contains("82,{ROOT}NEW/{MAC}.cfg"));
        applyOnBack(f, unit(GV));
        assertEquals("Config Apply OK", Host.lastToast());

        f = reopen("cfgflatbtn", "configflatfiles");
        assertEquals("{ROOT}NEW/{MAC}.cfg", Host.text(f, "newcfgbtn"));
    }

    /** J15: on the VW06 only the VW templates are read (tilt and vibration panels hidden); a VW template
     *  edited in its InputDialog goes out with its ".csv" and reads back the same after reopening. */
    @Test
    public void nestTemplatesOfAVwUnitAreReadEditedUploadedAndReadBack() throws Exception {
        Activity n = open(VW, "cfgnestbtn", "confignestfiles");
        assertEquals("File Templates - Nested Directories", Host.text(n, "dirtypelbl"));
        String[] ids = {"rootbtn", "prefixbtn", "newcfgbtn", "curcfgbtn", "badcfgbtn", "logcfgbtn", "vwaltbtn",
                "vwdatabtn", "vwbeatbtn"};
        String[] want = {"/", "VW06-0002_", "{ROOT}CONFIG/{PRE}{MAC}.new", "{ROOT}CONFIG/{PRE}{MAC}.config",
                "{ROOT}CONFIG/{PRE}{MAC}.new.bad", "{ROOT}{MAC}/LOG/{YY}{MM}{DD}{SEQ2}.txt",
                "{ROOT}{MAC}/FILES/VM/ALT_{SEQ4}", "{ROOT}{MAC}/FILES/VM/DAT_{SEQ4}",
                "{ROOT}{MAC}/FILES/VM/BEATS/{YY}{MM}{DD}{SEQ2}"};
        for (int i = 0; i < ids.length; i++)
            assertEquals(ids[i], want[i], Host.text(n, ids[i]));
        assertTrue(Host.view(n, "vwpanel").isShown());
        assertFalse(Host.view(n, "tiltpanel").isShown() || Host.view(n, "vibrpanel").isShown());
        assertEquals("", Host.text(n, "tiltbeatbtn"));

        Host.typeNext("{ROOT}VW/{MAC}/ALERT_{SEQ4}", AlertDialog.BUTTON_POSITIVE);
        Host.tap(n, "vwaltbtn");
        Host.tap(n, "updatebtn");
        List<String> got = unit(VW).received();
        assertTrue(got.contains("131,{ROOT}VW/{MAC}/ALERT_{SEQ4}.csv"));
        assertEquals("133,{ROOT}{MAC}/FILES/VM/BEATS/{YY}{MM}{DD}{SEQ2}", last(got));
        applyOnBack(n, unit(VW));

        n = reopen("cfgnestbtn", "confignestfiles");
        assertEquals("{ROOT}VW/{MAC}/ALERT_{SEQ4}", Host.text(n, "vwaltbtn"));
    }

    /** Slip: flat and nest never uploaded the tilt beat template (90 / 130). */
    @Test
    public void tiltBeatTemplateIsUploadedByFlatAndNest() throws Exception {
        Activity f = open(GV, "cfgflatbtn", "configflatfiles");
        Host.typeNext("{ROOT}BEAT_{SEQ3}", AlertDialog.BUTTON_POSITIVE);
        Host.tap(f, "tiltbeatbtn");
        Host.tap(f, "updatebtn");
        assertEquals("90,{ROOT}BEAT_{SEQ3}", last(unit(GV).received()));
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE); // CFG APPLY? No: closes
        Host.tap(f, "back_btn");

        Activity n = reopen("cfgnestbtn", "confignestfiles");
        Host.typeNext("{ROOT}{MAC}/B/{SEQ2}", AlertDialog.BUTTON_POSITIVE);
        Host.tap(n, "tiltbeatbtn");
        Host.tap(n, "updatebtn");
        assertEquals("130,{ROOT}{MAC}/B/{SEQ2}", last(unit(GV).received()));
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE);
        Host.tap(n, "back_btn");

        assertEquals("{ROOT}BEAT_{SEQ3}", Host.text(reopen("cfgflatbtn", "configflatfiles"), "tiltbeatbtn"));
    }

    /** Mended: a template accepted in its InputDialog counts as an edit, so Back offers to upload it (flat
     *  and nest). */
    @Test
    public void acceptedTemplateEditIsOfferedForUploadOnBack() throws Exception {
        Activity f = open(GV, "cfgflatbtn", "configflatfiles");
        Host.typeNext("{ROOT}X/{MAC}.cfg", AlertDialog.BUTTON_POSITIVE);
        Host.tap(f, "newcfgbtn");
        Host.answerNext(AlertDialog.BUTTON_POSITIVE); // Upload Changes? Yes
        Host.tap(f, "back_btn");
        assertTrue(unit(GV).received().contains("82,{ROOT}X/{MAC}.cfg"));
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE); // CFG APPLY? No: closes
        Host.tap(f, "back_btn");

        Activity n = reopen("cfgnestbtn", "confignestfiles");
        Host.typeNext("{ROOT}Y/{MAC}.cfg", AlertDialog.BUTTON_POSITIVE);
        Host.tap(n, "newcfgbtn");
        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(n, "back_btn");
        assertTrue(unit(GV).received().contains("122,{ROOT}Y/{MAC}.cfg"));
    }

    /** Slip: flat's Back applied (391) without uploading edits. Default fills presets on screen only; Back
     *  then asks to upload (Yes sends them), and the next Back asks CFG APPLY (Yes applies and closes). */
    @Test
    public void flatBackUploadsDefaultsBeforeApplying() throws Exception {
        Activity f = open(GV, "cfgflatbtn", "configflatfiles");
        int before = unit(GV).received().size();
        Host.tap(f, "dfltbtn");
        assertEquals("3GV_", Host.text(f, "prefixbtn"));
        assertEquals(before, unit(GV).received().size());

        Host.answerNext(AlertDialog.BUTTON_POSITIVE); // Upload Changes? Yes
        Host.tap(f, "back_btn");
        List<String> got = unit(GV).received();
        assertTrue(got.contains("81,3GV_"));
        assertFalse(got.contains("391"));
        assertFalse(f.isFinishing());

        Host.answerNext(AlertDialog.BUTTON_POSITIVE); // CFG APPLY? Yes
        Host.tap(f, "back_btn");
        assertEquals("391", last(unit(GV).received()));
        assertEquals("startmenu", Host.top().getClass().getSimpleName());
    }

    /** J16: Refresh fills every tilt field; pre > 60 is refused and put back; edits go out on Update (the beat
     *  as total seconds) and read back the same after CFG APPLY and reopening. */
    @Test
    public void tiltSettingsAreReadCheckedUploadedAndReadBack() throws Exception {
        Activity t = open(GV, "cfgtiltbtn", "configtilt");
        String[][] want = {{"prefld", "5"}, {"postfld", "5"}, {"rearmfld", "30"}, {"beathourfld", "0"},
                {"beatminfld", "0"}, {"beatsecfld", "30"}, {"beatsecondsfld", "30"}, {"pitchtrigfld", "5"},
                {"rolltrigfld", "5"}, {"trimpitch", "0"}, {"trimroll", "0"}};
        for (String[] w : want)
            assertEquals(w[0], w[1], Host.text(t, w[0]));
        assertTrue(Host.checked(t, "pitchtrigcb") && Host.checked(t, "rolltrigcb") && Host.checked(t, "rebasecb"));

        enter(t, "prefld", "61");
        assertEquals("5", Host.text(t, "prefld"));
        assertEquals("Min Pre-Alert recording time is 0 and Max is 60 seconds", Host.lastToast());

        enter(t, "prefld", "12");
        enter(t, "beathourfld", "1");
        enter(t, "beatminfld", "2");
        assertEquals("3750", Host.text(t, "beatsecondsfld"));
        enter(t, "trimpitch", "0.25");
        check(t, "rolltrigcb", false);
        Host.tap(t, "updatebtn");
        List<String> got = unit(GV).received();
        for (String c : new String[]{"261,12", "262,5", "260,3750", "272,0.25", "264,False", "269,True"})
            assertTrue(c, got.contains(c));
        applyOnBack(t, unit(GV));

        t = reopen("cfgtiltbtn", "configtilt");
        assertEquals("12", Host.text(t, "prefld"));
        assertEquals("1", Host.text(t, "beathourfld"));
        assertEquals("2", Host.text(t, "beatminfld"));
        assertEquals("0.25", Host.text(t, "trimpitch"));
        assertFalse(Host.checked(t, "rolltrigcb"));
    }

    /** Tilt field checks: post 0..300, rearm >= 30, beat minute and second <= 60 are each refused and put
     *  back; Update sends nothing while a field is out of range, and Back's upload then leaves no progress
     *  dialog up. */
    @Test
    public void tiltFieldChecksRefuseAndRestore() throws Exception {
        Activity t = open(GV, "cfgtiltbtn", "configtilt");
        String[][] bad = {{"postfld", "301", "5"}, {"postfld", "-1", "5"}, {"rearmfld", "29", "30"},
                {"beatminfld", "61", "0"}, {"beatsecfld", "61", "30"}};
        for (String[] b : bad) {
            enter(t, b[0], b[1]);
            assertEquals(b[0] + "=" + b[1], b[2], Host.text(t, b[0]));
        }
        enter(t, "postfld", "300");
        assertEquals("300", Host.text(t, "postfld"));

        int sent = unit(GV).received().size();
        ((EditText) Host.view(t, "rearmfld")).setText("10"); // typed, not yet committed
        Host.tap(t, "updatebtn");
        assertEquals(sent, unit(GV).received().size());
        assertEquals("Min rearm is 30 seconds", Host.lastToast());

        Host.tap(t, "dfltbtn");
        ((EditText) Host.view(t, "rearmfld")).setText("10");
        Host.answerNext(AlertDialog.BUTTON_POSITIVE); // Upload Changes? Yes, with rearm out of range
        Host.tap(t, "back_btn");
        assertNull(Host.dialog());
    }

    /** J17: Refresh fills every vibration field; max above the frequency's limit (30 s at 4000 Hz) is refused
     *  and put back, a lower frequency allows more; edits go out on Update and read back after reopening. */
    @Test
    public void vibrationSettingsAreReadCheckedUploadedAndReadBack() throws Exception {
        Activity v = open(GV, "cfgvibrbtn", "configvibr");
        String[][] want = {{"prefld", "1"}, {"minfld", "2"}, {"maxfld", "10"}, {"rearmsecsfld", "2"},
                {"peakspanfld", "300"}, {"longfld", "5"}, {"transfld", "5"}, {"vertfld", "5"}};
        for (String[] w : want)
            assertEquals(w[0], w[1], Host.text(v, w[0]));
        assertTrue(Host.checked(v, "capturecb") && Host.checked(v, "longcb") && Host.checked(v, "transcb") && Host.checked(v, "vertcb"));
        assertFalse(Host.checked(v, "orientcb"));
        assertEquals("4000", spin(v, "freqspin").getSelectedItem());
        assertEquals("8", spin(v, "accspin").getSelectedItem());
        assertEquals(15, spin(v, "filterspin").getSelectedItemPosition());

        enter(v, "maxfld", "31");
        assertEquals("10", Host.text(v, "maxfld"));
        assertEquals("Max Secs must be > 2 and less than 30", Host.lastToast());
        spin(v, "freqspin").setSelection(0); // 1000 Hz: up to 120 s
        enter(v, "maxfld", "100");
        assertEquals("100", Host.text(v, "maxfld"));

        enter(v, "prefld", "4");
        spin(v, "accspin").setSelection(4);
        spin(v, "filterspin").setSelection(3);
        enter(v, "vertfld", "7.5");
        check(v, "orientcb", true);
        Host.idle(100);
        Host.tap(v, "updatebtn");
        List<String> got = unit(GV).received();
        for (String c : new String[]{"210,True", "225,True", "232,4", "234,100", "226,1000", "237,20", "236,3",
                "231,7.5"})
            assertTrue(c, got.contains(c));
        applyOnBack(v, unit(GV));

        v = reopen("cfgvibrbtn", "configvibr");
        assertEquals("4", Host.text(v, "prefld"));
        assertEquals("100", Host.text(v, "maxfld"));
        assertEquals("1000", spin(v, "freqspin").getSelectedItem());
        assertEquals("20", spin(v, "accspin").getSelectedItem());
        assertEquals(3, spin(v, "filterspin").getSelectedItemPosition());
        assertEquals("7.5", Host.text(v, "vertfld"));
        assertTrue(Host.checked(v, "orientcb"));
    }

    /** Vibration field checks: pre <= 30, pre + min <= max, min >= 1, max >= 2, rearm 0..30 are each refused
     *  and put back; Update sends nothing while one fails, and Back's upload then leaves no progress dialog up. */
    @Test
    public void vibrationFieldChecksRefuseAndRestore() throws Exception {
        Activity v = open(GV, "cfgvibrbtn", "configvibr");
        spin(v, "freqspin").setSelection(0);
        enter(v, "maxfld", "60");
        String[][] bad = {{"prefld", "31", "1"}, {"prefld", "59", "1"}, {"minfld", "0", "2"}, {"minfld", "60", "2"},
                {"maxfld", "1", "60"}, {"rearmsecsfld", "31", "2"}, {"rearmsecsfld", "-1", "2"}};
        for (String[] b : bad) {
            enter(v, b[0], b[1]);
            assertEquals(b[0] + "=" + b[1], b[2], Host.text(v, b[0]));
        }
        enter(v, "prefld", "30");
        assertEquals("30", Host.text(v, "prefld"));

        int sent = unit(GV).received().size();
        ((EditText) Host.view(v, "minfld")).setText("31"); // 30 + 31 > 60, not yet committed
        Host.tap(v, "updatebtn");
        assertEquals(sent, unit(GV).received().size());
        assertEquals("Pre + Min cannot exceed Max and Pre cannot exceed 30", Host.lastToast());

        Host.tap(v, "dfltbtn");
        ((EditText) Host.view(v, "minfld")).setText("0");
        Host.answerNext(AlertDialog.BUTTON_POSITIVE); // Upload Changes? Yes, with min out of range
        Host.tap(v, "back_btn");
        assertNull(Host.dialog());
    }

    /** J18: Refresh fills channel 1; choosing a channel reads that channel; a channel's settings go out on
     *  Update (with the channel number) and read back the same after CFG APPLY and reopening. */
    @Test
    public void channelSettingsAreReadUploadedAndReadBack() throws Exception {
        Activity w = open(VW, "cfgvwbtn", "configvw");
        assertEquals(6, spin(w, "chanspin").getCount());
        assertEquals("60", Host.text(w, "beatratefld"));
        assertEquals("Strain Gauge", spin(w, "gaugetypespin").getSelectedItem());
        assertEquals("Stepped LV Sweep", spin(w, "excspin").getSelectedItem()); // device code 2
        assertEquals("DS18B20", spin(w, "tempspin").getSelectedItem());
        assertEquals("5", Host.text(w, "trigfld"));
        assertEquals("3", Host.text(w, "kohmfld"));
        assertEquals("3950", Host.text(w, "bvalfld"));
        assertTrue(Host.checked(w, "enablecb") && Host.checked(w, "trigcb") && Host.checked(w, "rebasecb"));

        spin(w, "chanspin").setSelection(4); // channel 5 has no gauge
        Host.idle(2000);
        assertEquals("300,5", last(unit(VW).received()));
        assertEquals("No Sensor", spin(w, "gaugetypespin").getSelectedItem());
        assertFalse(Host.checked(w, "enablecb"));

        spin(w, "chanspin").setSelection(1);
        Host.idle(2000);
        ((EditText) Host.view(w, "beatratefld")).setText("120");
        spin(w, "gaugetypespin").setSelection(3);
        spin(w, "excspin").setSelection(5); // device code 9
        spin(w, "tempspin").setSelection(2);
        ((EditText) Host.view(w, "trigfld")).setText("7.5");
        ((EditText) Host.view(w, "kohmfld")).setText("10");
        ((EditText) Host.view(w, "bvalfld")).setText("3977");
        check(w, "rebasecb", false);
        Host.idle(100);
        Host.tap(w, "updatebtn");
        List<String> got = unit(VW).received();
        for (String c : new String[]{"290,120", "295,2,3", "291,2,True", "297,2,9", "298,2,7.5", "294,2,False",
                "296,2,2", "299,2,10", "300,2,3977"})
            assertTrue(c, got.contains(c));
        applyOnBack(w, unit(VW));

        w = reopen("cfgvwbtn", "configvw");
        assertEquals("5", Host.text(w, "trigfld")); // channel 1 untouched
        spin(w, "chanspin").setSelection(1);
        Host.idle(2000);
        assertEquals("120", Host.text(w, "beatratefld"));
        assertEquals("Crackmeter", spin(w, "gaugetypespin").getSelectedItem());
        assertEquals("Sweep (300~1500Hz)", spin(w, "excspin").getSelectedItem());
        assertEquals("Thermistor", spin(w, "tempspin").getSelectedItem());
        assertEquals("7.5", Host.text(w, "trigfld"));
        assertEquals("10", Host.text(w, "kohmfld"));
        assertEquals("3977", Host.text(w, "bvalfld"));
        assertFalse(Host.checked(w, "rebasecb"));
    }

    /** Base (442) reports and rereads the channel; Scan (445) shows the count and slots of the fitted gauges,
     *  then rereads after 2 s. */
    @Test
    public void baseAndScanReport() throws Exception {
        Activity w = open(VW, "cfgvwbtn", "configvw");
        Host.tap(w, "base_btn");
        List<String> got = unit(VW).received();
        assertTrue(got.contains("442"));
        assertEquals("Baseline Complete", Host.lastToast());
        assertEquals("290", got.get(got.indexOf("442") + 1));

        Host.tap(w, "scan_btn");
        assertEquals("445", last(unit(VW).received()));
        assertEquals("Scan Complete", Host.lastToast());
        ProgressDialog found = (ProgressDialog) Host.dialog();
        assertEquals("Found 4 Devices\r\nSlots: 1 2 3 4", shadowOf(found).getMessage().toString());
        Host.idle(2000);
        assertEquals("290", unit(VW).received().get(unit(VW).received().indexOf("445") + 1));
        assertTrue(Host.view(w, "updatebtn").isEnabled());
    }

    /** A non-zero RC shows its error and closes: a unit with fewer channels than its name tells refuses
     *  channel 7 (RC 9). */
    @Test
    public void nonZeroRcShowsTheErrorAndCloses() throws Exception {
        Host.connect(VW);
        main._vw_channels = 10;
        Activity w = reopen("cfgvwbtn", "configvw");
        spin(w, "chanspin").setSelection(6);
        Host.idle(2000);
        assertEquals("Cmd:295 Value out of range", Host.lastToast());
        assertEquals("startmenu", Host.top().getClass().getSimpleName());
    }

    /** Slip: the trigger flag (292) was never uploaded. */
    @Test
    public void triggerFlagIsUploaded() throws Exception {
        Activity w = open(VW, "cfgvwbtn", "configvw");
        check(w, "trigcb", false);
        Host.tap(w, "updatebtn");
        assertTrue(unit(VW).received().contains("292,1,False"));
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE); // CFG APPLY? No: closes
        Host.tap(w, "back_btn");
        assertFalse(Host.checked(reopen("cfgvwbtn", "configvw"), "trigcb"));
    }

    /** Slip: a gauge type equal to the list size (5) passed the `> getSize()` bound and was used as an index;
     *  it is now reported and replaced by 1. */
    @Test
    public void gaugeTypePastTheListDefaultsToOne() throws Exception {
        main m = Host.start();
        unit(VW).write("295,1,5".getBytes(StandardCharsets.UTF_8)); // the unit holds type 5 for channel 1
        Host.tapText(m, VW);
        Host.idle(4000);
        Activity w = reopen("cfgvwbtn", "configvw");
        assertEquals("Bad Sensor Type: 5 default to 1", Host.lastToast());
        assertEquals(1, spin(w, "gaugetypespin").getSelectedItemPosition());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app, connects the unit with this MAC and opens a screen from StartMenu. */
    private static Activity open(String mac, String button, String module) throws Exception {
        Host.connect(mac);
        return reopen(button, module);
    }

    /** Taps a StartMenu button and lets the screen read the unit. */
    private static Activity reopen(String button, String module) {
        Host.tap(Host.current("startmenu"), button);
        Host.idle(3000);
        return Host.current(module);
    }

    private static StandInSensor unit(String mac) {
        return StandInSensor.units().get(mac.equals(GV) ? 0 : 1);
    }

    private static String last(List<String> l) {
        return l.get(l.size() - 1);
    }

    /** Types value into the field and presses Enter. */
    private static void enter(Activity a, String id, String value) {
        EditText e = (EditText) Host.view(a, id);
        e.setText(value);
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idle(100);
    }

    private static void check(Activity a, String id, boolean on) {
        ((CompoundButton) Host.view(a, id)).setChecked(on);
    }

    private static Spinner spin(Activity a, String id) {
        return (Spinner) Host.view(a, id);
    }

    /** After an upload, Back asks CFG APPLY: Yes applies (391) and closes. */
    private static void applyOnBack(Activity a, StandInSensor unit) {
        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(a, "back_btn");
        assertEquals("391", last(unit.received()));
        assertTrue(a.isFinishing());
    }
}
