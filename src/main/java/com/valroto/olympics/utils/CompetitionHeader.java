/*
 * A list item with a single text field. Its parcel form is just that string, written and read in
 * the same single slot. getMasterType ties it to the COMPETITION_HEADER row type.
 */
package com.valroto.olympics.utils;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

/**
 * The header row above a competition's list (a HeaderCompetition row): its title is the only
 * parcelled field.
 */
public class CompetitionHeader extends MasterListItem {

    private String title;

    /**
     * Leaves title null until setTitle is called.
     */
    public CompetitionHeader() {
    }

    protected CompetitionHeader(Parcel in) {
        // Mirrors writeToParcel: the one string written there is the one read here.
        this.title = in.readString();
    }

    @Override
    public Types getMasterType() {
        return Types.COMPETITION_HEADER;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompetitionHeader> CREATOR = new Creator<CompetitionHeader>() {
        @Override
        public CompetitionHeader createFromParcel(Parcel source) {
            return new CompetitionHeader(source);
        }

        @Override
        public CompetitionHeader[] newArray(int size) {
            return new CompetitionHeader[size];
        }
    };
}
