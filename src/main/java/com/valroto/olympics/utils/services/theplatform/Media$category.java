/*
 * Holds one category entry that Gson reads from JSON by the exact keys given in each
 * @SerializedName, "$" included. Values can arrive through the no-args constructor plus
 * reflection, through the three-argument constructor, through the setters or through the chained
 * with methods, and all of them write the same three fields. equals and hashCode use all three
 * strings, which lets a list of these in TheplatformFeed be compared and hashed element by
 * element.
 */
package com.valroto.olympics.utils.services.theplatform;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Media$category {

    @SerializedName("media$name")
    @Expose
    private String media$name;
    @SerializedName("media$scheme")
    @Expose
    private String media$scheme;
    @SerializedName("media$label")
    @Expose
    private String media$label;

    /**
     * No args constructor for use in serialization
     */
    public Media$category() {
    }

    /**
     * Arguments go in the order name, scheme, label, and all are Strings, so a swapped pair still
     * compiles.
     */
    public Media$category(String media$name, String media$scheme, String media$label) {
        this.media$name = media$name;
        this.media$scheme = media$scheme;
        this.media$label = media$label;
    }

    /**
     * @return The media$name
     */
    public String getMedia$name() {
        return media$name;
    }

    /**
     * @param media$name The media$name
     */
    public void setMedia$name(String media$name) {
        this.media$name = media$name;
    }

    /**
     * Writes the field on this instance and returns the same object, so calls chain and no copy is
     * made.
     */
    public Media$category withMedia$name(String media$name) {
        this.media$name = media$name;
        return this;
    }

    /**
     * @return The media$scheme
     */
    public String getMedia$scheme() {
        return media$scheme;
    }

    /**
     * @param media$scheme The media$scheme
     */
    public void setMedia$scheme(String media$scheme) {
        this.media$scheme = media$scheme;
    }

    public Media$category withMedia$scheme(String media$scheme) {
        this.media$scheme = media$scheme;
        return this;
    }

    /**
     * @return The media$label
     */
    public String getMedia$label() {
        return media$label;
    }

    /**
     * @param media$label The media$label
     */
    public void setMedia$label(String media$label) {
        this.media$label = media$label;
    }

    public Media$category withMedia$label(String media$label) {
        this.media$label = media$label;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds each value as total*37 + hash in the order name, scheme, label,
        // with a null adding 0. With name "a" and the rest null: 17*37+97 = 726, 726*37 = 26862,
        // 26862*37 = 993894. Putting "a" in scheme instead gives 864690, so the order of the
        // appends matters.
        return new HashCodeBuilder().append(media$name).append(media$scheme).append(media$label).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Media$category)) {
            return false;
        }
        Media$category rhs = ((Media$category) other);
        // All three pairs must match; two nulls count as equal, and one null against a value does
        // not.
        return new EqualsBuilder().append(media$name, rhs.media$name).append(media$scheme, rhs.media$scheme).append(media$label, rhs.media$label).isEquals();
    }

}
