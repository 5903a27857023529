/*
 * Drives the 4GV sampling screens end to end under Robolectric: startWithSites stores two alert
 * defaults and the sites, connects the first unit and returns the start menu, from which each test
 * opens a screen by tapping its button. Results are checked three ways: the command strings the
 * unit received (received), the records the screen kept in its keyvaluestore file (records), and
 * the text sent to StandInPrinter or shown in a dialog when main._print._bhasprinter is false
 * (message). The last three tests call utilities directly with fixed values to pin down single
 * decoding and formatting rules.
 */
package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import standin.StandInPrinter;
import standin.StandInSensor;

/** J22-J26: the five sampling screens of the 4GV and their list screens; the slips mended in them. */
@RunWith(RobolectricTestRunner.class)
public class SamplingTest {

    /** J22: ManSample takes the site's default, samples with 551, shows and keeps each 565 result in
     *  <site>_samp and prints it; ListSamp lists the kept samples and brings the chosen one back. */
    @Test
    public void manSampleSamplesKeepsPrintsAndListSampBringsOneBack() throws Exception {
        // Quarry gets DefaultIdx 0, so it uses "Standard": frequency 1, range 2, filter 3, 5
        // seconds.
        startmenu s = startWithSites("Quarry");
        Host.tap(s, "mansampbtn");
        mansamp ms = Host.current("mansamp");
        // Standard's frequency 1 and range 2 are expected to show as the spinner items "2000" and
        // "8", and its Secs goes into the field as "5".
        assertEquals("2000 8 5", Host.selected(ms, "freq_spin") + " " + Host.selected(ms, "range_spin") + " " + Host.text(ms, "secs_fld"));
        assertEquals(3, ((Spinner) Host.view(ms, "filt_spin")).getSelectedItemPosition());
        // Print stays disabled until a sample exists, so there is nothing to print on arrival.
        assertFalse(Host.view(ms, "print_btn").isEnabled());

        Host.tap(ms, "start_btn");
        assertTrue(received().contains("551,5,2000,8,4,0,1"));
        assertTrue(Host.view(ms, "print_btn").isEnabled());
        // The first result is saved so the sample that ListSamp later brings back can be compared
        // with it.
        String firstSeq = Host.text(ms, "seq_fld"), firstPpv = Host.text(ms, "ppv_x_fld");
        Host.tap(ms, "start_btn");
        String lastPpv = Host.text(ms, "ppv_x_fld");
        // Two Start taps must give exactly two records, kept in the order they were taken, so
        // index 0 is the first sample and index 1 the last.
        List<Object> kept = records("Quarry_samp");
        assertEquals(2, kept.size());
        assertEquals(firstPpv, BA.NumberToString(((utilities._vibrsampinfo) kept.get(0)).PPVX));
        assertEquals(lastPpv, BA.NumberToString(((utilities._vibrsampinfo) kept.get(1)).PPVX));

        Host.tap(ms, "print_btn");
        assertTrue(StandInPrinter.printed().contains("Site: Quarry"));
        assertTrue(StandInPrinter.printed().contains("Last Manual Sample"));
        assertTrue(StandInPrinter.printed().contains("PPV: " + lastPpv + ", "));

        Host.tap(ms, "list_btn");
        listsamp ls = Host.current("listsamp");
        assertEquals(2, ls._samptable._getnumberofrows());
        // Tapping the row by its sequence text chooses that sample and returns to ManSample with
        // it loaded.
        Host.tapText(ls, firstSeq);
        ms = Host.current("mansamp");
        assertEquals(firstSeq, Host.text(ms, "seq_fld"));
        assertEquals(firstPpv, Host.text(ms, "ppv_x_fld"));
        // print reads the chosen sample back from its file
        int before = StandInPrinter.printed().length();
        // StandInPrinter.printed() accumulates across prints, so only the text after the saved
        // length belongs to this print.
        Host.tap(ms, "print_btn");
        assertTrue(StandInPrinter.printed().substring(before).contains("PPV: " + firstPpv + ", "));
    }

