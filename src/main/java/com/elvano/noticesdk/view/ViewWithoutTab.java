/*
 * Shows a single image notice as a full-screen overlay built on the tabbed view class, with
 * layouts chosen by ConstantParam.ORIENTATION. Landscape ("0") shows the image with a corner close
 * button only. Any other value adds a background frame, a positioned image, a text close button
 * and a "don't show again" toggle row. A single click listener sends user actions to the
 * UserAction callback and the ViewWithoutTabModel, keyed by the view ids -1, 233 and 666. The
 * image is loaded from a local cache file when one exists, and otherwise from the notice's image
 * URL.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.noticesdk.bean.ImageNotice;
import com.elvano.noticesdk.constant.ConstantParam;
import com.elvano.noticesdk.utils.DisplayUtlis;
import com.elvano.noticesdk.utils.FileUtils;
import com.elvano.noticesdk.utils.NoticeLog;
import com.elvano.noticesdk.utils.UserAction;
import com.elvano.noticesdk.utils.ViewUtils;

import java.io.File;

public class ViewWithoutTab extends ViewWithTab {
    private ImageNotice bean;
    private RelativeLayout backgroundArea;
    private ImageView imageView;
    private RelativeLayout noMoreShow;
    public Button noMoreShowButton;
    /**
     * Built in init before any init* layout method runs, because those methods attach it to the
     * views they create.
     */
    private OnClickListener clickListener;
    private UserAction userAction;
    /**
     * Label for the toggle row; read from the language config in init.
     */
    public String noMoreShowText;
    private ViewWithoutTabModel viewWithoutTabModel;

    public ViewWithoutTab(Activity activity, ImageNotice bean) {
        super(activity);
        noMoreShowText = "";
        this.bean = bean;
    }

    /**
     * Both texts come from the current language's config. If either is empty, both are re-read
     * from the previous language's config. Still-empty texts are only logged, and the view is
     * built anyway.
     */
    public void init(UserAction userAction, ViewWithoutTabModel viewWithoutTabModel) {
        this.viewWithoutTabModel = viewWithoutTabModel;
        this.userAction = userAction;
        SharedPreferences config = getContext().getSharedPreferences(
                ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
        closeText = config.getString("knowkey", "");
        noMoreShowText = config.getString("untipkey", "");

        if (TextUtils.isEmpty(closeText) || TextUtils.isEmpty(noMoreShowText)) {
            config = getContext().getSharedPreferences(
                    ConstantParam.LANGPREVIOUS + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
            closeText = config.getString("knowkey", "");
            noMoreShowText = config.getString("untipkey", "");
        }
        NoticeLog.d("ViewWithoutTab:init:closeText:"+closeText+",noMoreShowText:"+noMoreShowText);
        if (TextUtils.isEmpty(closeText) || TextUtils.isEmpty(noMoreShowText)) {
            NoticeLog.d("ViewWithoutTab:init:ViewWithoutTab读取本地配置时,closeText和noMoreShowText有控制，认为是没有拉取到配置，不显示");
        }


        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 0x88 alpha dims the screen behind the popup.
        setBackgroundColor(Color.parseColor("#88000000"));
        // A clickable root consumes touches on the dimmed area, so they do not reach the views
        // underneath.
        setClickable(true);

        // Dispatches on view id: -1 is the close button, 233 the image, and 666 the toggle row.
        clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关掉当前的弹出框
                if (v.getId() == -1) {
                    if (ViewWithoutTab.this.userAction != null) {
                        ViewWithoutTab.this.userAction.actionCallback(
                                ConstantParam.YZNoticeActionType.CLICK_CLOSE, "");
                    }
                    // 记录不再出现的时间
                    if (noMoreShowButton != null && noMoreShowButton.isSelected()) {
                        NoticeLog.d("ViewWithoutTab:init:保存时间");
                        SharedPreferences config = getContext().getSharedPreferences(
                                ConstantParam.LANG + "NoticedSdkTotalConfig", Context.MODE_PRIVATE);
                        config.edit()
                                .putLong("NoMoreShowTime", System.currentTimeMillis())
                                .commit();
                    }
                    viewWithoutTabModel.closeView();
                }// 图片
                else if (v.getId() == 233) {
                    if (ViewWithoutTab.this.userAction != null) {
                        NoticeLog.d("ViewWithoutTab:init:bean :"+bean.toString());
                        ViewWithoutTab.this.userAction.actionCallback(ConstantParam.YZNoticeActionType.CLICK_IMAGE,
                                bean.getExtend());
                    }
                }// 不再提示按钮
                else if (v.getId() == 666) {
                    // 不再提示圈圈的逻辑
                    boolean isselected = noMoreShowButton.isSelected();
                    NoticeLog.d("ViewWithoutTab:init:不在提示是否选中"+isselected);

                    // The button is flipped here and the new state is pushed to the model. The
                    // button itself is not clickable, so taps on it reach this row handler.
                    noMoreShowButton.setSelected(!isselected);
                    viewWithoutTabModel.changeNoMoreShowButton(!isselected);
                    if (ViewWithoutTab.this.userAction != null) {
                        ViewWithoutTab.this.userAction.actionCallback(ConstantParam.YZNoticeActionType.CLICK_NOMORE_TIPS_TODAY, "");
                    }

                }
            }
        };

        // "0" is the landscape value. Every other value, including an empty one, takes the
        // portrait branch. In each branch the content area is built first, because the later steps
        // add views into it.
        if (ConstantParam.ORIENTATION.equals("0")) {
            initLandScapeContentArea();// 横屏的时候pos图片被包含在contentArea里，所以上面的代码要先执行
            initLandScapeCloseInGame();
            closeButton.setOnClickListener(clickListener);
        } else {
            initContentArea();
            initImageArea();
            initCloseButton();
            closeButton.setOnClickListener(clickListener);
            initNoMoreShow();
        }

    }

    /**
     * Placed at the top-right corner of contentArea, so it must run after initLandScapeContentArea
     * has created that area.
     */
    private void initLandScapeCloseInGame() {
        closeButton = new Button(getContext());
        closeButton.setId(-1);
        Point size = DisplayUtlis.getLandScapeCloseButton();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(layoutParams);
        closeButton.setPadding(0, 0, 0, 0);
        String urlString = FileUtils.folderPathToUse + "delete.png";
        DisplayUtlis.bitmapUtils.display(closeButton, urlString);

        contentArea.addView(closeButton);

    }

    /**
     * The image is given the same size as contentArea, so it fills the whole area.
     */
    private void initLandScapeContentArea() {
        contentArea = new RelativeLayout(getContext());
        Point size = DisplayUtlis.gameContentArea();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(CENTER_IN_PARENT);
        contentArea.setLayoutParams(layoutParams);
        contentArea.setBackgroundColor(Color.RED);
        // 添加图片
        LayoutParams imageLayoutParam = new LayoutParams(size.x, size.y);
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(imageLayoutParam);
        imageView.setId(233);
        imageView.setOnClickListener(clickListener);

        // Cache file path: external files dir, /notice/cache/resource/APPID_GAMEID/LANG/, then
        // "NoticekeyImage" with id and update joined directly. For example, id "7" and update "3"
        // give NoticekeyImage73.png. Without that file, the image URL is used.
        String cacheKey = ConstantParam.APPID + "_" + ConstantParam.GAMEID;
        File file = new File(getContext().getExternalFilesDir(null)
                + "/notice/cache/resource/" + cacheKey + "/" + ConstantParam.LANG
                + "/NoticekeyImage" + bean.getId() + bean.getUpdate() + ".png");
        if (file.exists()) {
            DisplayUtlis.bitmapUtils.display(imageView, file.getAbsolutePath());
        } else {
            DisplayUtlis.bitmapUtils.display(imageView, bean.getImageUrl());
        }

        addView(contentArea);
        contentArea.addView(imageView);
    }

    // 内容区域的区域
    @Override
    public void initContentArea() {
        // Overrides the parent's content area with a transparent, centered box whose size depends
        // on the orientation.
        contentArea = new RelativeLayout(getContext());
        Point size = DisplayUtlis.getContentArea();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(CENTER_IN_PARENT);
        contentArea.setLayoutParams(layoutParams);
        contentArea.setBackgroundColor(Color.TRANSPARENT);

        backgroundArea = new RelativeLayout(getContext());
        // The background frame uses the game content size with no position rules, so it sits at
        // the top-left of contentArea.
        Point gameSize = DisplayUtlis.gameContentArea();
        LayoutParams backgroundAreaLayoutParam = new LayoutParams(gameSize.x, gameSize.y);
        backgroundArea.setLayoutParams(backgroundAreaLayoutParam);
        String urlString = FileUtils.folderPathToUse + "gamebackground.png";
        DisplayUtlis.bitmapUtils.display(backgroundArea, urlString);

        contentArea.addView(backgroundArea);

        addView(contentArea);

    }

    // 图片
    private void initImageArea() {
        imageView = new ImageView(getContext());
        Point imageviewSize = DisplayUtlis.imageview();
        Point margin = DisplayUtlis.imageviewMargin();
        LayoutParams imageviewLayoutParams = new LayoutParams(imageviewSize.x, imageviewSize.y);
        // Offsets the image from contentArea's top-left corner by the margin DisplayUtlis returns.
        imageviewLayoutParams.setMargins(margin.x, margin.y, 0, 0);
        imageView.setLayoutParams(imageviewLayoutParams);
        imageView.setId(233);
        imageView.setOnClickListener(clickListener);

        String cacheKey = ConstantParam.APPID + "_" + ConstantParam.GAMEID;
        File file = new File(getContext().getExternalFilesDir(null)
                + "/notice/cache/resource/" + cacheKey + "/" + ConstantParam.LANG
                + "/NoticekeyImage" + bean.getId() + bean.getUpdate() + ".png");
        if (file.exists()) {
            NoticeLog.d("viewWithoutTab:initImageArea:展示照片用的是本地文件:"+file.getAbsolutePath());
            // Uses a fresh BitmapUtils here, not the shared DisplayUtlis.bitmapUtils, and does the
            // same cache-or-URL lookup as the landscape layout.
            BitmapUtils bitmapUtils = new BitmapUtils(this.getContext());
            bitmapUtils.display(imageView, file.getAbsolutePath());

        } else {
            NoticeLog.d("viewWithoutTab:initImageArea:展示照片用的是网络路径:"+bean.getImageUrl());
            BitmapUtils bitmapUtils = new BitmapUtils(this.getContext());
            bitmapUtils.display(imageView, bean.getImageUrl());
        }

        contentArea.addView(imageView);
    }

    // 不再提示
    private void initNoMoreShow() {
        // Row centered at the bottom of contentArea, with a square button size.y on each side at
        // the right and the text at the left.
        noMoreShow = new RelativeLayout(getContext());
        Point size = DisplayUtlis.noMoreShow();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        noMoreShow.setLayoutParams(layoutParams);
        noMoreShow.setBackgroundColor(Color.TRANSPARENT);

        noMoreShowButton = ViewUtils.creatNoMoreShowButton(getContext());
        // The id and the listener go on the whole row, so a tap anywhere on it counts as a toggle.
        noMoreShow.setId(666);
        noMoreShowButton.setClickable(false);
        noMoreShow.setOnClickListener(clickListener);

        LayoutParams tButtonParams = new LayoutParams(size.y, size.y);
        tButtonParams.addRule(CENTER_VERTICAL);
        tButtonParams.addRule(ALIGN_PARENT_RIGHT);
        noMoreShowButton.setLayoutParams(tButtonParams);

        noMoreShow.addView(noMoreShowButton);

        TextView text = new TextView(getContext());
        text.setBackgroundColor(Color.TRANSPARENT);
        text.setText(noMoreShowText);
        // 24 and 34 are base sizes scaled through DisplayUtlis and applied in raw pixels.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtlis.getScaleFontSize(24));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        textParams.addRule(ALIGN_PARENT_LEFT);
        text.setLayoutParams(textParams);
        noMoreShow.addView(text);

        contentArea.addView(noMoreShow);

    }

    // 关闭按钮
    private void initCloseButton() {
        closeButton = new Button(getContext());
        closeButton.setId(-1);
        Point size = DisplayUtlis.getCloseButton();
        int margin = DisplayUtlis.closeButtonMarginInGame();
        LayoutParams layoutParams = new LayoutParams(size.x, size.y);
        layoutParams.addRule(CENTER_HORIZONTAL);
        // Centered horizontally with only a top margin, because this closeButton carries no
        // vertical alignment rule.
        layoutParams.setMargins(0, margin, 0, 0);
        closeButton.setLayoutParams(layoutParams);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtlis.getScaleFontSize(34));
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setPadding(0, 0, 0, 0);
        closeButton.setText(closeText);
        closeButton.setTextColor(Color.parseColor("#fefefe"));
        closeButton.setShadowLayer(0f, 3f, 3f, Color.parseColor("#a6591b"));
        // A custom typeface is applied only when one has been set; otherwise the button keeps its
        // default font.
        if (ConstantParam.TYPE_FACE != null) {
            closeButton.setTypeface(ConstantParam.TYPE_FACE);
        }
        String urlString = FileUtils.folderPathToUse + "close.png";
        DisplayUtlis.bitmapUtils.display(closeButton, urlString);
        contentArea.addView(closeButton);
    }

}
