/*
 * A list row of kind BOTTOM_BUTTON that carries no data, so its parcel form is empty.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

public class BottomButton extends MasterListItem {

  public BottomButton() {
  }

  @Override public Types getMasterType() {
    return Types.BOTTOM_BUTTON;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing. Any field added later must be written here and read back in the Parcel
   * constructor in the same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
  }

  protected BottomButton(Parcel in) {
  }

  public static final Creator<BottomButton> CREATOR = new Creator<BottomButton>() {
    @Override public BottomButton createFromParcel(Parcel in) {
      return new BottomButton(in);
    }

    @Override public BottomButton[] newArray(int size) {
      return new BottomButton[size];
    }
  };
}
