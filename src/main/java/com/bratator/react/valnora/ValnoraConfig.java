package com.bratator.react.valnora;

import com.facebook.react.bridge.ReadableMap;

import utils.MapValidator;

public class ValnoraConfig {
    public String accountCode;
    public String appName;
    public String appVersion;
    public String username;
    public boolean enabled;

    /**
     * Returns null as soon as accountCode, appName, appVersion or enabled is missing; username is
     * the only optional key and stays null when absent.
     */
    public static ValnoraConfig fromReadableMap(ReadableMap valnoraMap) {
        ValnoraConfig config = new ValnoraConfig();
        if (!MapValidator.hasKey(valnoraMap, "accountCode")) {
            return null;
        }
        config.accountCode = valnoraMap.getString("accountCode");
        if (!MapValidator.hasKey(valnoraMap, "appName")) {
            return null;
        }
        config.appName = valnoraMap.getString("appName");
        if (!MapValidator.hasKey(valnoraMap, "appVersion")) {
            return null;
        }
        config.appVersion = valnoraMap.getString("appVersion");
        if (!MapValidator.hasKey(valnoraMap, "enabled")) {
            return null;
        }
        config.enabled = valnoraMap.getBoolean("enabled");
        if (MapValidator.hasKey(valnoraMap, "username")) {
            config.username = valnoraMap.getString("username");
        }
        return config;
    }
}
