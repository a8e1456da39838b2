/*
 * Holds a position, a title and a counter that can be passed between Android components as a
 * Parcel.
 */
package com.valroto.olympics.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class DemoParcelable implements Parcelable {

  public int position;
  public int count = 0;
  public String title;

  public DemoParcelable(int position, String title) {
    this.position = position;
    this.title = title;
  }

  /**
   * Reads fields in the order writeToParcel writes them: position, count, title. Changing one
   * order without the other shifts every field.
   */
  protected DemoParcelable(Parcel in) {
    this.position = in.readInt();
    this.count = in.readInt();
    this.title = in.readString();
  }

  public static final Creator<DemoParcelable> CREATOR = new Creator<DemoParcelable>() {
    @Override public DemoParcelable createFromParcel(Parcel in) {
      return new DemoParcelable(in);
    }

    @Override public DemoParcelable[] newArray(int size) {
      return new DemoParcelable[size];
    }
  };

  /**
   * Each call adds one. Because count is written to the parcel, a value of 3 is still 3 after a
   * round trip.
   */
  public void updateData() {
    this.count = this.count + 1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.position);
    dest.writeInt(this.count);
    dest.writeString(this.title);
  }
}
