package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

/**
 * What HttpUtils reports, always on the main thread.
 */
public abstract class RequestCallBack<T> {

	public abstract void onSuccess(T response);

	public abstract void onFailure(HttpException error, String msg);

	/**
	 * Progress of a download, only when its total size is known. Does nothing unless overridden.
	 */
	public void onLoading(long total, long current, boolean isUploading) {
	}
}
