// Stand-in for the channel's sign-in and payment SDK (com.sandglass.game), not the real one; see README.
package com.sandglass.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the channel's sign-in and payment SDK (not the real SDK; see README). Init checks
 * its settings; login signs in the account set with signInAs; payment answers unpaid unless a
 * test has called setPaid(true); there is no exit dialog; every call is logged under the tag
 * "SGGameProxy" with its values.
 */
public class SGGameProxy {

    private static final String TAG = "SGGameProxy";
    private static SGGameProxy sInstance = null;
    private SGGameConfig mConfig = null;
    private SGUserListenerInf mUserListener = null;
    private String mAccount = "player1";
    private boolean mPaid = false;

    public static synchronized SGGameProxy instance() {
        if (sInstance == null) {
            sInstance = new SGGameProxy();
        }
        return sInstance;
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** Stand-in only: the account that the next login signs in. */
    public void signInAs(String account) {
        mAccount = account;
    }

    /** Stand-in only, for a test's own call: whether payments are answered as paid. */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    public void initWithConfig(Activity act, SGGameConfig cfg, SGCommonResult callback) {
        log("initWithConfig " + cfg);
        if (TextUtils.isEmpty(cfg.getProductId()) || TextUtils.isEmpty(cfg.getSignKey())) {
            callback.onComplete(new SGResult(-1, "productId and signKey are required"), new Bundle());
            return;
        }
        mConfig = cfg;
        callback.onComplete(new SGResult(0, "init success"), new Bundle());
    }

    public void setUserListener(Activity act, SGUserListenerInf listener) {
        mUserListener = listener;
    }

    /** Answers the user listener with the login message: JSON naming the signed-in user. */
    public void login(Activity act, String extra) {
        log("login " + mAccount);
        if (mUserListener == null) {
            return;
        }
        if (mConfig == null) {
            mUserListener.onLogin(new SGResult(-2, "not initialized"));
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("user_id", mAccount);
            msg.put("product_id", mConfig.getProductId());
            msg.put("login_time", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mUserListener.onLogin(new SGResult(0, msg.toString()));
    }

    public void logout(Activity act, String extra) {
        log("logout");
        if (mUserListener != null) {
            mUserListener.onLogout(new SGResult(0, "logout success"));
        }
    }

    public void setUid(String uid) {
        log("setUid " + uid);
    }

    public void setUName(String name) {
        log("setUName " + name);
    }

    public void payFixed(Activity act, String productName, String relpid, int amountFen, int count,
                         String orderId, SGPayCallBackInf callback) {
        String what = "order " + orderId + " relpid " + relpid + " " + productName + " x" + count
                + " " + amountFen + " fen";
        log("payFixed " + what);
        callback.onPay(mPaid ? new SGResult(0, "paid " + what) : new SGResult(-3, "unpaid " + what));
    }

    public boolean isHasUserCenter() {
        return true;
    }

    public void userCenter(Activity act) {
        log("userCenter shown");
    }

    public void exit(Activity act, SGExitCallbackInf callback) {
        log("exit");
        callback.onNo3rdExiterProvide();
    }

    public void submitExtendData(Activity act, Map<String, String> data) {
        log("submitExtendData " + new TreeMap<String, String>(data));
    }

    public void reportOptData(Activity act, String roleName, String roleId, String roleLevel,
                              String type, String ext1, String ext2, SGReportDataBackInf callback) {
        log("reportOptData type=" + type + " role=" + roleName + "/" + roleId + " level=" + roleLevel);
        callback.onCallBack(new SGResult(0, "reported"));
    }

    public void createRole(Activity act, String roleName, String ext1, String ext2,
                           SGRoleOptCallBackInf callback) {
        log("createRole " + roleName);
        callback.onCreate(new SGResult(0, "created"));
    }

    public void upgradeRole(Activity act, String roleName, String roleLevel, String ext1,
                            String ext2, SGRoleOptCallBackInf callback) {
        log("upgradeRole " + roleName + " level=" + roleLevel);
        callback.onUpgrade(new SGResult(0, "upgraded"));
    }

    public void showFloatMenu(Activity act) {
        log("showFloatMenu");
    }

    public void hideFloatMenu(Activity act) {
        log("hideFloatMenu");
    }

    public void applicationInit(Activity act) {
        log("applicationInit");
    }

    public void onCreate(Activity act) {
        log("onCreate");
    }

    public void onStart(Activity act) {
        log("onStart");
    }

    public void onRestart(Activity act) {
        log("onRestart");
    }

    public void onResume(Activity act) {
        log("onResume");
    }

    public void onPause(Activity act) {
        log("onPause");
    }

    public void onStop(Activity act) {
        log("onStop");
    }

    public void onDestroy(Activity act) {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
