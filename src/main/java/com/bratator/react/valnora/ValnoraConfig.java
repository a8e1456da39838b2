/*
 * Holds the settings read from a JavaScript map for initializing the analytics manager.
 * fromReadableMap requires four keys and treats username as optional.
 */
package com.bratator.react.valnora;

import com.facebook.react.bridge.ReadableMap;

import util.ParamUtils;

public class ValnoraConfig {
    public String accountCode;
    public String appName;
    public String appVersion;
    public String username;
    public boolean enabled;

    /**
     * Checks accountCode, appName, appVersion and enabled with ParamUtils.hasValue in that order
     * and returns null at the first one that fails. A missing username leaves that field null.
     */
    public static ValnoraConfig fromReadableMap(ReadableMap valnoraMap) {
        ValnoraConfig config = new ValnoraConfig();
        if (!ParamUtils.hasValue(valnoraMap, "accountCode")) {
            return null;
        }
        config.accountCode = valnoraMap.getString("accountCode");
        if (!ParamUtils.hasValue(valnoraMap, "appName")) {
            return null;
        }
        config.appName = valnoraMap.getString("appName");
        if (!ParamUtils.hasValue(valnoraMap, "appVersion")) {
            return null;
        }
        config.appVersion = valnoraMap.getString("appVersion");
        if (!ParamUtils.hasValue(valnoraMap, "enabled")) {
            return null;
        }
        config.enabled = valnoraMap.getBoolean("enabled");
        if (ParamUtils.hasValue(valnoraMap, "username")) {
            config.username = valnoraMap.getString("username");
        }
        return config;
    }
}
