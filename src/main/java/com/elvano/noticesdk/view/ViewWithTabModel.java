/*
 * Builds and shows the tabbed notice popup, and turns locally stored notice records into one
 * ListView page per tab. startInit checks the stored id list and the orientation, then creates a
 * ViewWithTab and passes this model to its init. It adds the view to the window only when that
 * view ends up with at least one tab. queryAndGetNoticeList loads each stored notice through
 * addNoticeBean and sorts the results. It then groups them under the tab definitions kept in a
 * separate preference file, filling tabs and viewPagerViews in matching order. closeView and the
 * back key both remove the window, and record a close time only for automatic (not user-triggered)
 * showings.
 */
package com.elvano.noticesdk.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvano.noticesdk.adapter.WebViewAdapter;
import com.elvano.noticesdk.bean.Notice;
import com.elvano.noticesdk.bean.NoticeTab;
import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.utils.DisplayUtlis;
import com.elvano.noticesdk.utils.NoticeLog;
import com.elvano.noticesdk.utils.UserAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ViewWithTabModel {
    public Activity mActivity;
    // ArrayList 数据
    public List<Notice> notices;
    public List<NoticeTab> tabs;

    // ViewPager对应的viewList
    public List<ListView> viewPagerViews;
    /**
     * Created anew by each startInit call; the same instance is added to windowManager and later
     * removed by closeView or the back key.
     */
    public ViewWithTab viewWithTab;
    public UserAction action;
    public WindowManager windowManager;

    public boolean hasSaveNearTime;
    /**
     * Always refers to this instance, so it can be handed to viewWithTab.init from inside
     * anonymous classes.
     */
    public ViewWithTabModel model;

    // 是否由用户手动唤醒
    public boolean isByUser;

    /**
     * Defaults to the automatic path: missing ids abort the showing, and closing records a time.
     */
    public ViewWithTabModel(Activity activity, UserAction action, WindowManager windowManager)
    {
        this(activity, action, windowManager, false);
    }

    public ViewWithTabModel(Activity activity, UserAction action, WindowManager windowManager, boolean isByUser)
    {
        super();
        mActivity = activity;
        this.action = action;
        this.windowManager = windowManager;
        model = this;
        this.isByUser = isByUser;
    }

    /**
     * Assumes startInit has already added viewWithTab to the window. The close time is written
     * only when the popup was not opened by the user, so a manual opening never changes that
     * stored time.
     */
    public void closeView()
    {
        windowManager.removeView(viewWithTab);
        if (!isByUser) {
            SharedPreferences config = mActivity.getSharedPreferences(
                    ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
            config.edit().putLong("NoticeNoMoreShowTime", System.currentTimeMillis()).commit();
        }
    }

    // 唤醒弹出视图的操作在这执行。在当前activity的回调中执行。
    public void startInit() {
        //校验几种非法的情况,NoticeIdList这个字段为空，或者方向为空。
        SharedPreferences config = mActivity.getSharedPreferences(
                ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
        // The same key that queryAndGetNoticeList parses; an empty value means no notices are
        // stored.
        String ids = config.getString("NoticeIdList", "");
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(ConstantParam.ORIENTATION)) {
            // Automatic showings stop here with a NOMORE_SHOW callback. A user-triggered showing
            // goes on even with an empty id list, and queryAndGetNoticeList then falls back to a
            // default tab.
            if (!isByUser) {
                action.actionCallback(ConstantParam.YZNoticeActionType.NOMORE_SHOW,
                        "本地ids或者方向为空");
                NoticeLog.d("本地ids或者方向为空,ids:" + ids + ",方向:" + ConstantParam.ORIENTATION);
                return;
            }

            //如果方向为空，按当前屏幕的横竖屏设置方向。
            if (TextUtils.isEmpty(ConstantParam.ORIENTATION)) {
                // Landscape maps to "0" and portrait to "1". Any other configuration value leaves
                // ORIENTATION empty.
                int ori = mActivity.getResources().getConfiguration().orientation;
                if (ori == Configuration.ORIENTATION_LANDSCAPE)
                {
                    ConstantParam.ORIENTATION = "0";
                } else if (ori == Configuration.ORIENTATION_PORTRAIT)
                {
                    ConstantParam.ORIENTATION = "1";
                }

                // Runs after ORIENTATION is set, so the display sizes are computed for the chosen
                // orientation.
                DisplayUtlis.init(mActivity);
            }
        }

        viewWithTab = new ViewWithTab(mActivity);
        viewWithTab.init(action, model);

        // Reaching this point with zero tabs means nothing usable was loaded, so the window is
        // never added.
        if (viewWithTab.tabs.size() == 0) {
            action.actionCallback(ConstantParam.YZNoticeActionType.NOMORE_SHOW, "view的init之后，tabs的size为0");
            NoticeLog.d("view的init之后，tabs的size为0");
            return;
        }

        viewWithTab.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP removes the view once per press rather than on both
                // the down and up events.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    windowManager.removeView(v);
                    if (!isByUser) {
                        SharedPreferences config = mActivity.getSharedPreferences(
                                ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
                        config.edit().putLong("NoticeNoMoreShowTime", System.currentTimeMillis()).commit();
                    }
                }
                // Returning false leaves the key event unconsumed, even after the view has been
                // removed.
                return false;
            }
        });

        // The window add is posted to the activity's UI thread, since window changes have to
        // happen there.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                // TRANSLUCENT lets the popup's see-through areas show the activity underneath.
                lp.format = PixelFormat.TRANSLUCENT;
                // 全屏显示
                lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                windowManager.addView(viewWithTab, lp);
            }
        });
    }

    // 此函数是用来获取viewPager
    // 的一个个视图的，可以理解成每次横向滑动操作的一个个子view，每个tab对应一个ListView
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void queryAndGetNoticeList(Activity activity, int tabCounts, boolean liveAll) {
        // All three lists are rebuilt on every call, so tabs and viewPagerViews always stay
        // index-aligned for the current load only.
        viewPagerViews = new ArrayList<ListView>();
        notices = new ArrayList<Notice>();
        tabs = new ArrayList<NoticeTab>();

        SharedPreferences config = activity.getSharedPreferences(
                ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
        SharedPreferences noticeJsonList = activity.getSharedPreferences(
                ConstantParam.LANG + "NoticedSdkNoticeListJsonObject", Context.MODE_PRIVATE);

        String ids = config.getString("NoticeIdList", "");
        //本地保存的ids不包含有|说明是单个公告
        if (!ids.contains("|") && !TextUtils.isEmpty(ids)) {
            addNoticeBean(ids, noticeJsonList);
        } else if (ids.contains("|")) {
            //如果本地保存的ids的包含有|说明是多公告
            String[] tempIds = ids.split("\\|");
            for (int i = 0; i < tempIds.length; i++) {
                //在外部不排除缺少一些本地的数据文件
                addNoticeBean(tempIds[i], noticeJsonList);
            }
        }

        // The sort puts later begin times first. For example, begins "200" and "100" give 200
        // before 100. For equal begins, the larger id comes first. If either begin or id fails to
        // parse as an int, compare returns 1.
        if (notices.size() >= 2) {
            Collections.sort(notices, new Comparator<Notice>()
            {
                @Override
                public int compare(Notice lhs, Notice rhs)
                {
                    int ret = -1;
                    try {

                        int sTime = Integer.valueOf(lhs.getBegin());
                        int mTime = Integer.valueOf(rhs.getBegin());

                        int sId = Integer.valueOf(lhs.getId());
                        int mId = Integer.valueOf(rhs.getId());
                        if (sTime > mTime)
                        {
                            ret = -1;
                        }
                        else if (sTime == mTime)
                        {
                            if (sId > mId) {
                                ret = -1;

                            } else {
                                ret = 1;
                            }
                        }
                        else
                        {
                            ret = 1;
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return 1;
                    }
                    return ret;
                }
            });
        } else if (notices.size() == 0) {
            // Forces a single pass, so a user-triggered showing gets exactly one default tab.
            tabCounts = 1;
            NoticeLog.d("查询完本地的公告后，公告集合为0");
        }

        SharedPreferences tabConfigPreference = activity.getSharedPreferences(
                ConstantParam.LANG + "NoticedSdkTAB", Context.MODE_PRIVATE);

        // viewList动态加布局
        for (int i = 0; i < tabCounts; i++) {
            NoticeTab tabbean = null;
            WebViewAdapter mAdapter = null;
            // The placeholder Notice is added to notices itself, so after this pass notices is no
            // longer empty.
            if (isByUser && notices.size() == 0) {
                tabbean = new NoticeTab("666", "公告");
                Notice noticeDefault = new Notice(activity);
                notices.add(noticeDefault);
                mAdapter = new WebViewAdapter(activity, notices);
            } else {
                if (notices.size() == 0) {
                    // With no notices on an automatic showing, the method returns with no tabs,
                    // which startInit then reports as NOMORE_SHOW.
                    return;
                }

                final int currentTab = i + 1;
                if (liveAll == false) {
                    // Tab settings are keyed by 1-based position, so i = 0 reads key "1". An empty
                    // or malformed entry skips that position.
                    String tab = tabConfigPreference.getString(currentTab + "", "");
                    if (TextUtils.isEmpty(tab)) {
                        continue;
                    }
                    String tabId;
                    String tabName;
                    try {
                        JSONObject object = new JSONObject(tab);
                        tabId = object.getString("tabId");
                        tabName = object.getString("tabName");
                        tabbean = new NoticeTab(tabId, tabName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }

                    // Collects only the notices whose tabId matches this tab definition. Notices
                    // keep their sorted order within each tab.
                    List<Notice> currentNotice = new ArrayList<Notice>();
                    for (int s = 0; s < notices.size(); s++) {
                        if (notices.get(s).getTabId().equals(tabbean.getId())) {
                            currentNotice.add(notices.get(s));
                        }
                    }

                    if (currentNotice.size() == 0) {
                        // Falls back only when the last position holds a valid tab with no
                        // matching notices and no tab has been built yet. For example, with
                        // tabCounts = 2 and both tabs empty, i = 1 turns liveAll on and sets i to
                        // 0. The loop's i++ then reruns position 1 as one default tab holding
                        // every notice.
                        if (liveAll == false && i == tabCounts - 1 && tabs.size() == 0) {
                            liveAll = true;
                            i = i - 1;
                        }
                        continue;
                    }

                    mAdapter = new WebViewAdapter(activity, currentNotice);
                } else {
                    // With liveAll set, the tab definitions are ignored and every notice goes into
                    // a single default tab.
                    tabbean = new NoticeTab("666", "公告");
                    mAdapter = new WebViewAdapter(activity, notices);
                }

            }

            ListView noticeList = new ListView(activity);
            RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            noticeList.setLayoutParams(listParams);
            noticeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            noticeList.setVerticalScrollBarEnabled(false);
            // Alpha 1 of 255 gives a nearly invisible black background.
            noticeList.setBackgroundColor(Color.argb(1, 0, 0, 0));
            noticeList.setAdapter(mAdapter);
            noticeList.setDividerHeight(0);

            tabs.add(tabbean);
            viewPagerViews.add(noticeList);

            // 最后一个tab时仍没有可显示的tab，将liveAll置为true，按默认tab重新走一遍最后一次。
            if (liveAll == false && i == tabCounts - 1 && tabs.size() == 0) {
                liveAll = true;
                i = i - 1;
            }
        }

    }

    /**
     * Reads the notice's JSON by its id from the notice-list preference file. An empty or missing
     * entry, or a malformed one, is skipped, so notices can end up shorter than the id list.
     */
    private void addNoticeBean(String noticeId, SharedPreferences noticeJsonList) {
        String noticeJson = noticeJsonList.getString(noticeId, "");
        if (TextUtils.isEmpty(noticeJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(noticeJson);
            String type = jsonObject.getString("type");
            // Only type "1" records become Notice beans; any other type is silently ignored.
            if (type.equals("1")) {
                String id = jsonObject.getString("id");
                // A missing begintime defaults to "-1". That value still parses as an int, so it
                // sorts after any non-negative begin time.
                String begintime = jsonObject.optString("begintime", "-1");
                String endtime = jsonObject.optString("endtime", "-1");
                String content = jsonObject.getString("content");
                // The "content" field holds a nested JSON string that is parsed again. Its inner
                // "content" becomes the notice body, and its tabId defaults to "-1".
                JSONObject contentObject = new JSONObject(content);
                String noticeContent = contentObject.getString("content");
                String tabId = contentObject.optString("tabId", "-1");
                Notice bean = new Notice(id, begintime, endtime, noticeContent, tabId);
                notices.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
