package com.elvano.noticesdk.constant;

import android.graphics.Typeface;

/**
 * The values the game sets before it calls the notice SDK, and the actions reported back to it.
 */
public class ConstantParam {

	public static String APPID = "";
	public static String GAMEID = "";
	/** Signs the requests; it is never sent. */
	public static String APPKEY = "";
	public static String DEVICE_ID = "";
	public static String OPID = "";
	/** Prefixes every stored file, so each language keeps its own notices. */
	public static String LANG = "";
	/** The language used before LANG, read when LANG's texts are missing. */
	public static String LANGPREVIOUS = "";
	/** "0" landscape, "1" portrait; the notice list answer sets it too. */
	public static String ORIENTATION = "";
	/** The font of the buttons; null keeps the default one. */
	public static Typeface TYPE_FACE = null;

	/**
	 * What UserAction.actionCallback reports.
	 */
	public enum YZNoticeActionType {
		/** Nothing to show. */
		NOMORE_SHOW,
		CLICK_CLOSE,
		/** The image notice was clicked; the message is the notice's extend. */
		CLICK_IMAGE,
		CLICK_NOMORE_TIPS_TODAY
	}
}
