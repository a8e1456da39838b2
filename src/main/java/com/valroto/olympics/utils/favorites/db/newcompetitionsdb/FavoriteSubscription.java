/*
 * Top-level Gson payload that ties a userId to a FavoriteDevice and a FavoriteNotification.
 * Neither nested object is created here, so both stay null until set, and Gson leaves null fields
 * out by default.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoriteSubscription {

    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("device")
    @Expose
    public FavoriteDevice device;
    @SerializedName("notification")
    @Expose
    public FavoriteNotification notification;


    @Override
    public String toString() {
        return new ToStringBuilder(this).append("userId", userId).append("device", device).append("notification", notification).toString();
    }


}
