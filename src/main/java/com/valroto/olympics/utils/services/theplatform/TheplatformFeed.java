package com.valroto.olympics.utils.services.theplatform;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TheplatformFeed {

    /**
     * The key is literally "$xmlns"; the field's type is the $xmlns class of this package, and the
     * field is null when the key is absent.
     */
    @SerializedName("$xmlns")
    @Expose
    private $xmlns $xmlns;
    /**
     * Strings in this class are null, not empty, when their key is missing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Both date fields are long, so epoch milliseconds fit. A JSON value with a fraction fails
     * parsing, and an absent key gives 0.
     */
    @SerializedName("media$availableDate")
    @Expose
    private long media$availableDate;
    /**
     * Like media$availableDate, it holds 0 when the key is absent, which cannot be told apart from
     * an explicit 0 in the JSON.
     */
    @SerializedName("media$expirationDate")
    @Expose
    private long media$expirationDate;
    /**
     * The initializer runs inside the no-args constructor, so Gson leaves an empty list when the
     * key is missing. An explicit JSON null replaces it with null.
     */
    @SerializedName("media$categories")
    @Expose
    private List<Media$category> media$categories = new ArrayList<Media$category>();
    @SerializedName("media$copyright")
    @Expose
    private String media$copyright;
    @SerializedName("media$copyrightUrl")
    @Expose
    private String media$copyrightUrl;
    /**
     * Elements have no declared type, so Gson turns JSON objects into Map instances, arrays into
     * lists, numbers into Double and strings into String; callers must cast each one.
     */
    @SerializedName("media$credits")
    @Expose
    private List<Object> media$credits = new ArrayList<Object>();
    /**
     * One string, not a list, so several keywords stay in whatever single form the JSON sends.
     */
    @SerializedName("media$keywords")
    @Expose
    private String media$keywords;
    @SerializedName("media$ratings")
    @Expose
    private List<Object> media$ratings = new ArrayList<Object>();
    @SerializedName("media$countries")
    @Expose
    private List<Object> media$countries = new ArrayList<Object>();
    /**
     * Holds false when the key is absent, the same as an explicit false.
     */
    @SerializedName("media$excludeCountries")
    @Expose
    private boolean media$excludeCountries;
    @SerializedName("media$text")
    @Expose
    private String media$text;
    /**
     * Each element is a Media$content built through its no-args constructor, kept in JSON array
     * order.
     */
    @SerializedName("media$content")
    @Expose
    private List<Media$content> media$content = new ArrayList<Media$content>();
    /**
     * Untyped like media$credits, and empty rather than null when the key is missing.
     */
    @SerializedName("media$thumbnails")
    @Expose
    private List<Object> media$thumbnails = new ArrayList<Object>();
    @SerializedName("plmedia$restrictionId")
    @Expose
    private String plmedia$restrictionId;
    @SerializedName("flac$authLevel")
    @Expose
    private String flac$authLevel;
    @SerializedName("flac$channel")
    @Expose
    private String flac$channel;
    @SerializedName("flac$contentType")
    @Expose
    private String flac$contentType;
    @SerializedName("flac$genre")
    @Expose
    private String flac$genre;
    /**
     * The three counters are ints, so a count above 2147483647 or one with a fraction fails
     * parsing.
     */
    @SerializedName("flac$playCount30")
    @Expose
    private int flac$playCount30;
    @SerializedName("flac$playCountDay")
    @Expose
    private int flac$playCountDay;
    @SerializedName("flac$playCountYear")
    @Expose
    private int flac$playCountYear;
    /**
     * Holds false both for an absent key and for an explicit false.
     */
    @SerializedName("flac$syndication")
    @Expose
    private boolean flac$syndication;
    @SerializedName("flac$type")
    @Expose
    private String flac$type;

    /**
     * No args constructor for use in serialization
     */
    public TheplatformFeed() {
    }

    /**
     * Takes twenty-six values in field order and stores the list arguments by reference. Passing
     * null for a list leaves that field null, unlike the no-args path, and such an instance then
     * never equals a parsed one whose lists are empty.
     */
    public TheplatformFeed($xmlns $xmlns, String id, String title, long media$availableDate, long media$expirationDate, List<Media$category> media$categories, String media$copyright, String media$copyrightUrl, List<Object> media$credits, String media$keywords, List<Object> media$ratings, List<Object> media$countries, boolean media$excludeCountries, String media$text, List<Media$content> media$content, List<Object> media$thumbnails, String plmedia$restrictionId, String flac$authLevel, String flac$channel, String flac$contentType, String flac$genre, int flac$playCount30, int flac$playCountDay, int flac$playCountYear, boolean flac$syndication, String flac$type) {
        this.$xmlns = $xmlns;
        this.id = id;
        this.title = title;
        this.media$availableDate = media$availableDate;
        this.media$expirationDate = media$expirationDate;
        this.media$categories = media$categories;
        this.media$copyright = media$copyright;
        this.media$copyrightUrl = media$copyrightUrl;
        this.media$credits = media$credits;
        this.media$keywords = media$keywords;
        this.media$ratings = media$ratings;
        this.media$countries = media$countries;
        this.media$excludeCountries = media$excludeCountries;
        this.media$text = media$text;
        this.media$content = media$content;
        this.media$thumbnails = media$thumbnails;
        this.plmedia$restrictionId = plmedia$restrictionId;
        this.flac$authLevel = flac$authLevel;
        this.flac$channel = flac$channel;
        this.flac$contentType = flac$contentType;
        this.flac$genre = flac$genre;
        this.flac$playCount30 = flac$playCount30;
        this.flac$playCountDay = flac$playCountDay;
        this.flac$playCountYear = flac$playCountYear;
        this.flac$syndication = flac$syndication;
        this.flac$type = flac$type;
    }

    /**
     * @return The $xmlns
     */
    public $xmlns get$xmlns() {
        // Returns the stored reference, or null when the key was absent.
        return $xmlns;
    }

    /**
     * @param $xmlns The $xmlns
     */
    public void set$xmlns($xmlns $xmlns) {
        this.$xmlns = $xmlns;
    }

    /**
     * Like every with method here, it writes the field on this instance and returns it, so calls
     * chain without a copy.
     */
    public TheplatformFeed with$xmlns($xmlns $xmlns) {
        this.$xmlns = $xmlns;
        return this;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public TheplatformFeed withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public TheplatformFeed withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @return The media$availableDate
     */
    public long getMedia$availableDate() {
        // Returns 0 when the key was absent.
        return media$availableDate;
    }

    /**
     * @param media$availableDate The media$availableDate
     */
    public void setMedia$availableDate(long media$availableDate) {
        this.media$availableDate = media$availableDate;
    }

    public TheplatformFeed withMedia$availableDate(long media$availableDate) {
        this.media$availableDate = media$availableDate;
        return this;
    }

    /**
     * @return The media$expirationDate
     */
    public long getMedia$expirationDate() {
        return media$expirationDate;
    }

    /**
     * @param media$expirationDate The media$expirationDate
     */
    public void setMedia$expirationDate(long media$expirationDate) {
        this.media$expirationDate = media$expirationDate;
    }

    public TheplatformFeed withMedia$expirationDate(long media$expirationDate) {
        this.media$expirationDate = media$expirationDate;
        return this;
    }

    /**
     * @return The media$categories
     */
    public List<Media$category> getMedia$categories() {
        // Returns the live list, so adding or removing elements changes this object, its hashCode
        // and its equals result included.
        return media$categories;
    }

    /**
     * @param media$categories The media$categories
     */
    public void setMedia$categories(List<Media$category> media$categories) {
        // Stores the caller's list itself, so later changes made by the caller show up here. A
        // null is accepted and kept.
        this.media$categories = media$categories;
    }

    public TheplatformFeed withMedia$categories(List<Media$category> media$categories) {
        this.media$categories = media$categories;
        return this;
    }

    /**
     * @return The media$copyright
     */
    public String getMedia$copyright() {
        return media$copyright;
    }

    /**
     * @param media$copyright The media$copyright
     */
    public void setMedia$copyright(String media$copyright) {
        this.media$copyright = media$copyright;
    }

    public TheplatformFeed withMedia$copyright(String media$copyright) {
        this.media$copyright = media$copyright;
        return this;
    }

    /**
     * @return The media$copyrightUrl
     */
    public String getMedia$copyrightUrl() {
        return media$copyrightUrl;
    }

    /**
     * @param media$copyrightUrl The media$copyrightUrl
     */
    public void setMedia$copyrightUrl(String media$copyrightUrl) {
        this.media$copyrightUrl = media$copyrightUrl;
    }

    public TheplatformFeed withMedia$copyrightUrl(String media$copyrightUrl) {
        this.media$copyrightUrl = media$copyrightUrl;
        return this;
    }

    /**
     * @return The media$credits
     */
    public List<Object> getMedia$credits() {
        // Elements are whatever Gson produced for untyped values, so cast each one before use.
        return media$credits;
    }

    /**
     * @param media$credits The media$credits
     */
    public void setMedia$credits(List<Object> media$credits) {
        this.media$credits = media$credits;
    }

    public TheplatformFeed withMedia$credits(List<Object> media$credits) {
        this.media$credits = media$credits;
        return this;
    }

    /**
     * @return The media$keywords
     */
    public String getMedia$keywords() {
        return media$keywords;
    }

    /**
     * @param media$keywords The media$keywords
     */
    public void setMedia$keywords(String media$keywords) {
        this.media$keywords = media$keywords;
    }

    public TheplatformFeed withMedia$keywords(String media$keywords) {
        this.media$keywords = media$keywords;
        return this;
    }

    /**
     * @return The media$ratings
     */
    public List<Object> getMedia$ratings() {
        return media$ratings;
    }

    /**
     * @param media$ratings The media$ratings
     */
    public void setMedia$ratings(List<Object> media$ratings) {
        this.media$ratings = media$ratings;
    }

    public TheplatformFeed withMedia$ratings(List<Object> media$ratings) {
        this.media$ratings = media$ratings;
        return this;
    }

    /**
     * @return The media$countries
     */
    public List<Object> getMedia$countries() {
        // Returns the live untyped list, so the same cast and mutation rules as media$credits
        // apply.
        return media$countries;
    }

    /**
     * @param media$countries The media$countries
     */
    public void setMedia$countries(List<Object> media$countries) {
        this.media$countries = media$countries;
    }

    public TheplatformFeed withMedia$countries(List<Object> media$countries) {
        this.media$countries = media$countries;
        return this;
    }

    /**
     * @return The media$excludeCountries
     */
    public boolean isMedia$excludeCountries() {
        // Returns false for both an absent key and an explicit false.
        return media$excludeCountries;
    }

    /**
     * @param media$excludeCountries The media$excludeCountries
     */
    public void setMedia$excludeCountries(boolean media$excludeCountries) {
        this.media$excludeCountries = media$excludeCountries;
    }

    public TheplatformFeed withMedia$excludeCountries(boolean media$excludeCountries) {
        this.media$excludeCountries = media$excludeCountries;
        return this;
    }

    /**
     * @return The media$text
     */
    public String getMedia$text() {
        return media$text;
    }

    /**
     * @param media$text The media$text
     */
    public void setMedia$text(String media$text) {
        this.media$text = media$text;
    }

    public TheplatformFeed withMedia$text(String media$text) {
        this.media$text = media$text;
        return this;
    }

    /**
     * @return The media$content
     */
    public List<Media$content> getMedia$content() {
        // Returns the live list of Media$content; changing any element also changes this feed's
        // hashCode.
        return media$content;
    }

    /**
     * @param media$content The media$content
     */
    public void setMedia$content(List<Media$content> media$content) {
        // Follows the same reference rules as setMedia$categories: no copy is made, and null is
        // kept.
        this.media$content = media$content;
    }

    public TheplatformFeed withMedia$content(List<Media$content> media$content) {
        this.media$content = media$content;
        return this;
    }

    /**
     * @return The media$thumbnails
     */
    public List<Object> getMedia$thumbnails() {
        return media$thumbnails;
    }

    /**
     * @param media$thumbnails The media$thumbnails
     */
    public void setMedia$thumbnails(List<Object> media$thumbnails) {
        this.media$thumbnails = media$thumbnails;
    }

    public TheplatformFeed withMedia$thumbnails(List<Object> media$thumbnails) {
        this.media$thumbnails = media$thumbnails;
        return this;
    }

    /**
     * @return The plmedia$restrictionId
     */
    public String getPlmedia$restrictionId() {
        return plmedia$restrictionId;
    }

    /**
     * @param plmedia$restrictionId The plmedia$restrictionId
     */
    public void setPlmedia$restrictionId(String plmedia$restrictionId) {
        this.plmedia$restrictionId = plmedia$restrictionId;
    }

    public TheplatformFeed withPlmedia$restrictionId(String plmedia$restrictionId) {
        this.plmedia$restrictionId = plmedia$restrictionId;
        return this;
    }

    /**
     * @return The flac$authLevel
     */
    public String getFlac$authLevel() {
        return flac$authLevel;
    }

    /**
     * @param flac$authLevel The flac$authLevel
     */
    public void setFlac$authLevel(String flac$authLevel) {
        this.flac$authLevel = flac$authLevel;
    }

    public TheplatformFeed withFlac$authLevel(String flac$authLevel) {
        this.flac$authLevel = flac$authLevel;
        return this;
    }

    /**
     * @return The flac$channel
     */
    public String getFlac$channel() {
        return flac$channel;
    }

    /**
     * @param flac$channel The flac$channel
     */
    public void setFlac$channel(String flac$channel) {
        this.flac$channel = flac$channel;
    }

    public TheplatformFeed withFlac$channel(String flac$channel) {
        this.flac$channel = flac$channel;
        return this;
    }

    /**
     * @return The flac$contentType
     */
    public String getFlac$contentType() {
        return flac$contentType;
    }

    /**
     * @param flac$contentType The flac$contentType
     */
    public void setFlac$contentType(String flac$contentType) {
        this.flac$contentType = flac$contentType;
    }

    public TheplatformFeed withFlac$contentType(String flac$contentType) {
        this.flac$contentType = flac$contentType;
        return this;
    }

    /**
     * @return The flac$genre
     */
    public String getFlac$genre() {
        return flac$genre;
    }

    /**
     * @param flac$genre The flac$genre
     */
    public void setFlac$genre(String flac$genre) {
        this.flac$genre = flac$genre;
    }

    public TheplatformFeed withFlac$genre(String flac$genre) {
        this.flac$genre = flac$genre;
        return this;
    }

    /**
     * @return The flac$playCount30
     */
    public int getFlac$playCount30() {
        // Returns 0 when the key was absent.
        return flac$playCount30;
    }

    /**
     * @param flac$playCount30 The flac$playCount30
     */
    public void setFlac$playCount30(int flac$playCount30) {
        this.flac$playCount30 = flac$playCount30;
    }

    public TheplatformFeed withFlac$playCount30(int flac$playCount30) {
        this.flac$playCount30 = flac$playCount30;
        return this;
    }

    /**
     * @return The flac$playCountDay
     */
    public int getFlac$playCountDay() {
        return flac$playCountDay;
    }

    /**
     * @param flac$playCountDay The flac$playCountDay
     */
    public void setFlac$playCountDay(int flac$playCountDay) {
        this.flac$playCountDay = flac$playCountDay;
    }

    public TheplatformFeed withFlac$playCountDay(int flac$playCountDay) {
        this.flac$playCountDay = flac$playCountDay;
        return this;
    }

    /**
     * @return The flac$playCountYear
     */
    public int getFlac$playCountYear() {
        return flac$playCountYear;
    }

    /**
     * @param flac$playCountYear The flac$playCountYear
     */
    public void setFlac$playCountYear(int flac$playCountYear) {
        this.flac$playCountYear = flac$playCountYear;
    }

    /**
     * Writes the counter on this instance and returns it for chaining.
     */
    public TheplatformFeed withFlac$playCountYear(int flac$playCountYear) {
        this.flac$playCountYear = flac$playCountYear;
        return this;
    }

    /**
     * @return The flac$syndication
     */
    public boolean isFlac$syndication() {
        return flac$syndication;
    }

    /**
     * @param flac$syndication The flac$syndication
     */
    public void setFlac$syndication(boolean flac$syndication) {
        this.flac$syndication = flac$syndication;
    }

    public TheplatformFeed withFlac$syndication(boolean flac$syndication) {
        this.flac$syndication = flac$syndication;
        return this;
    }

    /**
     * @return The flac$type
     */
    public String getFlac$type() {
        return flac$type;
    }

    /**
     * @param flac$type The flac$type
     */
    public void setFlac$type(String flac$type) {
        this.flac$type = flac$type;
    }

    /**
     * The last with method; like the others, it mutates this instance and returns it.
     */
    public TheplatformFeed withFlac$type(String flac$type) {
        this.flac$type = flac$type;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints every field, and the lists print their elements through their own
        // toString, so the output grows with the number of categories and content entries.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends all twenty-six fields in declaration order, starting at 17 and multiplying by 37
        // each step. Lists add List.hashCode, which is order-sensitive: a categories list holding
        // one Media$category whose hash is 993894 adds 31*1+993894 = 993925, an empty list adds 1
        // and null adds 0. Booleans add 0 for true and 1 for false, and each long folds its high
        // and low halves together.
        return new HashCodeBuilder().append($xmlns).append(id).append(title).append(media$availableDate).append(media$expirationDate).append(media$categories).append(media$copyright).append(media$copyrightUrl).append(media$credits).append(media$keywords).append(media$ratings).append(media$countries).append(media$excludeCountries).append(media$text).append(media$content).append(media$thumbnails).append(plmedia$restrictionId).append(flac$authLevel).append(flac$channel).append(flac$contentType).append(flac$genre).append(flac$playCount30).append(flac$playCountDay).append(flac$playCountYear).append(flac$syndication).append(flac$type).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns before the full comparison.
        if (other == this) {
            return true;
        }
        // instanceof also rejects null.
        if (!(other instanceof TheplatformFeed)) {
            return false;
        }
        TheplatformFeed rhs = ((TheplatformFeed) other);
        // Every field pair must match. A list matches only a list with equal elements in the same
        // order, and null matches only null, so an empty list differs from null. Nested elements
        // are compared with Media$category.equals and Media$content.equals, and untyped list
        // elements use their own equals.
        return new EqualsBuilder().append($xmlns, rhs.$xmlns).append(id, rhs.id).append(title, rhs.title).append(media$availableDate, rhs.media$availableDate).append(media$expirationDate, rhs.media$expirationDate).append(media$categories, rhs.media$categories).append(media$copyright, rhs.media$copyright).append(media$copyrightUrl, rhs.media$copyrightUrl).append(media$credits, rhs.media$credits).append(media$keywords, rhs.media$keywords).append(media$ratings, rhs.media$ratings).append(media$countries, rhs.media$countries).append(media$excludeCountries, rhs.media$excludeCountries).append(media$text, rhs.media$text).append(media$content, rhs.media$content).append(media$thumbnails, rhs.media$thumbnails).append(plmedia$restrictionId, rhs.plmedia$restrictionId).append(flac$authLevel, rhs.flac$authLevel).append(flac$channel, rhs.flac$channel).append(flac$contentType, rhs.flac$contentType).append(flac$genre, rhs.flac$genre).append(flac$playCount30, rhs.flac$playCount30).append(flac$playCountDay, rhs.flac$playCountDay).append(flac$playCountYear, rhs.flac$playCountYear).append(flac$syndication, rhs.flac$syndication).append(flac$type, rhs.flac$type).isEquals();
    }

}
