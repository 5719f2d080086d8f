/*
 * Builds the device's details as a JSON string from DeviceUtil and the package name, through a
 * shared lazily built instance. ReportHandler parses this string back into the "device" object of
 * each report.
 */
package com.elvano.analysis.internal;

import android.content.Context;

import com.elvano.analysis.AnalysisLog;
import com.mellerel.framework.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's information as JSON, read through {@link DeviceUtil}; sent with every report.
 */
public class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getSimpleName();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return InstanceImpl.mInstance;
    }

    public String toJson(Context context) {
        JSONObject json = new JSONObject();
        // A JSONException stops filling at the failing key; the keys put before it stay, and that
        // partial object is still returned.
        try {
            json.put("imei", DeviceUtil.getDeviceIDIMEI(context));
            json.put("model", DeviceUtil.getMODEL());
            json.put("maker", DeviceUtil.getDivaceName());
            json.put("osVersion", DeviceUtil.getSDKVer());
            json.put("operator", DeviceUtil.getProvidersName(context));
            json.put("screen", DeviceUtil.getDisplayMetrics(context));
            json.put("network", DeviceUtil.getNetWork(context));
            json.put("language", DeviceUtil.getLanguage());
            json.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            AnalysisLog.w(TAG, "toJson " + e);
        }
        return json.toString();
    }

    /**
     * Holder class; the instance is created on first getInstance call.
     */
    private static class InstanceImpl {
        private static final DeviceInfo mInstance = new DeviceInfo();
    }
}
