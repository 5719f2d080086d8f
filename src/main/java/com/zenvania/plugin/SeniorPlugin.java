/*
 * Base class for a loadable plugin. The host calls one of the two attach overloads to pass its
 * Context, file locations and PackageInfo, then the application lifecycle hooks, then the abstract
 * plugin and UI callbacks that subclasses implement. The attach calls and the lifecycle hooks also
 * copy the Context and target Application into the ApplicationUtils singleton for other plugin
 * code to read. The two listener interfaces let the plugin report UI position changes and
 * automatic hiding back to its caller.
 */
package com.zenvania.plugin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

public abstract class SeniorPlugin {
    public interface OnUIStateChangeListener {
        void onPositionUpdate(int x, int y);
    }

    public interface OnUIHideListener {
        /**
         * 当UI自动隐藏的时候, 需要<b>回调该方法，以通知调用方UI的隐藏状态</b>,
         * 以避免某些情况下出现调用方无法正常显示插件UI的问题
         */
        void onUIHide();
    }

    protected OnUIStateChangeListener mOnUIStateChangeListener;
    protected OnUIHideListener mOnUIHideListener;
    protected boolean isNeedRemoteInvoke = false;
    protected int remotePid = 0;

    public void setOnUIStateChangeListener(OnUIStateChangeListener listener) {
        this.mOnUIStateChangeListener = listener;
    }

    public OnUIStateChangeListener getOnUIStateChangeListener() {
        return mOnUIStateChangeListener;
    }

    public OnUIHideListener getOnUIHideListener() {
        return mOnUIHideListener;
    }

    public void setOnUIHideListener(OnUIHideListener listener) {
        this.mOnUIHideListener = listener;
    }

    protected File sourcePath;
    protected File libPath;
    protected File sourceFile;
    protected File configPath;

    protected PackageInfo packageInfo;
    protected Context context;

    /**
     * 目标Application对象
     */
    protected Application targetApplication;

    /**
     * Guards both attach overloads: only the first call of either one stores its arguments, and
     * later calls are ignored.
     */
    protected boolean attached;

    @Deprecated
    private boolean isOldTengine = true;

    /**
     * Older entry point that also receives the target Application up front and leaves isOldTengine
     * true. Each path string is wrapped in a File without checks, so a null path throws
     * NullPointerException from the File constructor.
     */
    @Deprecated
    public final void attach(Context context, Application targetApplication, String sourcePath, String libPath, String sourceFile, String configPath, PackageInfo packageInfo) {
        if (!attached) {
            attached = true;
            this.context = context;
            this.targetApplication = targetApplication;
            this.sourcePath = new File(sourcePath);
            this.libPath = new File(libPath);
            this.sourceFile = new File(sourceFile);
            this.configPath = new File(configPath);
            this.packageInfo = packageInfo;
            ApplicationUtils.getInstance().setContext(context);
            ApplicationUtils.getInstance().setGameApplication(targetApplication);
        }
    }

    /**
     * Clears isOldTengine before the attached check, so a repeat call still changes the flag even
     * though no fields are reassigned. With this overload, targetApplication stays null until
     * beforeApplicationCreate or onApplicationCreated supplies it.
     */
    public final void attach(Context context, String sourcePath, String libPath, String sourceFile, String configPath, PackageInfo packageInfo) {
        this.isOldTengine = false;
        if (!attached) {
            attached = true;
            this.context = context;
            this.sourcePath = new File(sourcePath);
            this.libPath = new File(libPath);
            this.sourceFile = new File(sourceFile);
            this.configPath = new File(configPath);
            this.packageInfo = packageInfo;
            ApplicationUtils.getInstance().setContext(context);
        }
    }

    /**
     * Empty by default; subclasses can override it to act before the application is attached.
     */
    public void beforeApplicationAttach(Class sourceClass, Context baseContext) {

    }

    /**
     * This hook and onApplicationCreated both overwrite targetApplication and the shared
     * singleton, so the last Application passed in is the one kept.
     */
    public void beforeApplicationCreate(Application application) {
        this.targetApplication = application;
        ApplicationUtils.getInstance().setGameApplication(application);
    }

    public void onApplicationCreated(Application application) {
        this.targetApplication = application;
        ApplicationUtils.getInstance().setGameApplication(application);
    }

    public abstract boolean onPluginCreate();

    public abstract void onPluginDestroy();

    /**
     * 本插件是否包含UI
     *
     * @return true表示本插件会实现{@link #onPluginUIShow()}并返回一个非空的对象作为主UI
     */
    public abstract boolean isPluginHasUI();

    public abstract boolean isPluginAutoHide();

    public abstract View onPluginUIShow();

    public abstract void onPluginUIHide();

    /**
     * By default the params are returned unchanged; subclasses can override this to return
     * modified or replacement window layout params.
     */
    public WindowManager.LayoutParams onHookLayoutParam(WindowManager.LayoutParams layoutParams) {
        return layoutParams;
    }

    @Deprecated
    public boolean isNeedRemoteInvoke() {
        return isNeedRemoteInvoke;
    }

    @Deprecated
    public void setNeedRemoteInvoke(boolean needRemoteInvoke) {
        isNeedRemoteInvoke = needRemoteInvoke;
    }

    @Deprecated
    public int getRemotePid() {
        return remotePid;
    }

    @Deprecated
    public void setRemotePid(int remotePid) {
        this.remotePid = remotePid;
    }

    @Deprecated
    public boolean isOldTengine() {
        return isOldTengine;
    }

    /**
     * 自定义数据提供接口
     */
    @Deprecated
    protected LocationDataHandler mLocationDataHandler;

    @Deprecated
    public LocationDataHandler getLocationDataHandler() {
        return mLocationDataHandler;
    }

    @Deprecated
    public void setLocationDataHandler(LocationDataHandler handler) {
        this.mLocationDataHandler = handler;
    }
}