    /** J23 (and mantrig's mends: _globals, list_btn_click): ManTrig arms 554 with the default's
     *  alerts, lists each 567 alert newest first, keeps them in <site>_trig_<stamp>, stops, prints
     *  (a message without a printer); ListTrig lists the file and brings it back into the table. */
    @Test
    public void manTrigArmsListsKeepsPrintsAndListTrigBringsTheFileBack() throws Exception {
        startmenu s = startWithSites("Quarry");
        Host.tap(s, "mantrigbtn");
        mantrig mt = Host.current("mantrig");
        // These are Standard's Alert_X/Y/Z values; its Flag_X and Flag_Z are set and Flag_Y is
        // not, hence X checked and Y unchecked.
        assertEquals("0.2 0.3 0.4", Host.text(mt, "altxfld") + " " + Host.text(mt, "altyfld") + " " + Host.text(mt, "altzfld"));
        assertTrue(((CheckBox) Host.view(mt, "altxcb")).isChecked() && !((CheckBox) Host.view(mt, "altycb")).isChecked());

        Host.tap(mt, "start_btn");
        assertTrue(received().contains("554,1,8,2000,4,5,0.2,0.3,0.4,1,0,1,"));
        // Waiting 2.5 seconds of scheduler time lets alerts arrive; the check below expects at
        // least three.
        Host.idle(2500);
        Host.tap(mt, "start_btn");
        // The second Start tap stops trigger mode, so the last command sent must start with
        // "554,0,".
        assertTrue(received().get(received().size() - 1).startsWith("554,0,"));
        assertEquals("Trigger Mode stopped", Host.lastToast());

        String file = mantrig._trigfile;
        assertTrue(file.startsWith("Quarry_trig_"));
        List<Object> kept = records(file);
        assertTrue(kept.size() >= 3);
        assertEquals(kept.size(), mt._trigtable._getnumberofrows());
        utilities._vibralertinfo newest = (utilities._vibralertinfo) kept.get(kept.size() - 1);
        // The table lists newest first, so the last kept record appears in row 0, column 4, with
        // its unit appended.
        assertEquals(BA.NumberToString(newest.PVS) + " mm/s", mt._trigtable._getvalue(4, 0));

        Host.tap(mt, "print_btn");
        assertTrue(StandInPrinter.printed().contains("Last Manual Trigger"));
        assertTrue(StandInPrinter.printed().contains("PVS:  " + BA.NumberToString(newest.PVS)));
        // With no printer flagged, Print shows the report in a dialog instead, which is dismissed
        // below.
        main._print._bhasprinter = false;
        Host.tap(mt, "print_btn");
        assertTrue(message().contains("PVS:  " + BA.NumberToString(newest.PVS)));
        Host.answer(AlertDialog.BUTTON_POSITIVE);

        Host.tap(mt, "back_btn");
        Host.tap(s, "mantrigbtn");
        mt = Host.current("mantrig");
        // A fresh visit starts with an empty table; rows come back only through ListTrig.
        assertEquals(0, mt._trigtable._getnumberofrows());
        Host.tap(mt, "list_btn");
        Host.tapText(Host.current("listtrig"), file);
        mt = Host.current("mantrig");
        assertEquals(kept.size(), mt._trigtable._getnumberofrows());
        // Rows reloaded from the file show the PVS value without the " mm/s" suffix the live table
        // adds.
        assertEquals(BA.NumberToString(newest.PVS), mt._trigtable._getvalue(4, 0));
    }

    /** J24: ManHist reads the calibration date, runs 553 with the default's settings, lists each 566
     *  peak and keeps it in <site>_hist_<stamp>; Sum gives the file's peaks; prints (a message
     *  without a printer); ListHist brings the file back. */
    @Test
    public void manHistRunsKeepsSumsPrintsAndListHistBringsTheFileBack() throws Exception {
        startmenu s = startWithSites("Quarry");
        Host.tap(s, "manhistbtn");
        manhist mh = Host.current("manhist");
        // Opening ManHist alone sends both 382 and a 553 with its second field 0, before Start is
        // tapped.
        assertTrue(received().contains("382"));
        assertTrue(received().contains("553,0,8,2000,4,5,0.2,0.3,0.4,0,0,0"));
        assertEquals("5", Host.selected(mh, "peak_spin"));

        Host.tap(mh, "start_btn");
        // Start sends the same settings with the second field 1.
        assertTrue(received().contains("553,1,8,2000,4,5,0.2,0.3,0.4,0,0,0"));
        Host.idle(2500);
        Host.tap(mh, "start_btn");
        String file = manhist._histfile;
        assertTrue(file.startsWith("Quarry_hist_"));
        List<Object> kept = records(file);
        assertTrue(kept.size() >= 3);
        assertEquals(kept.size(), mh._histtable._getnumberofrows());

        // the summary holds the largest PPV X of the file with that record's frequency
        utilities._vibrpeakinfo top = null;
        // Strict greater-than keeps the first record when two share the largest PPV X.
        for (Object o : kept)
            if (top == null || ((utilities._vibrpeakinfo) o).PPVX > top.PPVX)
                top = (utilities._vibrpeakinfo) o;
        Host.tap(mh, "sum_btn");
        assertTrue(StandInPrinter.printed().contains("Caldate: 2025/03/14"));
        assertTrue(StandInPrinter.printed().contains("Peak Histogram Summary"));
        // The summary line must pair the largest PPV X with the HZX of that same record.
        assertTrue(StandInPrinter.printed().contains(", " + BA.NumberToString(top.PPVX) + "mm/s " + BA.NumberToString(top.HZX) + "HZ"));

        Host.tap(mh, "print_btn");
        assertTrue(StandInPrinter.printed().contains("Peak PPV Readings"));
        main._print._bhasprinter = false;
        Host.tap(mh, "print_btn");
        // Without a printer the dialog must list the PVS of every kept peak, not only the newest.
        for (Object o : kept)
            assertTrue(message().contains("PVS: " + BA.NumberToString(((utilities._vibrpeakinfo) o).PVS)));
        Host.answer(AlertDialog.BUTTON_POSITIVE);

        Host.tap(mh, "back_btn");
        Host.tap(s, "manhistbtn");
        mh = Host.current("manhist");
        assertEquals(0, mh._histtable._getnumberofrows());
        Host.tap(mh, "list_btn");
        Host.tapText(Host.current("listhist"), file);
        // Choosing the file in ListHist reloads all its records into a fresh ManHist table.
        assertEquals(kept.size(), ((manhist) Host.current("manhist"))._histtable._getnumberofrows());
    }

