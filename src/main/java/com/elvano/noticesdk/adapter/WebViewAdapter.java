/*
 * Backs a list view with the given Notice list, which is kept by reference. Count and items come
 * straight from that list and item ids are positions. Each row is a WebView that renders the
 * notice's HTML content.
 */
package com.elvano.noticesdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.elvano.noticesdk.bean.Notice;

import java.util.List;

/**
 * One row per notice: its HTML content in a WebView.
 */
public class WebViewAdapter extends BaseAdapter {
	private Context context;
	private List<Notice> notices;

	public WebViewAdapter(Context context, List<Notice> notices) {
		this.context = context;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row can be cast back, since every row this adapter makes is a WebView.
		WebView webView = (WebView) convertView;
		if (webView == null) {
			// New rows fill the width and wrap their height; the transparent background lets the
			// list's background show through.
			webView = new WebView(context);
			webView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setVerticalScrollBarEnabled(false);
		}
		// Content is loaded on every call, so a recycled WebView has its earlier notice replaced.
		webView.loadDataWithBaseURL(null, notices.get(position).getContent(), "text/html", "utf-8", null);
		return webView;
	}
}
