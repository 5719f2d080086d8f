// Stand-in for the channel's sign-in and payment SDK (com.sandglass.game), not the real one; see README.
package com.sandglass.game.model;

/** Stand-in for the channel SDK's result (not the real SDK; see README): code 0 is success. */
public class SGResult {

    private final int mCode;
    private final String mMsg;

    public SGResult(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public boolean isOK() {
        return mCode == 0;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return "SGResult{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
