/*
 * Serializable description of a playable stream: type, url, title, DRM license url and uuid, live
 * and catch-up flags, language and dubbing, text tracks, ads, watermark, network and provider.
 * Settable extras are the image url, film strip url, channel, progress-bar flag, a CTA item and
 * audio tracks, which are themselves Entitlements. The four constructors fill different subsets.
 * Fields a constructor skips keep their declared defaults: hasDrm, dubbed, isTrackText and
 * unactive false, position 0, empty textTracks and ad lists, the rest null or false. Getters hand
 * out the stored references, including the lists.
 */
package com.weldelix.model;

import com.melvaria.tbxcore.model.Ad;
import com.melvaria.tbxcore.model.Watermark;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also needs every non-transient field value to be serializable.
 */
public class Entitlement implements Serializable{

    private String type;
    private String url;
    private String link;
    private String title;
    private String contentType;
    private String extension;
    private String licenseUrl;
    private String uuid;
    private Boolean isLive;
    private String id;
    private Boolean hasDrm = false;
    private Integer position = 0;
    private String contentRepType;
    private String language = null;
    private Boolean dubbed = false;
    private Boolean isTrackText = false;
    private String kind;
    private ArrayList<TextTrack> textTracks = new ArrayList<>();
    private String decode;
    private Boolean unactive = false;
    /**
     * The field is named Ad like its element type and is read through getAds.
     */
    private ArrayList<Ad> Ad = new ArrayList<>();
    private Watermark watermark;
    private boolean hasCatchUp;
    private String network;
    private  String provider;
    private String filmStripURL;
    private String channel;
    private String imageUrl;
    private boolean liveProgressBar;
    private CTAItem ctaItem;
    /**
     * Has no default, so getAudioTracks returns null until setAudioTracks is called.
     */
    private ArrayList<Entitlement> audioTracks;


    /**
     * Sets only language and unactive. All other fields keep their defaults, so for example getUrl
     * returns null.
     */
    public Entitlement(String language, Boolean unactive) {
        this.language = language;
        this.unactive = unactive;
    }

    /**
     * Only title and url are set, taken in title-then-url argument order.
     */
    public Entitlement(String title, String url) {
        this.url = url;
        this.title = title;
    }

    /**
     * The only constructor that sets licenseUrl, extension and uuid. Passing null for hasDrm,
     * position, dubbed, trackText, textTracks or Ad replaces the non-null default with null.
     */
    public Entitlement(String contentType, String licenseUrl, String type, String url, String extension, String uuid, String id, Boolean isLive, Boolean hasDrm, Integer position, String contentRepType, String language, Boolean dubbed, Boolean trackText, String kind, ArrayList<TextTrack> textTracks, String decode, ArrayList<Ad> Ad, Watermark watermark, boolean hasCatchUp, String title, String network, String provider){

        this.contentType = contentType;
        this.licenseUrl = licenseUrl;
        this.type = type;
        this.url = url;
        this.extension = extension;
        this.uuid = uuid;
        this.id = id;
        this.isLive = isLive;
        this.hasDrm = hasDrm;
        this.position = position;
        this.contentRepType = contentRepType;
        this.language = language;
        this.dubbed = dubbed;
        this.kind = kind;
        this.isTrackText = trackText;
        this.textTracks = textTracks;
        this.decode = decode;
        this.Ad = Ad;
        this.watermark = watermark;
        this.hasCatchUp = hasCatchUp;
        this.title = title;
        this.network = network;
        this.provider = provider;
    }

    /**
     * Like the full form but without licenseUrl, extension, uuid and hasDrm, so hasDrm stays
     * false. Here contentType comes first and position follows decode.
     */
    public Entitlement(String contentType, String url, String type, String id, Boolean isLive, String contentRepType, String language, Boolean dubbed, Boolean trackText, String kind, ArrayList<TextTrack> textTracks, String decode, Integer position, ArrayList<Ad> Ad, Watermark watermark, boolean hasCatchUp, String title, String network, String provider){

        this.type = type;
        this.url = url;
        this.contentType = contentType;
        this.id = id;
        this.isLive = isLive;
        this.contentRepType = contentRepType;
        this.language = language;
        this.dubbed = dubbed;
        this.kind = kind;
        this.isTrackText = trackText;
        this.textTracks = textTracks;
        this.decode = decode;
        this.position = position;
        this.Ad = Ad;
        this.watermark = watermark;
        this.hasCatchUp = hasCatchUp;
        this.title = title;
        this.network = network;
        this.provider = provider;
    }

    /**
     * The only constructor that sets link. The live argument is stored as isLive, and the list
     * defaults stay empty.
     */
    public Entitlement(String type, String url, String link, String title, String id, Boolean live, boolean hasCatchUp, String network, String provider){

        this.url = url;
        this.type = type;
        this.link = link;
        this.title = title;
        this.id = id;
        this.isLive = live;
        this.hasCatchUp = hasCatchUp;
        this.network = network;
        this.provider = provider;
    }

    public String getType(){
        return this.type;
    }
    public String getUrl(){
        return this.url;
    }
    public String getLink() { return this.link; }
    public String getTitle(){
        return this.title;
    }
    public String getContentType() { return this.contentType;}
    public String getExtension() { return this.extension;}
    public String getLicenseUrl(){
        return this.licenseUrl;
    }
    public String getUuid(){
        return this.uuid;
    }
    public Boolean getLive() { return this.isLive; }
    public String getId() { return this.id;}
    public Boolean getHasDrm() { return this.hasDrm;}
    public Integer getPosition() { return this.position;}
    public String getContentRepType() { return this.contentRepType;}
    public String getLanguage() { return this.language;}
    public Boolean getDubbed() { return this.dubbed;}
    public Boolean getTrackText() { return this.isTrackText;}
    public ArrayList<TextTrack> getTextTracks() { return this.textTracks;}
    public String getKind() { return this.kind;}
    public String getDecode() { return this.decode;}
    public ArrayList<Ad> getAds() { return this.Ad;}
    /**
     * Only the language constructor sets unactive; the others leave it false.
     */
    public Boolean getUnactive() { return this.unactive;}
    public Watermark getWatermark() { return this.watermark; }
    public boolean getHasCatchUp(){ return this.hasCatchUp; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public ArrayList<Entitlement> getAudioTracks() { return audioTracks; }
    public void setAudioTracks(ArrayList<Entitlement> audioTracks) { this.audioTracks = audioTracks; }
    public String getNetwork() { return network; }
    public String getProvider() { return this.provider; }
    public String getFilmStripURL() { return filmStripURL; }
    public void setFilmStripURL(String filmStripURL) { this.filmStripURL = filmStripURL; }
    public boolean isLiveProgressBar() { return liveProgressBar; }
    public void setLiveProgressBar(boolean liveProgressBar) { this.liveProgressBar = liveProgressBar; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public CTAItem getCtaItem() { return ctaItem; }
    public void setCtaItem(CTAItem ctaItem) { this.ctaItem = ctaItem; }
}
