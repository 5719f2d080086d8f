/*
 * Builds the tabbed notice board as a full-screen layer: a centred panel holding a title, a row of
 * tab buttons, the selected tab's notice list and a close button, over a dimmed background. The
 * constructor must run first, because it sets the scale that every size depends on. init then
 * reads the texts, has the model load the tabs and one list view per tab, builds the parts and
 * shows tab 0. A tab click swaps the list, and the close button reports to the UserAction before
 * the model removes the board.
 */
package com.elvano.noticesdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.noticesdk.bean.NoticeTab;
import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.utils.DisplayUtlis;
import com.elvano.noticesdk.utils.FileUtils;
import com.elvano.noticesdk.utils.UserAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabbed notice board: a title, one button per tab, the selected tab's notice list and a
 * close button, on a dimmed screen. Sizes are design pixels scaled by DisplayUtlis.
 */
public class ViewWithTab extends RelativeLayout {
    // 模型查询到的tab，和model.viewPagerViews一一对应
    public List<NoticeTab> tabs;
    /**
     * Empty until init reads it; it becomes the close button's label.
     */
    public String closeText;
    /**
     * The centred panel that holds every other part of the board.
     */
    public RelativeLayout contentArea;
    public Button closeButton;

    private String titleText;
    private UserAction action;
    /**
     * Supplies tabs and viewPagerViews, and removes the board when it is closed.
     */
    private ViewWithTabModel model;
    /**
     * Holds the tab buttons in the same order as tabs, so a button's position is its tab index.
     */
    private List<Button> tabButtons;
    private LinearLayout tabBar;
    /**
     * Holds one tab's list at a time; selectTab replaces it.
     */
    private RelativeLayout textArea;

    /**
     * DisplayUtlis.init has to come before any sizing: until it runs, the scale is 1 and
     * bitmapUtils is null.
     */
    public ViewWithTab(Activity activity) {
        super(activity);
        DisplayUtlis.init(activity);
        tabs = new ArrayList<NoticeTab>();
        closeText = "";
    }

    /**
     * Reads the texts and the notices; with no tab to show it builds nothing and leaves tabs empty,
     * for the model to report.
     */
    public void init(UserAction action, ViewWithTabModel model) {
        this.action = action;
        this.model = model;
        // The preferences file is named by the language code plus a fixed suffix, so each language
        // keeps its own texts.
        SharedPreferences config = getContext().getSharedPreferences(
                ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was stored, and is passed on to the model unchanged.
        int tabCounts = config.getInt("TabCounts", 0);
        // As in ViewWithoutTab: if either text is empty, both come from the previous language.
        closeText = config.getString("knowkey", "");
        titleText = config.getString("noticekey", "");
        if (TextUtils.isEmpty(closeText) || TextUtils.isEmpty(titleText)) {
            config = getContext().getSharedPreferences(
                    ConstantParam.LANGPREVIOUS + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
            closeText = config.getString("knowkey", "");
            titleText = config.getString("noticekey", "");
        }

        model.queryAndGetNoticeList(model.mActivity, tabCounts, false);
        // From here on, tabs is the model's list rather than the empty list made in the
        // constructor.
        tabs = model.tabs;
        // Returning here skips setting the layout, the background and focus, so nothing is built.
        if (tabs.size() == 0) {
            return;
        }

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Black at 0x88 (136 of 255) alpha, which dims the game behind the board.
        setBackgroundColor(Color.parseColor("#88000000"));
        // Makes the dimmed area take the touches it receives instead of ignoring them.
        setClickable(true);

        // This order is required: textArea is placed by the ids of tabBar and closeButton, so both
        // must exist first, and selectTab needs tabButtons and textArea.
        initContentArea();
        initTitleAndTabs();
        initCloseButton();
        initTextArea();
        selectTab(0);

        // The model's key listener closes the board on Back; key events reach it only when the
        // board holds the focus.
        setFocusable(true);
        // Without focus in touch mode, a board opened by touch would not receive the Back key.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    // 内容区域
    public void initContentArea() {
        contentArea = new RelativeLayout(getContext());
        // Landscape ("0") uses the 1000 x 600 design panel, portrait the 600 x 960 one. For
        // example, on a 1080 x 1920 screen the scale is min(1920/1280, 1080/720) = 1.5, giving a
        // 900 x 1440 portrait panel.
        Point size = "0".equals(ConstantParam.ORIENTATION) ? DisplayUtlis.gameContentArea() : DisplayUtlis.getContentArea();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(CENTER_IN_PARENT);
        contentArea.setLayoutParams(layoutParams);
        DisplayUtlis.bitmapUtils.display(contentArea, FileUtils.folderPathToUse + "background.png");
        addView(contentArea);
    }

    private void initTitleAndTabs() {
        TextView title = new TextView(getContext());
        // The id lets tabBar be placed BELOW the title.
        title.setId(View.generateViewId());
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, px(90));
        titleParams.addRule(ALIGN_PARENT_TOP);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtlis.getScaleFontSize(38));
        contentArea.addView(title);

        tabBar = new LinearLayout(getContext());
        tabBar.setId(View.generateViewId());
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, px(64));
        barParams.addRule(BELOW, title.getId());
        // The 30-design-pixel side margins match textArea's, so the tabs line up with the list.
        barParams.setMargins(px(30), 0, px(30), 0);
        tabBar.setLayoutParams(barParams);
        contentArea.addView(tabBar);

        tabButtons = new ArrayList<Button>();
        for (int i = 0; i < tabs.size(); i++) {
            Button tab = textButton(tabs.get(i).getName(), 28);
            // A fixed width of 160 design pixels plus a 10-pixel gap, so the label length does not
            // change the tab size.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(px(160), LinearLayout.LayoutParams.MATCH_PARENT);
            tabParams.setMargins(0, 0, px(10), 0);
            tab.setLayoutParams(tabParams);
            // The listener needs a final copy of the loop index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabButtons.add(tab);
            tabBar.addView(tab);
        }
    }

