/*
 * Runs two tests that JUnit orders by name: a_portrait, then b_landscape. Each test builds a fresh
 * activity with its own screen qualifiers and sets ConstantParam through setUp. It then makes sure
 * the notice list is stored in preferences and notice 4's image is on disk. After that it builds
 * ViewWithTabModel and ViewWithoutTabModel on the activity's window manager. The portrait test
 * stores the list through HttpRequsetUtils.requsetNoticeList, while the landscape test passes a
 * JSON answer straight to FileUtils.saveNoticeList. After each startInit or click, settle()
 * advances the main looper so that layout and posted work finish before a view is inspected or
 * drawn. Every click result reaches the shared UserAction field.
 */
package com.elvano.noticesdk.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.elvano.noticesdk.bean.ImageNotice;
import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.constant.UrlConstant;
import com.elvano.noticesdk.utils.FileUtils;
import com.elvano.noticesdk.utils.HttpRequsetUtils;
import com.elvano.noticesdk.utils.UserAction;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game stores the notices (from the notice server, the stand-in on
 * 127.0.0.1:8960), opens the tabbed notice board and the image notice popup on its window, and
 * prints what each click gave back. Each view is drawn to target/notice-view-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NoticeViewExample {

    /** The game's callback: prints what the SDK gave back. */
    private final UserAction action = (type, msg) -> System.out.println("  action: " + type + " \"" + msg + "\"");

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void a_portrait() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Orientation "1" here and "0" in b_landscape; each matches its test's screen qualifiers.
        setUp(activity, "1");
        System.out.println("== storing the notice list from " + UrlConstant.NOTICE_URL_TO_USE);
        HttpRequsetUtils.requsetNoticeList(activity);
        // The file name joins notice id "4" and its updatetime; the wait ends only once a
        // non-empty file exists at that path.
        File image = imageFile(activity, "4", "1700000400");
        waitFor(() -> image.isFile() && image.length() > 0);
        SharedPreferences config = activity.getSharedPreferences("enNoticedSdkTotalConfig", Context.MODE_PRIVATE);
        // The default values "" and 0 make missing keys print as empty or zero instead of failing.
        System.out.println("  NoticeIdList = " + config.getString("NoticeIdList", "") + ", TabCounts = " + config.getInt("TabCounts", 0));

        System.out.println("== automatic notice board");
        // The three-argument form gives the automatic board; b_landscape passes a fourth argument,
        // true, for a board the user opened.
        ViewWithTabModel board = new ViewWithTabModel(activity, action, activity.getWindowManager());
        board.startInit();
        // Settling must come before showBoard and render: render sizes its bitmap from the view's
        // laid-out width and height, and Bitmap.createBitmap throws on a zero size.
        settle();
        showBoard(board.viewWithTab);
        render(board.viewWithTab, "board-portrait");
        // tabs.get(1) needs at least two tabs in the stored list.
        System.out.println("  click tab \"" + board.tabs.get(1).getName() + "\"");
        // The tab button is found by its label; if no button carries that text, findButton returns
        // null and performClick throws.
        findButton(board.viewWithTab, board.tabs.get(1).getName()).performClick();
        settle();
        showBoard(board.viewWithTab);
        render(board.viewWithTab, "board-portrait-tab2");
        System.out.println("  click \"" + board.viewWithTab.closeText + "\"");
        board.viewWithTab.closeButton.performClick();
        settle();
        // NoticeNoMoreShowTime reads 0 while the close left that key unset.
        System.out.println("  board on the window: " + board.viewWithTab.isAttachedToWindow()
                + ", NoticeNoMoreShowTime = " + config.getLong("NoticeNoMoreShowTime", 0));

        System.out.println("== the board again, closed with Back");
        // A new model is built because the earlier board has already been closed.
        board = new ViewWithTabModel(activity, action, activity.getWindowManager());
        board.startInit();
        settle();
        // Back is sent as a down/up pair directly to the board view, as the window would deliver
        // it.
        board.viewWithTab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        board.viewWithTab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        System.out.println("  board on the window: " + board.viewWithTab.isAttachedToWindow());

        System.out.println("== image notice popup, portrait");
        imagePopup(activity, "notice-portrait");
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void b_landscape() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setUp(activity, "0");
        // Stored through FileUtils as the notice server answers a landscape game; the image is
        // fetched from the server.
        String imageUrl = UrlConstant.SERVER + "/notice/image?id=4&t=1700000400";
        // The answer holds one HTML notice in tab 11 and one image notice, id 4, whose imageUrl
        // points at the server, plus a single tab named "News" and the board's texts.
        FileUtils.saveNoticeList(activity, "{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"ids\":\"\",\"orientation\":\"0\","
                + "\"notice\":[{\"id\":\"1\",\"type\":\"1\",\"updatetime\":\"1700000100\",\"begintime\":\"1700000000\","
                + "\"content\":{\"content\":\"<p>Servers restart at 04:00.</p>\",\"tabId\":\"11\"}},"
                + "{\"id\":\"4\",\"type\":\"2\",\"updatetime\":\"1700000400\",\"begintime\":\"1700002000\","
                + "\"content\":{\"imageUrl\":\"" + imageUrl + "\",\"extend\":\"event:spring\"}}],"
                + "\"text\":{\"noticekey\":\"Notices\",\"untipkey\":\"No more tips today\",\"knowkey\":\"Got it\",\"nonoticekey\":\"No notices\"},"
                + "\"tabs\":[{\"tabId\":\"11\",\"tabName\":\"News\",\"sort\":\"1\"}]}}");
        File image = imageFile(activity, "4", "1700000400");
        // Returns at once if the image is already on disk from an earlier run; otherwise it waits
        // up to 20 s.
        waitFor(() -> image.isFile() && image.length() > 0);

        System.out.println("== notice board, landscape, opened by the user");
        // The trailing true opens the board as the user's own request, unlike the automatic board
        // in a_portrait.
        ViewWithTabModel board = new ViewWithTabModel(activity, action, activity.getWindowManager(), true);
        board.startInit();
        settle();
        showBoard(board.viewWithTab);
        render(board.viewWithTab, "board-landscape");
        board.viewWithTab.closeButton.performClick();
        settle();

        System.out.println("== image notice popup, landscape");
        imagePopup(activity, "notice-landscape");
    }

    /**
     * Both tests call this first; only the orientation differs. FileUtils.init runs last, after
     * all the values are set.
     */
    private void setUp(Activity activity, String orientation) {
        ConstantParam.APPID = "10001";
        ConstantParam.GAMEID = "20001";
        ConstantParam.APPKEY = "stub-notice-key-10001";
        ConstantParam.DEVICE_ID = "example-device";
        ConstantParam.OPID = "1";
        ConstantParam.LANG = "en";
        ConstantParam.LANGPREVIOUS = "en";
        ConstantParam.ORIENTATION = orientation;
        FileUtils.init(activity);
    }

    /** The image notice as stored: id 4, its update time, image url and extend. */
    private void imagePopup(Activity activity, String name) throws Exception {
        // Reads notice 4 as it was stored; if the key is missing, getString returns "" and new
        // JSONObject("") throws, so the list must be stored before this is called.
        SharedPreferences notices = activity.getSharedPreferences("enNoticedSdkNoticeListJsonObject", Context.MODE_PRIVATE);
        JSONObject stored = new JSONObject(notices.getString("4", ""));
        JSONObject content = stored.getJSONObject("content");
        // The constructor takes the id, the updatetime, then the content's imageUrl and extend, in
        // that order.
        ImageNotice bean = new ImageNotice(stored.getString("id"), stored.getString("updatetime"),
                content.getString("imageUrl"), content.getString("extend"));
        ViewWithoutTabModel popup = new ViewWithoutTabModel(activity, action, activity.getWindowManager(), bean);
        popup.startInit();
        settle();
        render(popup.viewWithoutTab, name);
        System.out.println("  click the image");
        // If no view has id 233, findViewById returns null and this click throws; the row lookup
        // with id 666 below is null-checked instead.
        popup.viewWithoutTab.findViewById(233).performClick();
        View row = popup.viewWithoutTab.findViewById(666);
        if (row != null) {
            System.out.println("  click the \"" + popup.viewWithoutTab.noMoreShowText + "\" row");
            row.performClick();
            // Shows whether the row click toggled the button's selected state; this state is drawn
            // again as the "-selected" image.
            System.out.println("  row button selected: " + popup.viewWithoutTab.noMoreShowButton.isSelected());
            render(popup.viewWithoutTab, name + "-selected");
        }
        System.out.println("  click close");
        popup.viewWithoutTab.closeButton.performClick();
        settle();
        // The popup's NoMoreShowTime is a different key from the board's NoticeNoMoreShowTime;
        // both default to 0.
        System.out.println("  popup on the window: " + popup.viewWithoutTab.isAttachedToWindow() + ", NoMoreShowTime = "
                + activity.getSharedPreferences("enNoticedSdkTotalConfig", Context.MODE_PRIVATE).getLong("NoMoreShowTime", 0));
    }

    private static File imageFile(Activity activity, String id, String time) {
        // Example: id "4" with time "1700000400" gives
        // .../10001_20001/en/NoticekeyImage41700000400.png under the external files folder.
        return new File(activity.getExternalFilesDir(null), "notice/cache/resource/10001_20001/en/NoticekeyImage" + id + time + ".png");
    }

    /** Prints the board's tabs and the notices its shown list holds. */
    private static void showBoard(ViewWithTab view) {
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < view.tabs.size(); i++) {
            // Builds a list such as 11 "News", with a comma between entries and none before the
            // first.
            tabs.append(i == 0 ? "" : ", ").append(view.tabs.get(i).getId()).append(" \"").append(view.tabs.get(i).getName()).append('"');
        }
        System.out.println("  board on the window: " + view.isAttachedToWindow() + ", tabs: " + tabs);
        // Takes the first ListView found depth-first; only the rows the list has laid out are its
        // children, so off-screen notices are not printed.
        ListView list = find(view, ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is cast to WebView, so a row of another type throws ClassCastException
            // here.
            WebView row = (WebView) list.getChildAt(i);
            System.out.println("    shown: " + shadowOf(row).getLastLoadDataWithBaseURL().data);
        }
    }

    /**
     * Pre-order depth-first search: the view itself is tested first, then each child in index
     * order; it returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Button findButton(View view, String text) {
        // contentEquals compares against any CharSequence, so a styled label still matches plain
        // text.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the view, laid out on the window, over a plain "game screen" into target/. */
    private static void render(View view, String name) throws Exception {
        // Uses the view's current size, so the view must already be laid out on the window.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The colour fills the bitmap first, so any transparent parts of the view show it.
        canvas.drawColor(Color.rgb(90, 140, 90));
        view.draw(canvas);
        // The path is relative to the working directory; if target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/notice-view-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn " + view.getWidth() + "x" + view.getHeight() + " to " + file);
    }

    /** Runs the window's layout and what the views posted. */
    private static void settle() {
        // Moves the looper's clock 100 ms ahead and runs every task due in that window, including
        // short postDelayed calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Delivers the SDK's callbacks on the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The same loop as in NoticeDataExample: a 20 s wall-clock limit, with the main looper
        // idled and a 50 ms sleep each round.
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
