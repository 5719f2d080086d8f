/*
 * Sets up Robolectric's telephony and connectivity shadows with a device id, a subscriber id, the
 * LTE network type and an active network. It then calls print, which calls each listed DeviceUtil
 * helper once and prints its return value. There are two passes over the same helpers. In the
 * first, READ_PHONE_STATE is granted and the network is mobile. In the second, the permission is
 * denied and the network is Wi-Fi. Each pass sets the permission in two places: on the application
 * shadow and on the telephony shadow, which keeps its own flag.
 */
package com.mellerel.framework.util;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Prints each DeviceUtil helper on the Robolectric device, with the phone permission and
 * without it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilExample {

    @Test
    public void run() {
        // Sends Robolectric's log output to stdout, so any lines the helpers log appear next to
        // their results.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // These are the values that TelephonyManager returns to the helpers when the permission
        // allows it.
        shadowOf(telephony).setDeviceId("867530912345678");
        shadowOf(telephony).setSubscriberId("460011234567890");
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network whose subtype is LTE, matching the network type set on the
        // telephony shadow.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The name is written by reflection so that getTypeName on this network returns "MOBILE".
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(connectivity).setActiveNetworkInfo(mobile);

        System.out.println("== device helpers, with READ_PHONE_STATE, on LTE");
        // The application-level grant and the telephony shadow's own flag are both set, so
        // permission checks and telephony calls agree.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony).setReadPhoneStatePermission(true);
        print(activity);

        // Without the permission Android refuses getNetworkType too, so this pass is on Wi-Fi.
        System.out.println("== device helpers, without READ_PHONE_STATE, on Wi-Fi");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // As with the mobile network, the name is set directly so that getTypeName returns "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // Both permission records are switched off again in the same two places as the grant
        // above.
        shadowOf(application).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        print(activity);
    }

    /**
     * Calls every helper in a fixed order, so the two passes print line for line in the same
     * layout and can be compared.
     */
    private static void print(Activity activity) {
        System.out.println("getDeviceIDIMEI   = " + DeviceUtil.getDeviceIDIMEI(activity));
        System.out.println("getDeviceID       = " + DeviceUtil.getDeviceID(activity));
        System.out.println("getDeviceIMEI     = " + DeviceUtil.getDeviceIMEI(activity));
        System.out.println("getMODEL          = " + DeviceUtil.getMODEL());
        System.out.println("getProvidersName  = " + DeviceUtil.getProvidersName(activity));
        System.out.println("getUUID           = " + DeviceUtil.getUUID(activity));
        System.out.println("getDisplayMetrics = " + DeviceUtil.getDisplayMetrics(activity));
        System.out.println("getPhoneNumber    = " + DeviceUtil.getPhoneNumber(activity));
        System.out.println("getNetWork        = " + DeviceUtil.getNetWork(activity));
        System.out.println("getLanguage       = " + DeviceUtil.getLanguage());
        System.out.println("getSDKVer         = " + DeviceUtil.getSDKVer());
        System.out.println("getDivaceName     = " + DeviceUtil.getDivaceName());
        // The input contains "|" separators, so the output shows how the helper treats them.
        System.out.println("replace(\"a|b|c\")  = " + DeviceUtil.replace("a|b|c"));
    }
}
