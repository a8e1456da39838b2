/*
 * Maps one JSON object, key by key, onto a mutable Java bean so that Gson can read and write it.
 * Gson first creates the instance through the no-args constructor, which leaves the three lists
 * empty, the ints at 0 and the booleans false. It then sets each field whose key appears in the
 * JSON. Each field has a getter, a void setter and a with-method that sets the field and returns
 * the same instance for chaining. Equality and hashing compare the fields one by one through the
 * Apache Commons Lang builders, and toString prints every field by reflection.
 */
package com.valroto.olympics.utils.services.foxplay.partners.schedule;

import com.google.gson.annotations.Expose;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The class does no validation, so any mix of null, empty or default values is a valid state. Two
 * instances parsed from identical JSON compare equal only if the nested ChannelInfo, Image, Poster
 * and HeaderImage values also compare equal through their own equals.
 */
public class Entry {

    @SerializedName("media_url")
    @Expose
    private String mediaUrl;
    @SerializedName("statsid")
    @Expose
    private String statsid;
    @SerializedName("available_date")
    @Expose
    private String availableDate;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("channel")
    @Expose
    private String channel;
    /**
     * Gson fills this field by mapping the nested JSON object onto ChannelInfo's own fields. A
     * JSON string or number under this key makes parsing fail with a syntax error instead of
     * leaving the field null.
     */
    @SerializedName("channel_info")
    @Expose
    private ChannelInfo channelInfo;
    @SerializedName("clip_seasons")
    @Expose
    private String clipSeasons;
    /**
     * The empty-list initializer means an Entry parsed from JSON without a credits key holds an
     * empty list, not null. The element type is Object, so Gson's default adapter decides what
     * each element becomes: numbers become Double, objects become maps and arrays become lists.
     * Readers must check the element type before casting.
     */
    @SerializedName("credits")
    @Expose
    private List<Object> credits = new ArrayList<Object>();
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Because the field is a primitive int, a missing duration key leaves 0, and that 0 cannot be
     * told apart from an explicit 0 in the JSON. A fractional value such as 1.5, or a number
     * outside the int range, makes Gson's int adapter throw and the whole parse fail.
     */
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * The JSON key here is camelCase ("endDate"), unlike most snake_case keys in this class, so
     * the annotation must keep that exact spelling. As an int it holds at most 2147483647, and any
     * larger number in the JSON fails the parse.
     */
    @SerializedName("endDate")
    @Expose
    private int endDate;
    @SerializedName("episode_number")
    @Expose
    private String episodeNumber;
    @SerializedName("eu_epg_icon")
    @Expose
    private String euEpgIcon;
    @SerializedName("eu_guid")
    @Expose
    private String euGuid;
    @SerializedName("eu_status")
    @Expose
    private String euStatus;
    @SerializedName("eu_type")
    @Expose
    private String euType;
    @SerializedName("extended_description")
    @Expose
    private String extendedDescription;
    @SerializedName("ga_section")
    @Expose
    private String gaSection;
    @SerializedName("ga_type")
    @Expose
    private String gaType;
    /**
     * A boolean field whose key is absent keeps its default false. Code reading hasClips, hasDrm,
     * hasEpisodes or hasPlaylists therefore sees a missing key the same way as an explicit false.
     */
    @SerializedName("has_clips")
    @Expose
    private boolean hasClips;
    @SerializedName("has_drm")
    @Expose
    private boolean hasDrm;
    @SerializedName("has_episodes")
    @Expose
    private boolean hasEpisodes;
    @SerializedName("has_playlists")
    @Expose
    private boolean hasPlaylists;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private Image image;
    /**
     * Declared as Object, this field accepts any JSON shape: a string, number, boolean, map or
     * list, chosen at parse time by Gson's default adapter. Callers need an instanceof check
     * before casting the result of getImageHeader.
     */
    @SerializedName("image_header")
    @Expose
    private Object imageHeader;
    /**
     * The field name itself starts with "is", so the bean accessors become isIsClip and setIsClip.
     * The JSON key stays "isClip". The same pattern applies to isKids and isSuperPremium.
     */
    @SerializedName("isClip")
    @Expose
    private boolean isClip;
    @SerializedName("isKids")
    @Expose
    private boolean isKids;
    @SerializedName("isSuperPremium")
    @Expose
    private boolean isSuperPremium;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("license_url")
    @Expose
    private String licenseUrl;
    /**
     * Like credits and tags, this list starts empty so that a parsed Entry without this key never
     * holds null here. Its elements are untyped Objects that Gson builds from whatever shape the
     * JSON has.
     */
    @SerializedName("media_url_versions")
    @Expose
    private List<Object> mediaUrlVersions = new ArrayList<Object>();
    @SerializedName("package_code")
    @Expose
    private String packageCode;
    @SerializedName("parentID")
    @Expose
    private String parentID;
    @SerializedName("parentName")
    @Expose
    private String parentName;
    @SerializedName("parentPosterImage")
    @Expose
    private String parentPosterImage;
    @SerializedName("parentPosterWide")
    @Expose
    private String parentPosterWide;
    @SerializedName("parental_rating")
    @Expose
    private String parentalRating;
    @SerializedName("parental_tags")
    @Expose
    private String parentalTags;
    @SerializedName("poster")
    @Expose
    private Poster poster;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    @SerializedName("rating_active")
    @Expose
    private boolean ratingActive;
    @SerializedName("rating_score")
    @Expose
    private String ratingScore;
    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("seasons")
    @Expose
    private String seasons;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
    @SerializedName("show_title")
    @Expose
    private String showTitle;
    /**
     * startDate and endDate are separate ints with no check between them. Nothing here enforces
     * startDate <= endDate, and either one may be left at 0 when its key is missing.
     */
    @SerializedName("startDate")
    @Expose
    private int startDate;
    @SerializedName("sport_competition")
    @Expose
    private String sportCompetition;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    /**
     * This is the third list field initialized to an empty ArrayList. An empty list and a null
     * list count as different values in equals and give different hashes.
     */
    @SerializedName("tags")
    @Expose
    private List<Object> tags = new ArrayList<Object>();
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("total_seasons")
    @Expose
    private String totalSeasons;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("type_drm")
    @Expose
    private String typeDrm;
    @SerializedName("video_format")
    @Expose
    private String videoFormat;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("authLevel")
    @Expose
    private String authLevel;
    @SerializedName("url_web")
    @Expose
    private String urlWeb;
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("btn_link")
    @Expose
    private String btnLink;
    @SerializedName("account")
    @Expose
    private String account;
    /**
     * This field is separate from imageHeader. "header_image" maps here as a typed HeaderImage,
     * while "image_header" maps to the untyped Object field, so swapping the two annotation
     * strings would send each key to the wrong type.
     */
    @SerializedName("header_image")
    @Expose
    private HeaderImage headerImage;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Entry() {
    }

