package com;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the device's telephony id for code that holds no Context.
 */
public class Stack {

    /**
     * TelephonyManager.getDeviceId of the running application; null where the device has none.
     * Throws SecurityException without the phone permission.
     */
    public static String getDeviceId() {
        Context context = ActivityThread.currentApplication();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? null : telephonyManager.getDeviceId();
    }
}
