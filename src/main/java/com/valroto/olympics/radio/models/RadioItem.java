/*
 * A holder of the radio's item. Every field is set once in the constructor, except the stream url,
 * which setUrl can replace.
 */
package com.valroto.olympics.radio.models;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

/**
 * What the radio plays: the stream url and the live entry it belongs to, with the title (the
 * app's name) and subtitle (the entry's title) its notification and media session show.
 */
public class RadioItem {

    private final String title;
    private final String subtitle;
    /**
     * The only non-final field. setUrl swaps the stream url while the entry and texts stay the
     * same.
     */
    private String url;
    private final String image;
    private final String channel;
    private final String authLevel;
    private final String mediaUrl;
    private final Entry entry;

    public RadioItem(String title, String subtitle, String url, String image, String channel, String authLevel, String mediaUrl, Entry entry) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.image = image;
        this.channel = channel;
        this.authLevel = authLevel;
        this.mediaUrl = mediaUrl;
        this.entry = entry;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the image field, the picture to show for the item.
     */
    public String getImagen() {
        return image;
    }

    public Entry getEntry() {
        return entry;
    }
}
