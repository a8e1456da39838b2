/*
 * Top level of the competitions reply, which arrives as an array of these, one per sport.
 * countries starts as an empty list, so a sport sent without "countries" reads as having none, not
 * null.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The competitions of one sport, grouped by country.
 */
public class Competitions {

    @SerializedName("sport-type")
    @Expose
    private String sportType;
    @SerializedName("countries")
    @Expose
    private List<Country> countries = new ArrayList<>();

    public String getSportType() {
        return sportType;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
