package com.mellerel.framework.data;

import com.mellerel.framework.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The settings shipped with the game (sdkconfig.json beside this class): one map of values for
 * each plug-in, keyed by the plug-in's class name, and one for the framework itself
 * ("com.mellerel.framework": the framework server's address). The maps are read once and can be
 * changed at run time.
 */
public class SdkConfig {

    private static SdkConfig sInstance = null;
    private final Map<String, Map<String, String>> mConfigs = new HashMap<String, Map<String, String>>();

    public static synchronized SdkConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SdkConfig();
        }
        return sInstance;
    }

    private SdkConfig() {
        try (InputStream in = SdkConfig.class.getResourceAsStream("sdkconfig.json")) {
            JSONObject all = new JSONObject(StringUtil.readString(in));
            for (Iterator<String> names = all.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject values = all.getJSONObject(name);
                Map<String, String> map = new HashMap<String, String>();
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, values.getString(key));
                }
                mConfigs.put(name, map);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("sdkconfig.json unreadable", e);
        }
    }

    /** The settings of one plug-in (by its class name); an empty map when it has none. */
    public synchronized Map<String, String> getMapByName(String name) {
        Map<String, String> map = mConfigs.get(name);
        if (map == null) {
            map = new HashMap<String, String>();
            mConfigs.put(name, map);
        }
        return map;
    }
}
