package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01 start, J04 exit, J05 version. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
        assertTrue(main._sitekvs._listkeys().IsInitialized());
    }
}
