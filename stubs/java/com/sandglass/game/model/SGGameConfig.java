// Stand-in for the channel's sign-in and payment SDK (com.sandglass.game), not the real one; see README.
package com.sandglass.game.model;

/** Stand-in for the channel SDK's init settings (not the real SDK; see README). */
public class SGGameConfig {

    private String mProductId;
    private String mSignKey;
    private boolean mDebug;
    private String mLocation;
    private int mOrientation;

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setSignKey(String signKey) {
        mSignKey = signKey;
    }

    public void setDebugState(boolean debug) {
        mDebug = debug;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setorientation(int orientation) {
        mOrientation = orientation;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getSignKey() {
        return mSignKey;
    }

    @Override
    public String toString() {
        return "productId=" + mProductId + " debug=" + mDebug + " location=" + mLocation
                + " orientation=" + mOrientation;
    }
}
