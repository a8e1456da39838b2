/*
 * Models one content entry that Gson fills from JSON through the field annotations, or that the
 * constructors build directly for channel, stream and "show more" entries. Getters for
 * array-backed data (flights, genres, people) return fresh ArrayLists, and the getFirst helpers
 * return null or an empty string when data is missing instead of throwing. The navigation checks
 * combine the content type, tested against Config and the ARTICLE and SERIE constants, with the
 * "media" and "embedded" strings in entitlementTypes. That list must be filled, from JSON or
 * setEntitlementTypes, before the shouldNavigate methods can return true.
 */
package com.weldelix.model;

import com.google.gson.annotations.SerializedName;
import com.melvaria.tbxcore.model.Image;
import com.melvaria.tbxcore.model.Network;
import com.weldelix.config.Config;
import com.weldelix.expcore.model.Flight;
import com.weldelix.expcore.model.Serie;
import com.weldelix.expcore.model.unity.bootstrap.Life;
import com.weldelix.expcore.model.unity.bootstrap.Schedule;
import com.weldelix.expcore.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;

import javax.annotation.Nullable;

public class Item {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String mName;

    @SerializedName("contentType")
    private String mContentType;

    @SerializedName("group")
    private String mGroup;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    /**
     * Starts as an empty list so addImage works at once, though JSON with "images": null or
     * setImages(null) can replace it with null, which getFirstImage and hasThumbImage guard
     * against.
     */
    @SerializedName("images")
    private ArrayList<Image> mImages = new ArrayList<>();

    /**
     * Kept as an array; getFlights copies it into a new list on each call, so edits to that list
     * never reach this item.
     */
    @SerializedName("flights")
    private FlightParent[] mFlights;

    @SerializedName("embedded")
    private String mEmbedded;

    @SerializedName("isNew")
    private boolean mNew;

    @SerializedName("ratingLevel")
    private int mRatingLevel;

    @SerializedName("ratings")
    private ArrayList<String> mRatings = new ArrayList<>();

    @SerializedName("sections")
    private ArticleSection[] mSections;

    @SerializedName("sport")
    private Sport mSport;

    @SerializedName("tags")
    private ArrayList<String> mTags = new ArrayList<>();
    /**
     * Public, so callers read and write it directly without accessors.
     */
    @SerializedName("relatedContent")
    public com.melvaria.tbxcore.model.content.Content relatedContent;
    private String release;
    @SerializedName("schedule")
    private Schedule schedule;
    @SerializedName("life")
    private Life life;

    private Boolean audioOnly;
    private String[] genres;
    private People participants;
    private String shortId;
    private ArrayList<String> seasons;
    private Boolean live;
    private Integer order;
    private ArrayList<Network> networks;
    private ArrayList<ChannelPresence> channels;
    private ArrayList<String> entitlementTypes;
    /**
     * Stays 0 unless the JSON supplies a value; there is no setter.
     */
    private float duration;
    private Boolean hd;
    private ArrayList<EPGItem> epg;
    /**
     * Defaults to a Flight with empty start and end strings, so getFlight and isHappeningNow never
     * see null unless setFlight(null) is called.
     */
    private Flight flight;

    private Boolean isPoster;
    private Boolean isThumb;
    private boolean hasCatchUp;
    private int catchUpHours;
    private Serie serie;
    private Integer season;
    private String episode;
    private boolean isAddedToCarrousel;
    private boolean free;
    private boolean clip;

    private String externalUrl;
    private String externalUrlTarget;
    /**
     * True for the placeholder built by createShowMoreItem; public, so other code may also set it.
     */
    public boolean showMore;
    private String url;
    private String sectionUrl;
    private String urn;
    private ContentEpisodes contentEpisodes;
    public String sectionToGoId;
    private String category;

    private String relatedContentId;

    /**
     * Gson uses a no-arg constructor when a class has one, so these defaults remain for every
     * field the JSON omits; mImages, mRatings and mTags get their empty lists from field
     * initializers instead.
     */
    public Item() {
        this.audioOnly = false;
        this.shortId = "";
        this.seasons = new ArrayList<>();
        this.live = false;
        this.networks = new ArrayList<Network>();
        this.channels = new ArrayList<ChannelPresence>();
        this.entitlementTypes = new ArrayList<String>();
        this.duration = 0;
        this.hd = false;
        this.epg = new ArrayList<EPGItem>();
        this.flight = new Flight("", "");
        this.isPoster = false;
        this.isThumb = false;
        this.hasCatchUp = false;
        this.catchUpHours = 0;
        this.isAddedToCarrousel = false;
        this.free = false;
        this.clip = false;
        this.showMore = false;
    }

