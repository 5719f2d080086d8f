package com.elvano.analysis;

import android.util.Log;

/**
 * The analytics SDK's log, written to the Android log while {@link #allowLog} is on
 * ({@link AnalysisSDK#setLogEnabled}).
 */
public class AnalysisLog {
    public static boolean allowLog = true;

    public static void i(String tag, String msg) {
        if (allowLog) {
            Log.i(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (allowLog) {
            Log.w(tag, "" + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (allowLog) {
            Log.v(tag, "" + msg);
        }
    }
}
