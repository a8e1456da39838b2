/*
 * Nine boolean flags read from JSON keys such as segment-enabled, valnora-enabled and
 * video-segment-status. Gson builds instances with the no-args constructor, so any key absent from
 * the JSON leaves its field false. The nine-argument constructor takes the flags in an order
 * different from the field declarations. equals and hashCode cover all nine flags. With methods
 * exist for six of them, so segment_enabled, packageBiinfoEnabled and videoSegmentStatus change
 * only through their setters or the constructor.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TrackingSdkStatus {

    /**
     * The explicit false equals the boolean default. The field keeps its underscore, so its
     * accessors are isSegment_enabled and setSegment_enabled.
     */
    @SerializedName("segment-enabled")
    @Expose
    private boolean segment_enabled = false;
    @SerializedName("valnora-enabled")
    @Expose
    private boolean valnoraEnabled;
    @SerializedName("comscore-enabled")
    @Expose
    private boolean comscoreEnabled;
    @SerializedName("google-enabled")
    @Expose
    private boolean googleEnabled;
    @SerializedName("fb-enabled")
    @Expose
    private boolean fbEnabled;
    @SerializedName("dataexpand-enabled")
    @Expose
    private boolean dataexpandEnabled;
    @SerializedName("mediamath-enabled")
    @Expose
    private boolean mediamathEnabled;

    /**
     * Bound to the package-biinfo-enabled key; the constructor parameter that fills it is named
     * packageBiinfo.
     */
    @SerializedName("package-biinfo-enabled")
    @Expose
    private boolean packageBiinfoEnabled;

    /**
     * Bound to video-segment-status; the getter is isVideoSegmentStatus because the field is a
     * boolean.
     */
    @SerializedName("video-segment-status")
    @Expose
    private boolean videoSegmentStatus;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TrackingSdkStatus() {
    }


    /**
     * Argument order is valnora, comscore, google, fb, dataexpand, mediamath, then segment,
     * packageBiinfo and videoSegmentStatus. This differs from the field order, where
     * segment_enabled comes first. All nine are booleans, so a misplaced argument compiles and
     * sets the wrong flag. For example, passing true only as the seventh argument turns on
     * segment_enabled alone.
     */
    public TrackingSdkStatus(boolean valnoraEnabled, boolean comscoreEnabled, boolean googleEnabled, boolean fbEnabled, boolean dataexpandEnabled, boolean mediamathEnabled,boolean segment_enabled, boolean packageBiinfo, boolean videoSegmentStatus) {
        this.valnoraEnabled = valnoraEnabled;
        this.comscoreEnabled = comscoreEnabled;
        this.googleEnabled = googleEnabled;
        this.fbEnabled = fbEnabled;
        this.dataexpandEnabled = dataexpandEnabled;
        this.mediamathEnabled = mediamathEnabled;
        this.segment_enabled = segment_enabled;
        this.packageBiinfoEnabled = packageBiinfo;
        this.videoSegmentStatus = videoSegmentStatus;
    }

    public boolean isValnoraEnabled() {
        return valnoraEnabled;
    }

    public void setValnoraEnabled(boolean valnoraEnabled) {
        this.valnoraEnabled = valnoraEnabled;
    }

    /**
     * The accessor pair keeps the underscore from the field name, so callers use isSegment_enabled
     * and setSegment_enabled, not a camel-case form.
     */
    public boolean isSegment_enabled() {
        return segment_enabled;
    }

    public void setSegment_enabled(boolean segment_enabled) {
        this.segment_enabled = segment_enabled;
    }

    public boolean isPackageBiinfoEnabled() {
        return packageBiinfoEnabled;
    }

    public void setPackageBiinfoEnabled(boolean packageBiinfoEnabled) {
        this.packageBiinfoEnabled = packageBiinfoEnabled;
    }

    public boolean isVideoSegmentStatus() {
        return videoSegmentStatus;
    }

    public void setVideoSegmentStatus(boolean videoSegmentStatus) {
        this.videoSegmentStatus = videoSegmentStatus;
    }
    /**
     * Changes this instance and returns it, so calls chain, e.g.
     * withValnoraEnabled(true).withFbEnabled(false).
     */
    public TrackingSdkStatus withValnoraEnabled(boolean valnoraEnabled) {
        this.valnoraEnabled = valnoraEnabled;
        return this;
    }

    /**
     * 
     * @return
     *     The comscoreEnabled
     */
    public boolean isComscoreEnabled() {
        return comscoreEnabled;
    }

    /**
     * 
     * @param comscoreEnabled
     *     The comscoreEnabled
     */
    public void setComscoreEnabled(boolean comscoreEnabled) {
        this.comscoreEnabled = comscoreEnabled;
    }

    /**
     * Same assignment as setComscoreEnabled, but returns this so calls can chain.
     */
    public TrackingSdkStatus withComscoreEnabled(boolean comscoreEnabled) {
        this.comscoreEnabled = comscoreEnabled;
        return this;
    }

    /**
     * 
     * @return
     *     The googleEnabled
     */
    public boolean isGoogleEnabled() {
        return googleEnabled;
    }

    /**
     * 
     * @param googleEnabled
     *     The googleEnabled
     */
    public void setGoogleEnabled(boolean googleEnabled) {
        this.googleEnabled = googleEnabled;
    }

    public TrackingSdkStatus withGoogleEnabled(boolean googleEnabled) {
        this.googleEnabled = googleEnabled;
        return this;
    }

    /**
     * 
     * @return
     *     The fbEnabled
     */
    public boolean isFbEnabled() {
        return fbEnabled;
    }

    /**
     * 
     * @param fbEnabled
     *     The fbEnabled
     */
    public void setFbEnabled(boolean fbEnabled) {
        this.fbEnabled = fbEnabled;
    }

    public TrackingSdkStatus withFbEnabled(boolean fbEnabled) {
        this.fbEnabled = fbEnabled;
        return this;
    }

    /**
     * 
     * @return
     *     The dataexpandEnabled
     */
    public boolean isDataexpandEnabled() {
        return dataexpandEnabled;
    }

    /**
     * 
     * @param dataexpandEnabled
     *     The dataexpandEnabled
     */
    public void setDataexpandEnabled(boolean dataexpandEnabled) {
        this.dataexpandEnabled = dataexpandEnabled;
    }

    public TrackingSdkStatus withDataexpandEnabled(boolean dataexpandEnabled) {
        this.dataexpandEnabled = dataexpandEnabled;
        return this;
    }

    /**
     * 
     * @return
     *     The mediamathEnabled
     */
    public boolean isMediamathEnabled() {
        return mediamathEnabled;
    }

    /**
     * 
     * @param mediamathEnabled
     *     The mediamathEnabled
     */
    public void setMediamathEnabled(boolean mediamathEnabled) {
        this.mediamathEnabled = mediamathEnabled;
    }

    public TrackingSdkStatus withMediamathEnabled(boolean mediamathEnabled) {
        this.mediamathEnabled = mediamathEnabled;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString reads all nine fields by reflection, so the output always matches the
        // current field set.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder appends a boolean as 0 for true and 1 for false. Starting from 17, it
        // multiplies by 37 at each of the nine steps in this order. The int total can wrap around
        // past its range.
        return new HashCodeBuilder().append(valnoraEnabled).append(comscoreEnabled).append(googleEnabled).append(fbEnabled).append(dataexpandEnabled).append(mediamathEnabled).append(segment_enabled).append(packageBiinfoEnabled).append(videoSegmentStatus).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also returns false for null, since instanceof is false for it.
        if ((other instanceof TrackingSdkStatus) == false) {
            return false;
        }
        TrackingSdkStatus rhs = ((TrackingSdkStatus) other);
        // Compares the same nine flags as hashCode, so the two stay consistent; a new field has to
        // be added to both to keep that.
        return new EqualsBuilder().append(valnoraEnabled, rhs.valnoraEnabled).append(comscoreEnabled, rhs.comscoreEnabled).append(googleEnabled, rhs.googleEnabled).append(fbEnabled, rhs.fbEnabled).append(dataexpandEnabled, rhs.dataexpandEnabled).append(mediamathEnabled, rhs.mediamathEnabled).append(segment_enabled, rhs.segment_enabled).append(packageBiinfoEnabled, rhs.packageBiinfoEnabled).append(videoSegmentStatus, rhs.videoSegmentStatus).isEquals();
    }

}
