/*
 * Connects the SG SDK's login result to the MelleRel framework and reports role events back to the
 * SDK. assembleLoginPlatformParam packs the SDK login payload into a JSON object. loginVerify
 * turns that object into a token and verifies it through MelleRelComImpl. On success, loginVerify
 * reports the framework login result and then picks the uid to pass to SGGameProxy.setUid.
 * uploadData forwards role name, id and level with a report type that each PluginImpl lifecycle
 * hook picks.
 */
package com.mellerel.forlinyou;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.model.SGResult;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.platform.IVerifyCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginBase {

    /**
     * @param aPlayMode
     * @param aParamsJson
     * @return
     * @Title: assembleLoginPlatformParam
     * @Description: 组合请求参数
     */
    public static JSONObject assembleLoginPlatformParam(String aPlayMode, String aParamsJson) {
        // On a JSONException the object is still returned, holding whichever keys were put before
        // the failure.
        JSONObject param_ret = new JSONObject();
        try {
            // The raw SDK login payload is sent Base64-encoded under "data", and the play mode
            // goes under "isdebug". A null value for either becomes "".
            String uidStr = StringUtil.toBase64fromString(aParamsJson);

            param_ret.put("isdebug", aPlayMode == null ? "" : aPlayMode);
            param_ret.put("data", uidStr == null ? "" : uidStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param_ret;
    }

    /**
     * @param aOriJson 平台自定义字段
     * @Title: loginVerify
     */
    public static void loginVerify(String aOsdktoken, JSONObject aOriJson) {
        // A null or key-less object reports -10106. A token that comes back empty reports -10107.
        // In both cases no verify request is sent.
        if (aOriJson != null && aOriJson.length() > 0) {
            String token = MelleRelComImpl.generateTokenEx(aOriJson.toString());
            if (TextUtils.isEmpty(token)) {
                CallBackListenerManager.getInstance().callLoginResult("login verify token is empty",
                        -10107);
            } else {
                MelleRelComImpl.loginVerify(aOsdktoken, token, new IVerifyCallBack() {

                    @Override
                    public void callBack(int aCode, String aJsonStr) {
                        if (aCode == ErrorCode.SUCCESS) {
                            // The login result goes to the framework before the ticket is parsed,
                            // so listeners get it even if uid extraction below fails.
                            CallBackListenerManager.getInstance().callLoginResult(aJsonStr, aCode);

                            try {
                                JSONObject json = new JSONObject(aJsonStr);
                                // osdk_ticket is Base64 text wrapping a JSON object whose user_id
                                // is the default uid.
                                String osTicket = new String(Base64.decode(
                                        json.getString("osdk_ticket"), Base64.DEFAULT));
                                JSONObject ticketJson = new JSONObject(osTicket);
                                String lyUid = ticketJson.getString("user_id");

                                // getString throws when "data" is absent, which jumps to the outer
                                // catch, so setUid is skipped. The same holds for a missing
                                // osdk_ticket or user_id.
                                String dataStr = json.getString("data");
                                String uid = "";

                                if (!TextUtils.isEmpty(dataStr)) {
                                    try {
                                        // A non-empty "data" that parses and carries a uid
                                        // overrides user_id. Text that is not JSON, or JSON with
                                        // no uid, falls back to user_id.
                                        JSONObject dataJson = new JSONObject(dataStr);
                                        String webUid = dataJson.getString("uid");
                                        uid = webUid;
                                        MelleRelLog.d("linyou","该账号为迁移账号，从data中获取的Uid为:"+webUid);
                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        MelleRelLog.d("linyou","判读是否为迁移账号时解析错误，默认为非迁移用户");
                                        uid = lyUid;
                                    }

                                } else {
                                    uid = lyUid;
                                }

                                MelleRelLog.d("linyou","最终setUid的值为:"+uid);
                                SGGameProxy.instance().setUid(uid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Failed verification passes the server's code and body through
                            // unchanged, and setUid is not called.
                            CallBackListenerManager.getInstance().callLoginResult(aJsonStr, aCode);
                        }
                    }
                });
            }
        } else {
            CallBackListenerManager.getInstance().callLoginResult("login verify json is empty",
                    -10106);
        }
    }

    public static void uploadData(Activity activity, GameData gameData, String uploadtype){

        // The two trailing empty strings are passed as-is. Only a successful report is logged, and
        // failures are ignored. Callers use the types "1" for start, "2" for game exit, "3" for
        // level up and "4" for role creation.
        SGGameProxy.instance().reportOptData(activity, gameData.getRoleName(), gameData.getRoleId(), gameData.getRoleLevel(), uploadtype, "", "", new SGReportDataBackInf() {
            @Override
            public void onCallBack(SGResult sgResult) {
                if (sgResult.isOK()) {
                    MelleRelLog.d("linyou","信息上传成功，上传类型为"+ uploadtype);
                }

            }
        });
    }

}
