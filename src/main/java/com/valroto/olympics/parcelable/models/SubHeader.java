/*
 * A sub-header row of kind SUB_HEADER whose only data is a title, written to and read from a
 * parcel as one string.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

public class SubHeader extends MasterListItem {

  protected String _title;

  @Override public Types getMasterType() {
    return Types.SUB_HEADER;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this._title);
  }

  public SubHeader(String title) {
    this._title = title;
  }

  /**
   * Reads the single string that writeToParcel writes. A null title reads back as null.
   */
  protected SubHeader(Parcel in) {
    this._title = in.readString();
  }

  public String get_title() {
    return _title;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<SubHeader> CREATOR = new Creator<SubHeader>() {
    @Override public SubHeader createFromParcel(Parcel source) {
      return new SubHeader(source);
    }

    @Override public SubHeader[] newArray(int size) {
      return new SubHeader[size];
    }
  };
}
