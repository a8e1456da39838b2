/*
 * Gson-mapped wrapper for a flights array and a network name.
 */
package com.weldelix.model;

import com.google.gson.annotations.SerializedName;
import com.weldelix.expcore.model.Flight;

import java.util.ArrayList;
import java.util.Arrays;

public class FlightParent {

    @SerializedName("flights")
    private Flight[] mFlights;

    @SerializedName("network")
    private String mNetwork = null;

    /**
     * Always returns a new, modifiable ArrayList: empty when the array is null or has no elements,
     * otherwise a copy of it. Adding or removing entries therefore never touches mFlights, though
     * the Flight objects are shared.
     */
    public ArrayList<Flight> getFlights(){
        if (mFlights == null || mFlights.length == 0){
            return new ArrayList<>();
        }

        return new ArrayList<>(Arrays.asList(mFlights));
    }

    public String getNetwork(){
        return this.mNetwork;
    }

    public void setNetwork(String network){
        this.mNetwork = network;
    }
}
