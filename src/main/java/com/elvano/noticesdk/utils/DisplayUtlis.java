package com.elvano.noticesdk.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.noticesdk.constant.ConstantParam;

/**
 * Sizes of the notice views, laid out on one design screen of 720 x 1280 (1280 x 720 in
 * landscape) and scaled to the real screen so the whole design fits.
 */
public class DisplayUtlis {

	private static final int DESIGN_SHORT = 720;
	private static final int DESIGN_LONG = 1280;

	/** Shows the notice art; made by init. */
	public static BitmapUtils bitmapUtils;

	private static float scale = 1f;

	/**
	 * Reads the screen for the current ORIENTATION ("0" landscape, otherwise portrait) and makes
	 * bitmapUtils.
	 */
	public static void init(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		// The game may not have turned the screen yet, so the sides follow ORIENTATION.
		scale = Math.min((float) longSide / DESIGN_LONG, (float) shortSide / DESIGN_SHORT);
		bitmapUtils = new BitmapUtils(activity);
		NoticeLog.d("DisplayUtlis:init:方向" + ConstantParam.ORIENTATION + ",屏幕" + metrics.widthPixels + "x" + metrics.heightPixels + ",缩放" + scale);
	}

	private static int scaled(int designPx) {
		return Math.round(designPx * scale);
	}

	private static Point scaled(int designWidth, int designHeight) {
		return new Point(scaled(designWidth), scaled(designHeight));
	}

	/** A font size given in design pixels, in real pixels. */
	public static int getScaleFontSize(int designPx) {
		return scaled(designPx);
	}

	/** Portrait popup: the area holding the panel, the image, the close button and the row. */
	public static Point getContentArea() {
		return scaled(600, 960);
	}

	/** The popup's panel in portrait, the image area in landscape. */
	public static Point gameContentArea() {
		if ("0".equals(ConstantParam.ORIENTATION)) {
			return scaled(1000, 600);
		}
		return scaled(600, 880);
	}

	/** Portrait popup: the image. */
	public static Point imageview() {
		return scaled(540, 680);
	}

	/** Portrait popup: the image's left and top margins in the content area. */
	public static Point imageviewMargin() {
		return scaled(30, 40);
	}

	/** Portrait popup: the close button, below the image. */
	public static Point getCloseButton() {
		return scaled(240, 90);
	}

	/** Portrait popup: the close button's top margin in the content area. */
	public static int closeButtonMarginInGame() {
		return scaled(750);
	}

	/** Portrait popup: the "no more tips" row under the panel. */
	public static Point noMoreShow() {
		return scaled(320, 56);
	}

	/** Landscape popup: the close icon in the image's corner. */
	public static Point getLandScapeCloseButton() {
		return scaled(64, 64);
	}
}
