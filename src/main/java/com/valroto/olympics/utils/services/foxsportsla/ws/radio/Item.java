/*
 * Models one radio show row that Gson fills from the schedule JSON; as a MasterListItem it reports
 * the RADIO_PROGRAMS type through getMasterType. It is Parcelable through a constructor that reads
 * eight strings and a writeToParcel that writes them in the same order. imageSizes is not among
 * them, so a copy rebuilt from a Parcel has imageSizes null. The public setters let callers build
 * or change an item by hand.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.foxsportsla.ws.ImageResized;

/**
 * One show of the radio schedule (a row of the radio list); code is the id its detail is asked
 * by.
 */
public class Item extends MasterListItem {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title2")
    @Expose
    private String title2;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("tuneIn")
    @Expose
    private String tuneIn;
    /**
     * Kept as the raw string from the JSON, and the same goes for duration; nothing here parses
     * either.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Nested object mapped to ImageResized; it is left out of the parcel in both directions.
     */
    @SerializedName("image_sizes")
    @Expose
    private ImageResized imageSizes;
    @SerializedName("showid")
    @Expose
    private String showid;

    /**
     * Kept explicit because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor, which new Item() relies on.
     */
    public Item() {
    }

    /**
     * Reads with readString in exactly writeToParcel's order: code, title, title2, image, tuneIn,
     * date, duration, showid. Since all eight are Strings, a field out of place would not throw
     * but would quietly receive its neighbour's value.
     */
    protected Item(Parcel in) {
        code = in.readString();
        title = in.readString();
        title2 = in.readString();
        image = in.readString();
        tuneIn = in.readString();
        date = in.readString();
        duration = in.readString();
        showid = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTuneIn() {
        return tuneIn;
    }

    public void setTuneIn(String tuneIn) {
        this.tuneIn = tuneIn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public ImageResized getImageSizes() {
        return imageSizes;
    }

    public void setImageSizes(ImageResized imageSizes) {
        this.imageSizes = imageSizes;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    /**
     * Fixed to RADIO_PROGRAMS for every instance, whatever its fields hold.
     */
    @Override
    public Types getMasterType() {
        return Types.RADIO_PROGRAMS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(title2);
        dest.writeString(image);
        dest.writeString(tuneIn);
        dest.writeString(date);
        dest.writeString(duration);
        dest.writeString(showid);
    }
}
