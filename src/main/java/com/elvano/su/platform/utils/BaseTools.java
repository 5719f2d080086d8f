package com.elvano.su.platform.utils;

/**
 * Callbacks of the plug-in tools.
 */
public class BaseTools {

    /** An order id from the framework's order server and the channel's product id (relpid). */
    public interface IOrderIdSuccessCallBack {
        void onSuccess(String aRelpid, String aOrderId);
    }
}
