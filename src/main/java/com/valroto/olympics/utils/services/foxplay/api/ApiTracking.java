/*
 * Write-only event model: callers fill it through setters, then the converter reads the private
 * fields by reflection, since there are no getters. There is no @SerializedName, so the JSON keys
 * follow the field names under the converter's naming policy. Int fields left unset go out as 0,
 * and unset strings stay null. toString lists every field by reflection, and the object field
 * prints through its own reflective toString.
 */
package com.valroto.olympics.utils.services.foxplay.api;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A tracking event of the Fox API (what the user played, where and on which device); sent as JSON.
 */
public class ApiTracking {

    private int profileID;
    private int typeID;
    private String ipAddress;
    private String channelCode;
    private int value;
    private int position;
    private int deviceTypeID;
    private int brandID;
    private String authLevelID;
    private String source;
    /**
     * Object here is the same-package Object class, not java.lang.Object, because a type in the
     * package shadows the implicit java.lang import.
     */
    private Object object;

    public ApiTracking() {
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDeviceTypeID(int deviceTypeID) {
        this.deviceTypeID = deviceTypeID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setAuthLevelID(String authLevelID) {
        this.authLevelID = authLevelID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
