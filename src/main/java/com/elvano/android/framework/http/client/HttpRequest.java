package com.elvano.android.framework.http.client;

/**
 * Holds the request methods HttpUtils.send takes.
 */
public class HttpRequest {

	public enum HttpMethod {
		GET
	}
}
