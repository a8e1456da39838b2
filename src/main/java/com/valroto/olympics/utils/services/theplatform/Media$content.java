/*
 * Maps one entry of the media$content JSON array onto typed fields: ints, doubles, a long, a
 * boolean, strings and a nested Plfile$checksums, each bound by Gson to the literal key in its
 * @SerializedName. When Gson builds it through the no-args constructor, a key missing from the
 * JSON leaves a primitive at 0, 0.0 or false and an object at null, so an absent value cannot be
 * told from a real zero. Setters and with methods write the same fields. equals and hashCode cover
 * all sixteen of them, so an instance must not be changed while it sits in a hashed collection.
 */
package com.valroto.olympics.utils.services.theplatform;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Media$content {

    /**
     * A JSON number with a fraction, such as 1.5, or one above 2147483647 fails Gson parsing for
     * this and every other int field here; it is not rounded or clipped.
     */
    @SerializedName("plfile$audioChannels")
    @Expose
    private int plfile$audioChannels;
    @SerializedName("plfile$audioSampleRate")
    @Expose
    private int plfile$audioSampleRate;
    @SerializedName("plfile$bitrate")
    @Expose
    private int plfile$bitrate;
    /**
     * Has no initializer, so it stays null when the key is absent; the getter hands back this same
     * instance.
     */
    @SerializedName("plfile$checksums")
    @Expose
    private Plfile$checksums plfile$checksums;
    /**
     * Strings in this class are null, not empty, when their key is missing.
     */
    @SerializedName("plfile$contentType")
    @Expose
    private String plfile$contentType;
    /**
     * A double, so a duration in seconds with a fraction is kept.
     */
    @SerializedName("plfile$duration")
    @Expose
    private double plfile$duration;
    /**
     * Kept as a plain string; nothing in this class reads or checks it.
     */
    @SerializedName("plfile$expression")
    @Expose
    private String plfile$expression;
    /**
     * A long, so a file larger than 2147483647 bytes is kept.
     */
    @SerializedName("plfile$fileSize")
    @Expose
    private long plfile$fileSize;
    /**
     * A double, so a fractional rate in the JSON, such as 29.97, is kept.
     */
    @SerializedName("plfile$frameRate")
    @Expose
    private double plfile$frameRate;
    @SerializedName("plfile$format")
    @Expose
    private String plfile$format;
    @SerializedName("plfile$height")
    @Expose
    private int plfile$height;
    /**
     * Holds false both when the JSON says false and when the key is absent.
     */
    @SerializedName("plfile$isDefault")
    @Expose
    private boolean plfile$isDefault;
    @SerializedName("plfile$language")
    @Expose
    private String plfile$language;
    /**
     * An int, so unlike plfile$duration, a fractional value in the JSON fails parsing.
     */
    @SerializedName("plfile$sourceTime")
    @Expose
    private int plfile$sourceTime;
    @SerializedName("plfile$url")
    @Expose
    private String plfile$url;
    @SerializedName("plfile$width")
    @Expose
    private int plfile$width;

    /**
     * No args constructor for use in serialization
     */
    public Media$content() {
    }

    /**
     * Takes the sixteen values in field order. Several int and String parameters sit side by side,
     * so a swapped pair compiles and silently stores the wrong value. Gson uses the no-args
     * constructor instead of this one.
     */
    public Media$content(int plfile$audioChannels, int plfile$audioSampleRate, int plfile$bitrate, Plfile$checksums plfile$checksums, String plfile$contentType, double plfile$duration, String plfile$expression, long plfile$fileSize, double plfile$frameRate, String plfile$format, int plfile$height, boolean plfile$isDefault, String plfile$language, int plfile$sourceTime, String plfile$url, int plfile$width) {
        this.plfile$audioChannels = plfile$audioChannels;
        this.plfile$audioSampleRate = plfile$audioSampleRate;
        this.plfile$bitrate = plfile$bitrate;
        this.plfile$checksums = plfile$checksums;
        this.plfile$contentType = plfile$contentType;
        this.plfile$duration = plfile$duration;
        this.plfile$expression = plfile$expression;
        this.plfile$fileSize = plfile$fileSize;
        this.plfile$frameRate = plfile$frameRate;
        this.plfile$format = plfile$format;
        this.plfile$height = plfile$height;
        this.plfile$isDefault = plfile$isDefault;
        this.plfile$language = plfile$language;
        this.plfile$sourceTime = plfile$sourceTime;
        this.plfile$url = plfile$url;
        this.plfile$width = plfile$width;
    }

    /**
     * @return The plfile$audioChannels
     */
    public int getPlfile$audioChannels() {
        // A 0 here may mean the key was absent rather than sent as 0.
        return plfile$audioChannels;
    }

    /**
     * @param plfile$audioChannels The plfile$audioChannels
     */
    public void setPlfile$audioChannels(int plfile$audioChannels) {
        this.plfile$audioChannels = plfile$audioChannels;
    }

    /**
     * Writes the field on this instance and returns it, so several with calls chain on one object;
     * no copy is made.
     */
    public Media$content withPlfile$audioChannels(int plfile$audioChannels) {
        this.plfile$audioChannels = plfile$audioChannels;
        return this;
    }

    /**
     * @return The plfile$audioSampleRate
     */
    public int getPlfile$audioSampleRate() {
        return plfile$audioSampleRate;
    }

    /**
     * @param plfile$audioSampleRate The plfile$audioSampleRate
     */
    public void setPlfile$audioSampleRate(int plfile$audioSampleRate) {
        this.plfile$audioSampleRate = plfile$audioSampleRate;
    }

    public Media$content withPlfile$audioSampleRate(int plfile$audioSampleRate) {
        this.plfile$audioSampleRate = plfile$audioSampleRate;
        return this;
    }

    /**
     * @return The plfile$bitrate
     */
    public int getPlfile$bitrate() {
        return plfile$bitrate;
    }

    /**
     * @param plfile$bitrate The plfile$bitrate
     */
    public void setPlfile$bitrate(int plfile$bitrate) {
        this.plfile$bitrate = plfile$bitrate;
    }

    public Media$content withPlfile$bitrate(int plfile$bitrate) {
        this.plfile$bitrate = plfile$bitrate;
        return this;
    }

    /**
     * @return The plfile$checksums
     */
    public Plfile$checksums getPlfile$checksums() {
        return plfile$checksums;
    }

    /**
     * @param plfile$checksums The plfile$checksums
     */
    public void setPlfile$checksums(Plfile$checksums plfile$checksums) {
        this.plfile$checksums = plfile$checksums;
    }

    /**
     * Stores the given reference, so two Media$content instances built from one Plfile$checksums
     * share it.
     */
    public Media$content withPlfile$checksums(Plfile$checksums plfile$checksums) {
        this.plfile$checksums = plfile$checksums;
        return this;
    }

    /**
     * @return The plfile$contentType
     */
    public String getPlfile$contentType() {
        return plfile$contentType;
    }

    /**
     * @param plfile$contentType The plfile$contentType
     */
    public void setPlfile$contentType(String plfile$contentType) {
        this.plfile$contentType = plfile$contentType;
    }

    public Media$content withPlfile$contentType(String plfile$contentType) {
        this.plfile$contentType = plfile$contentType;
        return this;
    }

    /**
     * @return The plfile$duration
     */
    public double getPlfile$duration() {
        return plfile$duration;
    }

    /**
     * @param plfile$duration The plfile$duration
     */
    public void setPlfile$duration(double plfile$duration) {
        this.plfile$duration = plfile$duration;
    }

    public Media$content withPlfile$duration(double plfile$duration) {
        this.plfile$duration = plfile$duration;
        return this;
    }

    /**
     * @return The plfile$expression
     */
    public String getPlfile$expression() {
        return plfile$expression;
    }

    /**
     * @param plfile$expression The plfile$expression
     */
    public void setPlfile$expression(String plfile$expression) {
        this.plfile$expression = plfile$expression;
    }

    public Media$content withPlfile$expression(String plfile$expression) {
        this.plfile$expression = plfile$expression;
        return this;
    }

    /**
     * @return The plfile$fileSize
     */
    public long getPlfile$fileSize() {
        return plfile$fileSize;
    }

    /**
     * @param plfile$fileSize The plfile$fileSize
     */
    public void setPlfile$fileSize(long plfile$fileSize) {
        this.plfile$fileSize = plfile$fileSize;
    }

    /**
     * Takes the full long range, so sizes above 2147483647 bytes need no cast.
     */
    public Media$content withPlfile$fileSize(long plfile$fileSize) {
        this.plfile$fileSize = plfile$fileSize;
        return this;
    }

    /**
     * @return The plfile$frameRate
     */
    public double getPlfile$frameRate() {
        return plfile$frameRate;
    }

    /**
     * @param plfile$frameRate The plfile$frameRate
     */
    public void setPlfile$frameRate(double plfile$frameRate) {
        this.plfile$frameRate = plfile$frameRate;
    }

    public Media$content withPlfile$frameRate(double plfile$frameRate) {
        this.plfile$frameRate = plfile$frameRate;
        return this;
    }

    /**
     * @return The plfile$format
     */
    public String getPlfile$format() {
        return plfile$format;
    }

    /**
     * @param plfile$format The plfile$format
     */
    public void setPlfile$format(String plfile$format) {
        this.plfile$format = plfile$format;
    }

    public Media$content withPlfile$format(String plfile$format) {
        this.plfile$format = plfile$format;
        return this;
    }

    /**
     * @return The plfile$height
     */
    public int getPlfile$height() {
        return plfile$height;
    }

    /**
     * @param plfile$height The plfile$height
     */
    public void setPlfile$height(int plfile$height) {
        this.plfile$height = plfile$height;
    }

    public Media$content withPlfile$height(int plfile$height) {
        this.plfile$height = plfile$height;
        return this;
    }

    /**
     * @return The plfile$isDefault
     */
    public boolean isPlfile$isDefault() {
        // Returns false when the key was absent.
        return plfile$isDefault;
    }

    /**
     * @param plfile$isDefault The plfile$isDefault
     */
    public void setPlfile$isDefault(boolean plfile$isDefault) {
        this.plfile$isDefault = plfile$isDefault;
    }

    public Media$content withPlfile$isDefault(boolean plfile$isDefault) {
        this.plfile$isDefault = plfile$isDefault;
        return this;
    }

    /**
     * @return The plfile$language
     */
    public String getPlfile$language() {
        return plfile$language;
    }

    /**
     * @param plfile$language The plfile$language
     */
    public void setPlfile$language(String plfile$language) {
        this.plfile$language = plfile$language;
    }

    public Media$content withPlfile$language(String plfile$language) {
        this.plfile$language = plfile$language;
        return this;
    }

    /**
     * @return The plfile$sourceTime
     */
    public int getPlfile$sourceTime() {
        return plfile$sourceTime;
    }

    /**
     * @param plfile$sourceTime The plfile$sourceTime
     */
    public void setPlfile$sourceTime(int plfile$sourceTime) {
        this.plfile$sourceTime = plfile$sourceTime;
    }

    /**
     * Like the other with methods, this mutates and returns the same instance.
     */
    public Media$content withPlfile$sourceTime(int plfile$sourceTime) {
        this.plfile$sourceTime = plfile$sourceTime;
        return this;
    }

    /**
     * @return The plfile$url
     */
    public String getPlfile$url() {
        // Returns the stored string as it is, or null when the key was absent.
        return plfile$url;
    }

    /**
     * @param plfile$url The plfile$url
     */
    public void setPlfile$url(String plfile$url) {
        this.plfile$url = plfile$url;
    }

    public Media$content withPlfile$url(String plfile$url) {
        this.plfile$url = plfile$url;
        return this;
    }

    /**
     * @return The plfile$width
     */
    public int getPlfile$width() {
        return plfile$width;
    }

    /**
     * @param plfile$width The plfile$width
     */
    public void setPlfile$width(int plfile$width) {
        this.plfile$width = plfile$width;
    }

    /**
     * The last with method follows the same rule: it writes the field and then returns this.
     */
    public Media$content withPlfile$width(int plfile$width) {
        this.plfile$width = plfile$width;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over every field, so new fields show up without editing
        // this method; the nested checksums prints through its own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds each field as total*37 + value in the listed order, so reordering
        // the appends changes every hash. The long size folds as (int)(v ^ (v >>> 32)): 4294967296
        // gives (int)4294967297 = 1. Doubles go through Double.doubleToLongBits first, and a
        // boolean adds 0 for true and 1 for false.
        return new HashCodeBuilder().append(plfile$audioChannels).append(plfile$audioSampleRate).append(plfile$bitrate).append(plfile$checksums).append(plfile$contentType).append(plfile$duration).append(plfile$expression).append(plfile$fileSize).append(plfile$frameRate).append(plfile$format).append(plfile$height).append(plfile$isDefault).append(plfile$language).append(plfile$sourceTime).append(plfile$url).append(plfile$width).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns early, before the field-by-field work.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(other instanceof Media$content)) {
            return false;
        }
        Media$content rhs = ((Media$content) other);
        // Doubles are compared by their bit patterns, so two NaN durations count as equal while
        // 0.0 and -0.0 do not. checksums is compared with its own equals, and null matches only
        // null.
        return new EqualsBuilder().append(plfile$audioChannels, rhs.plfile$audioChannels).append(plfile$audioSampleRate, rhs.plfile$audioSampleRate).append(plfile$bitrate, rhs.plfile$bitrate).append(plfile$checksums, rhs.plfile$checksums).append(plfile$contentType, rhs.plfile$contentType).append(plfile$duration, rhs.plfile$duration).append(plfile$expression, rhs.plfile$expression).append(plfile$fileSize, rhs.plfile$fileSize).append(plfile$frameRate, rhs.plfile$frameRate).append(plfile$format, rhs.plfile$format).append(plfile$height, rhs.plfile$height).append(plfile$isDefault, rhs.plfile$isDefault).append(plfile$language, rhs.plfile$language).append(plfile$sourceTime, rhs.plfile$sourceTime).append(plfile$url, rhs.plfile$url).append(plfile$width, rhs.plfile$width).isEquals();
    }

}