    /**
     * 
     * @param duration
     * @param parentID
     * @param euEpgIcon
     * @param shareUrl
     * @param credits
     * @param urlWeb
     * @param hasPlaylists
     * @param hasDrm
     * @param availableDate
     * @param tags
     * @param parentalTags
     * @param extendedDescription
     * @param typeDrm
     * @param label
     * @param euGuid
     * @param endDate
     * @param channelInfo
     * @param description
     * @param poster
     * @param packageCode
     * @param sportCompetition
     * @param hasClips
     * @param section
     * @param title
     * @param gaType
     * @param parentalRating
     * @param btnLink
     * @param authLevel
     * @param totalSeasons
     * @param isClip
     * @param guid
     * @param episodeNumber
     * @param season
     * @param account
     * @param mediaUrlVersions
     * @param isKids
     * @param statsid
     * @param videoFormat
     * @param parentPosterImage
     * @param parentName
     * @param clipSeasons
     * @param category
     * @param isSuperPremium
     * @param subtitle
     * @param buttonText
     * @param showTitle
     * @param euType
     * @param startDate
     * @param parentPosterWide
     * @param imageHeader
     * @param mediaUrl
     * @param gaSection
     * @param year
     * @param type
     * @param hasEpisodes
     * @param channel
     * @param publishedDate
     * @param id
     * @param image
     * @param ratingActive
     * @param headerImage
     * @param euStatus
     * @param seasons
     * @param ratingScore
     * @param licenseUrl
     */
    public Entry(String mediaUrl, String statsid, String availableDate, String category, String channel, ChannelInfo channelInfo, String clipSeasons, List<Object> credits, String description, int duration, int endDate, String episodeNumber, String euEpgIcon, String euGuid, String euStatus, String euType, String extendedDescription, String gaSection, String gaType, boolean hasClips, boolean hasDrm, boolean hasEpisodes, boolean hasPlaylists, String id, Image image, Object imageHeader, boolean isClip, boolean isKids, boolean isSuperPremium, String label, String licenseUrl, List<Object> mediaUrlVersions, String packageCode, String parentID, String parentName, String parentPosterImage, String parentPosterWide, String parentalRating, String parentalTags, Poster poster, String publishedDate, boolean ratingActive, String ratingScore, String season, String seasons, String section, String shareUrl, String showTitle, int startDate, String sportCompetition, String subtitle, List<Object> tags, String title, String totalSeasons, String type, String typeDrm, String videoFormat, String year, String authLevel, String urlWeb, String guid, String buttonText, String btnLink, String account, HeaderImage headerImage) {
        // Field initializers run before the assignments below, so the empty lists for credits,
        // mediaUrlVersions and tags are replaced by whatever the caller passes, including null.
        super();
        // The parameters are positional and many of them share the type String. Passing two
        // Strings in the wrong order still compiles and silently stores each value under the
        // other's key.
        this.mediaUrl = mediaUrl;
        this.statsid = statsid;
        this.availableDate = availableDate;
        this.category = category;
        this.channel = channel;
        this.channelInfo = channelInfo;
        this.clipSeasons = clipSeasons;
        // The caller's list is stored by reference, not copied. Later changes to that list through
        // either reference show up in this Entry and in its equals and hashCode results.
        this.credits = credits;
        this.description = description;
        // duration and endDate are adjacent int parameters, so a call that swaps them compiles
        // without error and stores each value in the other's field.
        this.duration = duration;
        this.endDate = endDate;
        this.episodeNumber = episodeNumber;
        this.euEpgIcon = euEpgIcon;
        this.euGuid = euGuid;
        this.euStatus = euStatus;
        this.euType = euType;
        this.extendedDescription = extendedDescription;
        this.gaSection = gaSection;
        this.gaType = gaType;
        this.hasClips = hasClips;
        this.hasDrm = hasDrm;
        this.hasEpisodes = hasEpisodes;
        this.hasPlaylists = hasPlaylists;
        this.id = id;
        this.image = image;
        this.imageHeader = imageHeader;
        this.isClip = isClip;
        this.isKids = isKids;
        this.isSuperPremium = isSuperPremium;
        this.label = label;
        this.licenseUrl = licenseUrl;
        this.mediaUrlVersions = mediaUrlVersions;
        this.packageCode = packageCode;
        this.parentID = parentID;
        this.parentName = parentName;
        this.parentPosterImage = parentPosterImage;
        this.parentPosterWide = parentPosterWide;
        this.parentalRating = parentalRating;
        this.parentalTags = parentalTags;
        this.poster = poster;
        this.publishedDate = publishedDate;
        this.ratingActive = ratingActive;
        this.ratingScore = ratingScore;
        this.season = season;
        this.seasons = seasons;
        this.section = section;
        this.shareUrl = shareUrl;
        this.showTitle = showTitle;
        // startDate is the third int parameter, placed far from endDate in the argument list.
        // Check its position carefully when calling the constructor by hand.
        this.startDate = startDate;
        this.sportCompetition = sportCompetition;
        this.subtitle = subtitle;
        this.tags = tags;
        this.title = title;
        this.totalSeasons = totalSeasons;
        this.type = type;
        this.typeDrm = typeDrm;
        this.videoFormat = videoFormat;
        this.year = year;
        this.authLevel = authLevel;
        this.urlWeb = urlWeb;
        this.guid = guid;
        this.buttonText = buttonText;
        this.btnLink = btnLink;
        this.account = account;
        this.headerImage = headerImage;
    }

