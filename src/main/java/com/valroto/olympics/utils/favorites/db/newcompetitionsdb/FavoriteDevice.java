/*
 * Gson data holder for the device part of a favorites subscription. Each public field is read and
 * written under the JSON key in its @SerializedName, and @Expose keeps it when Gson is set to drop
 * unexposed fields. toString lists all five fields through ToStringBuilder.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoriteDevice {

    @SerializedName("appInstanceId")
    @Expose
    public String appInstanceId;

    @SerializedName("notificationService")
    @Expose
    public String notificationService;

    @SerializedName("deviceName")
    @Expose
    public String deviceName;

    @SerializedName("originalUserId")
    @Expose
    public String originalUserId;

    @SerializedName("lang")
    @Expose
    public String lang;


    @Override
    public String toString() {
        return new ToStringBuilder(this).append("appInstanceId", appInstanceId).append("notificationService", notificationService).append("deviceName", deviceName).append("originalUserId", originalUserId).append("lang", lang).toString();
    }

}
