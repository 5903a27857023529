package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInSensor;

/** J02 connect, J06 Bluetooth off/on, J07 long writes, J08 printing. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    @Test
    public void tappingAUnitConnectsHandshakesAndOpensStartMenu() throws Exception {
        main m = Host.start();
        Host.tapText(m, "C4:4F:33:00:00:01");
        Host.idle(4000);
        assertTrue(starter._isconnected);
        StandInSensor unit = StandInSensor.units().get(0);
        assertTrue(unit.received().get(0).startsWith("520,"));
        startmenu s = Host.current("startmenu");
        assertEquals("4GV-0001", Host.text(s, "devicelabel"));
        assertEquals("C4:4F:33:00:00:01", Host.text(s, "addresslbl"));
        assertEquals("Mode: Tilt", Host.text(s, "modelbl"));
        assertTrue(main._bhastilt && main._bhasvibr && !main._bhasvw);
    }
}
