/*
 * Holds a news item read by Gson, carries it through a Parcel and reports its list row type from
 * the header flag. The Parcel constructor reads id, title, tagName, date, picture, webUrl and
 * header in exactly the order writeToParcel writes them. getMasterType gives NEWS_HEADER once
 * setHeader(true) has been called, and SIMPLE_SINGLE_NEWS otherwise.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valroto.olympics.parcelable.MasterListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One news item of the news feed. The first item of a list is shown as the header
 * (setHeader), the others as single news rows.
 */
public class Entry extends MasterListItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("tag_name")
    @Expose
    private String tagName;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("web_url")
    @Expose
    private String webUrl;

    /**
     * Has no Gson annotations; it is false until setHeader(true) is called and crosses a Parcel as
     * int 1 or 0.
     */
    private boolean header;

    public Entry() {
    }

    protected Entry(Parcel in) {
        // id is an Integer that may be null, so it goes through writeValue and readValue, which
        // keep null; readInt could not.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        tagName = in.readString();
        date = in.readString();
        picture = in.readString();
        webUrl = in.readString();
        header = in.readInt() == 1;
    }

    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel in) {
            return new Entry(in);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTagName() {
        return tagName;
    }

    /** The publication date as sent (ISO 8601); the feed pages by it. */
    public String getDate() {
        return date;
    }

    /** The publication date in epoch milliseconds, 0 when it cannot be read. */
    public long getDateFormat() {
        // A new formatter each call means no SimpleDateFormat, which is not thread-safe, is shared
        // between threads. The pattern has no zone or fraction and the zone is set to UTC, so a
        // date one minute after the epoch parses to 60000. parse ignores any trailing text after
        // the seconds, such as a "Z" or milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null date makes parse throw NullPointerException, which is caught here along with
            // parse errors, so both give 0.
            return 0;
        }
    }

    public String getPicture() {
        return picture;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    @Override
    public Types getMasterType() {
        return header ? Types.NEWS_HEADER : Types.SIMPLE_SINGLE_NEWS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(tagName);
        dest.writeString(date);
        dest.writeString(picture);
        dest.writeString(webUrl);
        dest.writeInt(header ? 1 : 0);
    }
}
