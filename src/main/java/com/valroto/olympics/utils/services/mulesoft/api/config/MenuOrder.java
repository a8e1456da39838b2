/*
 * Five int values read from JSON keys live, results, news, competitions and favorites, each with a
 * getter, a setter and a with method for chaining. Gson builds instances through the no-args
 * constructor, so keys missing from the JSON stay 0. Two instances are equal only when all five
 * ints match, and hashCode folds in the same five.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MenuOrder {

    /**
     * Each SerializedName value is the JSON key; renaming the field leaves the key unchanged.
     */
    @SerializedName("live")
    @Expose
    private int live;
    @SerializedName("results")
    @Expose
    private int results;
    @SerializedName("news")
    @Expose
    private int news;
    @SerializedName("competitions")
    @Expose
    private int competitions;
    @SerializedName("favorites")
    @Expose
    private int favorites;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MenuOrder() {
    }

    /**
     * Parameters follow the field order live, results, news, competitions, favorites; all are
     * ints, so an out-of-order call still compiles.
     */
    public MenuOrder(int live, int results, int news, int competitions, int favorites) {
        this.live = live;
        this.results = results;
        this.news = news;
        this.competitions = competitions;
        this.favorites = favorites;
    }

    /**
     * 
     * @return
     *     The live
     */
    public int getLive() {
        return live;
    }

    /**
     * 
     * @param live
     *     The live
     */
    public void setLive(int live) {
        this.live = live;
    }

    public MenuOrder withLive(int live) {
        this.live = live;
        return this;
    }

    /**
     * 
     * @return
     *     The results
     */
    public int getResults() {
        return results;
    }

    /**
     * 
     * @param results
     *     The results
     */
    public void setResults(int results) {
        this.results = results;
    }

    public MenuOrder withResults(int results) {
        this.results = results;
        return this;
    }

    /**
     * 
     * @return
     *     The news
     */
    public int getNews() {
        return news;
    }

    /**
     * 
     * @param news
     *     The news
     */
    public void setNews(int news) {
        this.news = news;
    }

    public MenuOrder withNews(int news) {
        this.news = news;
        return this;
    }

    /**
     * 
     * @return
     *     The competitions
     */
    public int getCompetitions() {
        return competitions;
    }

    /**
     * 
     * @param competitions
     *     The competitions
     */
    public void setCompetitions(int competitions) {
        this.competitions = competitions;
    }

    public MenuOrder withCompetitions(int competitions) {
        this.competitions = competitions;
        return this;
    }

    /**
     * 
     * @return
     *     The favorites
     */
    public int getFavorites() {
        return favorites;
    }

    /**
     * 
     * @param favorites
     *     The favorites
     */
    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    /**
     * This is the chaining method for favorites: it sets that field, bound to the favorites key,
     * and returns this.
     */
    public MenuOrder withRadio(int favorites) {
        this.favorites = favorites;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString prints all five fields by reflection as name=value.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Each int is folded in as total*37+value from a start of 17. For example, new
        // MenuOrder(1,0,0,0,0) gives (17*37+1)*37^4 = 1178847269 + 1874161 = 1180721430.
        return new HashCodeBuilder().append(live).append(results).append(news).append(competitions).append(favorites).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MenuOrder) == false) {
            return false;
        }
        MenuOrder rhs = ((MenuOrder) other);
        // Uses the same five fields as hashCode, so instances that compare equal always hash
        // alike.
        return new EqualsBuilder().append(live, rhs.live).append(results, rhs.results).append(news, rhs.news).append(competitions, rhs.competitions).append(favorites, rhs.favorites).isEquals();
    }

}
