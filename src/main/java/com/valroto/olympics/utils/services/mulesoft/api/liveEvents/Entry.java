/*
 * Models one live event from JSON: times in epoch seconds, a channel reference, an image and a
 * list of camera streams with one selected index. The methods marked Override convert those
 * seconds to milliseconds and hand out the first camera's stream URL, the channel and the event's
 * title and small image. A missing channel urn is resolved lazily through ChannelManager from the
 * ChannelInfo name, and the display strings for the start time are formatted once and cached. For
 * a Parcel the whole object goes out as one JSON string, which the Parcel constructor parses into
 * a temporary Entry and copies field by field through its getters.
 */
package com.valroto.olympics.utils.services.mulesoft.api.liveEvents;

import android.arch.persistence.room.Embedded;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.EPG.model.Media;
import com.valroto.olympics.multicamera.CameraElement;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.playerv2.UI.reverse.ReverseElement;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.jetbrains.annotations.NotNull;

public class Entry extends MasterListItem implements ReverseElement, CameraElement{

    /**
     * Empty constructor for GSON
     */
    public Entry() {

    }

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("audio_url")
    @Expose
    private String audioUrl;
    @SerializedName("statsid")
    @Expose
    private String statsid;
    @SerializedName("channel")
    @Expose
    private String channel;
    /**
     * Room's Embedded stores the nested object's columns inside this entry's own row.
     */
    @Embedded
    @SerializedName("channel_info")
    @Expose
    private ChannelInfo channelInfo;
    @SerializedName("endDate")
    @Expose
    private long endDate;
    @SerializedName("authLevel")
    @Expose
    private String authLevel;
    @Embedded
    @SerializedName("image")
    @Expose
    private Image image;
    /**
     * Seconds since the epoch, like endDate; every time method multiplies by 1000 before building
     * a Date.
     */
    @SerializedName("startDate")
    @Expose
    private long startDate;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Starts as an empty list so setMediaUrl can append at once; position 0 is the stream that
     * getMediaUrl() and getUrl return.
     */
    private List<Media> cameras = new ArrayList<>();
    private String initTime;
    private String format_kmm;
    private String format_EEEEd;
    public boolean multicam;
    public boolean overridden = false;
    public boolean repetition;
    /**
     * Index into cameras; setCamSelected keeps new values within the list, and 0 makes
     * getRealTitle return the event title.
     */
    private int camSelected = 0;

    /**
     * Both patterns are the same, so getInitTime yields the same text for either country.
     */
    private static String es_formart = "EEEE d LLLL, HH:mm'hs'";
    private static String br_formart = "EEEE d LLLL, HH:mm'hs'";

