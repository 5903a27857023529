package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** J01 start, J04 exit, J05 version. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    // J01: the scan lists each stand-in unit as Type / MAC / Signal (the mended signal words), the stores
    // open; a name that ends in its "@" lists with an empty MAC
    @Test
    public void startListsTheStandInUnitsWithTheirSignal() throws Exception {
        main m = Host.start();
        table t = m._devicetable;
        assertEquals(2, t._getnumberofrows());
        assertEquals("4GV-0001", t._getvalue(0, 0));
        assertEquals("C4:4F:33:00:00:01", t._getvalue(1, 0));
        assertEquals("Good", t._getvalue(2, 0));
        assertEquals("VW06-0002", t._getvalue(0, 1));
        assertEquals("Poor", t._getvalue(2, 1));
        assertTrue(main._sitekvs._listkeys().IsInitialized() && main._defaultkvs._listkeys().IsInitialized());
        starter._bleman_devicefound("Tag@", "AA:BB", null, -60);
        Host.idle(100);
        assertEquals("Tag", t._getvalue(0, 2));
    }

    // J04: Exit finishes main and ends the process
    @Test
    public void exitEndsTheApp() throws Exception {
        main m = Host.start();
        Host.tap(m, "exitbtn");
        assertTrue(m.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // J05: the logo shows the release decoded from the manifest's versionCode 10001
    @Test
    public void logoShowsTheVersion() throws Exception {
        main m = Host.start();
        Host.tap(m, "logo");
        assertEquals("Application Details\nRelease - 1.0.1\nDescription - 1.0.1", Host.lastToast());
    }
}
