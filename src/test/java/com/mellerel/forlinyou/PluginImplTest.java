/*
 * Exercises PluginImpl under Robolectric against a local HTTP server that StubServer starts once
 * for the class, with its URL written into the framework config as "serverurl". Each test drives
 * PluginImpl and checks two outputs: the strings the registered CallBackListener appends to
 * results, and the calls SGGameProxy logs under its own tag, read back through ShadowLog.
 * SGGameProxy is a static singleton and tests edit the plugin's config map in place, so setUp
 * snapshots that map and tearDown restores it and resets the proxy's account and paid flag. The
 * init and login helpers reach an initialized or logged-in state, then clear recorded output so
 * assertions see only the steps under test.
 */
package com.mellerel.forlinyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.sandglass.game.SGGameProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PluginImplTest {

    /**
     * As a class rule, the server process starts before the first test and is destroyed after the
     * last, so anything it keeps in its state folder carries over between tests.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    private final List<String> results = new ArrayList<>();
    /**
     * Tests remove or set keys here, such as productid and isdirect, to steer what PluginImpl
     * reads.
     */
    private final Map<String, String> config = SdkConfig.getInstance().getMapByName("com.mellerel.forlinyou.PluginImpl");
    private final Map<String, String> framework = SdkConfig.getInstance().getMapByName("com.mellerel.framework");
    private final Map<String, String> saved = new HashMap<>();
    private PluginImpl plugin;
    private Activity act;
    private GameData game;

    @Before
    public void setUp() {
        // The snapshot is taken before the test edits anything, so tearDown can put back keys that
        // a test removed as well as undo keys it added.
        saved.putAll(config);
        // This runs before every test, which undoes loginVerify_errorCodes pointing the URL at an
        // unreachable port.
        framework.put("serverurl", server.baseUrl());
        // Each callback becomes one string "<kind> <code> ...". Version and logout keep the type
        // instead of the message, and exit keeps only the code, so a result such as "logout 1 109"
        // means code 1, type 109.
        CallBackListenerManager.getInstance().setCallBackListener(new CallBackListenerManager.CallBackListener() {
            public void onPlatformInitResult(String msg, int code) { results.add("init " + code + " " + msg); }
            public void onCheckVersionResult(String msg, int code, int type) { results.add("version " + code + " " + type); }
            public void onLoginResult(String msg, int code) { results.add("login " + code + " " + msg); }
            public void onLogoutResult(String msg, int code, int type) { results.add("logout " + code + " " + type); }
            public void onPayResult(String msg, int code) { results.add("pay " + code + " " + msg); }
            public void onExitGameResult(String msg, int code) { results.add("exit " + code); }
        });
        act = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = PluginImpl.getInstance();
        // These values surface in the logged channel calls, e.g. "role=Aria/90001 level=3" and
        // "zoneId=12, zoneName=One".
        game = new GameData();
        game.setRoleName("Aria");
        game.setRoleId("90001");
        game.setRoleLevel("3");
        game.setServerName("One");
        game.setServerId("12");
    }

    @After
    public void tearDown() {
        config.clear();
        config.putAll(saved);
        SGGameProxy.instance().signInAs("player1");
        SGGameProxy.instance().setPaid(false);
    }

    /**
     * Polls up to 500 rounds, about 5 s of sleeping in total: each round runs whatever is queued
     * on the main looper and then sleeps 10 ms so work on other threads can finish. It then
     * asserts exactly n results, so an extra callback fails too, and the failure message shows the
     * list.
     */
    private void await(int n) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(results.toString(), n, results.size());
    }

    private void init() throws InterruptedException {
        plugin.init(act);
        // The version callback comes five seconds after init, so the looper clock must be advanced
        // that far before await(2) can see both results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(2);
        results.clear();
    }

    private void login(String account) throws InterruptedException {
        SGGameProxy.instance().signInAs(account);
        plugin.loginMode2(game);
        await(1);
        // Clearing both the results and the channel log means later checks such as
        // count("submitExtendData") count only calls made after this login.
        results.clear();
        ShadowLog.clear();
    }

    /**
     * Returns what SGGameProxy logged with Log.d under its tag, in call order, since the last
     * ShadowLog.clear().
     */
    private List<String> channel() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SGGameProxy")) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private long count(String prefix) {
        return channel().stream().filter(m -> m.startsWith(prefix)).count();
    }

    @Test
    public void init_reportsInitThenCheckVersionAfterFiveSeconds() throws Exception {
        // At 4900 ms nothing has been reported. The last 100 ms reach the five-second mark, and
        // both callbacks then arrive together and in order.
        plugin.init(act);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("init 1 linyou init success", "version 1 102"), results);
        assertTrue(channel().contains("initWithConfig productId=10001 debug=false location=cn orientation=2"));
    }

    @Test
    public void init_failureReports10014WithoutCheckVersion() throws Exception {
        // Without a product id, SGGameProxy.initWithConfig answers code -1. The plugin reports
        // -10014, joining its own text, the SDK code and the SDK message with "|", and sends no
        // version callback.
        config.remove("productid");
        plugin.init(act);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("init -10014 麟游初始化失败|-1|productId and signKey are required"), results);
    }

    @Test
    public void login_verifiesAndSetsTheChannelUid() throws Exception {
        init();
        SGGameProxy.instance().signInAs("player1");
        plugin.loginMode2(game);
        await(1);
        assertTrue(results.get(0), results.get(0).startsWith("login 1 "));
        // Everything after "login 1 " is the JSON the plugin hands to the game; it must carry the
        // osdk_ticket from the server's verification.
        JSONObject answer = new JSONObject(results.get(0).substring("login 1 ".length()));
        assertTrue(answer.has("osdk_ticket"));
        assertTrue(channel().contains("setUid player1"));
    }

    @Test
    public void login_migratedAccountTakesTheUidFromData() throws Exception {
        init();
        SGGameProxy.instance().signInAs("olduser7");
        plugin.loginMode2(game);
        await(1);
        // For this account the uid passed to setUid comes from the server's answer, not from the
        // name the channel signed in.
        assertTrue(channel().contains("setUid web_70007"));
        assertFalse(channel().contains("setUid olduser7"));
    }

    @Test
    public void loginVerify_errorCodes() throws Exception {
        // These two failures are reported synchronously: an empty JSON object gives -10106, and a
        // parameter built with a null token gives -10107. Both are asserted before any await.
        PluginBase.loginVerify("", new JSONObject());
        PluginBase.loginVerify("", PluginBase.assembleLoginPlatformParam("0", null));
        assertEquals(Arrays.asList("login -10106 login verify json is empty",
                "login -10107 login verify token is empty"), results);
        // the server refuses a login message that names no user: its code reaches the game
        PluginBase.loginVerify("", PluginBase.assembleLoginPlatformParam("0", "{}"));
        await(3);
        assertTrue(results.get(2), results.get(2).startsWith("login 0 "));
        // Port 1 on the loopback address refuses the connection, so the request fails and the game
        // receives code -1.
        framework.put("serverurl", "http://127.0.0.1:1");
        PluginBase.loginVerify("", PluginBase.assembleLoginPlatformParam("0", "{\"user_id\":\"a\"}"));
        await(4);
        assertTrue(results.get(3), results.get(3).startsWith("login -1 "));
        // No failed or refused verification reaches setUid.
        assertEquals(0, count("setUid"));
    }

    @Test
    public void logout_reportsThroughTheUserListener() throws Exception {
        init();
        login("player1");
        plugin.logout(game);
        // The listener reports type 109 at once, while getLogoutType afterwards returns 114; the
        // two are separate values.
        assertEquals(Arrays.asList("logout 1 109"), results);
        assertEquals(114, plugin.getLogoutType());
    }

    @Test
    public void pay_getsAnOrderAndSendsFenToTheChannel() throws Exception {
        init();
        // A price of 6 reaches payFixed as 600 fen. SGGameProxy answers unpaid by default, so the
        // plugin reports -10204 and embeds the SDK's message naming the order.
        plugin.pay(6, "gem60", "60 gems", "", "", "", "", "", 1, game);
        await(1);
        assertTrue(results.get(0), results.get(0).startsWith("pay -10204 linyou pay failed"));
        assertTrue(results.get(0), results.get(0).contains("relpid gem60 60 gems x1 600 fen"));
    }

    @Test
    public void pay_paidAndRefusedOrder() throws Exception {
        init();
        SGGameProxy.instance().setPaid(true);
        plugin.pay(6, "gem60", "60 gems", "", "", "", "", "", 1, game);
        await(1);
        assertTrue(results.get(0), results.get(0).startsWith("pay 1 linyou pay success|"));
        // With an amount of 0 the order request is refused, so the plugin fails before the channel
        // and payFixed is logged only once, for the first order.
        plugin.pay(0, "gem60", "60 gems", "", "", "", "", "", 1, game);
        await(2);
        assertTrue(results.get(1), results.get(1).startsWith("pay -10204 get order id failed|"));
        assertEquals(1, count("payFixed"));
    }

    @Test
    public void platformCenter_opensTheUserCenter() throws Exception {
        init();
        assertTrue(plugin.hasPlatformCenter());
        plugin.enterPlatformCenter(game);
        assertTrue(channel().contains("userCenter shown"));
    }

    @Test
    public void exit_reportsNoChannelExitDialog() throws Exception {
        init();
        // SGGameProxy.exit always calls onNo3rdExiterProvide, which the plugin reports as exit
        // code 105.
        plugin.exit(game);
        assertEquals(Arrays.asList("exit 105"), results);
    }

    @Test
    public void roleData_reportsEachStep() throws Exception {
        init();
        login("player1");
        plugin.onStartGame(game);
        plugin.onCreatRole(game);
        plugin.onOpenMainPage(game);
        plugin.onLevelUp(game);
        plugin.onExitGame(game);
        // The trace maps each hook to channel calls. Start logs report type 1. Create role logs
        // createRole, then the one submitExtendData per login, then setUName. Main page reports
        // type 4, level up type 3 plus upgradeRole, and exit type 2, hides the float menu and
        // destroys.
        assertEquals(Arrays.asList("onStart", "reportOptData type=1 role=Aria/90001 level=3",
                "createRole Aria", "submitExtendData {roleId=90001, roleLevel=3, roleName=Aria, zoneId=12, zoneName=One}",
                "setUName Aria", "reportOptData type=4 role=Aria/90001 level=3",
                "reportOptData type=3 role=Aria/90001 level=3", "upgradeRole Aria level=3",
                "reportOptData type=2 role=Aria/90001 level=3", "hideFloatMenu", "onDestroy"), channel());
    }

    @Test
    public void roleData_submitsOncePerLoginAndWaitsForMainPageUnlessDirect() throws Exception {
        init();
        // With isdirect "false", creating a role does not submit and the main page does. Removing
        // the key later makes role creation submit again.
        config.put("isdirect", "false");
        login("player1");
        plugin.onCreatRole(game);
        assertEquals(0, count("submitExtendData"));
        plugin.onOpenMainPage(game);
        plugin.onCreatRole(game);
        plugin.onOpenMainPage(game);
        assertEquals(1, count("submitExtendData"));
        // A fresh login allows one more submit, but this one was cleared from the log by login(),
        // so the count shows no second submit inside the new login.
        login("player1");
        plugin.onOpenMainPage(game);
        assertEquals(1, count("submitExtendData"));
        // a role without id and name is not submitted, and a later call still submits
        login("player1");
        GameData empty = new GameData();
        empty.setServerId("12");
        plugin.onOpenMainPage(empty);
        assertEquals(0, count("submitExtendData"));
        plugin.onOpenMainPage(game);
        assertEquals(1, count("submitExtendData"));
        config.remove("isdirect");
        login("player1");
        plugin.onCreatRole(game);
        assertEquals(1, count("submitExtendData"));
    }

    @Test
    public void serverId_numericAsIsTextDropsFourCharsOpSidWins() throws Exception {
        init();
        // Each row gives serverId, opSid and the expected zone. A numeric id is used as is,
        // "test34" loses its first four characters to give 34, and a non-null opSid replaces both.
        String[][] cases = {{"12", null, "zoneId=12"}, {"test34", null, "zoneId=34"}, {"test34", "77", "zoneId=77"}};
        for (String[] c : cases) {
            // Logging in again clears the log and permits a new submit, so the first logged call
            // carries this row's zone id.
            login("player1");
            game.setServerId(c[0]);
            game.setData("opSid", c[1]);
            plugin.onOpenMainPage(game);
            assertTrue(channel().toString(), channel().get(0).contains(c[2]));
        }
    }

    @Test
    public void lifecycle_passesThroughAndShowsTheMenuOnlyWhileLoggedIn() throws Exception {
        init();
        login("player1");
        plugin.onPauseGame(game);
        plugin.onResumeGame(game);
        plugin.onStopGame(game);
        plugin.onRestartGame();
        plugin.onNewIntent(new Intent("x.Y"));
        plugin.onActivityResult(7, 0, null, game);
        plugin.onDestroy();
        // While logged in, pause also hides the float menu and resume also shows it. The null
        // Intent given to onActivityResult is logged as "null".
        assertEquals(Arrays.asList("onPause", "hideFloatMenu", "onResume", "showFloatMenu", "onStop",
                "onRestart", "onNewIntent Intent { act=x.Y }", "onActivityResult 7 0 null", "onDestroy"), channel());
        // The log is cleared after logout, so only the resume is seen. Once logged out, resume no
        // longer shows the menu.
        plugin.logout(game);
        ShadowLog.clear();
        plugin.onResumeGame(game);
        assertEquals(Arrays.asList("onResume"), channel());
    }
}
