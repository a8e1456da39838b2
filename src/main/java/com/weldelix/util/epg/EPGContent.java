/*
 * Wraps a guide entry's content with its id, image, network, embed and audio-only flags and
 * EPGItem. It is built either from explicit values or from an Item paired with an EPGItem or an
 * EPGEvent. The live, liveProgressBar and hasCatchUp flags start false and change only through
 * their setters. toItem turns an instance back into an Item.
 */
package com.weldelix.util.epg;

import com.melvaria.tbxcore.model.Image;
import com.melvaria.tbxcore.model.Network;
import com.weldelix.model.EPGItem;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

public class EPGContent {
    private String id;
    private Image image;
    private Network network;
    private boolean embbed = false;
    private boolean audioOnly = false;
    private EPGItem epgItem;
    private boolean hasCatchUp = false;
    private boolean live = false;
    private boolean liveProgressBar = false;
    private String urn;

    /**
     * urn stays null with this constructor, so toItem passes a null urn for such instances.
     */
    public EPGContent(String id, Image image, Network network, boolean embbed, boolean audioOnly, EPGItem epgItem) {
        this.id = id;
        this.image = image;
        this.network = network;
        this.embbed = embbed;
        this.audioOnly = audioOnly;
        this.epgItem = epgItem;
    }

    public EPGContent(Item i, EPGItem epgItem) {
        this.id = i.getId();
        this.image = Parser.findImage(i, "THUMB");
        this.network = i.getNetwork();
        this.embbed = Parser.isEmbbed(i);
        this.audioOnly = i.getAudioOnly();
        this.epgItem = epgItem;
        this.urn = i.getUrn();
    }
    public EPGContent(Item i, EPGEvent e) {
        this.id = i.getId();
        this.image = Parser.findImage(i, "THUMB");
        this.network = i.getNetwork();
        this.embbed = Parser.isEmbbed(i);
        this.audioOnly = i.getAudioOnly();
        // The event's pos selects the matching entry in the item's EPG list, so pos must be a
        // valid index into i.getEpgItems().
        this.epgItem = i.getEpgItems().get(e.getPos());
        this.urn = i.getUrn();
    }

    /**
     * Only id, network, audioOnly, urn and hasCatchUp reach the Item. Image, embed, epgItem and
     * the live flags are dropped.
     */
    public static Item toItem(EPGContent e) {
        return new Item(
            e.id,
            e.network,
            e.audioOnly,
            e.urn,
            e.hasCatchUp
        );
    }

    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public Network getNetwork() {
        return network;
    }

    public boolean isEmbbed() {
        return embbed;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public EPGItem getEpgItem() {
        return epgItem;
    }

    /**
     * No constructor sets this flag, so it stays false until setCatchUp is called.
     */
    public boolean hasCatchUp() {
        return this.hasCatchUp;
    }

    public void setCatchUp(boolean catchUp) {
        this.hasCatchUp = catchUp;
    }

    public boolean isLive() {
        return this.live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLiveProgressBar() {
        return this.liveProgressBar;
    }

    public void setLiveProgressBar(boolean liveProgressBar) {
        this.liveProgressBar = liveProgressBar;
    }

    public String getUrn() {
        return urn;
    }
}
