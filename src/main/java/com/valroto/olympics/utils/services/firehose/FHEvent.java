/*
 * Holds one analytics event as nullable String fields plus a Long watched duration. Gson maps the
 * fields to capitalized JSON keys, and Parcelable carries the event between Android components.
 * writeToParcel and CREATOR move the fields in one fixed sequence, equals and hashCode compare all
 * twenty-four fields, and toString reflects over them.
 */
package com.valroto.olympics.utils.services.firehose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FHEvent implements Parcelable {

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. readValue is untyped, so
     * adding, removing or moving a field on one side only shifts every later value into the wrong
     * field or fails a cast.
     */
    public static final Parcelable.Creator<FHEvent> CREATOR = new Parcelable.Creator<FHEvent>() {
        @Override
        public FHEvent createFromParcel(Parcel parcel) {
            FHEvent event = new FHEvent();

            // A value written as null comes back as null, so unset fields survive the round trip.
            event.eventID = (String) parcel.readValue(String.class.getClassLoader());
            event.trackingEventTypeExternalId = (String) parcel.readValue(String.class.getClassLoader());
            event.contentExternalId = (String) parcel.readValue(String.class.getClassLoader());
            event.contentExternalIdSource = (String) parcel.readValue(String.class.getClassLoader());
            event.sPAccountExternalId = (String) parcel.readValue(String.class.getClassLoader());
            event.eventUTCDate = (String) parcel.readValue(String.class.getClassLoader());
            event.application = (String) parcel.readValue(String.class.getClassLoader());
            event.country = (String) parcel.readValue(String.class.getClassLoader());
            event.startUTCDate = (String) parcel.readValue(String.class.getClassLoader());
            // watchedDuration is the only non-String value. It is cast to Long, so it must stay
            // written as a boxed Long.
            event.watchedDuration = (Long) parcel.readValue(Long.class.getClassLoader());
            event.deviceName = (String) parcel.readValue(String.class.getClassLoader());
            event.deviceManufacturer = (String) parcel.readValue(String.class.getClassLoader());
            event.browserName = (String) parcel.readValue(String.class.getClassLoader());
            event.browserVersion = (String) parcel.readValue(String.class.getClassLoader());
            event.contentAuthLevel = (String) parcel.readValue(String.class.getClassLoader());
            event.userStatusDescription = (String) parcel.readValue(String.class.getClassLoader());
            event.deviceType = (String) parcel.readValue(String.class.getClassLoader());
            event.streamType = (String) parcel.readValue(String.class.getClassLoader());
            event.urn = (String) parcel.readValue(String.class.getClassLoader());
            event.providerType = (String) parcel.readValue(String.class.getClassLoader());
            event.packages = (String) parcel.readValue(String.class.getClassLoader());
            event.appVersion = (String) parcel.readValue(String.class.getClassLoader());
            event.multicam = (String) parcel.readValue(String.class.getClassLoader());
            event.multicamTitle = (String) parcel.readValue(String.class.getClassLoader());

            return event;
        }

        // The array holds nulls of the requested length, as the Parcelable contract expects.
        @Override
        public FHEvent[] newArray(int i) {
            return new FHEvent[i];
        }
    };

    @SerializedName("EventID")
    @Expose
    private String eventID;

    @SerializedName("TrackingEventTypeExternalId")
    @Expose
    private String trackingEventTypeExternalId;

    @SerializedName("ContentExternalId")
    @Expose
    private String contentExternalId;

    @SerializedName("ContentExternalIdSource")
    @Expose
    private String contentExternalIdSource;

    /**
     * Serialized under SPAccountExternalId; its accessors use the same capitalization.
     */
    @SerializedName("SPAccountExternalId")
    @Expose
    private String sPAccountExternalId;

    /**
     * Dates stay as the strings received or set; this class never parses or formats them.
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

    @SerializedName("StartUTCDate")
    @Expose
    private String startUTCDate;

    /**
     * Boxed so that a missing WatchedDuration stays null instead of becoming zero. Callers
     * unboxing getWatchedDuration must handle null.
     */
    @SerializedName("WatchedDuration")
    @Expose
    private Long watchedDuration;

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

    @SerializedName("ContentAuthLevel")
    @Expose
    private String contentAuthLevel;

    @SerializedName("UserStatusDescription")
    @Expose
    private String userStatusDescription;

    @SerializedName("DeviceType")
    @Expose
    private String deviceType;

    @SerializedName("StreamType")
    @Expose
    private String streamType;

    /**
     * The JSON key is upper case URN while the field and accessors use urn.
     */
    @SerializedName("URN")
    @Expose
    private String urn;

    @SerializedName("ProviderType")
    @Expose
    private String providerType;

    @SerializedName("Packages")
    @Expose
    private String packages;

    /**
     * Serialized as AppVersion, but read and written in code only through getAppBuilder and
     * setAppBuilder.
     */
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;

    /**
     * Multicam is kept as a String, so any flag value is whatever text the JSON or setter
     * supplies.
     */
    @SerializedName("Multicam")
    @Expose
    private String multicam;

    @SerializedName("MulticamTitle")
    @Expose
    private String multicamTitle;

    public String getMulticamTitle() {
        return multicamTitle;
    }

    public void setMulticamTitle(String multicamTitle) {
        this.multicamTitle = multicamTitle;
    }


    public String getMulticam() {
        return multicam;
    }

    public void setMulticam(String multicam) {
        this.multicam = multicam;
    }

    /**
     * Returns the appVersion field; no accessor named getAppVersion exists.
     */
    public String getAppBuilder() {
        return appVersion;
    }

    public void setAppBuilder(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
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

    public String getContentExternalId() {
        return contentExternalId;
    }

    public void setContentExternalId(String contentExternalId) {
        this.contentExternalId = contentExternalId;
    }

    public String getContentExternalIdSource() {
        return contentExternalIdSource;
    }

    public void setContentExternalIdSource(String contentExternalIdSource) {
        this.contentExternalIdSource = contentExternalIdSource;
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

    public String getStartUTCDate() {
        return startUTCDate;
    }

    public void setStartUTCDate(String startUTCDate) {
        this.startUTCDate = startUTCDate;
    }

    /**
     * May return null, as explained on the field.
     */
    public Long getWatchedDuration() {
        return watchedDuration;
    }

    public void setWatchedDuration(Long watchedDuration) {
        this.watchedDuration = watchedDuration;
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

    public String getContentAuthLevel() {
        return contentAuthLevel;
    }

    public void setContentAuthLevel(String contentAuthLevel) {
        this.contentAuthLevel = contentAuthLevel;
    }

    public String getUserStatusDescription() {
        return userStatusDescription;
    }

    public void setUserStatusDescription(String userStatusDescription) {
        this.userStatusDescription = userStatusDescription;
    }

    /**
     * reflectionToString lists fields by reflection, so a new field shows up here without editing
     * this method.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same twenty-four fields as equals, in the same order, so events equal under
        // equals get the same hash. A field added to one method must be added to the other.
        // HashCodeBuilder accepts null fields.
        return new HashCodeBuilder().append(eventID).append(trackingEventTypeExternalId).append(contentExternalId).append(contentExternalIdSource).append(sPAccountExternalId).append(eventUTCDate).append(application).append(country).append(startUTCDate).append(watchedDuration).append(deviceName).append(deviceManufacturer).append(browserName).append(browserVersion).append(contentAuthLevel).append(userStatusDescription).append(deviceType).append(streamType).append(urn).append(providerType).append(packages).append(appVersion).append(multicam).append(multicamTitle).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once. The instanceof test below also returns false for null.
        if (other == this) {
            return true;
        }
        if ((other instanceof FHEvent) == false) {
            return false;
        }
        com.valroto.olympics.utils.services.firehose.FHEvent rhs = ((com.valroto.olympics.utils.services.firehose.FHEvent) other);
        // EqualsBuilder treats two nulls as equal, so events with the same fields unset still
        // match. Any non-null difference makes the result false.
        return new EqualsBuilder().append(eventID, rhs.eventID).append(trackingEventTypeExternalId, rhs.trackingEventTypeExternalId).append(contentExternalId, rhs.contentExternalId).append(contentExternalIdSource, rhs.contentExternalIdSource).append(sPAccountExternalId, rhs.sPAccountExternalId).append(eventUTCDate, rhs.eventUTCDate).append(application, rhs.application).append(country, rhs.country).append(startUTCDate, rhs.startUTCDate).append(watchedDuration, rhs.watchedDuration).append(deviceName, rhs.deviceName).append(deviceManufacturer, rhs.deviceManufacturer).append(browserName, rhs.browserName).append(browserVersion, rhs.browserVersion).append(contentAuthLevel, rhs.contentAuthLevel).append(userStatusDescription, rhs.userStatusDescription).append(deviceType, rhs.deviceType).append(streamType, rhs.streamType).append(urn, rhs.urn).append(providerType, rhs.providerType).append(packages, rhs.packages).append(appVersion, rhs.appVersion).append(multicam, rhs.multicam).append(multicamTitle, rhs.multicamTitle).isEquals();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Writes in the same sequence createFromParcel reads. writeValue tags each value with its
        // type so nulls and the Long can be restored; the flags argument is not used.
        parcel.writeValue(eventID);
        parcel.writeValue(trackingEventTypeExternalId);
        parcel.writeValue(contentExternalId);
        parcel.writeValue(contentExternalIdSource);
        parcel.writeValue(sPAccountExternalId);
        parcel.writeValue(eventUTCDate);
        parcel.writeValue(application);
        parcel.writeValue(country);
        parcel.writeValue(startUTCDate);
        // Written as a boxed Long to match the Long cast in createFromParcel.
        parcel.writeValue(watchedDuration);
        parcel.writeValue(deviceName);
        parcel.writeValue(deviceManufacturer);
        parcel.writeValue(browserName);
        parcel.writeValue(browserVersion);
        parcel.writeValue(contentAuthLevel);
        parcel.writeValue(userStatusDescription);
        parcel.writeValue(deviceType);
        parcel.writeValue(streamType);
        parcel.writeValue(urn);
        parcel.writeValue(providerType);
        parcel.writeValue(packages);
        parcel.writeValue(appVersion);
        parcel.writeValue(multicam);
        // Must stay last to match the final read in CREATOR.
        parcel.writeValue(multicamTitle);
    }
}
