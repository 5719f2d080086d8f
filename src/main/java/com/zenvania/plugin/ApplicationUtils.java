/*
 * Process-wide holder that keeps a Context and the host game's Application so plugin code can
 * reach them without passing them around. SeniorPlugin fills both from its attach overloads and
 * its application lifecycle hooks.
 */
package com.zenvania.plugin;

import android.app.Application;
import android.content.Context;

public class ApplicationUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ApplicationUtils sInstance;

    public static ApplicationUtils getInstance() {
        if (sInstance == null) {
            synchronized (ApplicationUtils.class) {
                if (sInstance == null) {
                    sInstance = new ApplicationUtils();
                }
            }
        }
        return sInstance;
    }

    private Context mContext;
    private Application mGameApplication;

    private ApplicationUtils() {
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public Application getGameApplication() {
        return mGameApplication;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ApplicationUtils setGameApplication(Application gameApplication) {
        this.mGameApplication = gameApplication;
        return this;
    }
}
