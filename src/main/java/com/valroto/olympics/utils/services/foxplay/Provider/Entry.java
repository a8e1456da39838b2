/*
 * Gson model with getters only. Gson fills each field from the snake_case key named in its
 * @SerializedName, and a key missing from the body leaves its getter returning null. @Expose keeps
 * each field in play when Gson is set to use exposed fields only.
 */
package com.valroto.olympics.utils.services.foxplay.Provider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One TV provider; its short name is the reference id of the user's identity provider.
 */
public class Entry {

    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("upgrade_url")
    @Expose
    private String upgradeUrl;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("business_phone")
    @Expose
    private String businessPhone;

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }
}
