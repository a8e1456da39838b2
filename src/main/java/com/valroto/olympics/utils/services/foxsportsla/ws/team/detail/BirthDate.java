/*
 * Holds a date as three ints that Gson reads from "day", "month" and "year" and that travel
 * through a Parcel. writeToParcel boxes each with writeValue in the order day, month, year, and
 * createFromParcel reads them back in that order; swapping two lines on one side would mix the
 * parts up without any error. A missing key leaves its part at 0, and nothing checks that the
 * three form a real date.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * A player's date of birth.
 */
public class BirthDate implements Parcelable {

    @SerializedName("day")
    @Expose
    private int day;
    @SerializedName("month")
    @Expose
    private int month;
    @SerializedName("year")
    @Expose
    private int year;

    public final static Parcelable.Creator<BirthDate> CREATOR = new Parcelable.Creator<BirthDate>() {

        public BirthDate createFromParcel(Parcel in) {
            BirthDate instance = new BirthDate();
            instance.day = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.month = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.year = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public BirthDate[] newArray(int size) {
            return (new BirthDate[size]);
        }
    };

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(day);
        dest.writeValue(month);
        dest.writeValue(year);
    }

    public int describeContents() {
        return 0;
    }
}
