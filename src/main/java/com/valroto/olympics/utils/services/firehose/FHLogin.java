/*
 * Builds the login and logout analytics record that Tools.makeLogInOut fills and turns into JSON
 * with Gson, and lets the same record cross Android component boundaries as a Parcelable. Each of
 * the thirteen string fields carries a @SerializedName that fixes its JSON key. The fields are
 * written to a Parcel in one fixed order and CREATOR reads them back in that same order. equals
 * and hashCode compare the same thirteen fields, so two records with equal values are
 * interchangeable in hash-based collections.
 */
package com.valroto.olympics.utils.services.firehose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Plain mutable bean with no constructor checks: every field starts null and stays null until a
 * setter or createFromParcel assigns it.
 */
public class FHLogin implements Parcelable {

    @SerializedName("EventID")
    @Expose
    private String eventID;
    @SerializedName("TrackingEventTypeExternalId")
    @Expose
    private String trackingEventTypeExternalId;
    @SerializedName("SPAccountExternalId")
    @Expose
    private String sPAccountExternalId;
    /**
     * Tools fills this with a UTC timestamp string formatted from the current time, not a date
     * object.
     */
    @SerializedName("EventUTCDate")
    @Expose
    private String eventUTCDate;
    @SerializedName("Application")
    @Expose
    private String application;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("DeviceName")
    @Expose
    private String deviceName;
    @SerializedName("DeviceManufacturer")
    @Expose
    private String deviceManufacturer;
    @SerializedName("BrowserName")
    @Expose
    private String browserName;
    @SerializedName("BrowserVersion")
    @Expose
    private String browserVersion;
    /**
     * Holds the user's numeric status id converted to text; Tools leaves it as "0" for a guest or
     * when reading the user fails.
     */
    @SerializedName("UserStatusDescription")
    @Expose
    private String userStatusDescription;
    /**
     * Tools sets one of "AndroidTV", "Tablet" or "Mobile" here.
     */
    @SerializedName("DeviceType")
    @Expose
    private String deviceType;
    /**
     * Serialized under the key "AppVersion"; Tools fills it from its APP_VERSION constant.
     */
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getTrackingEventTypeExternalId() {
        return trackingEventTypeExternalId;
    }

    public void setTrackingEventTypeExternalId(String trackingEventTypeExternalId) {
        this.trackingEventTypeExternalId = trackingEventTypeExternalId;
    }

    public String getSPAccountExternalId() {
        return sPAccountExternalId;
    }

    public void setSPAccountExternalId(String sPAccountExternalId) {
        this.sPAccountExternalId = sPAccountExternalId;
    }

    public String getEventUTCDate() {
        return eventUTCDate;
    }

    public void setEventUTCDate(String eventUTCDate) {
        this.eventUTCDate = eventUTCDate;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getBrowserName() {
        return browserName;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public String getUserStatusDescription() {
        return userStatusDescription;
    }

    public void setUserStatusDescription(String userStatusDescription) {
        this.userStatusDescription = userStatusDescription;
    }

    @Override
    public String toString() {
        // Reads the fields by reflection, so a new field shows up here automatically, unlike
        // hashCode, equals and the Parcel methods, which list each field by hand.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Must append the same fields as equals, or equal records could hash differently; a new
        // field has to be added here, in equals, in writeToParcel and in createFromParcel.
        return new HashCodeBuilder().append(eventID).append(trackingEventTypeExternalId).append(sPAccountExternalId).append(eventUTCDate).append(application).append(country).append(deviceName).append(deviceManufacturer).append(browserName).append(browserVersion).append(userStatusDescription).append(deviceType).append(appVersion).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Same reference short-circuits before any field comparison.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a cast; subclasses
        // of FHLogin pass this check.
        if ((other instanceof FHLogin) == false) {
            return false;
        }
        FHLogin rhs = ((FHLogin) other);
        return new EqualsBuilder().append(eventID, rhs.eventID).append(trackingEventTypeExternalId, rhs.trackingEventTypeExternalId)
                .append(sPAccountExternalId, rhs.sPAccountExternalId).append(eventUTCDate, rhs.eventUTCDate).append(application, rhs.application).append(country, rhs.country)
                .append(deviceName, rhs.deviceName).append(deviceManufacturer, rhs.deviceManufacturer).append(browserName, rhs.browserName).append(browserVersion, rhs.browserVersion).append(userStatusDescription, rhs.userStatusDescription)
                .append(deviceType, rhs.deviceType).append(appVersion, rhs.appVersion).isEquals();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the Parcel layout: createFromParcel must read the fields in
        // exactly this sequence, or values land in the wrong fields. writeValue stores a type tag
        // with each value, so null fields round-trip as null.
        dest.writeValue(eventID);
        dest.writeValue(trackingEventTypeExternalId);
        dest.writeValue(sPAccountExternalId);
        dest.writeValue(eventUTCDate);
        dest.writeValue(application);
        dest.writeValue(country);
        dest.writeValue(deviceName);
        dest.writeValue(deviceManufacturer);
        dest.writeValue(browserName);
        dest.writeValue(browserVersion);
        dest.writeValue(userStatusDescription);
        dest.writeValue(deviceType);
        dest.writeValue(appVersion);
    }

    /**
     * Android locates this static field by the name CREATOR to rebuild instances; it is static, so
     * Gson skips it when serializing.
     */
    public final static Parcelable.Creator<FHLogin> CREATOR = new Creator<FHLogin>() {


        @SuppressWarnings({
                "unchecked"
        })
        public FHLogin createFromParcel(Parcel in) {
            FHLogin instance = new FHLogin();
            // Each readValue consumes the next tagged value written by writeToParcel, and the cast
            // to String holds only while both sides keep the same field order.
            instance.eventID = ((String) in.readValue((String.class.getClassLoader())));
            instance.trackingEventTypeExternalId = ((String) in.readValue((String.class.getClassLoader())));
            instance.sPAccountExternalId = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventUTCDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.application = ((String) in.readValue((String.class.getClassLoader())));
            instance.country = ((String) in.readValue((String.class.getClassLoader())));
            instance.deviceName = ((String) in.readValue((String.class.getClassLoader())));
            instance.deviceManufacturer = ((String) in.readValue((String.class.getClassLoader())));
            instance.browserName = ((String) in.readValue((String.class.getClassLoader())));
            instance.browserVersion = ((String) in.readValue((String.class.getClassLoader())));
            instance.userStatusDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.deviceType = ((String) in.readValue((String.class.getClassLoader())));
            instance.appVersion = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Used by the framework to allocate typed arrays when a list of records is unparcelled.
        public FHLogin[] newArray(int size) {
            return (new FHLogin[size]);
        }

    };

}
