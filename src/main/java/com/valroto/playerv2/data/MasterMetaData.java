/*
 * A mutable bean built through its setters and carried between screens as a Parcelable.
 * writeToParcel and the Parcel constructor form one fixed sequence: strings in declaration order,
 * two booleans as single bytes and four enums as nullable names. Any field added, removed or
 * reordered must change both methods at the same position, or every later field is read shifted.
 * The program, audioChannels, device and quality fields are outside that sequence, so a copy
 * rebuilt from a parcel always has them null.
 */
package com.valroto.playerv2.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the player screen knows of the media it plays: where to play it from, its ad tag, and the
 * descriptive data the analytics helpers report (comScore, Youbora, Firehose). It travels inside
 * PlayerRequirements of the IMA player and is filled by the phone, radio, VR and TV players.
 */
public class MasterMetaData implements Parcelable {

    /**
     * On reading, valueOf throws IllegalArgumentException for a name that is not one of these
     * constants.
     */
    public enum VIDEO_TYPE {
        LIVE
    }

    public enum CONTENT_TYPE {
        /**
         * valueOf is case-sensitive, so the parcel holds "live" and "episode" exactly as spelled
         * here.
         */
        live,
        episode
    }

    public enum DRM_TYPE {
        HLS
    }

    public enum VIDEO_LEVEL {
        BASIC
    }

    private String videoPath;
    private String title;
    private String subTitle;
    private String dfpTag;
    private String contentId;
    private String genre;
    private String language;
    private String year;
    private String cast;
    private String director;
    private String owner;
    /**
     * Kept as text, not a number; the parcel carries it unchanged.
     */
    private String duration;
    private String parental;
    private String price;
    private String rating;
    private String channelName;
    private String slug;
    private String deck;
    private boolean clip;
    private VIDEO_TYPE videoType;
    private CONTENT_TYPE contentType;
    private DRM_TYPE drmType;
    private VIDEO_LEVEL videoLevel;
    private String authLevel;
    private String urn;
    private String codeChannel;
    private boolean camera;
    private String nameCamera;
    private String idCamera;
    // Read for the analytics metadata (ValnoraHelper); nothing sets them yet.
    private String program;
    private String audioChannels;
    private String device;
    private String quality;

    /**
     * Empty constructor for callers that fill the object through setters; every field starts null
     * or false.
     */
    public MasterMetaData() {
    }

