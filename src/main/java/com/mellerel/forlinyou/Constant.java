/*
 * Holds the keys PluginImpl uses to read its SDK settings map.
 */
package com.mellerel.forlinyou;

public class Constant {

    public static final String SIGN_KEY = "signkey";
    public static final String PRODUCT_ID = "productid";
    public static final String IS_DEBUG = "isdebug";
}
