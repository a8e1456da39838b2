/*
 * Holds two parallel sets of carousel data. Fields without a suffix form one set, and fields
 * ending in 1 (id2 for the id) form the other. Each set has an id, series id, content type, url,
 * title, live and between flags, a Network and a channel. One type and two optional Items complete
 * the object. The only way to change values is through construction, since there are only getters.
 */
package com.weldelix.model;

import com.melvaria.tbxcore.model.Network;

public class DoubleCarousel {

    /**
     * Each plain name and its 1-suffixed twin describe the two entries, while type is single and
     * shared.
     */
    private String type, contentType, contentType1, url, url1, title, title1, channel, channel1;
    private String id, id2;
    private String seriesId, seriesId1;
    private Item mItem1, mItem2;
    private Boolean isLive;
    private Boolean isLive1;
    private Boolean isBetween1;
    private Boolean isBetween;
    private Network network;
    private Network network1;

    /**
     * Sets only id and type. Every other field stays null, so the Boolean getters return null
     * rather than false.
     */
    public DoubleCarousel(String id, String type) {
        this.seriesId = null;
        this.seriesId1 = null;
        this.network = null;
        this.network1 = null;
        this.channel = null;
        this.channel1 = null;

        this.id = id;
        this.type = type;
    }

    /**
     * The leading null assignments are overwritten by the arguments below, so the result depends
     * only on what is passed.
     */
    public DoubleCarousel(String id, String id2, String seriesId, String seriesId1, String contentType, String contentType1, String url, String url1, String title, String title1, String type, Boolean isLive, Boolean isLive1, Boolean isBetween, Boolean isBetween1, Network network, Network network1, String channel, String channel1) {
        this.seriesId = null;
        this.seriesId1 = null;
        this.network = null;
        this.network1 = null;
        this.channel = null;
        this.channel1 = null;

        this.url = url;
        this.url1 = url1;
        this.title = title;
        this.title1 = title1;
        this.type = type;
        this.isLive = isLive;
        this.isLive1 = isLive1;
        this.isBetween = isBetween;
        this.isBetween1 = isBetween1;
        this.id = id;
        this.id2 = id2;
        this.contentType = contentType;
        this.contentType1 = contentType1;
        this.seriesId = seriesId;
        this.seriesId1 = seriesId1;
        this.network = network;
        this.network1 = network1;
        this.channel = channel;
        this.channel1 = channel1;
    }

    /**
     * Delegates to the full constructor and then attaches the two Items. The other constructors
     * leave both Items null.
     */
    public DoubleCarousel(Item mItem1, Item mItem2, String id, String id2, String seriesId, String seriesId1, String contentType, String contentType1, String url, String url1, String title, String title1, String type, Boolean isLive, Boolean isLive1 , Boolean isBetween, Boolean isBetween1, Network network, Network network1, String channel, String channel1) {
        this(id, id2, seriesId, seriesId1, contentType, contentType1, url, url1, title, title1, type, isLive, isLive1, isBetween, isBetween1, network, network1, channel, channel1);
        this.mItem1 = mItem1;
        this.mItem2 = mItem2;
    }

    public Item getItem1() {
        return mItem1;
    }

    public Item getItem2() {
        return mItem2;
    }

    public String getTitle(){
        return this.title;
    }

    public String getTitle1(){
        return this.title1;
    }

    public String getType(){
        return this.type;
    }

    public String getUrl(){
        return this.url;
    }

    public String getUrl1(){
        return this.url1;
    }

    /**
     * These Boolean getters return wrappers: a caller that unboxes them must first handle the null
     * left by the short constructor.
     */
    public Boolean getLive(){
        return this.isLive;
    }

    public Boolean getLive1(){
        return this.isLive1;
    }

    public Boolean getBetween1(){
        return this.isBetween1;
    }

    public Boolean getBetween(){
        return this.isBetween;
    }

    public String getId(){
        return this.id;
    }

    public String getId2(){
        return this.id2;
    }

    public String getContentType(){
        return this.contentType;
    }

    public String getContentType1(){
        return this.contentType1;
    }

    public String getSeriesId(){
        return this.seriesId;
    }

    public String getSeriesId1(){
        return this.seriesId1;
    }

    public Network getNetwork(){
        return this.network;
    }

    public Network getNetwork1(){
        return this.network1;
    }

    public String getChannel(){
        return this.channel;
    }

    public String getChannel1(){
        return this.channel1;
    }
}
