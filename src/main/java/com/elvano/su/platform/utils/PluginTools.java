package com.elvano.su.platform.utils;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.platform.IVerifyCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Framework services for plug-ins.
 */
public class PluginTools {

    /** The pay failure code a failed order request reaches the game with. */
    private static final int ORDER_FAILED = -10204;

    /**
     * Asks the framework's order server for an order id for this product, amount (yuan) and
     * role; calls onSuccess with the product's relpid and the order id, or reports a pay failure
     * to the game.
     */
    public static void getOrderId(String aJarName, int aAmount, int aChannelId, String aProductId,
                                  String aProductName, String aCustomData, GameData aGameData,
                                  final BaseTools.IOrderIdSuccessCallBack aCallBack) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("plugin", aJarName);
        params.put("amount", String.valueOf(aAmount));
        params.put("channelid", String.valueOf(aChannelId));
        params.put("productid", aProductId);
        params.put("productname", aProductName);
        params.put("customdata", aCustomData);
        params.put("roleid", aGameData.getRoleId());
        params.put("rolename", aGameData.getRoleName());
        params.put("serverid", aGameData.getServerId());
        MelleRelComImpl.post("/framework/order", params, new IVerifyCallBack() {
            @Override
            public void callBack(int aCode, String aJsonStr) {
                if (aCode == ErrorCode.SUCCESS) {
                    try {
                        JSONObject json = new JSONObject(aJsonStr);
                        aCallBack.onSuccess(json.getString("relpid"), json.getString("orderid"));
                        return;
                    } catch (JSONException e) {
                        // reported as a failure below
                    }
                }
                CallBackListenerManager.getInstance().callPayResult(
                        "get order id failed|" + aJsonStr, ORDER_FAILED);
            }
        });
    }
}
