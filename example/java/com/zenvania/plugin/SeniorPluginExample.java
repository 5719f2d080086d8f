/*
 * Plays the loading program's side for HelloPlugin, a SeniorPlugin subclass that logs through
 * LogTool in its hooks and builds a TextView as its UI. The first instance is attached with both
 * attach forms in a row. The second is attached with the form that takes no application and is
 * then taken through the application hooks. After each stage, print shows what the
 * ApplicationUtils singleton holds and what isOldTengine reports. Next, the second plug-in's
 * listeners are set and its UI is added to the activity's window and removed again. The run ends
 * with that plug-in destroyed.
 */
package com.zenvania.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the loading program's part for a small plug-in: attach (both forms), the application
 * hooks and the UI hooks, then prints what ApplicationUtils holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SeniorPluginExample {

    /** A plug-in as its author writes it. */
    public static class HelloPlugin extends SeniorPlugin {
        /**
         * Used both as the LogTool tag and in the UI text.
         */
        private final String name;

        public HelloPlugin(String name) {
            this.name = name;
        }

        @Override
        public boolean onPluginCreate() {
            // context and targetApplication are inherited fields, printed as attach left them.
            LogTool.i(name, "created, context " + context + ", application " + targetApplication);
            return true;
        }

        @Override
        public void onPluginDestroy() {
            LogTool.i(name, "destroyed");
        }

        @Override
        public boolean isPluginHasUI() {
            return true;
        }

        @Override
        public boolean isPluginAutoHide() {
            return true;
        }

        @Override
        public View onPluginUIShow() {
            // Builds the view on the plug-in's context, so attach must run before the UI is shown.
            TextView view = new TextView(context);
            view.setText("Hello from " + name);
            return view;
        }

        @Override
        public void onPluginUIHide() {
            IllegalStateException reason = new IllegalStateException("UI hidden by the host");
            // Trims the trace to its top frame, so the logged warning carries one line of stack
            // trace.
            reason.setStackTrace(new StackTraceElement[] {reason.getStackTrace()[0]});
            LogTool.w(name, reason);
            // The hide listener is optional; without one, the hook only logs.
            if (getOnUIHideListener() != null) {
                getOnUIHideListener().onUIHide();
            }
        }
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.hello";
        String dir = application.getFilesDir().getPath() + "/plugins/hello";

        System.out.println("== plug-in base, old attach form (context and application)");
        HelloPlugin first = new HelloPlugin("HelloPlugin-1");
        // The seven-argument form passes the activity as context and the application separately;
        // the six-argument form is then called on the same instance.
        first.attach(activity, application, dir, dir + "/lib", dir + "/hello.apk", dir + "/config", info);
        first.attach(application, dir, dir + "/lib", dir + "/hello.apk", dir + "/config", info);
        print("after both attach calls on one plug-in (first wins)", first);
        first.onPluginCreate();

        System.out.println("== plug-in base, new attach form (no application)");
        HelloPlugin second = new HelloPlugin("HelloPlugin-2");
        second.attach(application, dir, dir + "/lib", dir + "/hello.apk", dir + "/config", info);
        print("after attach", second);
        // Printed before and after this hook, so any change it makes to ApplicationUtils shows up.
        second.beforeApplicationCreate(application);
        print("after beforeApplicationCreate", second);
        second.onApplicationCreated(application);
        second.onPluginCreate();

        second.setOnUIHideListener(() -> System.out.println("host: the plug-in UI was hidden"));
        second.setOnUIStateChangeListener((x, y) -> System.out.println("host: UI at " + x + "," + y));
        // HelloPlugin always answers true, so this block always runs here.
        if (second.isPluginHasUI()) {
            // The hook receives default window parameters and its returned object is what addView
            // uses.
            WindowManager.LayoutParams params = second.onHookLayoutParam(new WindowManager.LayoutParams());
            View ui = second.onPluginUIShow();
            activity.getWindowManager().addView(ui, params);
            // Idling lets the window attach the view before isAttachedToWindow is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("UI shown: \"" + ((TextView) ui).getText() + "\", attached " + ui.isAttachedToWindow());
            // Calls the listener directly, as the host would on a move; it prints "UI at 10,20".
            second.getOnUIStateChangeListener().onPositionUpdate(10, 20);
            activity.getWindowManager().removeView(ui);
            // The view is already off the window when the hide hook runs; the hook then logs and
            // calls the host's hide listener.
            second.onPluginUIHide();
        }
        second.onPluginDestroy();
        // The quotes make an empty result visible.
        System.out.println("LogTool.getStackTraceString(null) = \"" + LogTool.getStackTraceString(null) + "\"");
    }

    private static void print(String when, SeniorPlugin plugin) {
        // getInstance is one process-wide object, so the second plug-in's prints read the same
        // instance the first attach calls changed.
        ApplicationUtils utils = ApplicationUtils.getInstance();
        System.out.println(when + ": ApplicationUtils context=" + utils.getContext()
                + ", gameApplication=" + utils.getGameApplication() + ", isOldTengine=" + plugin.isOldTengine());
    }
}
