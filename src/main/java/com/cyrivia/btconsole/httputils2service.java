package com.cyrivia.btconsole;

/**
 * A module the others only name (their fields and main's process globals); nothing else of it is
 * called.
 */
public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
}