    /** J25: ManCombo runs 555 with the default's settings, lists 567 alerts and 566 peaks in two
     *  tables and keeps each kind in its file, prints both; ListCombo shows a chosen file's records. */
    @Test
    public void manComboRunsKeepsPrintsAndListComboShowsAFilesRecords() throws Exception {
        startmenu s = startWithSites("Quarry");
        Host.tap(s, "mancombobtn");
        mancombo mc = Host.current("mancombo");
        Host.tap(mc, "start_btn");
        // 555 carries both the alert levels and the peak setting, so one run produces both kinds
        // of record.
        assertTrue(received().contains("555,1,8,2000,4,5,5,0.2,0.3,0.4,1,0,1"));
        Host.idle(2500);
        Host.tap(mc, "start_btn");
        assertTrue(received().get(received().size() - 1).startsWith("555,0,"));

        // The two file names are static fields set by the run, read after it stops.
        String trig = mancombo._trig_file, hist = mancombo._hist_file;
        List<Object> alerts = records(trig), peaks = records(hist);
        assertTrue(alerts.size() >= 3 && peaks.size() >= 1);
        assertEquals(alerts.size(), mc._trigtable._getnumberofrows());
        assertEquals(peaks.size(), mc._histtable._getnumberofrows());

        Host.tap(mc, "print_btn");
        String printed = StandInPrinter.printed();
        assertTrue(printed.contains("Combo Alert Readings") && printed.contains("Combo Histogram Readings"));
        assertTrue(printed.contains("PVS:  " + BA.NumberToString(((utilities._vibralertinfo) alerts.get(0)).PVS)));
        assertTrue(printed.contains("PVS:  " + BA.NumberToString(((utilities._vibrpeakinfo) peaks.get(0)).PVS)));

        Host.tap(mc, "list_btn");
        listcombo lc = Host.current("listcombo");
        // After a fresh start the only result files are this run's alert and peak files, hence two
        // rows.
        assertEquals(2, lc._filetable._getnumberofrows());
        Host.tapText(lc, trig);
        assertEquals(alerts.size(), lc._rectable._getnumberofrows());
        assertEquals("Alerts: " + alerts.size(), Host.text(lc, "rec_lbl"));
        Host.tapText(lc, hist);
        assertEquals(peaks.size(), lc._rectable._getnumberofrows());
        // Like the other tables, records show newest first, so the last kept peak is row 0.
        assertEquals(BA.NumberToString(((utilities._vibrpeakinfo) peaks.get(peaks.size() - 1)).PVS), lc._rectable._getvalue(4, 0));
    }

