package com.mellerel.framework.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

    /** The rest of the stream, read as UTF-8 text; the stream is left open. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            text.write(buf, 0, n);
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }
}
