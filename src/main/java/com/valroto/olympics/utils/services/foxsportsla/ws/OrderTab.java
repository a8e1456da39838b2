/*
 * Gson model pairing a tab key with its position. order is an Integer, so a missing order reads as
 * null, and unboxing that into an int throws NullPointerException.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The place of one tab (by its key) on a competition's screen.
 */
public class OrderTab {

    @SerializedName("tab")
    @Expose
    private String tab;
    @SerializedName("order")
    @Expose
    private Integer order;

    public String getTab() {
        return tab;
    }

    public Integer getOrder() {
        return order;
    }
}