    /**
     * Returns null when the parsed JSON had no media_url key, because String fields have no
     * initializer.
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * The with-methods change this instance and return it rather than a copy. For example, new
     * Entry().withId("a").withTitle("b") yields a single object with both id and title set, and
     * any earlier reference to that object sees both changes.
     */
    public Entry withMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public String getStatsid() {
        return statsid;
    }

    public void setStatsid(String statsid) {
        this.statsid = statsid;
    }

    public Entry withStatsid(String statsid) {
        this.statsid = statsid;
        return this;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public Entry withAvailableDate(String availableDate) {
        this.availableDate = availableDate;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Entry withCategory(String category) {
        this.category = category;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Entry withChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public Entry withChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        return this;
    }

    public String getClipSeasons() {
        return clipSeasons;
    }

    public void setClipSeasons(String clipSeasons) {
        this.clipSeasons = clipSeasons;
    }

    public Entry withClipSeasons(String clipSeasons) {
        this.clipSeasons = clipSeasons;
        return this;
    }

    /**
     * Returns the live list, not a copy. Adding or removing elements through it changes this
     * Entry's equals and hashCode results.
     */
    public List<Object> getCredits() {
        return credits;
    }

    public void setCredits(List<Object> credits) {
        this.credits = credits;
    }

    /**
     * Replaces the list reference. Passing null here makes getCredits return null, unlike a
     * freshly parsed Entry without the key, whose list is empty.
     */
    public Entry withCredits(List<Object> credits) {
        this.credits = credits;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Entry withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * A result of 0 may mean the JSON held 0 or that the duration key was absent. The int field
     * cannot tell the two apart.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Entry withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Returns the int read from the "endDate" key, or 0 when the key was absent.
     */
    public int getEndDate() {
        return endDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public Entry withEndDate(int endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public Entry withEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
        return this;
    }

    public String getEuEpgIcon() {
        return euEpgIcon;
    }

    public void setEuEpgIcon(String euEpgIcon) {
        this.euEpgIcon = euEpgIcon;
    }

    public Entry withEuEpgIcon(String euEpgIcon) {
        this.euEpgIcon = euEpgIcon;
        return this;
    }

    public String getEuGuid() {
        return euGuid;
    }

    public void setEuGuid(String euGuid) {
        this.euGuid = euGuid;
    }

    public Entry withEuGuid(String euGuid) {
        this.euGuid = euGuid;
        return this;
    }

    public String getEuStatus() {
        return euStatus;
    }

    public void setEuStatus(String euStatus) {
        this.euStatus = euStatus;
    }

    public Entry withEuStatus(String euStatus) {
        this.euStatus = euStatus;
        return this;
    }

    public String getEuType() {
        return euType;
    }

    public void setEuType(String euType) {
        this.euType = euType;
    }

    public Entry withEuType(String euType) {
        this.euType = euType;
        return this;
    }

    public String getExtendedDescription() {
        return extendedDescription;
    }

    public void setExtendedDescription(String extendedDescription) {
        this.extendedDescription = extendedDescription;
    }

    public Entry withExtendedDescription(String extendedDescription) {
        this.extendedDescription = extendedDescription;
        return this;
    }

    public String getGaSection() {
        return gaSection;
    }

    public void setGaSection(String gaSection) {
        this.gaSection = gaSection;
    }

    public Entry withGaSection(String gaSection) {
        this.gaSection = gaSection;
        return this;
    }

    public String getGaType() {
        return gaType;
    }

    public void setGaType(String gaType) {
        this.gaType = gaType;
    }

    public Entry withGaType(String gaType) {
        this.gaType = gaType;
        return this;
    }

    /**
     * The getter takes the bean prefix "is" in front of the field name hasClips, which gives the
     * name isHasClips. Bean-based tools look up the property by this name, so renaming the getter
     * changes the property they see.
     */
    public boolean isHasClips() {
        return hasClips;
    }

    public void setHasClips(boolean hasClips) {
        this.hasClips = hasClips;
    }

    public Entry withHasClips(boolean hasClips) {
        this.hasClips = hasClips;
        return this;
    }

    public boolean isHasDrm() {
        return hasDrm;
    }

    public void setHasDrm(boolean hasDrm) {
        this.hasDrm = hasDrm;
    }

    public Entry withHasDrm(boolean hasDrm) {
        this.hasDrm = hasDrm;
        return this;
    }

    public boolean isHasEpisodes() {
        return hasEpisodes;
    }

    public void setHasEpisodes(boolean hasEpisodes) {
        this.hasEpisodes = hasEpisodes;
    }

    public Entry withHasEpisodes(boolean hasEpisodes) {
        this.hasEpisodes = hasEpisodes;
        return this;
    }

    public boolean isHasPlaylists() {
        return hasPlaylists;
    }

    public void setHasPlaylists(boolean hasPlaylists) {
        this.hasPlaylists = hasPlaylists;
    }

    public Entry withHasPlaylists(boolean hasPlaylists) {
        this.hasPlaylists = hasPlaylists;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Entry withId(String id) {
        this.id = id;
        return this;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Entry withImage(Image image) {
        this.image = image;
        return this;
    }

    /**
     * The static type is Object because the field takes any JSON shape. Callers must check the
     * runtime type before using the result.
     */
    public Object getImageHeader() {
        return imageHeader;
    }

    public void setImageHeader(Object imageHeader) {
        this.imageHeader = imageHeader;
    }

    public Entry withImageHeader(Object imageHeader) {
        this.imageHeader = imageHeader;
        return this;
    }

    /**
     * The doubled "is" comes from adding the boolean bean prefix to a field already named isClip.
     * Gson itself reads the field directly and does not use this getter.
     */
    public boolean isIsClip() {
        return isClip;
    }

    public void setIsClip(boolean isClip) {
        this.isClip = isClip;
    }

    public Entry withIsClip(boolean isClip) {
        this.isClip = isClip;
        return this;
    }

    public boolean isIsKids() {
        return isKids;
    }

    public void setIsKids(boolean isKids) {
        this.isKids = isKids;
    }

    public Entry withIsKids(boolean isKids) {
        this.isKids = isKids;
        return this;
    }

    public boolean isIsSuperPremium() {
        return isSuperPremium;
    }

    public void setIsSuperPremium(boolean isSuperPremium) {
        this.isSuperPremium = isSuperPremium;
    }

    public Entry withIsSuperPremium(boolean isSuperPremium) {
        this.isSuperPremium = isSuperPremium;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Entry withLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public Entry withLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
        return this;
    }

    /**
     * Returns the same list instance held by this Entry. Changes made through it show up in
     * equality and hashing.
     */
    public List<Object> getMediaUrlVersions() {
        return mediaUrlVersions;
    }

    public void setMediaUrlVersions(List<Object> mediaUrlVersions) {
        this.mediaUrlVersions = mediaUrlVersions;
    }

    public Entry withMediaUrlVersions(List<Object> mediaUrlVersions) {
        this.mediaUrlVersions = mediaUrlVersions;
        return this;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public Entry withPackageCode(String packageCode) {
        this.packageCode = packageCode;
        return this;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public Entry withParentID(String parentID) {
        this.parentID = parentID;
        return this;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Entry withParentName(String parentName) {
        this.parentName = parentName;
        return this;
    }

    public String getParentPosterImage() {
        return parentPosterImage;
    }

    public void setParentPosterImage(String parentPosterImage) {
        this.parentPosterImage = parentPosterImage;
    }

    public Entry withParentPosterImage(String parentPosterImage) {
        this.parentPosterImage = parentPosterImage;
        return this;
    }

    public String getParentPosterWide() {
        return parentPosterWide;
    }

    public void setParentPosterWide(String parentPosterWide) {
        this.parentPosterWide = parentPosterWide;
    }

    public Entry withParentPosterWide(String parentPosterWide) {
        this.parentPosterWide = parentPosterWide;
        return this;
    }

    public String getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public Entry withParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
        return this;
    }

    public String getParentalTags() {
        return parentalTags;
    }

    public void setParentalTags(String parentalTags) {
        this.parentalTags = parentalTags;
    }

    public Entry withParentalTags(String parentalTags) {
        this.parentalTags = parentalTags;
        return this;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public Entry withPoster(Poster poster) {
        this.poster = poster;
        return this;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public Entry withPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
        return this;
    }

    public boolean isRatingActive() {
        return ratingActive;
    }

    public void setRatingActive(boolean ratingActive) {
        this.ratingActive = ratingActive;
    }

    public Entry withRatingActive(boolean ratingActive) {
        this.ratingActive = ratingActive;
        return this;
    }

    public String getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(String ratingScore) {
        this.ratingScore = ratingScore;
    }

    public Entry withRatingScore(String ratingScore) {
        this.ratingScore = ratingScore;
        return this;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public Entry withSeason(String season) {
        this.season = season;
        return this;
    }

    public String getSeasons() {
        return seasons;
    }

    public void setSeasons(String seasons) {
        this.seasons = seasons;
    }

    public Entry withSeasons(String seasons) {
        this.seasons = seasons;
        return this;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Entry withSection(String section) {
        this.section = section;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Entry withShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public Entry withShowTitle(String showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public Entry withStartDate(int startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getSportCompetition() {
        return sportCompetition;
    }

    public void setSportCompetition(String sportCompetition) {
        this.sportCompetition = sportCompetition;
    }

    public Entry withSportCompetition(String sportCompetition) {
        this.sportCompetition = sportCompetition;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Entry withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Returns the live tags list. Its elements are whatever Objects Gson or callers put there,
     * with no type check.
     */
    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public Entry withTags(List<Object> tags) {
        this.tags = tags;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Entry withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTotalSeasons() {
        return totalSeasons;
    }

    public void setTotalSeasons(String totalSeasons) {
        this.totalSeasons = totalSeasons;
    }

    public Entry withTotalSeasons(String totalSeasons) {
        this.totalSeasons = totalSeasons;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Entry withType(String type) {
        this.type = type;
        return this;
    }

    public String getTypeDrm() {
        return typeDrm;
    }

    public void setTypeDrm(String typeDrm) {
        this.typeDrm = typeDrm;
    }

    public Entry withTypeDrm(String typeDrm) {
        this.typeDrm = typeDrm;
        return this;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public Entry withVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
        return this;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Entry withYear(String year) {
        this.year = year;
        return this;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public Entry withAuthLevel(String authLevel) {
        this.authLevel = authLevel;
        return this;
    }

    public String getUrlWeb() {
        return urlWeb;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }

    public Entry withUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
        return this;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Entry withGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Entry withButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public void setBtnLink(String btnLink) {
        this.btnLink = btnLink;
    }

    public Entry withBtnLink(String btnLink) {
        this.btnLink = btnLink;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Entry withAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * Returns the typed header_image value, or null when that key was absent. Do not confuse it
     * with getImageHeader, which returns the untyped image_header value.
     */
    public HeaderImage getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(HeaderImage headerImage) {
        this.headerImage = headerImage;
    }

    /**
     * Like every other with-method, this one returns the same mutated instance, so it can end a
     * chain begun with the no-args constructor.
     */
    public Entry withHeaderImage(HeaderImage headerImage) {
        this.headerImage = headerImage;
        return this;
    }

    /**
     * reflectionToString reads every field through reflection in the builder's default style: the
     * class name, '@', the identity hash in hex, then name=value pairs in brackets. Nested objects
     * and lists print through their own toString.
     */
    @Override
    public String toString() {
        // Because the output comes from reflection, fields added later appear in it without any
        // change to this method.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * hashCode appends the same fields in the same order that equals compares them, so entries
     * that are equal always have equal hashes. A field added to one method and not the other
     * breaks HashMap and HashSet lookups. Because every field is mutable, changing an Entry after
     * it has been used as a key or set member also changes its hash and strands it in the wrong
     * bucket.
     */
    @Override
    public int hashCode() {
        // The default builder starts at 17 and, for each appended value, multiplies the running
        // total by 37 and adds that value's hash. A null adds 0, so two leading nulls give 17*37 =
        // 629, then 629*37 = 23273. A boolean adds 0 for true and 1 for false. An int adds its own
        // value. An empty list adds 1, its List.hashCode. Overflow simply wraps around as int
        // arithmetic.
        return new HashCodeBuilder().append(mediaUrl).append(statsid).append(availableDate).append(category).append(channel).append(channelInfo).append(clipSeasons).append(credits).append(description).append(duration).append(endDate).append(episodeNumber).append(euEpgIcon).append(euGuid).append(euStatus).append(euType).append(extendedDescription).append(gaSection).append(gaType).append(hasClips).append(hasDrm).append(hasEpisodes).append(hasPlaylists).append(id).append(image).append(imageHeader).append(isClip).append(isKids).append(isSuperPremium).append(label).append(licenseUrl).append(mediaUrlVersions).append(packageCode).append(parentID).append(parentName).append(parentPosterImage).append(parentPosterWide).append(parentalRating).append(parentalTags).append(poster).append(publishedDate).append(ratingActive).append(ratingScore).append(season).append(seasons).append(section).append(shareUrl).append(showTitle).append(startDate).append(sportCompetition).append(subtitle).append(tags).append(title).append(totalSeasons).append(type).append(typeDrm).append(videoFormat).append(year).append(authLevel).append(urlWeb).append(guid).append(buttonText).append(btnLink).append(account).append(headerImage).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Comparing an instance with itself returns true at once, skipping the comparison of every
        // field.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException. Instances of a subclass of Entry also pass this check.
        if ((other instanceof Entry) == false) {
            return false;
        }
        // The cast cannot fail at this point, because the instanceof check above has already
        // passed.
        Entry rhs = ((Entry) other);
        // EqualsBuilder stops comparing once a pair differs, so later fields are skipped.
        // Primitives are compared by value. For objects, two nulls count as equal, a null against
        // a non-null counts as different, and otherwise the values' equals decides. Lists are
        // compared element by element, so an empty list and null never match.
        return new EqualsBuilder().append(mediaUrl, rhs.mediaUrl).append(statsid, rhs.statsid).append(availableDate, rhs.availableDate).append(category, rhs.category).append(channel, rhs.channel).append(channelInfo, rhs.channelInfo).append(clipSeasons, rhs.clipSeasons).append(credits, rhs.credits).append(description, rhs.description).append(duration, rhs.duration).append(endDate, rhs.endDate).append(episodeNumber, rhs.episodeNumber).append(euEpgIcon, rhs.euEpgIcon).append(euGuid, rhs.euGuid).append(euStatus, rhs.euStatus).append(euType, rhs.euType).append(extendedDescription, rhs.extendedDescription).append(gaSection, rhs.gaSection).append(gaType, rhs.gaType).append(hasClips, rhs.hasClips).append(hasDrm, rhs.hasDrm).append(hasEpisodes, rhs.hasEpisodes).append(hasPlaylists, rhs.hasPlaylists).append(id, rhs.id).append(image, rhs.image).append(imageHeader, rhs.imageHeader).append(isClip, rhs.isClip).append(isKids, rhs.isKids).append(isSuperPremium, rhs.isSuperPremium).append(label, rhs.label).append(licenseUrl, rhs.licenseUrl).append(mediaUrlVersions, rhs.mediaUrlVersions).append(packageCode, rhs.packageCode).append(parentID, rhs.parentID).append(parentName, rhs.parentName).append(parentPosterImage, rhs.parentPosterImage).append(parentPosterWide, rhs.parentPosterWide).append(parentalRating, rhs.parentalRating).append(parentalTags, rhs.parentalTags).append(poster, rhs.poster).append(publishedDate, rhs.publishedDate).append(ratingActive, rhs.ratingActive).append(ratingScore, rhs.ratingScore).append(season, rhs.season).append(seasons, rhs.seasons).append(section, rhs.section).append(shareUrl, rhs.shareUrl).append(showTitle, rhs.showTitle).append(startDate, rhs.startDate).append(sportCompetition, rhs.sportCompetition).append(subtitle, rhs.subtitle).append(tags, rhs.tags).append(title, rhs.title).append(totalSeasons, rhs.totalSeasons).append(type, rhs.type).append(typeDrm, rhs.typeDrm).append(videoFormat, rhs.videoFormat).append(year, rhs.year).append(authLevel, rhs.authLevel).append(urlWeb, rhs.urlWeb).append(guid, rhs.guid).append(buttonText, rhs.buttonText).append(btnLink, rhs.btnLink).append(account, rhs.account).append(headerImage, rhs.headerImage).isEquals();
    }

}
