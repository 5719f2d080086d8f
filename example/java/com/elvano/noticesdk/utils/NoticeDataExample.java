/*
 * Sets the notice SDK's static ConstantParam values and FileUtils' folders, then sends the two
 * HttpRequsetUtils requests in turn and prints what each one left behind. Neither request is
 * awaited directly: waitFor keeps running the main looper until an effect can be seen. For the
 * first request, that effect is folderPathToUse no longer starting with "assets/". For the second,
 * it is the image cache folder holding at least one file. The list and print helpers only read:
 * list reads file sizes and print reads SharedPreferences.
 */
package com.elvano.noticesdk.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elvano.noticesdk.constant.ConstantParam;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game sets its values, then fetches the resource pack and the notice list from
 * the notice server (the stand-in on 127.0.0.1:8960), and prints what was stored and which
 * folder is in use.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDataExample {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to stdout, so the SDK's own log lines appear between the
        // printed results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The game's part: its values, then the two requests.
        ConstantParam.APPID = "10001";
        ConstantParam.GAMEID = "20001";
        ConstantParam.APPKEY = "stub-notice-key-10001";
        ConstantParam.DEVICE_ID = "example-device";
        ConstantParam.OPID = "1";
        ConstantParam.LANG = "en";
        ConstantParam.LANGPREVIOUS = "en";
        ConstantParam.ORIENTATION = "1";
        // The cache folder checked below, notice/cache/resource/10001_20001/en, repeats APPID,
        // GAMEID and LANG from the values above, so changing those values means changing that path
        // too.
        FileUtils.init(activity);
        System.out.println("== folder in use before: " + FileUtils.folderPathToUse);

        System.out.println("== initRequset");
        HttpRequsetUtils.initRequset(activity);
        // The request counts as done only when the folder choice moves away from the "assets/"
        // prefix; if it never does, waitFor fails after 20 s.
        waitFor(() -> !FileUtils.folderPathToUse.startsWith("assets/"));
        print(activity, "NoticeSDKMD5");
        System.out.println("folder in use: " + FileUtils.folderPathToUse);
        // The TreeMap sorts the file names, so the listing has the same order whatever order
        // listFiles returns.
        System.out.println("files there: " + String.join(", ", new TreeMap<String, Object>(list(FileUtils.folderPathToUse)).keySet()));

        System.out.println("== requsetNoticeList");
        HttpRequsetUtils.requsetNoticeList(activity);
        File images = new File(activity.getExternalFilesDir(null), "notice/cache/resource/10001_20001/en");
        // list() is null until the folder exists, so the null check must come before the length
        // test.
        waitFor(() -> images.list() != null && images.list().length > 0);
        print(activity, "enNoticedSdkTotalConfig");
        print(activity, "enNoticedSdkNoticeListJsonObject");
        print(activity, "enNoticedSdkTAB");
        System.out.println("orientation: " + ConstantParam.ORIENTATION);
        System.out.println("images: " + list(images.getPath()));
    }

    /**
     * Maps each file name to "<length> bytes", sorted by name; a missing folder or a plain file
     * makes listFiles return null, and the result is then empty.
     */
    private static Map<String, Object> list(String folder) {
        Map<String, Object> sizes = new TreeMap<String, Object>();
        File[] files = new File(folder).listFiles();
        for (File f : files == null ? new File[0] : files) {
            sizes.put(f.getName(), f.length() + " bytes");
        }
        return sizes;
    }

    private static void print(Activity activity, String name) {
        SharedPreferences prefs = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        System.out.println("stored in " + name + ":");
        // getAll is copied into a TreeMap so the keys print in sorted order.
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(prefs.getAll()).entrySet()) {
            System.out.println("  " + e.getKey() + " = " + e.getValue());
        }
    }

    /** Delivers the SDK's callbacks on the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time; each round first delivers whatever the SDK posted to
        // the main looper, then sleeps 50 ms so its background work can move on.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the notice server in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