    /** J26 (and samplevibr's formatter mend: printing on a second visit): SampleVibr keeps its
     *  settings in VibrSettings.txt across visits, samples with 551, prints; Reset asks before 431. */
    @Test
    public void sampleVibrKeepsSettingsSamplesPrintsAndAsksBeforeReset() throws Exception {
        startmenu s = startWithSites("Quarry");
        Host.tap(s, "sampvibrbtn");
        samplevibr sv = Host.current("samplevibr");
        // SampleVibr's own settings apply, not the site default: the seconds spinner starts at
        // "10", and the 551 command below is built with 1000.
        assertEquals("10", Host.selected(sv, "secsspin"));
        ((Spinner) Host.view(sv, "secsspin")).setSelection(1);
        ((EditText) Host.view(sv, "commentfld")).setText("north wall");
        Host.tap(sv, "samp_btn");
        assertTrue(received().contains("551,5,1000,8,1,0,1"));
        // Sampling writes VibrSettings.txt, which is what restores the spinner and comment on the
        // next visit.
        assertTrue(Common.File.Exists(main._datadir, "VibrSettings.txt"));

        Host.tap(sv, "back_btn");
        Host.tap(s, "sampvibrbtn");
        sv = Host.current("samplevibr");
        assertEquals("5", Host.selected(sv, "secsspin"));
        assertEquals("north wall", Host.text(sv, "commentfld"));
        Host.tap(sv, "samp_btn");
        String pvs = Host.text(sv, "pvs_fld");
        assertFalse(pvs.isEmpty());
        Host.tap(sv, "print_btn");
        assertTrue(StandInPrinter.printed().contains("Manual Vibration Sample"));
        // Print formats PVS with the same formatdouble arguments, so the expected text is built
        // through that call.
        assertTrue(StandInPrinter.printed().contains("PVS mm/s:" + utilities._formatdouble(null, Double.parseDouble(pvs), 7, 1, 3, 3)));
        assertTrue(StandInPrinter.printed().contains("Remarks : north wall"));

        Host.tap(sv, "reset_btn");
        // The neutral button cancels: a toast, and 431 must not have been sent.
        Host.answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Operation Cancelled", Host.lastToast());
        assertFalse(received().contains("431"));
        Host.tap(sv, "reset_btn");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(received().contains("431"));
        assertEquals("Reset Sensor Command Accepted", Host.lastToast());

        ((Spinner) Host.view(sv, "secsspin")).setSelection(0);
        String secs = Host.selected(sv, "secsspin");
        // The seconds choice here was changed after the last sample, so Back must save it itself.
        Host.tap(sv, "back_btn"); // keeps a setting changed since the last sample, as the Back key does
        Host.tap(s, "sampvibrbtn");
        assertEquals(secs, Host.selected(Host.current("samplevibr"), "secsspin"));
    }

    /** Mend (manhist, mantrig, mancombo): each opens on the site the user chose last, with that
     *  site's default, not on the first site. */
    @Test
    public void samplingScreensOpenOnTheSiteChosenLast() throws Exception {
        startmenu s = startWithSites("Quarry", "Bridge");
        Host.tap(s, "manhistbtn");
        manhist mh = Host.current("manhist");
        ((Spinner) Host.view(mh, "site_spin")).setSelection(1);
        Host.idle(500);
        // Waiting lets the spinner's selection event run, which stores the chosen index in
        // main._site_idx.
        assertEquals(1, main._site_idx);
        Host.tap(mh, "back_btn");
        // Each pair is the start-menu button and the module it opens; all three must reopen on
        // Bridge.
        for (String[] screen : new String[][]{{"manhistbtn", "manhist"}, {"mantrigbtn", "mantrig"}, {"mancombobtn", "mancombo"}}) {
            Host.tap(s, screen[0]);
            Activity a = Host.current(screen[1]);
            // Bridge has DefaultIdx 1, so "Quiet" applies, and its frequency 2 is expected to show
            // as "4000"; the message names the failing screen.
            assertEquals(screen[1], "Bridge 4000", Host.selected(a, "site_spin") + " " + Host.selected(a, "freq_spin"));
            Host.tap(a, "back_btn");
        }
    }

    /** Mend (utilities._getfiletime): the minute comes from the unsigned time, so 16:00 and later
     *  decode right. */
    @Test
    public void fileTimeDecodesAfternoonMinutes() throws Exception {
        // Packed as the FAT date layout: year offset from 1980 in bits 9 and up, month in bits 5
        // to 8, day in bits 0 to 4.
        short date = (short) (((2025 - 1980) << 9) | (3 << 5) | 15);
        // 16 << 11 is 32768, so 32768 + 960 + 5 = 33733 exceeds Short.MAX_VALUE and is held as
        // -31803; the last field counts two-second steps, so 5 means 10 seconds.
        short time = (short) ((16 << 11) | (30 << 5) | 5); // 16:30:10, held as a negative short
        assertEquals("2025/03/15 16:30", utilities._getfiletime(null, date, time));
    }

    /** Mend (utilities._justify): SampleVibr's print column keeps the first 7 characters of a longer value. */
    @Test
    public void longValueKeepsTheColumnWidth() throws Exception {
        // The expected result is seven characters long, the leading part of the longer formatted
        // value.
        assertEquals("1234.56", utilities._formatdouble(null, 1234.5678, 7, 1, 3, 3));
    }

