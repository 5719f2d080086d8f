/*
 * Public entry point of the analytics SDK. Callers get the lazily created singleton and call init
 * once, which starts DataHandler and then ReportHandler with the application context. After that,
 * reportEvent checks an event, packs it into an InternalInfo and hands it to DataHandler.save.
 * setLogEnabled writes AnalysisLog's static allowLog flag, which switches the SDK's own logging
 * for every caller in the process.
 */
package com.elvano.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.analysis.internal.DataHandler;
import com.elvano.analysis.internal.DeviceInfo;
import com.elvano.analysis.internal.InternalInfo;
import com.elvano.analysis.internal.ReportHandler;

/**
 * <b>对外接口类</b>
 */
public class AnalysisSDK {
    private final String TAG = AnalysisSDK.class.getSimpleName();

    private AnalysisSDK() {
    }

    /**
     * Holder-class idiom: InstanceImpl is loaded, and the instance built, only on the first call.
     * JVM class initialization then guarantees one instance across threads without explicit
     * locking.
     */
    public static AnalysisSDK getInstance() {
        return InstanceImpl.mInstance;
    }

    public void init(Context context) {
        init(context, false);
    }

    /**
     * Returns early, logging only a warning, when the context or its application context is null,
     * so neither handler is started. DataHandler is initialized before ReportHandler is started,
     * and only ReportHandler receives isForeign.
     */
    public void init(Context context, boolean isForeign) {
        AnalysisLog.i(TAG, "init");
        if (context == null) {
            AnalysisLog.w(TAG, "init context is null, failed");
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            AnalysisLog.w(TAG, "init ApplicationContext is null, failed");
            return;
        }
        DataHandler.getInstance().init(applicationContext);
        ReportHandler.getInstance().start(applicationContext, isForeign);
    }

    /**
     * 上报事件信息
     *
     * @param eventId
     *            事件的id
     * @param eventLabel
     *            事件名称
     * @param description
     *            内容描述
     * @param stack
     *            异常堆栈信息
     * @param extend
     *            自定义信息
     */
    public boolean reportEvent(String eventId, String eventLabel,
                               String description, String stack, String extend) {
        AnalysisLog.i(TAG, "reportEvent");
        AnalysisLog.v(
                TAG,
                "evnetLabel=" + eventLabel + "\neventId=" + eventId
                        + "\ndesc=" + description + "\nstack=" + stack
                        + "\nextend=" + extend);
        // Label and id are both required: a null or empty value for either returns false and saves
        // nothing.
        if (TextUtils.isEmpty(eventLabel)) {
            AnalysisLog.w(TAG, "eventLabel is empty, report failed");
            return false;
        }
        if (TextUtils.isEmpty(eventId)) {
            AnalysisLog.w(TAG, "eventId is empty, report failed");
            return false;
        }
        // Null description, stack and extend are replaced with empty strings, so InternalInfo
        // never receives null for these fields.
        if (description == null) {
            description = "";
        }
        if (stack == null) {
            stack = "";
        }
        if (extend == null) {
            extend = "";
        }
        InternalInfo info = new InternalInfo();
        info.setEventLabel(eventLabel);
        info.setEventId(eventId);
        info.setDescription(description);
        info.setStack(stack);
        info.setExtra(extend);
        // Returning true only means validation passed and save was called.
        DataHandler.getInstance().save(info);
        return true;
    }

    public String getDeviceInfo(Context context) {
        return DeviceInfo.getInstance().toJson(context);
    }

    public boolean setLogSendInterval() {
        AnalysisLog.i(TAG, "setLogSendInterval");
        return true;
    }

    public boolean setLogEnabled(boolean enabled) {
        AnalysisLog.i(TAG, "setLogEnabled");
        AnalysisLog.allowLog = enabled;
        return true;
    }

    public String getVersion() {
        return "2.0.1";
    }

    private static class InstanceImpl {
        private static final AnalysisSDK mInstance = new AnalysisSDK();
    }
}
