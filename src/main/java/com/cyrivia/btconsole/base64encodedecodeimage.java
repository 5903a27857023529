package com.cyrivia.btconsole; public class base64encodedecodeimage { public static String _process_globals() throws Exception {return "";} }
