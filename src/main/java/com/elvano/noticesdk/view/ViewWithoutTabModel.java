package com.elvano.noticesdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.WindowManager;

import com.elvano.noticesdk.bean.ImageNotice;
import com.elvano.noticesdk.utils.UserAction;

/**
 * Builds the image notice popup (ViewWithoutTab) for one ImageNotice and adds it to the window
 * manager, as ViewWithTabModel does for the tabbed board.
 */
public class ViewWithoutTabModel {
    public Activity mActivity;
    public UserAction action;
    public WindowManager windowManager;
    public ImageNotice bean;
    public ViewWithoutTab viewWithoutTab;

    public ViewWithoutTabModel(Activity activity, UserAction action, WindowManager windowManager, ImageNotice bean)
    {
        mActivity = activity;
        this.action = action;
        this.windowManager = windowManager;
        this.bean = bean;
    }

    public void startInit() {
        viewWithoutTab = new ViewWithoutTab(mActivity, bean);
        viewWithoutTab.init(action, this);

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.format = PixelFormat.TRANSLUCENT;
                lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                windowManager.addView(viewWithoutTab, lp);
            }
        });
    }

    /**
     * Only valid after startInit has added the view.
     */
    public void closeView()
    {
        windowManager.removeView(viewWithoutTab);
    }

    /**
     * The row's button, made by ViewUtils.creatNoMoreShowButton as an empty ring, is filled while
     * the row is selected.
     */
    public void changeNoMoreShowButton(boolean selected)
    {
        GradientDrawable ring = (GradientDrawable) viewWithoutTab.noMoreShowButton.getBackground();
        ring.setColor(selected ? Color.parseColor("#e8912d") : Color.TRANSPARENT);
    }
}
