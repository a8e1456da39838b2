/*
 * Holds a team's display data from the team-info object of a team-details response: the country
 * name, two logo URLs and the team name, all kept as strings. Gson fills it through the no-args
 * constructor, and the fluent with-methods return the same instance for chained setup. Equality
 * and hashing cover all four fields.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TeamInfo {

    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Stored as text only; nothing here checks or loads the URL.
     */
    @Expose
    @SerializedName("country-logo-url")
    private String countryLogoUrl;
    @Expose
    @SerializedName("team-logo-url")
    private String teamLogoUrl;
    @Expose
    @SerializedName("team-name")
    private String teamName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TeamInfo() {
    }

    /**
     * Sets all four fields directly; null values are accepted and count as equal to other nulls in
     * equals.
     */
    public TeamInfo(String country, String countryLogoUrl, String teamLogoUrl, String teamName) {
        super();
        this.country = country;
        this.countryLogoUrl = countryLogoUrl;
        this.teamLogoUrl = teamLogoUrl;
        this.teamName = teamName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public TeamInfo withCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCountryLogoUrl() {
        return countryLogoUrl;
    }

    public void setCountryLogoUrl(String countryLogoUrl) {
        this.countryLogoUrl = countryLogoUrl;
    }

    public TeamInfo withCountryLogoUrl(String countryLogoUrl) {
        this.countryLogoUrl = countryLogoUrl;
        return this;
    }

    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    public TeamInfo withTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
        return this;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public TeamInfo withTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Field order here matches equals, so instances that compare equal hash the same.
        return new HashCodeBuilder().append(country).append(countryLogoUrl).append(teamLogoUrl).append(teamName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TeamInfo) == false) {
            return false;
        }
        TeamInfo rhs = ((TeamInfo) other);
        return new EqualsBuilder().append(country, rhs.country).append(countryLogoUrl, rhs.countryLogoUrl).append(teamLogoUrl, rhs.teamLogoUrl).append(teamName, rhs.teamName).isEquals();
    }

}
