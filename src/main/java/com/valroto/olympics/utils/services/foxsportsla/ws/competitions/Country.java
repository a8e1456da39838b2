/*
 * Middle level of the competitions tree, between Competitions and Competition_. competitions
 * starts as an empty list, so a country sent without "competitions" yields an empty list instead
 * of null.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The competitions of one country, grouped by category.
 */
public class Country {

    @SerializedName("country-name")
    @Expose
    private String countryName;
    @SerializedName("competitions")
    @Expose
    private List<Competition_> competitions = new ArrayList<>();

    public String getCountryName() {
        return countryName;
    }

    public List<Competition_> getCompetitions() {
        return competitions;
    }
}
