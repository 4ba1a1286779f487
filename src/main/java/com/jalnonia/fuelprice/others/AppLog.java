/*
 * Gates debug, info and error logging behind three static flags before handing the tag and message
 * to android.util.Log.
 */
package com.jalnonia.fuelprice.others;

import android.util.Log;

public class AppLog {
    /**
     * All three flags start false and nothing in this class sets them, so as written none of the
     * methods reaches Log.
     */
    private static boolean sFlagDebug = false;
    private static boolean sFlagInfo = false;
    private static boolean sFlagErr = false;

    public static void d(String tag, String message) {
        if (sFlagDebug) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (sFlagInfo) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (sFlagErr) {
            Log.e(tag, message);
        }
    }

}
