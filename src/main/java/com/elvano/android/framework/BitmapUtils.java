/*
 * display chooses the source by the uri's prefix. An http(s) uri goes to a new thread that calls
 * fromUrl and posts show through mainHandler. A uri starting with "assets/" loses that prefix and
 * is read through the AssetManager. Anything else is decoded as a file path on the calling thread.
 * A failure at any stage is logged and leaves the view unchanged.
 */
package com.elvano.android.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows an image on a view: an asset path ("assets/..."), a file path or an http(s) URL. On an
 * ImageView it becomes the image, on any other view the background. Assets and files are shown at
 * once; a URL is fetched in the background and shown on the main thread.
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";
	private static final String ASSETS = "assets/";

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public BitmapUtils(Context context) {
		// Holds the application context when there is one, so a fetch that outlives a screen does
		// not keep its Activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void display(final View view, final String uri) {
		// A null or empty uri changes nothing.
		if (uri == null || uri.length() == 0) {
			return;
		}
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					final Bitmap bitmap = fromUrl(uri);
					// A null bitmap posts nothing; fromUrl has already logged why.
					if (bitmap != null) {
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								show(view, bitmap);
							}
						});
					}
				}
			}).start();
			return;
		}
		Bitmap bitmap;
		if (uri.startsWith(ASSETS)) {
			// For example "assets/img/a.png" opens "img/a.png".
			bitmap = fromAsset(uri.substring(ASSETS.length()));
		} else {
			// decodeFile returns null for a missing or undecodable file, which is handled below.
			bitmap = BitmapFactory.decodeFile(uri);
		}
		if (bitmap != null) {
			show(view, bitmap);
		} else {
			Log.d(TAG, "no image at " + uri);
		}
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			// Passing the resources lets the drawable scale to the screen's density.
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private Bitmap fromAsset(String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				// decodeStream returns null for undecodable data; that null goes back to display.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.d(TAG, "no asset " + path);
			return null;
		}
	}

	private static Bitmap fromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Only 200 counts; any other status, including other 2xx codes, means no image.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.d(TAG, "HTTP " + connection.getResponseCode() + " for " + url);
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.d(TAG, "cannot load " + url + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
