/*
 * Describes the channel of a live event as read from JSON, and fills in a missing name or logo
 * from ChannelManager the first time it is asked for. getName resolves the name from the display
 * name, and getLogoPicture goes through getName, so a logo lookup may first resolve the name. Both
 * getters write what they find back into their fields.
 */
package com.valroto.olympics.utils.services.mulesoft.api.liveEvents;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ChannelInfo {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo_picture")
    @Expose
    private String logoPicture;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("logo_picture_versions")
    @Expose
    private LogoPictureVersions logoPictureVersions;

    /**
     * Public and without Gson annotations; nothing in this class reads or writes it.
     */
    public String code;

    /**
     * Empty constructor for GSON
     */
    public ChannelInfo() {

    }

    /**
     * Leaves logoPictureVersions and code unset.
     */
    public ChannelInfo(String name, String logoPicture, String displayName) {
        super();
        this.name = name;
        this.logoPicture = logoPicture;
        this.displayName = displayName;
    }

    /**
     * @return The name
     */
    public String getName() {
        // A missing name is looked up by the display name, and the result is stored.
        if((name == null || name.isEmpty()) && displayName != null){
            ChannelNode node = ChannelManager.Companion.getChannelByName(displayName);
            // With no match the name stays null or empty and is looked up again on the next call.
            if(node != null){
                name = node.getName();
            }
        }
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The logoPicture
     */
    public String getLogoPicture() {
        // A missing or empty logo is looked up by the channel name; if no channel matches, the
        // field keeps its null or empty value.
        if((logoPicture == null || logoPicture.isEmpty()) && getName() != null){
            ChannelNode node = ChannelManager.Companion.getChannelByName(getName());
            if(node != null){
                logoPicture = node.getLogo();
            }
        }
        return logoPicture;
    }

    /**
     * @param logoPicture The logo_picture
     */
    public void setLogoPicture(String logoPicture) {
        this.logoPicture = logoPicture;
    }

    /**
     * @return The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The display_name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public LogoPictureVersions getLogoPictureVersions() {
        return logoPictureVersions;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashing and equals read the fields directly, so a name or logo filled in by the getters
        // counts only after those getters have run; logoPictureVersions takes no part.
        return new HashCodeBuilder().append(name).append(logoPicture).append(displayName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ChannelInfo) == false) {
            return false;
        }
        ChannelInfo rhs = ((ChannelInfo) other);
        return new EqualsBuilder().append(name, rhs.name).append(logoPicture, rhs.logoPicture).append(displayName, rhs.displayName).isEquals();
    }

}
