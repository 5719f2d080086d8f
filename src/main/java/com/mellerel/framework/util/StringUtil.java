package com.mellerel.framework.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * String helpers.
 */
public class StringUtil {

    /** The UTF-8 bytes of the string in base64 on one line; null for null. */
    public static String toBase64fromString(String str) {
        if (str == null) {
            return null;
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
