/*
 * Carries an Item with its image, start and end time strings, and three flags: embedding, a live
 * progress bar and restarting that bar. One constructor covers the untimed embed case and another
 * the timed case. Every field stays mutable through its setter.
 */
package com.weldelix.model;

import com.melvaria.tbxcore.model.Image;

public class CTAItem {

    private Item item;

    private Image image;

    private String startTime;

    private String endTime;

    private boolean liveProgressBar;

    private boolean isEmbed;

    private boolean isReStartProgressBar;

    public CTAItem() {
    }

    /**
     * The times stay null and both progress-bar flags stay false.
     */
    public CTAItem(Item item, boolean isEmbed, Image image) {
        this.item = item;
        this.image = image;
        this.isEmbed = isEmbed;
    }

    /**
     * isLive is stored as liveProgressBar. The image comes before the times in this argument list,
     * while isLive comes last.
     */
    public CTAItem(Item item, boolean isEmbed, Image image, String startTime, String endTime, boolean isReStartProgressBar, boolean isLive) {
        this.item = item;
        this.image = image;
        this.startTime = startTime;
        this.endTime = endTime;
        this.liveProgressBar = isLive;
        this.isEmbed = isEmbed;
        this.isReStartProgressBar = isReStartProgressBar;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Image getImage() {
        return this.image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Returns null when no image is set, rather than throwing on the missing Image.
     */
    public String getImageUrl() {
        return this.image == null ? null : this.image.getUrl();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isLiveProgressBar() {
        return liveProgressBar;
    }

    public void setLiveProgressBar(boolean liveProgressBar) {
        this.liveProgressBar = liveProgressBar;
    }

    public boolean isEmbed() {
        return isEmbed;
    }

    public void setEmbed(boolean embed) {
        isEmbed = embed;
    }

    public boolean isReStartProgressBar() {
        return isReStartProgressBar;
    }

    public void setReStartProgressBar(boolean isReStartProgressBar) {
        this.isReStartProgressBar = isReStartProgressBar;
    }
}
