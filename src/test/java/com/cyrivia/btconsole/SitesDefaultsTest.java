package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30 sites and J31 alert defaults (phone-side stores), and the mended defaultedit slips. */
@RunWith(RobolectricTestRunner.class)
public class SitesDefaultsTest {
    private static final String[] DEFAULT_VIEWS = {"namefld", "descfld", "freqspin", "rangespin", "filtspin",
            "peakspin", "secsfld", "altxfld", "altyfld", "altzfld", "altxcb", "altycb", "altzcb"};

    // J31: a new default is refused without a name, saved with its values, listed, found again with
    // them after a restart, edited, kept on Cancel of its delete and deleted on Yes
    @Test
    public void defaultIsSavedListedReopenedEditedAndDeleted() throws Exception {
        defaultmaint dm = open(Host.start(), "defaultsbtn", "defaultmaint");
        Host.tap(dm, "new_btn");
        defaultedit de = Host.current("defaultedit");
        Host.tap(de, "save_btn");
        assertEquals("Name cannot be empty", Host.lastToast());
        assertSame(de, Host.top());
        String values = "Quarry|Blasting|2|4|7|3|12|1.5|2.5|3.5|false|true|false";
        fill(de, DEFAULT_VIEWS, values);
        Host.tap(de, "save_btn");
        assertEquals("Quarry", dm._dflttable._getvalue(0, 0));
        assertEquals("Blasting", dm._dflttable._getvalue(1, 0));

        dm = open(Host.start(), "defaultsbtn", "defaultmaint");
        Host.tapText(dm, "Quarry");
        de = Host.current("defaultedit");
        assertEquals(values, shown(de, DEFAULT_VIEWS));
        fill(de, new String[]{"secsfld"}, "20");
        Host.tap(de, "save_btn");
        Host.tapText(dm, "Quarry");
        de = Host.current("defaultedit");
        assertEquals(values.replace("|12|", "|20|"), shown(de, DEFAULT_VIEWS));

        Host.answerNext(AlertDialog.BUTTON_NEUTRAL);
        Host.tap(de, "del_btn");
        assertNotNull(main._defaultkvs._get("Quarry"));
        Host.tap(de, "back_btn");
        Host.tapText(dm, "Quarry");
        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(Host.current("defaultedit"), "del_btn");
        assertEquals("All Defaults Removed", Host.lastToast());
        assertEquals(0, dm._dflttable._getnumberofrows());
    }

