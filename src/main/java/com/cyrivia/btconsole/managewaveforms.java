package com.cyrivia.btconsole;

/**
 * A module the others only name (their fields, main's process globals and activity check); nothing
 * else of it is called.
 */
public class managewaveforms {
public static managewaveforms mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
