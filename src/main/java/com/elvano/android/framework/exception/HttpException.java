package com.elvano.android.framework.exception;

/**
 * A failed request: the HTTP status (0 when no answer came) and what went wrong.
 */
public class HttpException extends Exception {

	private final int exceptionCode;

	public HttpException(int exceptionCode, String message, Throwable cause) {
		super(message, cause);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
