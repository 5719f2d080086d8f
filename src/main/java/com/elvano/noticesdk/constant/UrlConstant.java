package com.elvano.noticesdk.constant;

/**
 * The notice server's addresses; each ends where the query string follows. They point at this
 * machine: the system property "noticesdk.server" (default http://127.0.0.1:8960) or setting the
 * fields changes them.
 */
public class UrlConstant {

	public static String SERVER = System.getProperty("noticesdk.server", "http://127.0.0.1:8960");

	/** Answers the resource pack's key (its MD5) and url. */
	public static String RESOURCE_URL_TO_USE = SERVER + "/notice/resource?";

	/** Answers the notice list. */
	public static String NOTICE_URL_TO_USE = SERVER + "/notice/list?";
}
