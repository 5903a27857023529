package com.cyrivia.btconsole; public class xuiviewsutils { public static String _process_globals() throws Exception {return "";} }
