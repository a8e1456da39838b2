/*
 * Write-only event model built like ApiTracking: setters only, with private fields that the
 * converter and toString read by reflection. Fields left unset go out as their defaults: 0 for the
 * ids and userStatusID, false for tryAndBuyActive and null for ipAddress.
 */
package com.valroto.olympics.utils.services.foxplay.api.user;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A login or logout event of the Fox API; sent as JSON.
 */
public class UserEventsApi {

    private int userEventTypeID;
    private String ipAddress;
    private int deviceTypeID;
    private int brandID;
    private boolean tryAndBuyActive;
    private int userStatusID;

    public UserEventsApi() {
    }

    public void setUserEventTypeID(int userEventTypeID) {
        this.userEventTypeID = userEventTypeID;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setDeviceTypeID(int deviceTypeID) {
        this.deviceTypeID = deviceTypeID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setTryAndBuyActive(boolean tryAndBuyActive) {
        this.tryAndBuyActive = tryAndBuyActive;
    }

    public void setUserStatusID(int userStatusID) {
        this.userStatusID = userStatusID;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
