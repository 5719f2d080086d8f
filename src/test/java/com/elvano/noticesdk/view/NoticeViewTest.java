/*
 * Tests the notice board with tabs (ViewWithTabModel and ViewWithTab) and the image popup
 * (ViewWithoutTabModel and ViewWithoutTab). Each test stores a notice list through
 * FileUtils.saveNoticeList, or stores none. It then opens a model with startInit and idles the
 * main looper so the view is added through the activity's WindowManager. Next it clicks views or
 * sends keys, then checks which views are attached, which UserAction calls were recorded and which
 * times were written to the language-prefixed NoticedSdkTotalConfig prefs. setUp sets the static
 * ConstantParam values and calls FileUtils.init, so language en, fallback zh and orientation 1
 * hold unless a test changes them.
 */
package com.elvano.noticesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvano.noticesdk.bean.ImageNotice;
import com.elvano.noticesdk.bean.Notice;
import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.constant.ConstantParam.YZNoticeActionType;
import com.elvano.noticesdk.utils.DisplayUtlis;
import com.elvano.noticesdk.utils.FileUtils;
import com.elvano.noticesdk.utils.UserAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowInstrumentation;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeViewTest {
    /**
     * The landscape popup test loads its image from this server.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * Tab 11 is News with sort 1, and tab 12 is Events with sort 2. The board shows them in that
     * order.
     */
    private static final String TABS = "[{\"tabId\":\"11\",\"tabName\":\"News\",\"sort\":\"1\"},"
            + "{\"tabId\":\"12\",\"tabName\":\"Events\",\"sort\":\"2\"}]";

    private Activity activity;
    private final List<String> actions = new ArrayList<String>();
    /**
     * Records every callback as "type:message" so a test can compare the whole sequence as one
     * string.
     */
    private final UserAction action = (type, msg) -> actions.add(type + ":" + msg);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstantParam.APPID = "10001";
        ConstantParam.GAMEID = "20001";
        ConstantParam.LANG = "en";
        // The fallback language supplies the button texts when the current language has none.
        ConstantParam.LANGPREVIOUS = "zh";
        ConstantParam.ORIENTATION = "1";
        // init runs after ORIENTATION is set. The landscape test sets ORIENTATION to 0 and calls
        // init again.
        FileUtils.init(activity);
    }

    private static String text(String id, String begin, String tabId) {
        // Builds a text notice whose begintime and tabId the test chooses, with HTML content
        // naming its id.
        return "{\"id\":\"" + id + "\",\"type\":\"1\",\"updatetime\":\"1\",\"begintime\":\"" + begin
                + "\",\"content\":{\"content\":\"<p>notice " + id + "</p>\",\"tabId\":\"" + tabId + "\"}}";
    }

    /** Stores a notice list through FileUtils, shaped as the notice server answers. */
    private void store(String notices, String tabs, boolean texts) {
        // The ids field is empty, so each store replaces the earlier list. With texts set, the
        // answer carries the title and button texts. An empty tabs argument is sent as an empty
        // string.
        FileUtils.saveNoticeList(activity, "{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"ids\":\"\",\"orientation\":\""
                + ConstantParam.ORIENTATION + "\",\"notice\":[" + notices + "],\"text\":"
                + (texts ? "{\"noticekey\":\"Notices\",\"untipkey\":\"No tips\",\"knowkey\":\"Got it\",\"nonoticekey\":\"Nothing\"}" : "\"\"")
                + ",\"tabs\":" + (tabs.isEmpty() ? "\"\"" : tabs) + "}}");
    }

    private SharedPreferences config(String lang) {
        return activity.getSharedPreferences(lang + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
    }

    private ViewWithTabModel open(boolean isByUser) {
        // isByUser tells the model whether the player opened the board or it opens on its own.
        // Idling lets the posted add to the window run.
        ViewWithTabModel model = new ViewWithTabModel(activity, action, activity.getWindowManager(), isByUser);
        model.startInit();
        idle();
        return model;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists the ids of the notices in the list's adapter, in display order, joined by commas.
     */
    private static String ids(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.append(i == 0 ? "" : ",").append(((Notice) adapter.getItem(i)).getId());
        }
        return ids.toString();
    }

    @Test
    public void boardShowsTabsSwitchesAndClosesWithButtonOrBack() {
        // Tab 11 holds 1, 2 and 5 (2 and 5 begin together: the larger id first); 3 is in tab 12.
        store(text("1", "100", "11") + "," + text("2", "300", "11") + "," + text("5", "300", "11") + ","
                + text("3", "200", "12"), TABS, true);
        // Notices sort by begintime, newest first, with the larger id first on a tie. Notices 2
        // and 5 both begin at 300, so tab 11 reads 5,2,1.
        ViewWithTabModel model = open(false);
        ViewWithTab board = model.viewWithTab;
        assertTrue(board.isAttachedToWindow());
        assertEquals("11", board.tabs.get(0).getId());
        assertEquals("12", board.tabs.get(1).getId());
        assertEquals("5,2,1", ids(model.viewPagerViews.get(0)));
        assertEquals("3", ids(model.viewPagerViews.get(1)));
        assertTrue(model.viewPagerViews.get(0).isAttachedToWindow());

        // Clicking the Events tab detaches the first tab's list and attaches the second.
        findText(board, "Events").performClick();
        assertFalse(model.viewPagerViews.get(0).isAttachedToWindow());
        assertTrue(model.viewPagerViews.get(1).isAttachedToWindow());

        // The close button shows the knowkey text from the stored answer.
        assertEquals("Got it", board.closeButton.getText().toString());
        board.closeButton.performClick();
        idle();
        assertFalse(board.isAttachedToWindow());
        // Closing reports CLICK_CLOSE with an empty message and writes NoticeNoMoreShowTime.
        assertEquals("[CLICK_CLOSE:]", actions.toString());
        long closed = config("en").getLong("NoticeNoMoreShowTime", 0);
        assertTrue(closed > 0);

        // The close time is removed so the next check sees only a time written by the back key.
        config("en").edit().remove("NoticeNoMoreShowTime").commit();
        // As on a touch screen, where only a view focusable in touch mode takes the focus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        board = open(false).viewWithTab;
        // The board takes focus, which is what lets it receive the back key. A back key down
        // followed by up closes it and writes the same time.
        assertTrue(board.isFocused());
        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(board.isAttachedToWindow());
        assertTrue(config("en").getLong("NoticeNoMoreShowTime", 0) > 0);
    }

    /**
     * Returns the first view whose text matches. get(0) throws when no view matches.
     */
    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void noticesMatchingNoTabShareOne666Tab() {
        // Tab ids 99 and -1 match no stored tab, so both notices share one tab with id 666, newest
        // begintime first.
        store(text("1", "100", "99") + "," + text("2", "200", "-1"), TABS, true);
        ViewWithTabModel model = open(false);
        assertEquals(1, model.tabs.size());
        assertEquals("666", model.tabs.get(0).getId());
        assertEquals("2,1", ids(model.viewPagerViews.get(0)));

        // A stored tab without its tabName is skipped; the other tab still shows.
        store(text("1", "100", "11") + "," + text("3", "200", "12"),
                "[{\"tabId\":\"11\",\"sort\":\"1\"},{\"tabId\":\"12\",\"tabName\":\"Events\",\"sort\":\"2\"}]", true);
        // The tab without a name is skipped, so only tab 12 with notice 3 shows, and the board
        // still attaches.
        model = open(false);
        assertEquals(1, model.tabs.size());
        assertEquals("12", model.tabs.get(0).getId());
        assertTrue(model.viewWithTab.isAttachedToWindow());
    }

    @Test
    public void automaticBoardWithNothingToShowSendsNomoreShow() {
        // Nothing stored: stops before building a view.
        ViewWithTabModel model = open(false);
        // With nothing stored, the model stops before building a view, and viewWithTab stays null.
        assertNull(model.viewWithTab);
        // Notices stored but no tabs: the view is built with no tab and not added.
        store(text("1", "100", "11"), "", true);
        model = open(false);
        // With notices but no tabs, the view is built but never added. Each of the two openings
        // sends one NOMORE_SHOW action.
        assertFalse(model.viewWithTab.isAttachedToWindow());
        assertEquals(2, actions.size());
        assertTrue(actions.get(0).startsWith("NOMORE_SHOW:") && actions.get(1).startsWith("NOMORE_SHOW:"));
    }

    @Test
    public void boardOpenedByUserWithNothingStoredShowsDefaultNotice() {
        // nonoticekey is stored only for en, and the button texts only for zh.
        config("en").edit().putString("nonoticekey", "Nothing yet").commit();
        config("zh").edit().putString("knowkey", "OK").putString("noticekey", "Board").commit();
        ViewWithTabModel model = open(true);
        assertTrue(model.viewWithTab.isAttachedToWindow());
        assertEquals("666", model.tabs.get(0).getId());
        Notice notice = (Notice) model.viewPagerViews.get(0).getAdapter().getItem(0);
        // With nothing stored and the board opened by the player, a default notice in a 666 tab
        // carries the nonoticekey text.
        assertEquals("Nothing yet", notice.getContent());
        // LANG has no button texts, so they come from LANGPREVIOUS.
        assertEquals("OK", model.viewWithTab.closeButton.getText().toString());
        model.viewWithTab.closeButton.performClick();
        idle();
        assertFalse(model.viewWithTab.isAttachedToWindow());
        // Closing this default board writes no NoticeNoMoreShowTime.
        assertEquals(0, config("en").getLong("NoticeNoMoreShowTime", 0));
    }

    private ViewWithoutTabModel popup(ImageNotice bean) {
        ViewWithoutTabModel model = new ViewWithoutTabModel(activity, action, activity.getWindowManager(), bean);
        model.startInit();
        idle();
        return model;
    }

    @Test
    public void imagePopupPortraitAnswersClicksAndSavesTimeOnlyWhenRowSelected() throws Exception {
        store("", TABS, true);
        // The cache file for notice 4 with time 7 is filled from the bundled tab.png, so a
        // decodable image is there to load.
        File image = new File(activity.getExternalFilesDir(null), "notice/cache/resource/10001_20001/en/NoticekeyImage47.png");
        image.getParentFile().mkdirs();
        try (InputStream in = activity.getAssets().open("noticesdk/1/tab.png");
                FileOutputStream out = new FileOutputStream(image)) {
            out.write(in.readAllBytes());
        }
        // The image URL points at port 1 on the local host, so the drawable checked next comes
        // from the cached file.
        ViewWithoutTabModel model = popup(new ImageNotice("4", "7", "http://127.0.0.1:1/none.png", "event:spring"));
        ViewWithoutTab view = model.viewWithoutTab;
        assertTrue(view.isAttachedToWindow());
        assertNotNull(((ImageView) view.findViewById(233)).getDrawable());

        // As the clicks show, 233 is the image and 666 the no-more-tips row. Clicking the image
        // reports its link text.
        view.findViewById(233).performClick();
        view.findViewById(666).performClick();
        assertTrue(view.noMoreShowButton.isSelected());
        view.closeButton.performClick();
        idle();
        assertFalse(view.isAttachedToWindow());
        // The row was selected at close, so NoMoreShowTime is written.
        assertEquals("[CLICK_IMAGE:event:spring, CLICK_NOMORE_TIPS_TODAY:, CLICK_CLOSE:]", actions.toString());
        assertTrue(config("en").getLong("NoMoreShowTime", 0) > 0);

        // Selected, then unselected again: closing saves no time.
        config("en").edit().remove("NoMoreShowTime").commit();
        view = popup(new ImageNotice("4", "7", "", "")).viewWithoutTab;
        // Two clicks select the row and then unselect it, so closing writes no time.
        view.findViewById(666).performClick();
        view.findViewById(666).performClick();
        assertFalse(view.noMoreShowButton.isSelected());
        view.closeButton.performClick();
        assertEquals(0, config("en").getLong("NoMoreShowTime", 0));

        // A game that passes no user action can still toggle the row.
        ViewWithoutTabModel silent = new ViewWithoutTabModel(activity, null, activity.getWindowManager(), new ImageNotice("4", "7", "", ""));
        silent.startInit();
        silent.viewWithoutTab.findViewById(666).performClick();
        assertTrue(silent.viewWithoutTab.noMoreShowButton.isSelected());
    }

    @Test
    public void boardAndPopupOpenOnAFreshStartWithDisplayNotSetUp() {
        // Stored in an earlier run: this run has not made DisplayUtlis's bitmapUtils.
        store(text("1", "100", "11"), TABS, true);
        // Clearing bitmapUtils before each opening matches a new run that has not set it up. Both
        // views must still attach.
        DisplayUtlis.bitmapUtils = null;
        assertTrue(open(true).viewWithTab.isAttachedToWindow());
        DisplayUtlis.bitmapUtils = null;
        assertTrue(popup(new ImageNotice("4", "7", "", "")).viewWithoutTab.isAttachedToWindow());
    }

    @Test
    @Config(qualifiers = "land")
    public void imagePopupLandscapeLoadsTheImageFromItsUrl() throws Exception {
        // Orientation 0 with the land qualifier gives the landscape popup. init runs again after
        // the orientation change.
        ConstantParam.ORIENTATION = "0";
        FileUtils.init(activity);
        store("", TABS, true);
        ViewWithoutTab view = popup(new ImageNotice("4", "1700000400",
                server.baseUrl() + "/notice/image?id=4&t=1700000400", "event:spring")).viewWithoutTab;
        ImageView image = view.findViewById(233);
        // The image comes from the server URL with no cached file, so the test polls for up to ten
        // seconds, idling the looper between checks.
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        // The landscape popup has no no-more-tips row, and closing reports only CLICK_CLOSE.
        assertNull(view.findViewById(666));
        view.closeButton.performClick();
        idle();
        assertFalse(view.isAttachedToWindow());
        assertEquals("[CLICK_CLOSE:]", actions.toString());
    }
}
