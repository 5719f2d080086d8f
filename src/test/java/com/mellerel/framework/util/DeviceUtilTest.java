/*
 * Tests DeviceUtil against Robolectric's shadow TelephonyManager and ConnectivityManager. Each
 * test sets the phone-state permission, device id, subscriber id, network type or active network
 * on the shadows, then checks the string DeviceUtil builds from them. JUnit makes a new instance
 * per test, so each test gets its own Activity and shadows.
 */
package com.mellerel.framework.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    private final ShadowTelephonyManager shadowTelephony = shadowOf(telephony);

    @Test
    public void deviceIdComesFromTheTelephonyService() {
        shadowTelephony.setReadPhoneStatePermission(true);
        shadowTelephony.setDeviceId("867530912345678");
        assertEquals("867530912345678", DeviceUtil.getDeviceIMEI(activity));
        // getDeviceID joins three parts with "_"; here the first is the device id and the other
        // two are 0.
        assertEquals("867530912345678_0_0", DeviceUtil.getDeviceID(activity));
    }

    @Test
    public void noIdOrNoPermissionGivesZero() {
        shadowTelephony.setReadPhoneStatePermission(true);
        shadowTelephony.setDeviceId(null);
        // A null device id, or a missing permission even with an id set, puts "0" in the first
        // part. Without permission the operator name is empty.
        assertEquals("0_0_0", DeviceUtil.getDeviceID(activity));
        shadowTelephony.setDeviceId("867530912345678");
        shadowTelephony.setReadPhoneStatePermission(false);
        assertEquals("0_0_0", DeviceUtil.getDeviceID(activity));
        assertEquals("", DeviceUtil.getProvidersName(activity));
    }

    @Test
    public void operatorFromImsi() {
        shadowTelephony.setReadPhoneStatePermission(true);
        // Each row pairs a five-digit subscriber-id prefix with the expected name; ten more digits
        // make the full id. The last row shows that an unlisted prefix gives an empty string.
        String[][] table = {{"46000", "chinaMobile"}, {"46002", "chinaMobile"}, {"46007", "chinaMobile"},
                {"46001", "chinaUnicom"}, {"46006", "chinaUnicom"}, {"46003", "chinaTelecom"},
                {"46005", "chinaTelecom"}, {"46020", "chinaTietong"}, {"31026", ""}};
        for (String[] row : table) {
            shadowTelephony.setSubscriberId(row[0] + "1234567890");
            assertEquals(row[0], row[1], DeviceUtil.getProvidersName(activity));
        }
    }

    private void connect(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so the private mTypeName field is set
        // by reflection for getTypeName to return.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void networkTypeBuckets() {
        shadowTelephony.setReadPhoneStatePermission(true);
        connect(ConnectivityManager.TYPE_MOBILE, "mobile", true);
        // Mobile network types map to a generation bucket, e.g. EDGE gives "2G" and LTE "4G". NR
        // falls outside the buckets and gives "other".
        int[][] buckets = {{TelephonyManager.NETWORK_TYPE_EDGE, 2}, {TelephonyManager.NETWORK_TYPE_IDEN, 2},
                {TelephonyManager.NETWORK_TYPE_UMTS, 3}, {TelephonyManager.NETWORK_TYPE_EVDO_B, 3},
                {TelephonyManager.NETWORK_TYPE_LTE, 4}};
        for (int[] bucket : buckets) {
            shadowTelephony.setNetworkType(bucket[0]);
            assertEquals(bucket[1] + "G", DeviceUtil.getNetWork(activity));
        }
        shadowTelephony.setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals("other", DeviceUtil.getNetWork(activity));
        // A type name of "WiFi" still yields "WIFI". A connected Ethernet network gives an empty
        // string, and a disconnected network gives the text "null".
        connect(ConnectivityManager.TYPE_WIFI, "WiFi", true);
        assertEquals("WIFI", DeviceUtil.getNetWork(activity));
        connect(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true);
        assertEquals("", DeviceUtil.getNetWork(activity));
        connect(ConnectivityManager.TYPE_WIFI, "WIFI", false);
        assertEquals("null", DeviceUtil.getNetWork(activity));
    }

    @Test
    public void replaceAndScreen() {
        // Each "|" becomes "#", including both of a doubled pair, and the screen size is written
        // as width*height.
        assertEquals("a#b##c", DeviceUtil.replace("a|b||c"));
        assertTrue(DeviceUtil.getDisplayMetrics(activity).matches("\\d+\\*\\d+"));
    }
}
