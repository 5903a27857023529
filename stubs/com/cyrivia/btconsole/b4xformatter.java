// Stand-in for the B4XFormatter class (a library class not available here): the members the app
// calls, its default number format.
package com.cyrivia.btconsole;

import anywheresoftware.b4a.BA;

public class b4xformatter {
    private _b4xformatdata defaultFormat;

    public static class _b4xformatdata {
        public boolean IsInitialized;
        public int MaximumFractions;
        public int MinimumFractions;
        public int MinimumIntegers;
        public String IntegerPaddingChar;

        public void Initialize() {
            IsInitialized = true;
            MaximumFractions = 3;
            MinimumFractions = 0;
            MinimumIntegers = 1;
            IntegerPaddingChar = "0";
        }
    }

    public String _initialize(BA ba) {
        defaultFormat = new _b4xformatdata();
        defaultFormat.Initialize();
        return "";
    }

    /** A copy of the default format, to change without touching the default. */
    public _b4xformatdata _getdefaultformat() {
        _b4xformatdata d = new _b4xformatdata();
        d.IsInitialized = true;
        d.MaximumFractions = defaultFormat.MaximumFractions;
        d.MinimumFractions = defaultFormat.MinimumFractions;
        d.MinimumIntegers = defaultFormat.MinimumIntegers;
        d.IntegerPaddingChar = defaultFormat.IntegerPaddingChar;
        return d;
    }
}
