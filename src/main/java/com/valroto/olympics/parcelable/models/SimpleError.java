/*
 * An error row of kind SIMPLE_ERROR carrying a message and whether a button is shown with it.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

public class SimpleError extends MasterListItem {

  /**
   * These fields are package-private, so other classes in this package can change them after
   * construction.
   */
  String error;
  boolean hasButton;

  public SimpleError(String error, boolean hasButton) {
    this.error = error;
    this.hasButton = hasButton;
  }

  public String getError() {
    return error;
  }

  public boolean isHasButton() {
    return hasButton;
  }

  @Override public Types getMasterType() {
    return Types.SIMPLE_ERROR;
  }

  protected SimpleError(Parcel in) {
    error = in.readString();
    // The message is read first, as writeToParcel writes it. The flag travels as 1 or 0, and any
    // value other than 1 reads as false.
    hasButton = in.readInt() == 1;
  }

  public static final Creator<SimpleError> CREATOR = new Creator<SimpleError>() {
    @Override public SimpleError createFromParcel(Parcel in) {
      return new SimpleError(in);
    }

    @Override public SimpleError[] newArray(int size) {
      return new SimpleError[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(error);
    dest.writeInt(hasButton ? 1 : 0);
  }
}
