package com.mellerel.framework.platform;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The framework's side of login verification and its requests to the framework's server, whose
 * address is the setting "serverurl" of SdkConfig's "com.mellerel.framework".
 */
public class MelleRelComImpl {

    private static final String TAG = "MelleRelComImpl";
    private static final int REQUEST_FAILED = -1;

    /**
     * The verify token: the plug-in's login JSON in base64. Empty when the JSON is unreadable or
     * holds no login data ("data") to verify.
     */
    public static String generateTokenEx(String aJson) {
        try {
            JSONObject json = new JSONObject(aJson);
            if (TextUtils.isEmpty(json.optString("data"))) {
                return "";
            }
            return StringUtil.toBase64fromString(json.toString());
        } catch (JSONException e) {
            return "";
        }
    }

    /** Sends the token to the verify server; the callback gets the server's code and JSON. */
    public static void loginVerify(String aOsdkToken, String aToken, IVerifyCallBack aCallBack) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("osdktoken", aOsdkToken == null ? "" : aOsdkToken);
        params.put("token", aToken);
        post("/framework/verify", params, aCallBack);
    }

    /**
     * POSTs the form to the framework's server on a background thread; on the main thread the
     * callback gets the answer's "code" and the whole answer, or a negative code and the reason
     * when the request fails.
     */
    public static void post(final String aPath, final Map<String, String> aParams,
                            final IVerifyCallBack aCallBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = SdkConfig.getInstance().getMapByName("com.mellerel.framework")
                .get("serverurl") + aPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    body = send(url, aParams);
                    code = new JSONObject(body).getInt("code");
                } catch (Exception e) {
                    MelleRelLog.e(TAG, url + " failed: " + e);
                    code = REQUEST_FAILED;
                    body = "request failed: " + e;
                }
                final int fCode = code;
                final String fBody = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        aCallBack.callBack(fCode, fBody);
                    }
                });
            }
        }).start();
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                String body = StringUtil.readString(in);
                MelleRelLog.d(TAG, url + " -> " + body);
                return body;
            }
        } finally {
            conn.disconnect();
        }
    }
}
