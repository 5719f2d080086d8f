/*
 * Both send and download start one thread per call, open an HttpURLConnection, require a 2xx
 * status through checkStatus, and stream the body through copy. Results reach the callback on the
 * main thread through postSuccess or postFailure. checkStatus failures carry the HTTP status; I/O
 * errors become an HttpException with code 0. Each connection is disconnected in finally. callBack
 * must not be null, because the posted runnables call it unconditionally.
 */
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Small HTTP helper: each request runs on its own background thread and its callback runs on the
 * main thread.
 */
public class HttpUtils {

	/**
	 * Used for both the connect and the read timeout, in milliseconds.
	 */
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Bound to the main looper, so callbacks run on the main thread whichever thread calls send or
	 * download.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Sends the request with the params' content type and headers. onSuccess gets the body as
	 * UTF-8 text; a status other than 2xx or an I/O error goes to onFailure.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<String> callBack) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method.name());
					connection.setConnectTimeout(TIMEOUT_MS);
					connection.setReadTimeout(TIMEOUT_MS);
					// params is optional; Content-Type is set only when given, and headers are
					// applied in their insertion order.
					if (params != null) {
						if (params.getContentType() != null) {
							connection.setRequestProperty("Content-Type", params.getContentType());
						}
						for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
							connection.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					// getResponseCode sends the request; a non-2xx status throws here, before any
					// body is read.
					checkStatus(connection);
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// A null progress means send never calls onLoading.
					copy(connection, body, null);
					postSuccess(callBack, new String(body.toByteArray(), StandardCharsets.UTF_8));
				} catch (HttpException e) {
					postFailure(callBack, e);
				} catch (IOException e) {
					// String.valueOf turns a null message into the text "null", so the message is
					// never null.
					postFailure(callBack, new HttpException(0, String.valueOf(e.getMessage()), e));
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * Downloads url into target, making its folders. With replace false an existing file is kept
	 * and handed to onSuccess without a request. A failed download leaves no partial file.
	 */
	public void download(final String url, final String target, final boolean replace, final RequestCallBack<File> callBack) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				final File file = new File(target);
				// With replace false and an existing regular file at target, success is posted at
				// once with no connection made. A directory at that path does not count as a file.
				if (!replace && file.isFile()) {
					postSuccess(callBack, file);
					return;
				}
				HttpURLConnection connection = null;
				try {
					File parent = file.getParentFile();
					// The isDirectory check keeps an existing folder from being treated as a
					// failed mkdirs.
					if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
						throw new IOException("cannot make folder " + parent);
					}
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT_MS);
					connection.setReadTimeout(TIMEOUT_MS);
					checkStatus(connection);
					// FileOutputStream truncates an existing file, so with replace true the old
					// content is overwritten from the start.
					OutputStream out = new FileOutputStream(file);
					try {
						copy(connection, out, callBack);
					} finally {
						out.close();
					}
					postSuccess(callBack, file);
				} catch (HttpException e) {
					// The target is deleted on any failure, including an existing file that
					// replace true was about to overwrite.
					file.delete();
					postFailure(callBack, e);
				} catch (IOException e) {
					file.delete();
					postFailure(callBack, new HttpException(0, String.valueOf(e.getMessage()), e));
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	private static void checkStatus(HttpURLConnection connection) throws IOException, HttpException {
		int status = connection.getResponseCode();
		// For example 204 passes, while 304 or 404 throws with that status.
		if (status < 200 || status >= 300) {
			throw new HttpException(status, "HTTP " + status + " " + connection.getResponseMessage(), null);
		}
	}

	/**
	 * Copies the response body; with a callback, reports progress when the length is known.
	 */
	private void copy(HttpURLConnection connection, OutputStream out, final RequestCallBack<?> progress) throws IOException {
		// getContentLength gives -1 when the length is unknown, so total > 0 below gates progress
		// reports.
		final long total = connection.getContentLength();
		InputStream in = connection.getInputStream();
		try {
			byte[] buffer = new byte[8192];
			long current = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				current += n;
				if (progress != null && total > 0) {
					// A copy of current is taken for the runnable. Each read of at most 8192 bytes
					// posts one report, so a 20000-byte body yields at least three onLoading
					// calls.
					final long done = current;
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							progress.onLoading(total, done, false);
						}
					});
				}
			}
		} finally {
			// Only the input stream is closed here; the caller disconnects the connection.
			in.close();
		}
	}

	private <T> void postSuccess(final RequestCallBack<T> callBack, final T response) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				callBack.onSuccess(response);
			}
		});
	}

	/**
	 * The error's message is also passed as msg.
	 */
	private void postFailure(final RequestCallBack<?> callBack, final HttpException error) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				callBack.onFailure(error, error.getMessage());
			}
		});
	}
}
