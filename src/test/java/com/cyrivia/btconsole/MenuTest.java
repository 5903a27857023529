package com.cyrivia.btconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J03 MenuBtn. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    // main's Menu button brings MainMenu to the front with its Sites and Defaults buttons
    @Test
    public void menuBtnOpensMainMenu() throws Exception {
        main m = Host.start();
        Host.tap(m, "menubtn");
        mainmenu mm = Host.current("mainmenu");
        assertSame(mm, Host.top());
        assertEquals("Sites", Host.text(mm, "sitesbtn"));
        assertEquals("Alert Defaults", Host.text(mm, "defaultsbtn"));
    }
}
