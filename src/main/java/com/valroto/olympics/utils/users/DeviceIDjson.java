/*
 * Holds five string values describing a user's device entry and maps each one to a JSON key of the
 * same name through Gson's SerializedName and Expose annotations, so a Gson instance set to
 * require Expose still reads and writes all of them. Values can be set through the constructor,
 * the plain setters, or the with methods, which return the same instance so calls can be chained.
 * Equality and hashing both cover all five fields in the same order, so two instances with
 * matching values, including fields that are null on both sides, are equal and share a hash code.
 */
package com.valroto.olympics.utils.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeviceIDjson implements Serializable {

    /**
     * Fixes the Java serialization version; changing it makes forms serialized under the old value
     * fail to load.
     */
    private final static long serialVersionUID = 5996849369285867846L;
    @SerializedName("originalUserID")
    @Expose
    private String originalUserID;
    @SerializedName("appInstanceID")
    @Expose
    private String appInstanceID;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("notificationService")
    @Expose
    private String notificationService;
    @SerializedName("lang")
    @Expose
    private String lang;

    /**
     * No args constructor for use in serialization
     *
     */
    public DeviceIDjson() {
    }

    /**
     * Assigns every field directly with no checks, so any of them may be null.
     */
    public DeviceIDjson(String originalUserID, String appInstanceID, String deviceName, String notificationService, String lang) {
        this.originalUserID = originalUserID;
        this.appInstanceID = appInstanceID;
        this.deviceName = deviceName;
        this.notificationService = notificationService;
        this.lang = lang;
    }

    /**
     *
     * @return
     * The originalUserID
     */
    public String getOriginalUserID() {
        return originalUserID;
    }

    /**
     *
     * @param originalUserID
     * The originalUserID
     */
    public void setOriginalUserID(String originalUserID) {
        this.originalUserID = originalUserID;
    }

    /**
     * Sets the field and returns this same object rather than a copy, so
     * withOriginalUserID(a).withLang(b) fills one instance in place.
     */
    public DeviceIDjson withOriginalUserID(String originalUserID) {
        this.originalUserID = originalUserID;
        return this;
    }

    /**
     *
     * @return
     * The appInstanceID
     */
    public String getAppInstanceID() {
        return appInstanceID;
    }

    /**
     *
     * @param appInstanceID
     * The appInstanceID
     */
    public void setAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
    }

    public DeviceIDjson withAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
        return this;
    }

    /**
     *
     * @return
     * The deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     *
     * @param deviceName
     * The deviceName
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public DeviceIDjson withDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     *
     * @return
     * The notificationService
     */
    public String getNotificationService() {
        return notificationService;
    }

    /**
     *
     * @param notificationService
     * The notificationService
     */
    public void setNotificationService(String notificationService) {
        this.notificationService = notificationService;
    }

    public DeviceIDjson withNotificationService(String notificationService) {
        this.notificationService = notificationService;
        return this;
    }

    /**
     *
     * @return
     * The lang
     */
    public String getLang() {
        return lang;
    }

    /**
     *
     * @param lang
     * The lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public DeviceIDjson withLang(String lang) {
        this.lang = lang;
        return this;
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, which keeps equal objects hashing alike as
        // HashMap and HashSet require; a new field has to be added here and in equals together.
        return new HashCodeBuilder().append(originalUserID).append(appInstanceID).append(deviceName).append(notificationService).append(lang).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null; an instance of a subclass passes
        // this check.
        if ((other instanceof DeviceIDjson) == false) {
            return false;
        }
        DeviceIDjson rhs = ((DeviceIDjson) other);
        return new EqualsBuilder().append(originalUserID, rhs.originalUserID).append(appInstanceID, rhs.appInstanceID).append(deviceName, rhs.deviceName).append(notificationService, rhs.notificationService).append(lang, rhs.lang).isEquals();
    }

}
