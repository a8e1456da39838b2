/*
 * Holds one guide channel's image URL, name, id and catchupHours, all final and set once in the
 * constructor, so an instance never changes after it is built.
 */
package com.weldelix.util.epg;

/**
 * A channel with the relevant data
 */
public class EPGChannel {

    private final String imageURL;
    private final String name;
    private final String channelID;
    private final int catchupHours;

    public EPGChannel(String imageURL, String name, String channelID, int catchupHours) {
        this.imageURL = imageURL;
        this.name = name;
        this.channelID = channelID;
        this.catchupHours = catchupHours;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getCatchupHours() {
        return catchupHours;
    }


}
