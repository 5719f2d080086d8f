/*
 * Points the notice SDK's resource and notice-list requests at StubServer and checks what
 * FileUtils and HttpRequsetUtils leave behind. The results live in SharedPreferences and in the
 * resource cache under the activity's external files directory. setUp fills ConstantParam's static
 * request values and deletes the server's notice_withdrawn.txt, so every test starts with all four
 * server notices listed. A test that writes ids into that file gets answers without those notices.
 * The later tests call saveNoticeList, saveTabsConfig and unPackageZip directly, with JSON answers
 * built by answer() and notice() or with zips built by zip().
 */
package com.elvano.noticesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.constant.UrlConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testsupport.StubServer;

/**
 * The resource pack and the notice list from the stand-in notice server, then the rules FileUtils
 * keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDataTest {
    /**
     * One server serves the whole class, and its state directory holds notice_withdrawn.txt for
     * all tests.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * These are the six image names a downloaded pack must contain.
     * initUsesTheDownloadedFolderOnlyWithAllSixImages shows that a folder missing any one of them
     * is not used.
     */
    private static final String[] SIX = {"background.png", "text-background.png", "tab.png",
            "tab_selected.png", "close.png", "gamebackground.png"};

    private Activity activity;
    private File root;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Unzipped packs land under this root as <md5>/10001_20001, named after the pack key and
        // APPID_GAMEID.
        root = new File(activity.getExternalFilesDir(null), "notice/cache/resource");
        ConstantParam.APPID = "10001";
        ConstantParam.GAMEID = "20001";
        // The server answers with status 1 only for this key;
        // wrongAppKeyIsRefusedAndChangesNothing swaps in "wrong" to get status 0.
        ConstantParam.APPKEY = "stub-notice-key-10001";
        ConstantParam.DEVICE_ID = "dev-1";
        ConstantParam.OPID = "1";
        ConstantParam.LANG = "en";
        ConstantParam.ORIENTATION = "1";
        // Both request addresses go to StubServer; ConstantParam and UrlConstant are static, so
        // they are set again before every test.
        UrlConstant.RESOURCE_URL_TO_USE = server.baseUrl() + "/notice/resource?";
        UrlConstant.NOTICE_URL_TO_USE = server.baseUrl() + "/notice/list?";
        // The withdrawn list lives in the shared state directory, so a list written by an earlier
        // test would otherwise hide notices here.
        Files.deleteIfExists(new File(server.stateDir(), "notice_withdrawn.txt").toPath());
        // Clearing the log means logged() only sees lines written during this test.
        ShadowLog.clear();
    }

    @Test
    public void n1_packIsDownloadedUnzippedAndUsed_andKeptOnASecondRun() throws Exception {
        FileUtils.init(activity);
        // Before any pack is downloaded, init uses the bundled assets folder.
        assertEquals("assets/noticesdk/1/", FileUtils.folderPathToUse);

        // initRequset fetches the resource config, downloads the pack and unzips it.
        // folderPathToUse leaves the assets folder only once that whole chain has finished.
        HttpRequsetUtils.initRequset(activity);
        waitFor(() -> !FileUtils.folderPathToUse.startsWith("assets/"));
        // Md5ToUse in the NoticeSDKMD5 prefs names the unzipped folder and holds 32 characters.
        String md5 = md5Prefs().getString("Md5ToUse", "");
        assertEquals(32, md5.length());
        assertEquals(new File(root, md5 + "/10001_20001").getPath() + "/", FileUtils.folderPathToUse);
        assertTrue(new File(FileUtils.folderPathToUse, "close.png").isFile());

        ShadowLog.clear();
        // A second run with the same pack logs that it finished and keeps the same key, path and
        // single folder, so nothing extra piles up under root.
        HttpRequsetUtils.initRequset(activity);
        waitFor(() -> logged("资源下载完成") && logged("使用的文件夹路径"));
        assertEquals(md5, md5Prefs().getString("Md5ToUse", ""));
        assertEquals(new File(root, md5 + "/10001_20001").getPath() + "/", FileUtils.folderPathToUse);
        assertEquals(1, root.list().length);
    }

    @Test
    public void n2_noticesStored_thenAWithdrawnNoticeAndItsImageDeleted() throws Exception {
        // The notice list request stores the notices and downloads notice 4's image. The file name
        // joins NoticekeyImage, the id 4 and its update time 1700000400, under the language folder
        // en.
        HttpRequsetUtils.requsetNoticeList(activity);
        File image = new File(root, "10001_20001/en/NoticekeyImage41700000400.png");
        waitFor(image::isFile);
        SharedPreferences total = total();
        // NoticeIdList joins ids with "|". NoticeIdTimeList joins "id,updatetime" pairs the same
        // way.
        assertEquals("1|2|3|4", total.getString("NoticeIdList", ""));
        assertEquals("1,1700000100|2,1700000200|3,1700000300|4,1700000400", total.getString("NoticeIdTimeList", ""));
        assertEquals("Got it", total.getString("knowkey", ""));
        assertEquals(2, total.getInt("TabCounts", 0));
        assertTrue(prefs("enNoticedSdkTAB").getString("2", "").contains("Events"));
        assertTrue(notices().getString("3", "").contains("Double rewards"));

        // Withdrawing id 4 makes the next answer leave it out. Its JSON entry, its image path
        // entry and the image file then all go.
        Files.write(new File(server.stateDir(), "notice_withdrawn.txt").toPath(), "4\n".getBytes(StandardCharsets.UTF_8));
        ShadowLog.clear();
        HttpRequsetUtils.requsetNoticeList(activity);
        waitFor(() -> logged("saveNoticeList:status :1"));
        assertEquals("1|2|3", total.getString("NoticeIdList", ""));
        // The remaining pairs are compared as a set, so only their content is checked.
        assertEquals(set("1,1700000100", "2,1700000200", "3,1700000300"), set(total.getString("NoticeIdTimeList", "").split("\\|")));
        assertEquals("", notices().getString("4", ""));
        assertEquals("{}", notices().getString("NoticedSdkImagePath", ""));
        assertFalse(image.exists());
        assertTrue(notices().getString("1", "").contains("Server maintenance"));
    }

    @Test
    public void wrongAppKeyIsRefusedAndChangesNothing() throws Exception {
        // A first request with the right key fills the store. The next two requests use a wrong
        // key while id 2 is withdrawn on the server.
        HttpRequsetUtils.requsetNoticeList(activity);
        waitFor(() -> logged("saveNoticeList:status :1"));
        Files.write(new File(server.stateDir(), "notice_withdrawn.txt").toPath(), "2\n".getBytes(StandardCharsets.UTF_8));
        ConstantParam.APPKEY = "wrong";
        HttpRequsetUtils.requsetNoticeList(activity);
        HttpRequsetUtils.initRequset(activity);
        // Both answers come back with status 0: the notice list through saveNoticeList and the
        // resource config through saveTabsConfig.
        waitFor(() -> logged("saveNoticeList:status :0") && logged("saveTabsConfig:status :0"));
        // Nothing changed: notice 2 is still stored and no pack key was saved.
        assertEquals("1|2|3|4", total().getString("NoticeIdList", ""));
        assertTrue(notices().getString("2", "").contains("New season"));
        assertEquals(0, md5Prefs().getAll().size());
    }

    @Test
    public void keptIdsAndNewOrChangedNoticesMerge() {
        // An answer's ids are the notices to keep, and its notice array holds new or changed
        // notices. After keeping 1 and 3 and receiving 2 (time 250) and 5, the list is "2|5|1|3":
        // received notices first, then kept ones.
        FileUtils.saveNoticeList(activity, answer("", notice("1", "100", "one") + "," + notice("2", "200", "two") + "," + notice("3", "300", "three")));
        FileUtils.saveNoticeList(activity, answer("1|3", notice("2", "250", "two again") + "," + notice("5", "500", "five")));
        assertEquals("2|5|1|3", total().getString("NoticeIdList", ""));
        assertEquals(set("2,250", "5,500", "1,100", "3,300"), set(total().getString("NoticeIdTimeList", "").split("\\|")));
        assertTrue(notices().getString("2", "").contains("two again"));
        // The changed notice's update time is stored under updatatime plus its id, so here
        // updatatime2 holds 250.
        assertEquals("250", notices().getString("updatatime2", ""));

        // Only kept ids, no new notices: the list still has no empty entries.
        FileUtils.saveNoticeList(activity, answer("1|3", ""));
        // Kept ids alone give "1|3", with no empty entries for the empty notice array.
        assertEquals("1|3", total().getString("NoticeIdList", ""));
        assertEquals(set("1,100", "3,300"), set(total().getString("NoticeIdTimeList", "").split("\\|")));
    }

    @Test
    public void noticesTheServerNoLongerListsAreDeleted() {
        FileUtils.saveNoticeList(activity, answer("", notice("1", "100", "one") + "," + notice("2", "200", "two")));
        // A single kept id (no "|") keeps that one notice only.
        FileUtils.saveNoticeList(activity, answer("2", ""));
        assertEquals("", notices().getString("1", ""));
        assertEquals("", notices().getString("updatatime1", ""));
        assertTrue(notices().getString("2", "").contains("two"));
        assertEquals("2,200", total().getString("NoticeIdTimeList", ""));
        // No kept ids: everything goes.
        FileUtils.saveNoticeList(activity, answer("", ""));
        assertEquals("", notices().getString("2", ""));
        assertEquals("", total().getString("NoticeIdList", ""));
        assertEquals("", total().getString("NoticeIdTimeList", ""));
    }

    @Test
    public void saveTabsConfigRefusesKeysOutsideTheCache() {
        // Each key would put the pack outside the cache or at its root. The URL points at a real
        // pack, so the only thing stopping the download is the refusal of the key.
        for (String key : new String[] {"../escape", "", "."}) {
            FileUtils.saveTabsConfig(activity, "{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"res\":{\"key\":\"" + key
                    + "\",\"url\":\"" + server.baseUrl() + "/notice/pack?app_id=10001&game_id=20001\"}}}");
        }
        assertEquals(0, md5Prefs().getAll().size());
        // None of the three keys saved a pack key or created the cache root.
        assertFalse(root.exists());
    }

    @Test
    public void unPackageZipRefusesOutsideKeysAndReplacesTheOldFolder() throws Exception {
        // The expected folder 10001_20001 matches these two stored values.
        md5Prefs().edit().putString("AppId", "10001").putString("GameId", "20001").commit();
        File zip = zip(SIX);
        // The key "../outside" is refused, so no key is saved and no folder appears beside root.
        FileUtils.unPackageZip(activity, zip.getPath(), "../outside");
        assertEquals(0, md5Prefs().getString("Md5ToUse", "").length());
        assertFalse(new File(root.getParentFile(), "outside").exists());

        FileUtils.unPackageZip(activity, zip.getPath(), "aaa");
        assertEquals(new File(root, "aaa/10001_20001").getPath() + "/", FileUtils.folderPathToUse);
        // A new key replaces the old one. The folder for aaa is deleted and the path moves to bbb.
        FileUtils.unPackageZip(activity, zip.getPath(), "bbb");
        assertEquals("bbb", md5Prefs().getString("Md5ToUse", ""));
        assertFalse(new File(root, "aaa").exists());
        assertEquals(new File(root, "bbb/10001_20001").getPath() + "/", FileUtils.folderPathToUse);
    }

    @Test
    public void initUsesTheDownloadedFolderOnlyWithAllSixImages() throws Exception {
        md5Prefs().edit().putString("AppId", "10001").putString("GameId", "20001").commit();
        // Each pass leaves out one of the six images. The key comes from that name's hash, so each
        // pass unzips into a new folder, and the path still falls back to the assets folder. The
        // missing name serves as the assertion message.
        for (String missing : SIX) {
            HashSet<String> names = set(SIX);
            names.remove(missing);
            FileUtils.unPackageZip(activity, zip(names.toArray(new String[0])).getPath(), "m" + missing.hashCode());
            assertEquals(missing, "assets/noticesdk/1/", FileUtils.folderPathToUse);
        }
    }

    /**
     * Each entry sits under 10001_20001/ and holds one byte, because only the entry names matter
     * to these checks.
     */
    private File zip(String... names) throws Exception {
        File zip = File.createTempFile("pack", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry("10001_20001/" + name));
                out.write(1);
                out.closeEntry();
            }
        }
        return zip;
    }

    private static String notice(String id, String time, String text) {
        // Builds a text notice of type 1 in tab 11.
        return "{\"id\":\"" + id + "\",\"type\":\"1\",\"updatetime\":\"" + time + "\",\"content\":{\"content\":\"" + text + "\",\"tabId\":\"11\"}}";
    }

    private static String answer(String ids, String notices) {
        // Wraps ids and notices in a status 1 answer with orientation 1 and empty text and tabs.
        return "{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"ids\":\"" + ids + "\",\"orientation\":\"1\",\"notice\":[" + notices
                + "],\"text\":\"\",\"tabs\":\"\"}}";
    }

    private static HashSet<String> set(String... items) {
        return new HashSet<String>(Arrays.asList(items));
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences md5Prefs() {
        return prefs("NoticeSDKMD5");
    }

    private SharedPreferences total() {
        return prefs("enNoticedSdkTotalConfig");
    }

    private SharedPreferences notices() {
        return prefs("enNoticedSdkNoticeListJsonObject");
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("NoticeSDK").stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * Checks the condition, fails with "timed out" after 20 seconds, and otherwise idles the main
     * looper and sleeps 20 ms before the next check.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
