/*
 * Adapts the MelleRel plugin hooks to SGGameProxy calls, as one lazily created instance. init
 * waits five seconds, then localInit builds the SDK config from the settings map and registers
 * userListener. On success it reports init and runs checkVersion. Login is asynchronous:
 * loginMode2 starts it, and userListener.onLogin passes the payload to PluginBase.loginVerify.
 * Three flags link the callbacks. isLogin decides whether resume shows the float menu. isSubmit
 * and isOnOpenMainPage make sure extended role data is submitted at most once per login, through
 * onOpenMainPage or onCreatRole.
 */
package com.mellerel.forlinyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.util.MelleRelLog;
import com.elvano.su.platform.utils.BasePlugin;
import com.elvano.su.platform.utils.BaseTools;
import com.elvano.su.platform.utils.PluginTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adapter between the MelleRel framework and SGGameProxy. Nearly every method hands mAct to the
 * SDK, so init or setActivity must run first.
 */
public class PluginImpl extends BasePlugin {

    private static PluginImpl sInstance = null;
    /**
     * Loaded once in the constructor from SdkConfig under jarName. It supplies productid, signkey,
     * orientation, isdebug and isdirect.
     */
    private Map<String, String> mSdkconfig = null;
    private CallBackListenerManager mCallbackManager = null;
    /**
     * Also passed to PluginTools.getOrderId when placing orders.
     */
    private String jarName = "com.mellerel.forlinyou.PluginImpl";
    private String tag = "linyou";
    private Activity mAct = null;
    /**
     * Becomes true once submitExtendData has run. It is cleared on each successful login, so every
     * account submits once.
     */
    private boolean isSubmit = false;
    /**
     * Set by onOpenMainPage and cleared on login. It lets onCreatRole submit even when isdirect is
     * "false".
     */
    private boolean isOnOpenMainPage = false;

    /**
     * True between a successful login and a successful logout. onResumeGame reads it to decide on
     * the float menu.
     */
    private boolean isLogin = false;


    /**
     * @return
     * @Title: getInstance
     * @Description: 获取实例
     */
    public static PluginImpl getInstance() {
        if (sInstance == null) {
            sInstance = new PluginImpl();
        }
        return sInstance;
    }

    /**
     * Carries the result of localInit's asynchronous SDK init back to init.
     */
    private interface LocalInitCallback
    {
        void onSuccess ();
        void onFailed (int aCode, String aMsg);
    }


    // 麟游回调
    private SGUserListenerInf userListener = new SGUserListenerInf() {
        // A failed login is not reported to the framework here. Only success starts token
        // verification.
        @Override
        public void onLogin(SGResult aLoginRet) {
            if (aLoginRet.isOK()) {
                // 生成 Token
                isSubmit = false;
                isOnOpenMainPage = false;
                isLogin = true;
                SGGameProxy.instance().showFloatMenu(mAct);

                String data = aLoginRet.getMsg();
                String playMode;
                // Only the exact string "true" gives play mode "1". Any other value, such as
                // "false" or "TRUE", gives "0".
                if (mSdkconfig.get(Constant.IS_DEBUG).equals("true")) {
                    playMode = "1";
                } else {
                    playMode = "0";
                }

                JSONObject token = PluginBase.assembleLoginPlatformParam(playMode, data);

                // No osdk token is available at this point, so an empty one is sent with the
                // assembled parameters.
                PluginBase.loginVerify("", token);
            }
        }

        @Override
        public void onLogout(SGResult aLogoutRet) {
            // Both outcomes report logout type 109. Success uses ErrorCode.SUCCESS and failure
            // uses -10104. Only success clears isLogin and hides the menu.
            if (aLogoutRet.isOK()) {
                isLogin = false;
                SGGameProxy.instance().hideFloatMenu(mAct);
                mCallbackManager.callLogoutResult("linyou logout success",
                        ErrorCode.SUCCESS, 109);

            } else {
                mCallbackManager.callLogoutResult("linyou logout failed", -10104,
                        109);
            }
        }
    };

