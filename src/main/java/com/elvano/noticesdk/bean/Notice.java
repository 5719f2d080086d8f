package com.elvano.noticesdk.bean;

import android.app.Activity;
import android.content.Context;

import com.elvano.noticesdk.constant.ConstantParam;

/**
 * A text notice: its content is HTML, shown under the tab whose id is tabId.
 */
public class Notice {
	private String id;
	private String begin;
	private String end;
	private String content;
	private String tabId;

	public Notice(String id, String begin, String end, String content, String tabId) {
		this.id = id;
		this.begin = begin;
		this.end = end;
		this.content = content;
		this.tabId = tabId;
	}

	/**
	 * The default notice of a board the user opens with nothing stored: the stored "nonoticekey"
	 * text of the current language.
	 */
	public Notice(Activity activity) {
		this("-1", "-1", "-1", activity.getSharedPreferences(ConstantParam.LANG + "NoticedSdkTotalConfig",
				Context.MODE_PRIVATE).getString("nonoticekey", ""), "666");
	}

	public String getId() {
		return id;
	}

	public String getBegin() {
		return begin;
	}

	public String getEnd() {
		return end;
	}

	public String getContent() {
		return content;
	}

	public String getTabId() {
		return tabId;
	}
}
