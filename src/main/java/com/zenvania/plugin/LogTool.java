/*
 * Thin gate over android.util.Log: each logging method writes only while the static isLogOpen flag
 * is true, and the flag starts as true. getStackTraceString formats a throwable into text for the
 * Throwable overload of w.
 */
package com.zenvania.plugin;

import android.text.TextUtils;
import android.util.Log;

public class LogTool {

    public static boolean isLogOpen = true;

    public static void v(String tag, String msg) {
        if (isLogOpen) {
            // Concatenating with "" turns a null msg into the text "null" before it is logged.
            Log.v(tag, "" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isLogOpen) {
            Log.i(tag, "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogOpen) {
            Log.e(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isLogOpen) {
            Log.w(tag, "" + msg);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (isLogOpen) {
            Log.w(tag, "" + getStackTraceString(tr));
        }
    }

    /**
     * Builds the message if it is non-empty, then toString, then one line per non-null frame.
     * Because toString normally contains the message, the message can appear twice. Returns "" for
     * a null throwable or a null frame array.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tr.getMessage())) {
            sb.append(tr.getMessage());
        }

        sb.append(tr.toString() + "\n");
        StackTraceElement[] elements = tr.getStackTrace();
        if (elements == null) {
            return "";
        }
        for (StackTraceElement element : elements) {
            if (element != null) {
                sb.append(element.toString() + "\n");
            }
        }
        return sb.toString();
    }
}
