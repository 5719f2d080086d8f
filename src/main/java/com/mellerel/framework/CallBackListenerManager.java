/*
 * A process-wide singleton that passes each plug-in result to the one listener the game has set.
 * Every call method goes through hasListener first. When no listener is set, the result is logged
 * as an error and dropped, not queued, so results that arrive before setCallBackListener are lost.
 * Setting a listener replaces the previous one.
 */
package com.mellerel.framework;

import com.mellerel.framework.util.MelleRelLog;

/**
 * Hands every result of a plug-in on to the one listener that the game sets, values unchanged.
 */
public class CallBackListenerManager {

    /** What the game implements to receive the plug-in's results. */
    public interface CallBackListener {
        void onPlatformInitResult(String msg, int code);

        /**
         * The type argument is passed through alongside msg and code.
         */
        void onCheckVersionResult(String msg, int code, int type);

        void onLoginResult(String msg, int code);

        void onLogoutResult(String msg, int code, int type);

        void onPayResult(String msg, int code);

        void onExitGameResult(String msg, int code);
    }

    private static final String TAG = "CallBackListenerManager";
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static CallBackListenerManager sInstance = null;
    /**
     * Null until the game sets it; setting null again makes every call log its result and drop it.
     */
    private CallBackListener mListener = null;

    public static synchronized CallBackListenerManager getInstance() {
        if (sInstance == null) {
            sInstance = new CallBackListenerManager();
        }
        return sInstance;
    }

    /**
     * Affects only calls made after it; earlier dropped results are not replayed.
     */
    public void setCallBackListener(CallBackListener listener) {
        mListener = listener;
    }

    /**
     * Logs which result was lost along with its code and message. For example, callPayResult("x",
     * -10204) with no listener logs "pay result without a listener: -10204 x".
     */
    private boolean hasListener(String what, String msg, int code) {
        if (mListener == null) {
            MelleRelLog.e(TAG, what + " without a listener: " + code + " " + msg);
            return false;
        }
        return true;
    }

    public void callPlatformInitResult(String msg, int code) {
        if (hasListener("init result", msg, code)) {
            mListener.onPlatformInitResult(msg, code);
        }
    }

    public void callCheckVersionResult(String msg, int code, int type) {
        if (hasListener("check version result", msg, code)) {
            mListener.onCheckVersionResult(msg, code, type);
        }
    }

    public void callLoginResult(String msg, int code) {
        if (hasListener("login result", msg, code)) {
            mListener.onLoginResult(msg, code);
        }
    }

    public void callLogoutResult(String msg, int code, int type) {
        if (hasListener("logout result", msg, code)) {
            mListener.onLogoutResult(msg, code, type);
        }
    }

    public void callPayResult(String msg, int code) {
        if (hasListener("pay result", msg, code)) {
            mListener.onPayResult(msg, code);
        }
    }

    public void callExitGameResult(String msg, int code) {
        if (hasListener("exit result", msg, code)) {
            mListener.onExitGameResult(msg, code);
        }
    }
}
