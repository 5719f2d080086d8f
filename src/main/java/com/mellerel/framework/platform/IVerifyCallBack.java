package com.mellerel.framework.platform;

/**
 * The answer of the framework's server: its code (ErrorCode.SUCCESS when it succeeded, negative
 * when the request failed) and its JSON (or the failure's message).
 */
public interface IVerifyCallBack {
    void callBack(int aCode, String aJsonStr);
}