    // J30: a site needs a name and a default; saved with its default, it is listed, edited (renamed),
    // kept over a restart, offered by the sampling screen with its default's settings, and removed
    // only on Yes of its confirmation
    @Test
    public void siteIsAddedEditedOfferedAndRemoved() throws Exception {
        main m = Host.start();
        sitemaint sm = open(m, "sitesbtn", "sitemaint");
        Host.tap(sm, "add_btn");
        siteedit se = Host.current("siteedit");
        fill(se, new String[]{"namefld"}, "North Pit");
        Host.tap(se, "save_btn");
        assertEquals("Add an alert default first", Host.lastToast());
        Host.tap(se, "back_btn");
        assertEquals(0, main._sitekvs._listkeys().getSize());

        main._defaultkvs._put("Light", alertDefault("Light", 0, 3));
        main._defaultkvs._put("Heavy", alertDefault("Heavy", 5, 9));
        Host.tap(sm, "add_btn");
        se = Host.current("siteedit");
        Host.tap(se, "save_btn");
        assertEquals("Site name cannot be empty", Host.lastToast());
        String[] views = {"namefld", "locfld", "clientfld", "userfld", "genfld", "dfltspin"};
        fill(se, views, "North Pit|Ridge|Acme|Jo|Night shift|1");
        Host.tap(se, "save_btn");
        assertEquals("North Pit|Ridge", sm._sitetable._getvalue(0, 0) + "|" + sm._sitetable._getvalue(1, 0));
        Host.tap(sm, "add_btn");
        se = Host.current("siteedit");
        fill(se, views, "North Pit|Other||||0");
        Host.tap(se, "save_btn");
        assertEquals("A site with this name already exists", Host.lastToast());
        Host.tap(se, "back_btn");
        assertEquals("Ridge", ((utilities._siteinfo) main._sitekvs._get("North Pit")).Location);

        Host.tapText(sm, "North Pit");
        Host.tap(sm, "edit_btn");
        se = Host.current("siteedit");
        assertEquals("North Pit|Ridge|Acme|Jo|Night shift|1", shown(se, views));
        fill(se, new String[]{"namefld", "locfld"}, "South Pit|Valley");
        Host.tap(se, "save_btn");
        assertNull(main._sitekvs._get("North Pit"));

        m = Host.start();
        Host.tapText(m, "C4:4F:33:00:00:01");
        Host.idle(4000);
        Host.tap(Host.current("startmenu"), "mansampbtn");
        mansamp ms = Host.current("mansamp");
        assertEquals("South Pit", ((Spinner) Host.view(ms, "site_spin")).getSelectedItem());
        assertEquals("9", Host.text(ms, "secs_fld"));
        assertEquals(5, ((Spinner) Host.view(ms, "filt_spin")).getSelectedItemPosition());

        Host.tap(ms, "back_btn");
        Host.tap(Host.current("startmenu"), "back_btn");
        Host.idle(3000);
        sm = open(m, "sitesbtn", "sitemaint");
        assertEquals("South Pit|Valley", sm._sitetable._getvalue(0, 0) + "|" + sm._sitetable._getvalue(1, 0));
        Host.tapText(sm, "South Pit");
        Host.tap(sm, "del_btn");
        Host.answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, sm._sitetable._getnumberofrows());
        Host.tapText(sm, "South Pit");
        Host.tap(sm, "del_btn");
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, sm._sitetable._getnumberofrows());
        assertEquals(0, main._sitekvs._listkeys().getSize());
    }

    // defaultedit mends: a stored filter of 16 is past the 16-entry list and shows as filter 0; Save
    // with a blank field stays on the screen, and under another default's name keeps that one; Cancel
    // of a delete leaves Delete usable; deleting one of two defaults reports that one removed; Back
    // with a blank field asks to save
    @Test
    public void defaultEditMends() throws Exception {
        main m = Host.start();
        main._defaultkvs._put("A", alertDefault("A", 16, 2));
        main._defaultkvs._put("B", alertDefault("B", 3, 2));
        defaultmaint dm = open(m, "defaultsbtn", "defaultmaint");
        Host.tapText(dm, "A");
        defaultedit de = Host.current("defaultedit");
        assertEquals(0, ((Spinner) Host.view(de, "filtspin")).getSelectedItemPosition());

        fill(de, new String[]{"secsfld"}, "");
        Host.tap(de, "save_btn");
        assertEquals("Seconds Field cannot be blank", Host.lastToast());
        assertFalse(de.isFinishing());
        fill(de, new String[]{"namefld", "secsfld"}, "B|7");
        Host.tap(de, "save_btn");
        assertEquals("A default with this name already exists", Host.lastToast());
        assertEquals(3, ((utilities._defaultinfo) main._defaultkvs._get("B")).Filter);

        Host.answerNext(AlertDialog.BUTTON_NEUTRAL);
        Host.tap(de, "del_btn");
        assertTrue(Host.view(de, "del_btn").isEnabled());
        Host.answerNext(AlertDialog.BUTTON_POSITIVE);
        Host.tap(de, "del_btn");
        assertEquals("Default A Removed", Host.lastToast());
        assertEquals("B", dm._dflttable._getvalue(0, 0));
        assertEquals(1, dm._dflttable._getnumberofrows());

        Host.tapText(dm, "B");
        de = Host.current("defaultedit");
        fill(de, new String[]{"altxfld"}, "");
        de.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.answerNext(AlertDialog.BUTTON_NEGATIVE); // Save Changes? No
        Host.idle(1500);
        assertEquals("Changes discarded!", Host.lastToast());

        Host.tapText(dm, "B");
        de = Host.current("defaultedit");
        fill(de, new String[]{"altxfld"}, "9");
        Host.answerNext(AlertDialog.BUTTON_POSITIVE); // the on-screen Back asks too: Save Changes? Yes
        Host.tap(de, "back_btn");
        assertEquals(9, ((utilities._defaultinfo) main._defaultkvs._get("B")).Alert_X, 0);
    }

    /** From main through MainMenu's button to the screen it opens. */
    private static <T extends Activity> T open(main m, String button, String module) {
        Host.tap(m, "menubtn");
        Host.tap(Host.current("mainmenu"), button);
        return Host.current(module);
    }

    private static utilities._defaultinfo alertDefault(String name, int filter, int secs) {
        utilities._defaultinfo d = new utilities._defaultinfo();
        d.Initialize();
        d.Name = name;
        d.Filter = filter;
        d.Secs = secs;
        d.Alert_X = d.Alert_Y = d.Alert_Z = 5;
        return d;
    }

    /** Enters values ("a|b|..." in the order of ids) as the user does: text, spinner position, check. */
    private static void fill(Activity a, String[] ids, String values) {
        String[] v = values.split("\\|", -1);
        for (int i = 0; i < ids.length; i++) {
            View view = Host.view(a, ids[i]);
            if (view instanceof Spinner) ((Spinner) view).setSelection(Integer.parseInt(v[i]));
            else if (view instanceof CheckBox) ((CheckBox) view).setChecked(Boolean.parseBoolean(v[i]));
            else ((EditText) view).setText(v[i]);
        }
    }

    /** What the screen shows in the views ids, as fill takes it. */
    private static String shown(Activity a, String[] ids) {
        StringBuilder s = new StringBuilder();
        for (String id : ids) {
            View view = Host.view(a, id);
            s.append(s.length() > 0 ? "|" : "");
            if (view instanceof Spinner) s.append(((Spinner) view).getSelectedItemPosition());
            else if (view instanceof CheckBox) s.append(((CheckBox) view).isChecked());
            else s.append(((TextView) view).getText());
        }
        return s.toString();
    }
}