    /**
     * Same defaults as the no-arg constructor, then one ChannelPresence for channelName and the
     * given network, so getChannel returns channelName and getNetwork returns network.
     */
    public Item(String channelName, Network network) {
        this.audioOnly = false;
        this.shortId = "";
        this.seasons = new ArrayList<>();
        this.live = false;
        this.networks = new ArrayList<Network>();
        this.channels = new ArrayList<ChannelPresence>();
        this.entitlementTypes = new ArrayList<String>();
        this.duration = 0;
        this.hd = false;
        this.epg = new ArrayList<EPGItem>();
        this.flight = new Flight("", "");
        this.isPoster = false;
        this.isThumb = false;
        this.hasCatchUp = false;
        this.catchUpHours = 0;
        this.isAddedToCarrousel = false;
        this.free = false;
        this.clip = false;
        this.showMore = false;

        this.channels.add(new ChannelPresence(channelName));
        this.networks.add(network);
    }

    /**
     * audioOnly and hasCatchUp are first reset to false with the other defaults and then
     * overwritten from the arguments, so the argument values are the ones kept.
     */
    public Item(String id, Network network, boolean audioOnly, String urn, boolean hasCatchUp) {
        this.audioOnly = false;
        this.shortId = "";
        this.seasons = new ArrayList<>();
        this.live = false;
        this.networks = new ArrayList<Network>();
        this.channels = new ArrayList<ChannelPresence>();
        this.entitlementTypes = new ArrayList<String>();
        this.duration = 0;
        this.hd = false;
        this.epg = new ArrayList<EPGItem>();
        this.flight = new Flight("", "");
        this.isPoster = false;
        this.isThumb = false;
        this.hasCatchUp = false;
        this.catchUpHours = 0;
        this.isAddedToCarrousel = false;
        this.free = false;
        this.clip = false;
        this.showMore = false;

        this.id = id;
        this.networks.add(network);
        this.audioOnly = audioOnly;
        this.urn = urn;
        this.hasCatchUp = hasCatchUp;
    }