    /**
     * Getters and setters do no validation; a null argument is stored and parcelled as null.
     */
    public String getVideoPath() {
        return videoPath;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDfpTag() {
        return dfpTag;
    }

    public String getContentId() {
        return contentId;
    }

    public String getGenre() {
        return genre;
    }

    public String getLanguage() {
        return language;
    }

    public String getYear() {
        return year;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getOwner() {
        return owner;
    }

    public String getDuration() {
        return duration;
    }

    public String getParental() {
        return parental;
    }

    public String getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSlug() {
        return slug;
    }

    public String getDeck() {
        return deck;
    }

    public boolean isClip() {
        return clip;
    }

    public VIDEO_TYPE getVideoType() {
        return videoType;
    }

    public CONTENT_TYPE getContentType() {
        return contentType;
    }

    public DRM_TYPE getDrmType() {
        return drmType;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public String getUrn() {
        return urn;
    }

    public String getNameCamera() {
        return nameCamera;
    }

    public String getIdCamera() {
        return idCamera;
    }

    public String getCodeChannel() {
        return codeChannel;
    }

    public boolean isCamera() {
        return camera;
    }

    public String getProgram() {
        return program;
    }

    public String getAudioChannels() {
        return audioChannels;
    }

    public String getDevice() {
        return device;
    }

    public String getQuality() {
        return quality;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDfpTag(String dfpTag) {
        this.dfpTag = dfpTag;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setDeck(String deck) {
        this.deck = deck;
    }

    /**
     * Stores the enum directly; writeToParcel turns it into its name only when parcelling.
     */
    public void setVideoType(VIDEO_TYPE videoType) {
        this.videoType = videoType;
    }

    public void setContentType(CONTENT_TYPE contentType) {
        this.contentType = contentType;
    }

    public void setDrmType(DRM_TYPE drmType) {
        this.drmType = drmType;
    }

    public void setVideoLevel(VIDEO_LEVEL videoLevel) {
        this.videoLevel = videoLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public void setCodeChannel(String codeChannel) {
        this.codeChannel = codeChannel;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setNameCamera(String nameCamera) {
        this.nameCamera = nameCamera;
    }

    public void setIdCamera(String idCamera) {
        this.idCamera = idCamera;
    }

    /**
     * Fields are read in the order writeToParcel writes them; an enum travels as its name, null as
     * null.
     */
    protected MasterMetaData(Parcel in) {
        // Reads must follow writeToParcel exactly, because Parcel stores values back to back
        // without keys and the position alone says which field a value belongs to.
        videoPath = in.readString();
        title = in.readString();
        subTitle = in.readString();
        dfpTag = in.readString();
        contentId = in.readString();
        genre = in.readString();
        language = in.readString();
        year = in.readString();
        cast = in.readString();
        director = in.readString();
        owner = in.readString();
        duration = in.readString();
        parental = in.readString();
        price = in.readString();
        rating = in.readString();
        channelName = in.readString();
        slug = in.readString();
        deck = in.readString();
        // The writer stores 1 or 0; any non-zero byte reads as true.
        clip = in.readByte() != 0;
        // One local is reused for the four enum names, read in the order videoType, contentType,
        // drmType, videoLevel.
        String type = in.readString();
        // A stored "LIVE" becomes VIDEO_TYPE.LIVE; a stored null leaves the field null instead of
        // reaching valueOf, which throws on null.
        videoType = type != null ? VIDEO_TYPE.valueOf(type) : null;
        type = in.readString();
        contentType = type != null ? CONTENT_TYPE.valueOf(type) : null;
        type = in.readString();
        drmType = type != null ? DRM_TYPE.valueOf(type) : null;
        type = in.readString();
        videoLevel = type != null ? VIDEO_LEVEL.valueOf(type) : null;
        // Plain strings resume after the enums; authLevel, urn and codeChannel keep the writer's
        // order.
        authLevel = in.readString();
        urn = in.readString();
        codeChannel = in.readString();
        camera = in.readByte() != 0;
        nameCamera = in.readString();
        idCamera = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads; flags is not consulted, as every
        // field is a plain value.
        dest.writeString(videoPath);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(dfpTag);
        dest.writeString(contentId);
        dest.writeString(genre);
        dest.writeString(language);
        dest.writeString(year);
        dest.writeString(cast);
        dest.writeString(director);
        dest.writeString(owner);
        dest.writeString(duration);
        dest.writeString(parental);
        dest.writeString(price);
        dest.writeString(rating);
        dest.writeString(channelName);
        dest.writeString(slug);
        dest.writeString(deck);
        dest.writeByte((byte) (clip ? 1 : 0));
        // name() rather than ordinal() ties the value to the constant, not to its position in the
        // enum.
        dest.writeString(videoType != null ? videoType.name() : null);
        dest.writeString(contentType != null ? contentType.name() : null);
        dest.writeString(drmType != null ? drmType.name() : null);
        dest.writeString(videoLevel != null ? videoLevel.name() : null);
        dest.writeString(authLevel);
        dest.writeString(urn);
        dest.writeString(codeChannel);
        // camera sits after codeChannel, not next to clip, and the constructor reads it at that
        // same spot.
        dest.writeByte((byte) (camera ? 1 : 0));
        dest.writeString(nameCamera);
        dest.writeString(idCamera);
    }

    /**
     * Android's Parcelable contract requires this public static field named CREATOR; it rebuilds
     * instances through the protected Parcel constructor.
     */
    public static final Creator<MasterMetaData> CREATOR = new Creator<MasterMetaData>() {
        @Override
        public MasterMetaData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, the only code that reads the parcel format.
            return new MasterMetaData(in);
        }

        @Override
        public MasterMetaData[] newArray(int size) {
            // Only allocates an array of nulls for the framework to fill.
            return new MasterMetaData[size];
        }
    };
}
