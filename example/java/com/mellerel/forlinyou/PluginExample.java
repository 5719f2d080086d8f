/*
 * Registers one CallBackListener whose callbacks all go through result(). It then drives
 * PluginImpl in order through init, login, role events, pay, the platform centre, lifecycle calls,
 * logout, a second login and exit. After each step, await(n) runs the main looper until results
 * holds n entries counted over the whole run, so the targets grow: 2 after init, then 3, 4, 5, 6
 * and 7. Once that count is reached, or after 500 rounds, await prints the SGGameProxy log lines
 * not yet shown. Calling await(0) skips the wait and only flushes those log lines.
 */
package com.mellerel.forlinyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.sandglass.game.SGGameProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The channel plug-in as the game framework drives it: PluginImpl.getInstance(), then its
 * BasePlugin methods, with the results the game receives printed. Needs the stand-in server on
 * 127.0.0.1:8960 (bash example/run starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    /**
     * The copy-on-write list lets result() add entries from any thread while await reads the size
     * without locking.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * The index of the next SGGameProxy log entry to print; it carries over between await calls,
     * so no line is printed twice.
     */
    private int channelLogsSeen = 0;

    private void result(String what) {
        results.add(what);
        System.out.println("  game got " + what);
    }

    /** Runs the main looper until n results have come, then prints what the channel SDK saw. */
    private void await(int n) throws InterruptedException {
        // With n = 0 the loop body never runs; otherwise the limit is 500 rounds of 20 ms sleep,
        // and running out of rounds prints whatever came instead of failing.
        for (int i = 0; i < 500 && results.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SGGameProxy");
        for (; channelLogsSeen < logs.size(); channelLogsSeen++) {
            System.out.println("  channel SDK: " + logs.get(channelLogsSeen).msg);
        }
    }

    @Test
    public void run() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        CallBackListenerManager.getInstance().setCallBackListener(new CallBackListenerManager.CallBackListener() {
            public void onPlatformInitResult(String msg, int code) { result("init " + code + " " + msg); }
            public void onCheckVersionResult(String msg, int code, int type) { result("checkVersion " + code + " " + type + " " + msg); }
            public void onLoginResult(String msg, int code) { result("login " + code + " " + msg); }
            public void onLogoutResult(String msg, int code, int type) { result("logout " + code + " " + type + " " + msg); }
            public void onPayResult(String msg, int code) { result("pay " + code + " " + msg); }
            public void onExitGameResult(String msg, int code) { result("exit " + code + " " + msg); }
        });
        PluginImpl plugin = PluginImpl.getInstance();
        GameData game = new GameData();

        System.out.println("Init (the plug-in starts 5 s later)");
        plugin.init(act);
        // Advances the virtual clock 5 s so the plug-in's delayed start runs; await(2) then
        // expects init to produce two callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(2);

        System.out.println("Login, then verify at the framework's server");
        plugin.loginMode2(game);
        // Login adds one callback, bringing the total to three.
        await(3);
        System.out.println("getLogoutType: " + plugin.getLogoutType());

        System.out.println("Role data");
        game.setRoleName("Aria");
        game.setRoleId("90001");
        game.setRoleLevel("1");
        game.setServerName("Server One");
        game.setServerId("test12");
        plugin.onStartGame(game);
        plugin.onCreatRole(game);
        plugin.onOpenMainPage(game);
        game.setRoleLevel("2");
        plugin.onLevelUp(game);
        // The role events call no listener method, so await(0) only shows what the channel SDK
        // logged.
        await(0);

        System.out.println("Pay 6 yuan");
        plugin.pay(6, "gem60", "60 gems", "60 gems", "10", "gem", "60 gems", "my-data", 1, game);
        // Pay adds the fourth callback.
        await(4);

        System.out.println("Platform centre: " + plugin.hasPlatformCenter());
        plugin.enterPlatformCenter(game);
        await(0);

        System.out.println("Lifecycle");
        plugin.onPauseGame(game);
        plugin.onResumeGame(game);
        plugin.onStopGame(game);
        plugin.onRestartGame();
        plugin.onNewIntent(new Intent("example.NEW_INTENT"));
        plugin.onActivityResult(7, Activity.RESULT_OK, null, game);
        await(0);

        System.out.println("Logout");
        plugin.logout(game);
        // Logout adds the fifth.
        await(5);

        System.out.println("Login of a migrated account (the player signs in as olduser7)");
        // Changes the account the channel SDK reports, so the next loginMode2 logs in as olduser7.
        SGGameProxy.instance().signInAs("olduser7");
        plugin.loginMode2(game);
        await(6);

        System.out.println("Exit");
        plugin.exit(game);
        // The exit callback is the seventh; onExitGame and onDestroy follow it, then a final log
        // flush.
        await(7);
        plugin.onExitGame(game);
        plugin.onDestroy();
        await(0);
    }
}
