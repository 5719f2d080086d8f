/*
 * Keeps all player and server values as strings in one map. The named getters and setters use
 * fixed keys ("roleName", "roleId", "roleLevel", "serverName", "serverId"), so setData with one of
 * those keys changes what the named getter returns.
 */
package com.mellerel.framework.data;

import java.util.HashMap;
import java.util.Map;

/**
 * What the game tells the framework about the player: role and server, and any other value a
 * plug-in reads by key with getData (such as "opSid").
 */
public class GameData {

    private final Map<String, String> mData = new HashMap<String, String>();

    public String getData(String key, String defaultValue) {
        String value = mData.get(key);
        // The default applies only when the key is missing or holds null; a stored empty string is
        // returned as it is.
        return value == null ? defaultValue : value;
    }

    public void setData(String key, String value) {
        mData.put(key, value);
    }

    /**
     * The named getters have no default and return null for a value that was never set.
     */
    public String getRoleName() {
        return mData.get("roleName");
    }

    public void setRoleName(String roleName) {
        mData.put("roleName", roleName);
    }

    public String getRoleId() {
        return mData.get("roleId");
    }

    public void setRoleId(String roleId) {
        mData.put("roleId", roleId);
    }

    public String getRoleLevel() {
        return mData.get("roleLevel");
    }

    public void setRoleLevel(String roleLevel) {
        mData.put("roleLevel", roleLevel);
    }

    public String getServerName() {
        return mData.get("serverName");
    }

    public void setServerName(String serverName) {
        mData.put("serverName", serverName);
    }

    public String getServerId() {
        return mData.get("serverId");
    }

    public void setServerId(String serverId) {
        mData.put("serverId", serverId);
    }
}
