package com.cyrivia.btconsole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (not part of the test run): starts main and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        main m = Host.start();
        System.out.println("== main: " + Host.text(m, "list_lbl"));
        System.out.println("Type | MAC | Signal");
        for (int r = 0; r < m._devicetable._getnumberofrows(); r++)
            System.out.println(m._devicetable._getvalue(0, r) + " | " + m._devicetable._getvalue(1, r) + " | "
                    + m._devicetable._getvalue(2, r));
    }
}
