/*
 * Holds one schedule entry read from JSON by Gson, with its start as a date string and its length
 * as an hours:minutes string, and turns these into epoch milliseconds and a display string on
 * demand. getStartDate parses the stored date in UTC and caches the result, getEndDate adds the
 * parsed duration to that start, and getInitTime formats the start with a pattern picked from the
 * user's country. Only the seven JSON fields are written to a Parcel, compared in equals or
 * hashed; the derived values are recomputed lazily after unparceling. The three lazy getters are
 * synchronized because they write the cache fields, and getStartDate also uses the shared date
 * format.
 */
package com.valroto.olympics.utils.services.mulesoft.api.epg;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartCountryCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Entry extends MasterListItem {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("picture-url")
    @Expose
    private String pictureUrl;
    @SerializedName("is-live")
    @Expose
    private boolean isLive;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("obj")
    @Expose
    private String obj;
    /**
     * Shared by every getStartDate call on this instance; SimpleDateFormat is not thread-safe, so
     * it is only touched inside that synchronized getter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    /**
     * Cached epoch milliseconds; zero or less means not yet computed, so a failed parse leaves it
     * at zero and the next call tries again.
     */
    private long startDate;
    private long endDate;
    /**
     * Cached display string from getInitTime; once it is set, later calls reuse it whatever
     * context they pass.
     */
    private String initTime;

    /**
     * Pattern for Brazil: k is the hour in the range 1 to 24, and the quoted h is a literal
     * letter.
     */
    private static String br_formart = "dd/MM/yyyy k'h'mm";
    private static String es_formart = "k:mm'hs' - d LLLL yyyy";

    /**
     * Empty constructor for GSON
     */
    public Entry() {

    }

    public Entry(int id, String title, String pictureUrl, boolean isLive, String duration, String date, String obj) {
        super();
        this.id = id;
        this.title = title;
        this.pictureUrl = pictureUrl;
        this.isLive = isLive;
        this.duration = duration;
        this.date = date;
        this.obj = obj;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    public Entry withId(int id) {
        this.id = id;
        return this;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Entry withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @return The pictureUrl
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * @param pictureUrl The picture-url
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Entry withPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    /**
     * @return The isLive
     */
    public boolean isIsLive() {
        return isLive;
    }

    /**
     * @param isLive The is-live
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public Entry withIsLive(boolean isLive) {
        this.isLive = isLive;
        return this;
    }

    /**
     * @return The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @param duration The duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Entry withDuration(String duration) {
        this.duration = duration;
        return this;
    }

    /**
     * @return The date
     */
    public String getDate() {
        // Appends seconds so that, once builderFullDate strips the separators, a value shaped
        // yyyy-MM-dd HH:mm becomes the fourteen digits yyyyMMddHHmmss that getStartDate parses.
        return date + ":00";
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    public Entry withDate(String date) {
        this.date = date;
        return this;
    }

    /**
     * @return The obj
     */
    public String getObj() {
        return obj;
    }

    /**
     * @param obj The obj
     */
    public void setObj(String obj) {
        this.obj = obj;
    }

    public Entry withObj(String obj) {
        this.obj = obj;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal entries hash alike; the cached
        // dates are left out of both.
        return new HashCodeBuilder().append(id).append(title).append(pictureUrl).append(isLive).append(duration).append(date).append(obj).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Entry)) {
            return false;
        }
        Entry rhs = ((Entry) other);
        return new EqualsBuilder().append(id, rhs.id).append(title, rhs.title).append(pictureUrl, rhs.pictureUrl).append(isLive, rhs.isLive).append(duration, rhs.duration).append(date, rhs.date).append(obj, rhs.obj).isEquals();
    }

    @Override
    public Types getMasterType() {
        return Types.SIMPLE_SCHEDULE_EPG;
    }

    /**
     * @see android.os.Parcelable#describeContents()
     */
    public int describeContents() {
        return 0;
    }

    /**
     * @return The CREATOR
     * @see android.os.Parcelable.Creator
     */
    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        public Entry createFromParcel(Parcel in) {
            return new Entry(in);
        }

        public Entry[] newArray(int size) {
            return (new Entry[size]);
        }
    };

    /**
     * Constructor for parcelization
     *
     * @param in
     */
    protected Entry(Parcel in) {
        // Reads in the same order that writeToParcel writes; changing one without the other shifts
        // every later field.
        this.id = in.readInt();
        this.title = in.readString();
        this.pictureUrl = in.readString();
        // The flag travels as an int, 1 for true and 0 for false.
        this.isLive = (in.readInt() == 1);
        this.duration = in.readString();
        this.date = in.readString();
        this.obj = in.readString();
    }

    /**
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(pictureUrl);
        dest.writeInt(isLive ? 1 : 0);
        dest.writeString(duration);
        dest.writeString(date);
        dest.writeString(obj);
    }

    public synchronized long getStartDate() {
        if (startDate <= 0) {
            try {

                // The time zone is set before each parse so the string is read as UTC, whatever
                // the device zone is.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                startDate = simpleDateFormat.parse(builderFullDate(this.getDate())).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return startDate;
    }

    public synchronized long getEndDate() {
        if (endDate <= 0) {
            try {

                // Duration must be hours:minutes; 01:30 gives 3,600,000 plus 1,800,000, so the end
                // falls 5,400,000 ms after the start. A null duration or one without a colon lands
                // in the catch and leaves endDate at zero.
                String[] durationTime = this.getDuration().split(":");
                long hours = Long.parseLong(durationTime[0]) * 3600000;
                long minutes = Long.parseLong(durationTime[1]) * 60000;

                endDate = getStartDate() + hours + minutes;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return endDate;
    }

    public synchronized String getInitTime(Context context){
        if(initTime == null){
            // The pattern is chosen on the first call only; the format uses the device's default
            // zone, so the UTC instant from getStartDate is shown in local time.
            SimpleDateFormat format = new SimpleDateFormat(SmartCountryCode.isBrasil(context) ? br_formart : es_formart, Locale.getDefault());
            initTime = format.format(getStartDate());
        }
        return initTime;
    }

    private static String builderFullDate(String fullDate){
        // Removes colons, spaces and hyphens, leaving only the digits of the date.
        return fullDate.replace(":", "").replace(" ", "").replace("-","");
    }
}
