/*
 * A grid row of kind SIMPLE_EVENT_GRID holding two camera-service entries and a flag saying
 * whether the second row is needed. The entries cross a parcel as Gson JSON strings, followed by
 * the flag as an int.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.mulesoft.api.cameras.Entry;
import com.google.gson.Gson;

public class GridEvent extends MasterListItem {

  private static final String TAG = GridEvent.class.getSimpleName();

  /**
   * Either entry may be null: Gson writes null as the string "null" and reads that back as null.
   */
  protected Entry r1, r2;
  /**
   * Starts true and the public constructor leaves it so. Only setNeedRowTwo or a parcel changes
   * it.
   */
  protected boolean needRowTwo = true;

  /**
   * Reads r1, r2 and then the flag, the order writeToParcel uses. A flag of 1 gives true and any
   * other int gives false.
   */
  protected GridEvent(Parcel in) {
    Gson gson = new Gson();
    r1 = gson.fromJson(in.readString(), Entry.class);
    gson = new Gson();
    r2 = gson.fromJson(in.readString(), Entry.class);
    needRowTwo = in.readInt() == 1;
  }

  public GridEvent(Entry r1, Entry r2) {
    this.r1 = r1;
    this.r2 = r2;
  }

  public void setNeedRowTwo(boolean needRowTwo) {
    this.needRowTwo = needRowTwo;
  }

  public boolean getNeedRowTwo() { return needRowTwo; }

  @Override public void writeToParcel(Parcel dest, int flags) {
    Gson gson = new Gson();
    dest.writeString(gson.toJson(r1));
    gson = new Gson();
    dest.writeString(gson.toJson(r2));
    dest.writeInt(needRowTwo ? 1 : 0);
  }

  public void set_r1(Entry r1) {
    this.r1 = r1;
  }

  public void set_r2(Entry r2) {
    this.r2 = r2;
  }

  public Entry get_r1() {
    return r1;
  }

  public Entry get_r2() {
    return r2;
  }

  @Override public Types getMasterType() {
    return Types.SIMPLE_EVENT_GRID;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<GridEvent> CREATOR = new Creator<GridEvent>() {
    @Override public GridEvent createFromParcel(Parcel in) {
      return new GridEvent(in);
    }

    @Override public GridEvent[] newArray(int size) {
      return new GridEvent[size];
    }
  };
}