    private PluginImpl() {
        // Read once, so changes to SdkConfig after the first getInstance are not seen.
        mSdkconfig = SdkConfig.getInstance().getMapByName(jarName);
        mCallbackManager = CallBackListenerManager.getInstance();
    }

    @Override
    public void init(Activity act) {
        MelleRelLog.d(tag, "init");
        mAct = act;
        // The Handler binds to the calling thread's Looper, so init must run on a thread that has
        // one. The init result reaches the framework only after the 5000 ms delay and the SDK
        // callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                localInit(mAct, new LocalInitCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        mCallbackManager.callPlatformInitResult("linyou init success",
                                ErrorCode.SUCCESS);
                        MelleRelLog.d(tag, "linyou init success");
                        // checkVersion runs only after a successful init, never after a failed
                        // one.
                        checkVersion();
                    }
                    @Override
                    public void onFailed(int code, String msg)
                    {
                        // The code is the one localInit passes, -10014, and msg holds the SDK's
                        // "code|msg" text.
                        mCallbackManager.callPlatformInitResult("麟游初始化失败|"+msg,
                                code);
                    }
                });
            }
        }, 5000);
    }

    // 麟游初始化，结果通过 callback 回调
    private void localInit(Activity act,LocalInitCallback callback)
    {


        SGGameConfig cfg = new SGGameConfig();
        // 使用运营配置
        String productId = mSdkconfig.get(Constant.PRODUCT_ID);
        String signKey = mSdkconfig.get(Constant.SIGN_KEY);
        // orientation and isdebug are parsed here. Integer.valueOf needs a numeric orientation
        // value. Boolean.valueOf treats any text other than a case-insensitive "true" as false.
        int orientation = Integer.valueOf(mSdkconfig.get("orientation"));
        boolean isDebug = Boolean.valueOf(mSdkconfig.get(Constant.IS_DEBUG));

        cfg.setProductId(productId);
        cfg.setSignKey(signKey);
        cfg.setDebugState(isDebug);

        // The debug flag also selects the server location, "test" or "cn".
        if(isDebug) {                // true-测试服务器  false-国内服务器

            cfg.setLocation("test");
        }else{
            cfg.setLocation("cn");
        }

        // Config value 1 is sent as SDK orientation 2. Any other number, for example 0, is sent as
        // 1.
        if(orientation==1){
            cfg.setorientation(2);
        }else{
            cfg.setorientation(1);
        }

        // The completion callback may arrive later. The listener registration and lifecycle calls
        // below run right after this call returns, not after init finishes.
        SGGameProxy.instance().initWithConfig(mAct, cfg, new SGCommonResult() {
            @Override
            public void onComplete(SGResult initRet, Bundle extras) {
                if (initRet != null && initRet.isOK()) {
                    callback.onSuccess();
                } else {
                    // Failures report -10014 with the message "code|msg", or "" when there is no result.
                    callback.onFailed(-10014, initRet == null ? "" :
                            initRet.getCode() + "|" + initRet.getMsg());
                }
            }
        });

        // The user listener is registered here, so login and logout results only arrive once
        // localInit has run.
        SGGameProxy.instance().setUserListener(act, userListener);
        SGGameProxy.instance().applicationInit(act);
        SGGameProxy.instance().onCreate(act);
    }


    @Override
    public void checkVersion() {
        MelleRelLog.d(tag, "checkVersion");
        // The version check makes no SDK call and always reports success with type 102.
        mCallbackManager.callCheckVersionResult(
                "linyou checkverion finished ", ErrorCode.SUCCESS, 102);
    }


    @Override
    public void loginMode2(GameData gameData) {
        // The outcome arrives through userListener.onLogin, not as a return value.
        SGGameProxy.instance().login(mAct, null);
    }

    @Override
    public int getLogoutType() {
        return 114;
    }

    @Override
    public void logout(GameData gameData) {
        MelleRelLog.d(tag, "logout");

        // Runs on the UI thread. The result comes back through userListener.onLogout.
        mAct.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SGGameProxy.instance().logout(mAct, null);
            }
        });
    }


    //以元为单位 参数1单位为元   参数4单位为分
   @Override
    public void pay(final int amount,String productId, final String productName,
                    String productDesc, String pointRate, String pointName, String orderTitle,
                    String customData, int channelId, final GameData gameData) {
        // An order id comes from the framework first. The SDK payment starts only in the success
        // callback with the returned aRelpid and order id. No failure callback is handled here.
        PluginTools.getOrderId(jarName, amount, channelId, productId,
                productName, customData, gameData, new BaseTools.IOrderIdSuccessCallBack() {
                    @Override
                    public void onSuccess(String aRelpid, String aOrderId) {

                        // The amount is converted to fen, so 6 becomes 600, with a quantity of 1.
                        SGGameProxy.instance().payFixed(mAct, productName, aRelpid, amount * 100, 1, aOrderId,new SGPayCallBackInf() {

                            @Override
                            public void onPay(SGResult sdkRet) {
                                if (sdkRet.isOK()) {
                                    mCallbackManager.callPayResult("linyou pay success|"+sdkRet.toString(),
                                            ErrorCode.SUCCESS);
                                } else {
                                    // A failed payment reports -10204 with the SDK result text
                                    // appended.
                                    mCallbackManager.callPayResult("linyou pay failed"+sdkRet.toString(),
                                            -10204);
                                }
                            }
                        });

                    }
                });
    }


    @Override
    public boolean hasPlatformCenter() {
        return SGGameProxy.instance().isHasUserCenter();
    }

    @Override
    public void enterPlatformCenter(GameData gameData) {
        boolean hasCenter = SGGameProxy.instance().isHasUserCenter();

        // Without a user center this call does nothing.
        if (hasCenter) {
            mAct.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    SGGameProxy.instance().userCenter(mAct);
                }
            });
        }
    }




    @Override
    public void exit(GameData gameData) {

        // Exit type 105 is reported when the SDK offers no exit dialog of its own. Type 103 is
        // reported when the user confirms exit.
        SGGameProxy.instance().exit(mAct, new SGExitCallbackInf() {

            @Override
            public void onNo3rdExiterProvide() {
                mCallbackManager.callExitGameResult(
                        "", 105);
            }

            @Override
            public void onExit() {
                mCallbackManager.callExitGameResult("", 103);
            }
        });
    }

    @Override
    public void setActivity(Activity activity) {
        mAct = activity;
    }

    /**
     * A non-numeric server id loses its first four characters, so "zone12" becomes "12". The
     * returned value comes from gameData.getData with key "opSid", given the adjusted id.
     */
    private String getServerId(GameData gameData) {

        String sid = gameData.getServerId();
        try {
            Integer.valueOf(sid);
        } catch (Exception ex) {
            // 麟游的服务器ID需要非文本
            sid = sid.substring(4);
        }
        return gameData.getData("opSid", sid);
    }

    // 麟游上传所有角色属性，ID不能为文本
    @Override
    public void onOpenMainPage(GameData gameData) {
        // The flag is set even when data was already submitted, so a later onCreatRole sees that
        // the main page opened.
        isOnOpenMainPage = true;
        MelleRelLog.d(tag, "onOpenMainPage:roleLevel" + gameData.getRoleLevel());
        if (!isSubmit) {
            String roleName = gameData.getRoleName();
            String roleId = gameData.getRoleId();
            String roleLevel = gameData.getRoleLevel();
            String serverName = gameData.getServerName();
            String serverId = getServerId(gameData);

            Map<String, String> extendParam = new HashMap<String, String>();
            extendParam.put("roleId", roleId);
            extendParam.put("roleName", roleName);
            extendParam.put("roleLevel", roleLevel);
            extendParam.put("zoneId", serverId);
            extendParam.put("zoneName", serverName);

            // With both role id and name empty, isSubmit stays false, so a later call can still
            // submit.
            if (!TextUtils.isEmpty(roleId) || !TextUtils.isEmpty(roleName)) {
                SGGameProxy.instance().submitExtendData(mAct, extendParam);
                SGGameProxy.instance().setUName(roleName);
                isSubmit = true;
            }
        }
    }

    @Override
    public void onCreatRole(GameData gameData) {
        MelleRelLog.d(tag, "onCreatRole");
        // createRole is always sent, whether or not extended data is submitted below.
        SGGameProxy.instance().createRole(mAct,gameData.getRoleName(),"","",roleInfoCallBack);

        // With isdirect absent, submission on role creation is allowed. Any value other than
        // "true" allows it only after onOpenMainPage has run.
        boolean submitData = true;
        if( mSdkconfig.get("isdirect") != null) {
            submitData = mSdkconfig.get("isdirect").equals("true");
        }
        if (!isSubmit&&(isOnOpenMainPage||submitData)) {
            String roleName = gameData.getRoleName();
            String roleId = gameData.getRoleId();
            String roleLevel = gameData.getRoleLevel();
            String serverName = gameData.getServerName();
            String serverId = getServerId(gameData);

            Map<String, String> extendParam = new HashMap<String, String>();
            extendParam.put("roleId", roleId);
            extendParam.put("roleName", roleName);
            extendParam.put("roleLevel", roleLevel);
            extendParam.put("zoneId", serverId);
            extendParam.put("zoneName", serverName);

            SGGameProxy.instance().submitExtendData(mAct, extendParam);
            SGGameProxy.instance().setUName(roleName);
            isSubmit = true;
        }

        // Report type "4" goes out after role creation, whatever the submission branch did.
        PluginBase.uploadData(mAct, gameData, "4");
    }



    @Override
    public void onLevelUp(GameData gameData) {
        // Level-up sends report type "3" before the SDK upgrade call.
        PluginBase.uploadData(mAct, gameData, "3");

        SGGameProxy.instance().upgradeRole(mAct,gameData.getRoleName(),gameData.getRoleLevel(),"","",roleInfoCallBack);
    }

    @Override
    public void onPauseGame(GameData gameData) {
        SGGameProxy.instance().onPause(mAct);
        // Pausing always hides the float menu. onResumeGame shows it again only while isLogin is
        // true.
        SGGameProxy.instance().hideFloatMenu(mAct);

    }

    @Override
    public void onResumeGame(GameData gameData) {
        SGGameProxy.instance().onResume(mAct);
        if(isLogin){
            SGGameProxy.instance().showFloatMenu(mAct);
        }
    }

    @Override
    public void onExitGame(GameData gameData) {
        // Report type "2" is sent before the SDK is torn down by onDestroy.
        PluginBase.uploadData(mAct,gameData, "2");

        SGGameProxy.instance().hideFloatMenu(mAct);
        SGGameProxy.instance().onDestroy(mAct);
    }

    @Override
    public void onStopGame(GameData gameData) {
        SGGameProxy.instance().onStop(mAct);
    }

    @Override
    public void onRestartGame() {
        SGGameProxy.instance().onRestart(mAct);
    }

    @Override
    public void onStartGame(GameData gameData) {
        SGGameProxy.instance().onStart(mAct);
        // Report type "1" follows the SDK's onStart.
        PluginBase.uploadData(mAct,gameData, "1");
    }

    @Override
    public void onNewIntent(Intent intent) {
        SGGameProxy.instance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data
            , GameData gameData) {
        // The stored mAct is forwarded, and gameData is not used.
        SGGameProxy.instance().onActivityResult(mAct, requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        SGGameProxy.instance().onDestroy(mAct);
    }

    /**
     * Only successful role creation and upgrade are logged. Failures are ignored.
     */
    SGRoleOptCallBackInf roleInfoCallBack = new SGRoleOptCallBackInf() {

        @Override
        public void onUpgrade(SGResult result) {
            if (result.isOK()) {
                MelleRelLog.d(tag, "麟游角色升级成功");
            }
        }

        @Override
        public void onCreate(SGResult result) {
            if (result.isOK()) {
                MelleRelLog.d(tag, "麟游角色创建成功");
            }
        }

    };

}
