/*
 * Four strings taken from the hyphenated JSON keys valnora-app-name, valnora-user,
 * comscore-brand-name and comscore-c3. Gson fills instances through the no-args constructor, so a
 * field stays null when its key is absent. Each field has a getter, a setter and a with method
 * that returns this, so an instance can be built by chaining. equals and hashCode use all four
 * fields in declaration order.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TrackingSdkInfo {

    /**
     * Expose matters only when Gson is built with excludeFieldsWithoutExposeAnnotation; then only
     * annotated fields like this one are read and written.
     */
    @SerializedName("valnora-app-name")
    @Expose
    private String valnoraAppName;

    /**
     * Maps the JSON key "valnora-user". The hyphenated keys need SerializedName because they are
     * not valid Java names.
     */
    @SerializedName("valnora-user")
    @Expose
    private String valnoraUser;
    @SerializedName("comscore-brand-name")
    @Expose
    private String comscoreBrandName;
    @SerializedName("comscore-c3")
    @Expose
    private String comscoreC3;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TrackingSdkInfo() {
    }

    /**
     * Arguments follow the order valnoraAppName, valnoraUser, comscoreBrandName, comscoreC3. All
     * are Strings, so their order is not checked by the compiler.
     */
    public TrackingSdkInfo(String valnoraAppName, String valnoraUser, String comscoreBrandName, String comscoreC3) {
        this.valnoraAppName = valnoraAppName;
        this.valnoraUser = valnoraUser;
        this.comscoreBrandName = comscoreBrandName;
        this.comscoreC3 = comscoreC3;
    }

    public String getValnoraAppName() {
        return valnoraAppName;
    }

    public void setValnoraAppName(String valnoraAppName) {
        this.valnoraAppName = valnoraAppName;
    }

    /**
     * Returns this after setting the field. For example, new
     * TrackingSdkInfo().withValnoraAppName("a").withComscoreC3("b") sets two fields and leaves the
     * other two null.
     */
    public TrackingSdkInfo withValnoraAppName(String valnoraAppName) {
        this.valnoraAppName = valnoraAppName;
        return this;
    }

    /**
     * 
     * @return
     *     The valnoraUser
     */
    public String getValnoraUser() {
        return valnoraUser;
    }

    /**
     * 
     * @param valnoraUser
     *     The valnoraUser
     */
    public void setValnoraUser(String valnoraUser) {
        this.valnoraUser = valnoraUser;
    }

    public TrackingSdkInfo withValnoraUser(String valnoraUser) {
        this.valnoraUser = valnoraUser;
        return this;
    }

    /**
     * 
     * @return
     *     The comscoreBrandName
     */
    public String getComscoreBrandName() {
        return comscoreBrandName;
    }

    /**
     * 
     * @param comscoreBrandName
     *     The comscoreBrandName
     */
    public void setComscoreBrandName(String comscoreBrandName) {
        this.comscoreBrandName = comscoreBrandName;
    }

    public TrackingSdkInfo withComscoreBrandName(String comscoreBrandName) {
        this.comscoreBrandName = comscoreBrandName;
        return this;
    }

    /**
     * 
     * @return
     *     The comscoreC3
     */
    public String getComscoreC3() {
        return comscoreC3;
    }

    /**
     * 
     * @param comscoreC3
     *     The comscoreC3
     */
    public void setComscoreC3(String comscoreC3) {
        this.comscoreC3 = comscoreC3;
    }

    public TrackingSdkInfo withComscoreC3(String comscoreC3) {
        this.comscoreC3 = comscoreC3;
        return this;
    }

    @Override
    public String toString() {
        // Output includes every field read by reflection, so null fields appear as <null> rather
        // than being skipped.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // A null string adds 0 at its step. An all-null instance therefore hashes like four
        // appended zeros: 17*37^4 = 31860737.
        return new HashCodeBuilder().append(valnoraAppName).append(valnoraUser).append(comscoreBrandName).append(comscoreC3).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also returns false for null, since instanceof is false for it.
        if ((other instanceof TrackingSdkInfo) == false) {
            return false;
        }
        TrackingSdkInfo rhs = ((TrackingSdkInfo) other);
        // A null field matches only a null field, so two fresh no-args instances are equal.
        return new EqualsBuilder().append(valnoraAppName, rhs.valnoraAppName).append(valnoraUser, rhs.valnoraUser).append(comscoreBrandName, rhs.comscoreBrandName).append(comscoreC3, rhs.comscoreC3).isEquals();
    }

}
