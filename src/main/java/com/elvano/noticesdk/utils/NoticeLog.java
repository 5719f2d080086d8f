/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.elvano.noticesdk.utils;

import android.util.Log;

/**
 * The notice SDK's log.
 */
public class NoticeLog {

	private static final String TAG = "NoticeSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