    // 关闭按钮
    private void initCloseButton() {
        closeButton = textButton(closeText, 34);
        // The id lets textArea be placed ABOVE the close button.
        closeButton.setId(View.generateViewId());
        Point size = DisplayUtlis.getCloseButton();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, px(24));
        closeButton.setLayoutParams(layoutParams);
        DisplayUtlis.bitmapUtils.display(closeButton, FileUtils.folderPathToUse + "close.png");
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close is reported before the board is removed.
                action.actionCallback(ConstantParam.YZNoticeActionType.CLICK_CLOSE, "");
                model.closeView();
            }
        });
        contentArea.addView(closeButton);
    }

    // 公告列表区域，放当前tab的ListView
    private void initTextArea() {
        textArea = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Together with ABOVE, this stretches the list area over the height between the tab bar
        // and the close button.
        layoutParams.addRule(BELOW, tabBar.getId());
        layoutParams.addRule(ABOVE, closeButton.getId());
        layoutParams.setMargins(px(30), 0, px(30), px(24));
        textArea.setLayoutParams(layoutParams);
        // The padding keeps the list inside the edge of text-background.png.
        textArea.setPadding(px(12), px(12), px(12), px(12));
        DisplayUtlis.bitmapUtils.display(textArea, FileUtils.folderPathToUse + "text-background.png");
        contentArea.addView(textArea);
    }

    /**
     * Shows the list of tab index (tabs and the model's viewPagerViews share their indexes).
     */
    private void selectTab(int index) {
        // Every button is redrawn on each call, so only the chosen index shows the selected image.
        for (int i = 0; i < tabButtons.size(); i++) {
            DisplayUtlis.bitmapUtils.display(tabButtons.get(i),
                    FileUtils.folderPathToUse + (i == index ? "tab_selected.png" : "tab.png"));
        }
        // A view can have only one parent, so the previous list is detached before the new one is
        // added.
        textArea.removeAllViews();
        // Throws if index is outside viewPagerViews, which is why tabs and viewPagerViews have to
        // stay the same length.
        textArea.addView(model.viewPagerViews.get(index));
    }

    private Button textButton(String text, int fontSize) {
        Button button = new Button(getContext());
        button.setText(text);
        // Keeps tab names and the close text as given instead of upper-casing them.
        button.setAllCaps(false);
        button.setPadding(0, 0, 0, 0);
        button.setMinHeight(0);
        // Clearing the minimum height lets the button shrink to the 64-pixel tab bar.
        button.setMinimumHeight(0);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtlis.getScaleFontSize(fontSize));
        button.setTextColor(Color.parseColor("#fefefe"));
        // The custom font is optional; without it the default font stays.
        if (ConstantParam.TYPE_FACE != null) {
            button.setTypeface(ConstantParam.TYPE_FACE);
        }
        return button;
    }

    /** Design pixels scaled to the screen, as DisplayUtlis scales the font sizes. */
    private static int px(int designPx) {
        // Layout sizes use the same factor as fonts, so the whole board scales evenly.
        return DisplayUtlis.getScaleFontSize(designPx);
    }
}
