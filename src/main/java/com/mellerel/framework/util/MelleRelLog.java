package com.mellerel.framework.util;

import android.util.Log;

/**
 * The framework's log, written to the Android log.
 */
public class MelleRelLog {

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
