/*
 * Resolves an event image's URL, falling back to the aspect map when the main URL is null, and
 * derives a smaller copy's URL by rewriting one path segment.
 */
package com.valroto.olympics.utils.services.mulesoft.api.liveEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Image of a live event: the main url from the feed, or, for EPG events, the urls stored by
 * aspect ("16:9", "1:1", "default") when the event has no main image.
 */
public class Image {

    /**
     * Path segments swapped to get the small (640x360) copy of an image.
     */
    private static final String IMAGE_SIZE = "/img/1920x1080/";
    private static final String IMAGE_RESIZE = "/img/resized/640x360/";

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("aspects")
    @Expose
    public Map<String, String> aspects;

    /**
     * Empty constructor for GSON
     */
    public Image() {

    }

    /**
     * @return the main url, else the url stored for the first aspect found of 16:9, 1:1, default
     */
    public String getUrl() {
        // With url null and aspects {"1:1": a, "default": b}, the loop skips the absent "16:9" and
        // returns a; if no aspect is present, null is returned.
        if (url == null && aspects != null) {
            for (String aspect : new String[]{"16:9", "1:1", "default"}) {
                if (aspects.get(aspect) != null) {
                    return aspects.get(aspect);
                }
            }
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the url of the resized 640x360 copy
     */
    public String getUrlSmall() {
        String url = getUrl();
        // replace changes every occurrence; a URL without the large-size segment comes back
        // unchanged.
        return url != null ? url.replace(IMAGE_SIZE, IMAGE_RESIZE) : null;
    }
}
