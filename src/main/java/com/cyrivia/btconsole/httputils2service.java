package com.cyrivia.btconsole; public class httputils2service { public static String _process_globals() throws Exception {return "";} }
