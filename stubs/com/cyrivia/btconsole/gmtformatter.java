// Stand-in for the B4X GMT formatter class (a library class not available here): formats a time
// as UTC text in the given pattern.
package com.cyrivia.btconsole;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class gmtformatter {
    private SimpleDateFormat format;

    public String _initialize(BA ba, String pattern) {
        format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "";
    }

    public String _format(long ticks) {
        return format.format(new Date(ticks));
    }
}
