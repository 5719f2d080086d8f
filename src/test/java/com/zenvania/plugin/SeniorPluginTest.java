/*
 * Tests how SeniorPlugin's two attach forms and its application hooks record the context and game
 * Application in ApplicationUtils, and how LogTool formats stack traces and obeys its log switch.
 * A minimal Plugin subclass supplies the abstract members, so only base-class behaviour is
 * exercised. The seven-argument attach takes the Application explicitly; the six-argument form
 * leaves it to beforeApplicationCreate or onApplicationCreated.
 */
package com.zenvania.plugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SeniorPluginTest {

    static class Plugin extends SeniorPlugin {
        @Override public boolean onPluginCreate() { return true; }
        @Override public void onPluginDestroy() { }
        @Override public boolean isPluginHasUI() { return false; }
        @Override public boolean isPluginAutoHide() { return false; }
        @Override public View onPluginUIShow() { return null; }
        @Override public void onPluginUIHide() { }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void attachOld(SeniorPlugin plugin, android.content.Context context, Application app) {
        plugin.attach(context, app, "/src", "/lib", "/src/p.apk", "/cfg", new PackageInfo());
    }

    private void attachNew(SeniorPlugin plugin, android.content.Context context) {
        plugin.attach(context, "/src", "/lib", "/src/p.apk", "/cfg", new PackageInfo());
    }

    @Test
    public void loaderAttachesThenHooksHandTheApplication() {
        Plugin plugin = new Plugin();
        attachNew(plugin, activity);
        assertSame(activity, ApplicationUtils.getInstance().getContext());
        plugin.beforeApplicationCreate(application);
        assertSame(application, ApplicationUtils.getInstance().getGameApplication());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        assertSame(params, plugin.onHookLayoutParam(params));
        assertFalse(plugin.isOldTengine());
    }

    @Test
    public void firstAttachWinsWhicheverFormComesSecond() {
        Plugin plugin = new Plugin();
        attachOld(plugin, activity, application);
        attachNew(plugin, application);
        assertSame(activity, ApplicationUtils.getInstance().getContext());
        assertSame(application, ApplicationUtils.getInstance().getGameApplication());
        assertFalse("the new form still marks the plug-in", plugin.isOldTengine());

        Plugin other = new Plugin();
        attachNew(other, activity);
        // The new Application passed here is not stored; the value from the first part of the test
        // stays.
        attachOld(other, application, new Application());
        assertSame(activity, ApplicationUtils.getInstance().getContext());
        assertSame(application, ApplicationUtils.getInstance().getGameApplication());
    }

    @Test
    public void newFormLeavesTheApplicationToTheHooks() {
        Application before = new Application();
        // The stored application survives the new-form attach and is replaced only by
        // onApplicationCreated.
        ApplicationUtils.getInstance().setGameApplication(before);
        Plugin plugin = new Plugin();
        attachNew(plugin, activity);
        assertSame(before, ApplicationUtils.getInstance().getGameApplication());
        plugin.onApplicationCreated(application);
        assertSame(application, ApplicationUtils.getInstance().getGameApplication());
    }

    @Test
    public void stackTraceString() {
        // A null throwable gives "". Otherwise the message is prefixed directly, with no
        // separator, to the standard trace text. With no message there is no prefix, and frames
        // are written one per line without "at".
        assertEquals("", LogTool.getStackTraceString(null));
        Exception withMessage = new IllegalStateException("boom");
        String text = LogTool.getStackTraceString(withMessage);
        assertTrue(text.startsWith("boomjava.lang.IllegalStateException: boom\n"));
        assertTrue(text.contains("SeniorPluginTest.stackTraceString"));
        Exception noMessage = new RuntimeException();
        noMessage.setStackTrace(new StackTraceElement[] {new StackTraceElement("A", "b", "A.java", 1)});
        assertEquals("java.lang.RuntimeException\nA.b(A.java:1)\n", LogTool.getStackTraceString(noMessage));
    }

    @Test
    public void logSwitchSilencesLogTool() {
        ShadowLog.clear();
        // isLogOpen is a static switch, so it is restored in finally for later tests. With it off,
        // i and w log nothing; after it is back on, e logs a null message as "null", giving
        // exactly one entry.
        LogTool.isLogOpen = false;
        try {
            LogTool.i("T", "hidden");
            LogTool.w("T", new RuntimeException());
        } finally {
            LogTool.isLogOpen = true;
        }
        LogTool.e("T", null);
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertEquals("null", ShadowLog.getLogsForTag("T").get(0).msg);
    }
}