    /**
     * Builds a placeholder whose only non-default values are showMore = true and sectionUrl, so
     * callers can tell it apart by showMore and read its target from getSectionUrl.
     */
    public static Item createShowMoreItem(String showMoreUrlGo) {
        Item showMoreItem = new Item();
        showMoreItem.showMore = true;
        showMoreItem.sectionUrl = showMoreUrlGo;
        return showMoreItem;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public ArrayList<Image> getImages() {
        return mImages;
    }

    /**
     * Returns null, not an exception, for a null or empty list.
     */
    public Image getFirstImage() {
        return mImages != null && mImages.size() > 0 ? mImages.get(0) : null;
    }

    public void addImage(Image image) {
        this.mImages.add(image);
    }

    public void setImages(ArrayList<Image> images) {
        this.mImages = images;
    }

    public ArrayList<String> getRatings() {
        return mRatings;
    }

    public void setRatings(ArrayList<String> ratings) {
        this.mRatings = ratings;
    }

    /**
     * Returns the same list object as getRatings.
     */
    public ArrayList<String> getRating() {
        return mRatings;
    }

    // Reorders a non-empty image list so that thumb images come first.
    public void sortImages() {
        // An empty list is left as it is; a non-empty list is swapped for a new reordered list, so
        // callers holding the old list keep its order.
        ArrayList<Image> thumbs = new ArrayList<>();
        if (mImages.size() == 0) {
            return;
        }
        ArrayList<Image> others = new ArrayList<>();
        for (Image image : mImages) {
            // Each group keeps its original order: for images A (other), B (thumb), C (other), D
            // (thumb) the result is B, D, A, C.
            if (image.isThumb()) {
                thumbs.add(image);
            } else {
                others.add(image);
            }
        }
        thumbs.addAll(others);
        mImages = thumbs;
    }

    public String getEmbedded() {
        return mEmbedded;
    }

    public void setEmbedded(String embedded) {
        this.mEmbedded = embedded;
    }

    /**
     * A null or empty array gives an empty list; otherwise a new list copy, so changes made by the
     * caller never alter mFlights.
     */
    public ArrayList<FlightParent> getFlights() {
        return mFlights == null || mFlights.length == 0 ? new ArrayList<FlightParent>() : new ArrayList<>(Arrays.asList(mFlights));
    }

    public boolean isNew() {
        return mNew;
    }

    public void setNew(boolean isNew) {
        this.mNew = isNew;
    }

    public int getRatingLevel() {
        return mRatingLevel;
    }

    public void setRatingLevel(int ratingLevel) {
        this.mRatingLevel = ratingLevel;
    }

    public ArticleSection[] getSections() {
        return mSections;
    }

    /**
     * Returns "" when there are no sections, whereas getFirstSectionName returns null for the same
     * case and also checks the first element for null.
     */
    public String getSectionName() {
        return mSections != null && mSections.length > 0 ? mSections[0].getName() : "";
    }

    public void setSections(ArticleSection[] ArticleSections) {
        this.mSections = ArticleSections;
    }

    /**
     * Returns name of a first ArticleSection or null
     */
    public String getFirstSectionName() {
        return mSections != null && mSections.length > 0 && mSections[0] != null ? mSections[0].getName() : null;
    }

    /**
     * Returns url of a first ArticleSection or null
     */
    public String getFirstSectionUrl() {
        return mSections != null && mSections.length > 0 && mSections[0] != null ? mSections[0].getUrl() : null;
    }

    /*
     * Sport
     */
    public Sport getSport() {
        return mSport;
    }

    public void setSport(Sport sport) {
        this.mSport = sport;
    }

    /*
     * Tags
     */
    public ArrayList<String> getTags() {
        return mTags;
    }

    public void setTags(ArrayList<String> tags) {
        this.mTags = tags;
    }

    /**
     * Returns null when the list is null, empty, or starts with a null entry.
     */
    public String getFirstTag() {
        return mTags != null && mTags.size() > 0 && mTags.get(0) != null ? mTags.get(0) : null;
    }

    // ---------------------------------------------------------------------------------------------
    public ArrayList<EPGItem> getEpgItems() {
        return this.epg;
    }

    // ---------------------------------------------------------------------------------------------
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isClip() {
        return clip;
    }

    public void setClip(boolean clip) {
        this.clip = clip;
    }

    public void setNetworks(ArrayList<Network> networks) {
        this.networks = networks;
    }

    /**
     * Returns null for an empty network list; the no-arg constructor leaves it empty, while the
     * other two constructors add one entry.
     */
    public Network getNetwork() {
        if (this.networks.size() == 0) return null;
        return this.networks.get(0);
    }

    // ---------------------------------------------------------------------------------------------
    @Nullable
    public String getShortId() {
        return this.shortId;
    }

    // ---------------------------------------------------------------------------------------------
    public Boolean getLive() {
        return this.live;
    }

    public void setLive(Boolean value) {
        this.live = value;
    }

    // ---------------------------------------------------------------------------------------------
    public Boolean getThumb() {
        return this.isThumb;
    }

    public void setThumb(Boolean isThumb) {
        this.isThumb = isThumb;
    }

    public Flight getFlight() {
        return this.flight;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    // ---------------------------------------------------------------------------------------------
    public float getDuration() {
        return this.duration;
    }

    /**
     * Each participant getter builds a new list from the People array and returns an empty list
     * when participants or the array is null or empty, so callers may change the result freely.
     */
    public ArrayList<String> getActors() {
        return participants == null || participants.getCast() == null || participants.getCast().length == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(participants.getCast()));
    }

    public ArrayList<String> getDirector() {
        return participants == null || participants.getDirector() == null || participants.getDirector().length == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(participants.getDirector()));
    }