    public Entry(String id, String type, String audioUrl, String statsid, String channel, ChannelInfo channelInfo, long endDate, String authLevel, Image image, long startDate, String label, String title, List<Media> cameras, boolean multicam, int camSelected) {
        super();
        this.id = id;
        this.audioUrl = audioUrl;
        this.statsid = statsid;
        this.channel = channel;
        this.channelInfo = channelInfo;
        this.endDate = endDate;
        this.authLevel = authLevel;
        this.image = image;
        this.startDate = startDate;
        this.label = label;
        this.title = title;
        this.cameras = cameras;
        this.multicam = multicam;
        this.camSelected = camSelected;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The index of the selected camera
     */
    public int getCamSelected() {
        return camSelected;
    }

    public void setCamSelected(int camSelected) {
        // An index outside the list is ignored and the previous choice stays; with three cameras,
        // 2 is accepted and 3 is not.
        if (camSelected >= 0 && camSelected < (cameras.size())){
            this.camSelected = camSelected;
        }
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public Entry withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * @return The video url
     */
    public String getMediaUrl() {
        return getMediaUrl(0);
    }

    public String getMediaUrl(int position) {
        // A position at or past the end of the list, or a camera with a null url, gives an empty
        // string instead of null.
        if (position < cameras.size()) {
            return cameras.get(position).url == null ? "" : cameras.get(position).url;
        } else {
            return "";
        }
    }

    /**
     * @param media The cast url
     */
    public void setMediaUrl(Media media) {
        cameras.add(media);
    }
    /**
     * Wraps a bare URL in a Media named default of type main and appends it, so it becomes
     * position 0 only when the list was empty.
     */
    public void setMediaUrl(String url) {
        Media media = new Media();
        media.bitrate = 0;
        media.id = "";
        media.image = "";
        media.name = "default";
        media.type = "main";
        media.url = url;
        setMediaUrl(media);
    }


    /**
     * Returns the list held by this entry, so changes the caller makes to it show up here.
     */
    public List<Media> getCameras() {
        return cameras;
    }

    public void setCameras(List<Media> cameras) {
        this.cameras = cameras;
    }

    /**
     * @return The statsid
     */
    public String getStatsid() {
        return statsid;
    }

    /**
     * @param statsid The statsid
     */
    public void setStatsid(String statsid) {
        this.statsid = statsid;
    }

    public Entry withStatsid(String statsid) {
        this.statsid = statsid;
        return this;
    }

    /**
     * @return The channel
     */
    @Override
    public String getChannel() {
        // A missing urn is looked up by the channel info's name, which may itself be resolved from
        // the display name; a match is stored so later calls skip the lookup, and with no match
        // the field stays null or empty.
        if(channel == null || channel.isEmpty()){
            ChannelNode node = ChannelManager.Companion.getChannelByName(channelInfo.getName());
            if(node != null){
                channel = node.getUrn();
            }
        }
        return channel;
    }

    /**
     * @param channel The channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Entry withChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * @return The channelInfo
     */
    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * @param channelInfo The channel_info
     */
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public Entry withChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        return this;
    }

    /**
     * @return The endDate
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     * @param endDate The endDate
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public Entry withEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * @return The authLevel
     */
    public String getAuthLevel() {
        // A null level reads as basic; the Parcel constructor copies through this getter, so after
        // a round trip the field holds basic.
        if(authLevel!=null){
            return authLevel;
        }else{
            return "basic";
        }
    }

    /**
     * @param authLevel The authLevel
     */
    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public Entry withAuthLevel(String authLevel) {
        this.authLevel = authLevel;
        return this;
    }

    /**
     * @return The image
     */
    public Image getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(Image image) {
        this.image = image;
    }

    public Entry withImage(Image image) {
        this.image = image;
        return this;
    }

    /**
     * @return The startDate
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The startDate
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public Entry withStartDate(long startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public Entry withLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    public String getRealTitle() {
        // Index 0 shows the event's own title; any other index shows the name the selected camera
        // reports.
        if (getCamSelected()==0) {
            return title;
        }else{
            return getCameraSelected().getCameraName();
        }
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Entry withTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Cameras and the selected index count toward identity; overridden, repetition and the
        // cached strings do not.
        return new HashCodeBuilder().append(id).append(audioUrl).append(statsid).append(channel).append(channelInfo).append(endDate).append(authLevel).append(image).append(startDate).append(label).append(title).append(cameras).append(multicam).append(camSelected).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Entry)) {
            return false;
        }
        Entry rhs = ((Entry) other);
        return new EqualsBuilder().append(id, rhs.id).append(audioUrl, rhs.audioUrl).append(statsid, rhs.statsid).append(channel, rhs.channel).append(channelInfo, rhs.channelInfo).append(endDate, rhs.endDate).append(authLevel, rhs.authLevel).append(image, rhs.image).append(startDate, rhs.startDate).append(label, rhs.label).append(title, rhs.title).append(cameras, rhs.cameras).append(multicam, rhs.multicam).append(camSelected, rhs.camSelected).isEquals();
    }

    @Override
    public Types getMasterType() {
        return Types.LIVE_EVENTS;
    }

    /**
     * @param dest
     * @param flags
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A new Gson without extra settings writes every non-transient field, so the cached
        // strings and flags go into the JSON too.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        dest.writeString(json);

    }

    /**
     * @return The CREATOR
     * @see android.os.Parcelable.Creator
     */
    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {

        public Entry createFromParcel(Parcel in) {
            return new Entry(in);
        }

        public Entry[] newArray(int size) {
            return (new Entry[size]);
        }
    };

    /**
     * Constructor for parcelization
     *
     * @param in
     */
    protected Entry(Parcel in) {

        Gson gson = new Gson();
        String json = in.readString();
        // Copying through getters is not neutral: getChannel may run a ChannelManager lookup and
        // getAuthLevel turns null into basic. The cached formatted strings are not copied and are
        // rebuilt on demand.
        Entry entry = gson.fromJson(json, Entry.class);
        this.id = entry.getId();
        this.audioUrl = entry.getAudioUrl();
        this.statsid = entry.getStatsid();
        this.channel = entry.getChannel();
        this.channelInfo = entry.getChannelInfo();
        this.endDate = entry.getEndDate();
        this.authLevel = entry.getAuthLevel();
        this.image = entry.getImage();
        this.startDate = entry.getStartDate();
        this.label = entry.getLabel();
        this.title = entry.getTitle();
        this.cameras = entry.getCameras();
        this.multicam = entry.multicam;
        this.overridden = entry.overridden;
        this.repetition = entry.repetition;
        this.camSelected = entry.camSelected;

    }

    public int describeContents() {
        return 0;
    }

    public synchronized String getInitTime(Context context) {
        if (initTime == null) {

            // Seconds times 1000 give milliseconds; the pattern and the device zone apply on the
            // first call, after which the cached text is returned.
            SimpleDateFormat format = new SimpleDateFormat(SmartCountryCode.isBrasil(context) ? br_formart : es_formart, Locale.getDefault());
            initTime = format.format(new Date(getStartDate() * 1000));
        }
        return initTime;
    }

    public synchronized String format_kmm() {
        if (format_kmm == null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Formatted in 24-hour form and cached after the first call, so later changes to
            // startDate do not change the result.
            format_kmm = format.format(new Date(getStartDate() * 1000));
        }
        return format_kmm;
    }

    public synchronized String format_EEEEd() {
        if (format_EEEEd == null) {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.getDefault());
            format_EEEEd = format.format(new Date(getStartDate() * 1000));
        }
        // Periods, such as those some locales put after an abbreviated month, are stripped on
        // every return, while the cached value keeps them.
        return format_EEEEd.replace(".", "");
    }

    public synchronized String getNotificationDate() {
        // Built fresh on each call, as fourteen digits in the device's default time zone.
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return date.format(new Date(getStartDate() * 1000));
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public long getDuration() {
        // The difference in seconds is scaled to milliseconds: start 100 and end 3,700 give
        // 3,600,000.
        return (endDate - startDate) * 1000;
    }

    @Override
    public long getStartDateInMillis() {
        return (startDate * 1000);
    }

    @Override
    public long getEndDateInMillis() {
        return (endDate * 1000);
    }

    /**
     * Get the url of the first camera
     *
     * @return the url
     */
    @Override
    public String getUrl() {
        return getMediaUrl();
    }

    @NotNull
    @Override
    public String getCameraName() {
        // Returns the event title, so as a camera element this entry names itself after the event.
        return title;
    }

    @NotNull
    @Override
    public String getImageCamera() {
        return image.getUrlSmall();
    }

    public Media getCameraSelected() {
        // A null or empty list gives null, and hasDVR then reports false.
        if (cameras != null && !cameras.isEmpty()){
            return cameras.get(camSelected);
        }else{
            return null;
        }
    }

    public boolean hasDVR() {
        return getCameraSelected() != null && getCameraSelected().dvr;
    }
}
