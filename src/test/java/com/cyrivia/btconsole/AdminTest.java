package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInSensor;

/** J20 AdminMenu: its commands, the snaps with WebViewer, and the six status screens. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    private static final String UNIT = "C4:4F:33:00:00:01";

    private static List<String> received() {
        return StandInSensor.units().get(0).received();
    }

    private static String last() {
        List<String> r = received();
        return r.get(r.size() - 1);
    }

    /** From main (the 4GV unit listed), connects and opens AdminMenu through StartMenu's adminbtn. */
    private static adminmenu openAdmin(main m) {
        Host.tapText(m, UNIT);
        Host.idle(4000);
        Host.tap(Host.current("startmenu"), "adminbtn");
        return Host.current("adminmenu");
    }

    /** Confirmed commands: Cancel sends nothing, Yes sends the command and toasts the unit's answer. */
    @Test
    public void confirmationsSendOnlyOnYesAndShowTheAnswer() throws Exception {
        main m = Host.start();
        adminmenu a = openAdmin(m);
        int n = received().size();
        Host.tap(a, "idlebtn");
        Host.answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(n, received().size());
        assertEquals("Operation Cancelled", Host.lastToast());
        String[][] stay = {{"idlebtn", "480", "Sensor IDLE Command Accepted"},
                {"resetsensorbtn", "431", "Reset Sensor Command Accepted"},
                {"resetmodembtn", "433", "Reset Modem Command Accepted"},
                {"reseqbtn", "432", "Reset Sequence Command Accepted"}};
        for (String[] c : stay) {
            Host.tap(a, c[0]);
            Host.answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(c[1], last());
            assertEquals(c[2], Host.lastToast());
        }
        // resume is sent without asking
        Host.tap(a, "resumebtn");
        assertEquals("481", last());
        assertEquals("Sensor RUN Command Accepted", Host.lastToast());
        // reset, power off and clean microSD go back to main (which drops the link); reconnect for each
        String[][] leave = {{"resetbtn", "430", "Reset Command Accepted"},
                {"pwroffbtn", "530", "Power Off Command Accepted"},
                {"cleanmicrosdbtn", "470", "Clean SD Card Accepted"}};
        for (String[] c : leave) {
            Host.tap(a, c[0]);
            Host.answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(c[1], last());
            assertTrue(c[2], ShadowToast.showedToast(c[2]));
            assertSame(m, Host.top());
            Host.idle(4000);
            a = openAdmin(m);
        }
    }

    /** Power save, new battery and OTAP send what was typed; a value the unit refuses shows its error. */
    @Test
    public void inputDialogsSendWhatWasTyped() throws Exception {
        adminmenu a = openAdmin(Host.start());
        Host.typeNext("1", AlertDialog.BUTTON_POSITIVE);
        Host.tap(a, "pwrsavebtn");
        assertEquals("531,1", last());
        assertEquals("Power Save Mode Accepted", Host.lastToast());
        Host.typeNext("56000", AlertDialog.BUTTON_POSITIVE);
        Host.tap(a, "newbatbtn");
        assertEquals("525,56000", last());
        assertEquals("NEW Bat Command Accepted", Host.lastToast());
        // OTAP: confirmed first, then the version typed
        Host.tap(a, "otapbtn");
        Host.typeNext("50038", AlertDialog.BUTTON_POSITIVE);
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("450,50038", last());
        assertEquals("OTAP Command accepted", Host.lastToast());
        // a non-zero RC goes to ShowError
        Host.typeNext("2", AlertDialog.BUTTON_POSITIVE);
        Host.tap(a, "pwrsavebtn");
        assertEquals("531,2", last());
        assertEquals("Cmd:531 Value out of range", Host.lastToast());
    }

    /**
     * A snap with the unit's SEND flag on offers the file in WebViewer, which loads its address; with
     * the flag off the disabled message shows (BEAT too: it tested the busy code).
     */
    @Test
    public void snapsOfferWebViewerOrSaySendIsDisabled() throws Exception {
        Host.connect(UNIT);
        // the unit's SEND_BEAT switched off, as ConfigMain writes it
        starter._writedata("19,False");
        Host.idle(1000);
        Host.tap(Host.current("startmenu"), "adminbtn");
        adminmenu a = Host.current("adminmenu");
        // SEND_CFG is on: the flag is read, then the snap sent
        Host.tap(a, "cfgsnapbtn");
        List<String> r = received();
        assertEquals(List.of("22", "390"), r.subList(r.size() - 2, r.size()));
        assertNotNull(Host.dialog());
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        webviewer w = Host.current("webviewer");
        assertSame(w, Host.top());
        assertTrue(main._webpage, main._webpage.startsWith("HTTP://127.0.0.1/4GV-0001/cfg_"));
        assertEquals(main._webpage, shadowOf((WebView) Host.view(w, "webview1")).getLastLoadedUrl());
        Host.tap(w, "back_btn");
        assertSame(a, Host.top());
        // SEND_LOG is off on the unit
        Host.tap(a, "logsnapbtn");
        assertEquals("420", last());
        assertEquals("LOG Snap Failed - Send LOG Disabled", Host.lastToast());
        Host.tap(a, "beatsnapbtn");
        assertEquals("410", last());
        assertEquals("BEAT Snap Failed - Send Beats Disabled", Host.lastToast());
    }

    /** Each status screen sends its command on open and shows the fields of the unit's reply. */
    @Test
    public void statusScreensShowTheUnitsFields() throws Exception {
        adminmenu a = openAdmin(Host.start());
        systemstatus s = open(a, "sysstatbtn", "systemstatus", "401");
        String[][] sys = {{"maclbl", UNIT}, {"hwverlbl", "2.1"}, {"fwverlbl", "5.0.38"}, {"powerlbl", "BAT"},
                {"modembrandlbl", "Quectel"}, {"modemmodellbl", "EG25"}, {"modemfwlbl", "EG25GGBR07A08M2G"},
                {"operatorlbl", "StandIn Net"}, {"networklbl", "LTE"}, {"acttechlbl", "7"}, {"plmnlbl", "00101"},
                {"bandlbl", "LTE B3"}, {"channellbl", "1300"}};
        for (String[] f : sys)
            assertEquals(f[0], f[1], Host.text(s, f[0]));
        for (String f : new String[]{"degclbl", "voltslbl", "rssilbl", "batlbl"})
            assertTrue(f, Host.text(s, f).matches("-?\\d+(\\.\\d+)?"));
        back(s, a);
        batterystatus b = open(a, "batstatbtn", "batterystatus", "403");
        assertEquals("56000", Host.text(b, "caplbl"));
        assertEquals("BAT", Host.text(b, "pwrlbl"));
        for (String f : new String[]{"batlbl", "pctlbl", "voltlbl", "actlbl", "tiltlbl", "vibrlbl", "mamlbl", "midlbl",
                "maulbl", "marlbl"})
            assertTrue(f, Host.text(b, f).matches("\\d+\\.\\d+"));
        back(b, a);
        schedulestatus sc = open(a, "schedstatbtn", "schedulestatus", "402");
        for (String f : new String[]{"stat3glbl", "beatlbl", "peaklbl"})
            assertTrue(f, Host.text(sc, f).matches("\\d+"));
        back(sc, a);
        statget g = open(a, "statgetbtn", "statget", "400");
        String[][] get = {{"fwlbl", "5.0.38"}, {"modelbl", "0"}, {"statelbl", "RUN"}, {"optlbl", "TILT+VIBR"},
                {"cfwlbl", "1.4.2"}};
        for (String[] f : get)
            assertEquals(f[0], f[1], Host.text(g, f[0]));
        assertTrue(Host.text(g, "uptimelbl").matches("\\d+"));
        back(g, a);
        tasklist t = open(a, "tasklistbtn", "tasklist", "590");
        assertEquals("BT LINK\nSENSOR RUN\nTILT BEAT\nSCHED HOUSEKEEP", Host.text(t, "taskslbl"));
        back(t, a);
        faultlist fl = open(a, "lastfaultbtn", "faultlist", "591");
        assertEquals("E05 NET REG TIMEOUT\nW12 SD WRITE RETRY", Host.text(fl, "faultslbl"));
        back(fl, a);
    }

    private static <T extends android.app.Activity> T open(adminmenu a, String button, String module, String code) {
        Host.tap(a, button);
        T screen = Host.current(module);
        assertSame(screen, Host.top());
        assertEquals(code, last());
        return screen;
    }

    private static void back(android.app.Activity screen, adminmenu a) {
        Host.tap(screen, "back_btn");
        assertSame(a, Host.top());
    }
}