    public ArrayList<String> getAuthors() {
        return participants == null || participants.getAuthors() == null || participants.getAuthors().length == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(participants.getAuthors()));

    }

    public ArrayList<String> getGenres() {
        return genres == null || genres.length == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(genres));
    }

    /**
     * Unlike getAuthors, this returns null rather than an empty value when no author exists.
     */
    public String getFirstAuthorName() {
        return participants != null && participants.getAuthors() != null && participants.getAuthors().length != 0 ? participants.getAuthors()[0] : null;
    }

    // ---------------------------------------------------------------------------------------------
    public String getRelease() {
        return this.release;
    }

    public Boolean getHd() {
        return this.hd;
    }

    /**
     * Returns "" rather than null when no serie is attached.
     */
    public String getSerieId() {
        return serie == null ? "" : this.serie.getId();
    }

    public ArrayList<String> getSeasons() {
        return this.seasons;
    }

    public void setSeasons(ArrayList<String> seasons) {
        this.seasons = seasons;
    }

    public String getEpisode() {
        return this.episode;
    }

    //---------------------------------------------------------------------------------------------
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // ---------------------------------------------------------------------------------------------
    public String getSectionUrl() {
        return this.sectionUrl;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public ArrayList<String> getEntitlements() {
        return this.entitlementTypes;
    }

    /**
     * Appends to the current list instead of replacing it, so two calls with ["media"] leave
     * ["media", "media"]; hasMedia and isEmbedded read this list.
     */
    public void setEntitlementTypes(ArrayList<String> entitlementTypes) {
        this.entitlementTypes.addAll(entitlementTypes);
    }

    // ---------------------------------------------------------------------------------------------
    public Integer getEpisodeSeason() {
        return this.season;
    }

    public Boolean getAudioOnly() {
        return this.audioOnly;
    }

    public Boolean getPoster() {
        return this.isPoster;
    }

    public void setPoster(Boolean poster) {
        this.isPoster = poster;
    }

    /**
     * Returns the name of the first ChannelPresence, or "" when the list is null or empty.
     */
    public String getChannel() {
        return this.channels == null || this.channels.size() == 0 ? "" : this.channels.get(0).getName();
    }

    public void setCategory(String cat) {
        this.category = cat;
    }

    public String getCategory() {
        return this.category;
    }

    public boolean hasCatchUp() {
        return this.hasCatchUp;
    }

    public int getCatchUpHours() {
        return this.catchUpHours;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public Integer getOrder() {
        return this.order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Schedule getSchedule() {
        return this.schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Life getLife() {
        return this.life;
    }

    public void setLife(Life life) {
        this.life = life;
    }

    public String getExternalUrl() {
        return this.externalUrl;
    }

    public void setExternalUrl(String url) {
        this.externalUrl = url;
    }

    public String getExternalUrlTarget() {
        return this.externalUrlTarget;
    }

    public void setExternalUrlTarget(String target) {
        this.externalUrlTarget = target;
    }

    public boolean isAddedToCarrousel() {
        return this.isAddedToCarrousel;
    }

    public void setAddedToCarrousel(boolean isAdded) {
        this.isAddedToCarrousel = isAdded;
    }

    public boolean isFree() {
        return free;
    }

    // Does nothing; the given value is ignored.
    public void setFree(boolean free) {
    }

    @Nullable /* group can be null */
    public String getGroup() {
        return this.mGroup;
    }

    /**
     * Returns the value just stored, so a caller can assign and read in one expression.
     */
    public String setGroup(String group) {
        return this.mGroup = group;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * Equivalent to hasMedia() && (clip || !isContentPageType()): a clip with "media" goes to the
     * player even when its type is ARTICLE, while a non-clip ARTICLE with "media" does not.
     */
    public boolean shouldNavigateToPlayer() {
        return (clip && hasMedia()) || (!isContentPageType() && hasMedia());
    }

    /**
     * Same rule as shouldNavigateToPlayer but keyed on "embedded"; both can be true at once when
     * entitlementTypes holds both strings.
     */
    public boolean shouldNavigateToEmbeddedPlayer() {
        return (clip && isEmbedded()) || (!isContentPageType() && isEmbedded());
    }

    private boolean isContentPageType() {
        // Config is checked first with the raw type; a null content type then matches neither
        // constant.
        return Config.isContentPageEnabled(mContentType) || "ARTICLE".equals(getContentType()) || "SERIE".equals(getContentType());
    }

    public boolean shouldNavigateToContentPage() {
        return isContentPageType();
    }

    /**
     * Exact, case-sensitive match against the entitlement strings, so "Media" does not count.
     */
    public boolean hasMedia() {
        return entitlementTypes.contains("media");
    }

    public boolean isEmbedded() {
        return entitlementTypes.contains("embedded");
    }

    /**
     * Delegates to DateUtils with the flight's start and end strings; the constructors' default
     * flight carries empty strings for both.
     */
    public boolean isHappeningNow() {
        return DateUtils.INSTANCE.isHappeningNow(getFlight().getStart(), getFlight().getEnd());
    }

    /**
     * Scans until the first thumb image; a null or empty list answers false.
     */
    public boolean hasThumbImage() {
        if (mImages == null || mImages.size() == 0)
            return false;

        for (Image image : mImages) {
            if (image.isThumb())
                return true;
        }

        return false;
    }

    public String getRelatedContentId() {
        return relatedContentId;
    }

    public void setRelatedContentId(String relatedContentId) {
        this.relatedContentId = relatedContentId;
    }

    public ContentEpisodes getContentEpisodes() {
        return contentEpisodes;
    }

    public void setContentEpisodes(ContentEpisodes contentEpisodes) {
        this.contentEpisodes = contentEpisodes;
    }

    /**
     * Falls back to season 1 when no ContentEpisodes is attached.
     */
    public int getContentEpisodesSeason() {
        if (contentEpisodes != null) {
            return contentEpisodes.getSeason();
        }

        return 1;
    }
}
