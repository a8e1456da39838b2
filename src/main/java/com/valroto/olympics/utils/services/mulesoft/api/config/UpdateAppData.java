/*
 * Four strings read from JSON keys version, url_store, text_es and text_pt, with the snake_case
 * keys mapped to camel-case fields by SerializedName. Gson fills instances through the no-args
 * constructor, so absent keys leave fields null. Each field has a getter, a setter and a with
 * method for chaining; equals and hashCode use all four fields.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class UpdateAppData {

    @SerializedName("version")
    @Expose
    private String version;
    /**
     * The JSON key uses an underscore. Renaming the field does not change the key; only changing
     * the SerializedName value does.
     */
    @SerializedName("url_store")
    @Expose
    private String urlStore;
    @SerializedName("text_es")
    @Expose
    private String textEs;
    @SerializedName("text_pt")
    @Expose
    private String textPt;

    /**
     * No args constructor for use in serialization
     * 
     */
    public UpdateAppData() {
    }

    /**
     * Positional order is version, urlStore, textEs, textPt; all are Strings, so swapped arguments
     * still compile.
     */
    public UpdateAppData(String version, String urlStore, String textEs, String textPt) {
        this.version = version;
        this.urlStore = urlStore;
        this.textEs = textEs;
        this.textPt = textPt;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns this after setting version. For example, new
     * UpdateAppData().withVersion("x").withUrlStore("y") leaves textEs and textPt null.
     */
    public UpdateAppData withVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * 
     * @return
     *     The urlStore
     */
    public String getUrlStore() {
        return urlStore;
    }

    /**
     * 
     * @param urlStore
     *     The urlStore
     */
    public void setUrlStore(String urlStore) {
        this.urlStore = urlStore;
    }

    public UpdateAppData withUrlStore(String urlStore) {
        this.urlStore = urlStore;
        return this;
    }

    /**
     * 
     * @return
     *     The textEs
     */
    public String getTextEs() {
        return textEs;
    }

    /**
     * 
     * @param textEs
     *     The textEs
     */
    public void setTextEs(String textEs) {
        this.textEs = textEs;
    }

    public UpdateAppData withTextEs(String textEs) {
        this.textEs = textEs;
        return this;
    }

    /**
     * 
     * @return
     *     The textPt
     */
    public String getTextPt() {
        return textPt;
    }

    /**
     * 
     * @param textPt
     *     The textPt
     */
    public void setTextPt(String textPt) {
        this.textPt = textPt;
    }

    public UpdateAppData withTextPt(String textPt) {
        this.textPt = textPt;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, with null fields shown as <null>.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Each string adds its own hashCode, and a null adds 0, folded as total*37+h from a start
        // of 17.
        return new HashCodeBuilder().append(version).append(urlStore).append(textEs).append(textPt).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UpdateAppData) == false) {
            return false;
        }
        UpdateAppData rhs = ((UpdateAppData) other);
        // Fields compare with equals, and a null field matches only a null field.
        return new EqualsBuilder().append(version, rhs.version).append(urlStore, rhs.urlStore).append(textEs, rhs.textEs).append(textPt, rhs.textPt).isEquals();
    }

}
