/*
 * Holds four channel name strings that Gson reads from and writes to a JSON object, each field
 * bound to its key by SerializedName. Values come in through the four-argument constructor or the
 * setters. equals and hashCode both compare all four fields, so two instances holding the same
 * strings match, including where both hold null.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FallbackChannels {

    @SerializedName("foxsports")
    @Expose
    private String foxsports;
    @SerializedName("foxsports2")
    @Expose
    private String foxsports2;
    @SerializedName("foxsports3")
    @Expose
    private String foxsports3;
    /**
     * The JSON key here is foxsportsd, not the field name, so a payload carrying a foxsportshd key
     * leaves this field unset.
     */
    @SerializedName("foxsportsd")
    @Expose
    private String foxsportshd;

    /**
     * Arguments map by position to foxsports, foxsports2, foxsports3 and foxsportshd; all are
     * Strings, so a swapped pair still compiles. The class has no no-args constructor, so Gson
     * creates instances without calling this one.
     */
    public FallbackChannels(String canal1, String canal2, String canal3, String canal4){
        this.foxsports = canal1;
        this.foxsports2 = canal2;
        this.foxsports3 = canal3;
        this.foxsportshd = canal4;
    }

    /**
     * 
     * @return
     *     The foxsports
     */
    public String getFoxsports() {
        return foxsports;
    }

    /**
     * 
     * @return
     *     The foxsports2
     */
    public String getFoxsports2() {
        return foxsports2;
    }

    /**
     * 
     * @return
     *     The foxsports3
     */
    public String getFoxsports3() {
        return foxsports3;
    }

    /**
     * 
     * @return
     *     The foxsportshd
     */
    public String getFoxsportshd() {
        return foxsportshd;
    }

    /**
     * 
     * @param foxsports
     *     The foxsports
     */
    public void setFoxsports(String foxsports) {
        this.foxsports = foxsports;
    }

    /**
     * 
     * @param foxsports2
     *     The foxsports2
     */
    public void setFoxsports2(String foxsports2) {
        this.foxsports2 = foxsports2;
    }

    /**
     * 
     * @param foxsports3
     *     The foxsports3
     */
    public void setFoxsports3(String foxsports3) {
        this.foxsports3 = foxsports3;
    }

    /**
     * 
     * @param foxsportshd
     *     The foxsportshd
     */
    public void setFoxsportshd(String foxsportshd) {
        this.foxsportshd = foxsportshd;
    }

    @Override
    public String toString() {
        // reflectionToString reads every field by reflection and prints it as name=value after the
        // class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the four strings in field order, with a null adding 0 at its step, so equal
        // instances always hash alike.
        return new HashCodeBuilder().append(foxsports).append(foxsports2).append(foxsports3).append(foxsportshd).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for it.
        if ((other instanceof FallbackChannels) == false) {
            return false;
        }
        FallbackChannels rhs = ((FallbackChannels) other);
        return new EqualsBuilder().append(foxsports, rhs.foxsports).append(foxsports2, rhs.foxsports2).append(foxsports3, rhs.foxsports3).append(foxsportshd, rhs.foxsportshd).isEquals();
    }

}
