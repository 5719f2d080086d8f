package com.elvano.android.framework.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content type and headers that HttpUtils.send puts on a request.
 */
public class RequestParams {

	private String contentType;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * Sets the header, replacing an earlier value under the same name.
	 */
	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
