package com.elvano.noticesdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

/**
 * Views the notice views share.
 */
public class ViewUtils {

	/**
	 * The round button of the "no more tips" row, in its unselected look: an empty white ring.
	 * ViewWithoutTabModel.changeNoMoreShowButton fills it when the row is selected.
	 */
	public static Button creatNoMoreShowButton(Context context) {
		Button button = new Button(context);
		GradientDrawable ring = new GradientDrawable();
		ring.setShape(GradientDrawable.OVAL);
		ring.setColor(Color.TRANSPARENT);
		ring.setStroke(Math.max(2, DisplayUtlis.getScaleFontSize(4)), Color.WHITE);
		button.setBackground(ring);
		button.setMinWidth(0);
		button.setMinHeight(0);
		button.setMinimumWidth(0);
		button.setMinimumHeight(0);
		button.setPadding(0, 0, 0, 0);
		return button;
	}
}
