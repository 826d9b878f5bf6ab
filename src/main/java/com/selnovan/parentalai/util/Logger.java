/*
 * Wraps Android Log with a static debug flag: d prints only after setDebug(true), while i and e
 * always print.
 */
package com.selnovan.parentalai.util;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean enabled) { debug = enabled; }

    public static void d(String tag, String msg) { if (debug) Log.d(tag, msg); }

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