    /** Mend (utilities._findtrigpeaks): each axis's frequency comes from its peak record. */
    @Test
    public void trigPeaksTakeTheFrequencyOfThePeakRecord() throws Exception {
        Host.start();
        keyvaluestore k = new keyvaluestore();
        k._initialize(null, main._datadir, "Quarry_trig_20250315163000");
        // Record 1 has the higher PPV on every axis and frequencies 12.5, 13.5 and 14.5; record 2
        // has 40, 41 and 42.
        k._put("000001", alert(0.30, 12.5));
        k._put("000002", alert(0.10, 40.0));
        k._close();
        utilities._vibralertinfo p = utilities._findtrigpeaks(main.processBA, "Quarry_trig_20250315163000");
        // Each axis must report 0.3 with record 1's own frequency; a frequency from record 2 would
        // show 40, 41 or 42 here.
        assertEquals("0.3 12.5 0.3 13.5 0.3 14.5", BA.NumberToString(p.PPVX) + " " + BA.NumberToString(p.HZX) + " "
                + BA.NumberToString(p.PPVY) + " " + BA.NumberToString(p.HZY) + " " + BA.NumberToString(p.PPVZ) + " " + BA.NumberToString(p.HZZ));
    }

    // ---------------------------------------------------------------- helpers

    /** Starts, keeps two defaults and the sites (site i takes default i), connects the 4GV. */
    private static startmenu startWithSites(String... sites) throws Exception {
        main m = Host.start();
        // Stored in this order, "Standard" is default index 0 and "Quiet" index 1, matching
        // DefaultIdx below.
        main._defaultkvs._put("Standard", dflt(1, 2, 3, 5, 1));
        main._defaultkvs._put("Quiet", dflt(2, 0, 0, 10, 2));
        for (int i = 0; i < sites.length; i++) {
            utilities._siteinfo si = new utilities._siteinfo();
            si.Initialize();
            si.Location = "North pit";
            si.Client = "Acme";
            si.User = "Jo";
            // Site i names default i, so the first site uses "Standard" and the second "Quiet".
            si.DefaultIdx = i;
            main._sitekvs._put(sites[i], si);
        }
        // Tapping the first unit's MAC in main's device list connects it; the 4-second wait lets
        // the start menu open.
        Host.tapText(m, "C4:4F:33:00:00:01");
        Host.idle(4000);
        return Host.current("startmenu");
    }

    private static utilities._defaultinfo dflt(int freq, int range, int filter, int secs, int peakSpan) {
        utilities._defaultinfo d = new utilities._defaultinfo();
        d.Initialize();
        d.Frequency = freq;
        d.Range = range;
        d.Filter = filter;
        d.Secs = secs;
        d.PeakSpan = peakSpan;
        d.Alert_X = 0.2;
        d.Alert_Y = 0.3;
        d.Alert_Z = 0.4;
        // Flag_Y is left unset, so only the X and Z alerts are flagged.
        d.Flag_X = true;
        d.Flag_Z = true;
        return d;
    }

    private static utilities._vibralertinfo alert(double ppv, double hz) {
        utilities._vibralertinfo a = new utilities._vibralertinfo();
        a.Initialize();
        a.PPVX = ppv;
        a.PPVY = ppv;
        a.PPVZ = ppv;
        a.HZX = hz;
        // Offsetting Y and Z by 1 and 2 makes each axis's frequency distinct, so a mixed-up axis
        // shows in the result.
        a.HZY = hz + 1;
        a.HZZ = hz + 2;
        // PVS is simply twice the PPV, so it can be predicted from the input.
        a.PVS = ppv * 2;
        return a;
    }

    /** The records of a result file in the app's data dir, in the order they were kept. */
    private static List<Object> records(String file) throws Exception {
        keyvaluestore k = new keyvaluestore();
        k._initialize(null, main._datadir, file);
        // Keys are listed in the store's order; callers rely on this being the order the screen
        // kept them.
        anywheresoftware.b4a.objects.collections.List keys = k._listkeys();
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < keys.getSize(); i++)
            out.add(k._get(String.valueOf(keys.Get(i))));
        // The store is closed so the screen under test can keep using the same file.
        k._close();
        return out;
    }

    private static List<String> received() {
        // Unit 0 is the one startWithSites connects, so its received list holds every command the
        // screens sent.
        return StandInSensor.units().get(0).received();
    }

    private static String message() {
        // The dialog's message view holds the report text shown when no printer is flagged.
        return ((TextView) Host.dialog().findViewById(android.R.id.message)).getText().toString();
    }
}
