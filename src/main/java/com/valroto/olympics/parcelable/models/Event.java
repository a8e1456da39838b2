/*
 * An event row of kind SIMPLE_EVENT_GRID holding six strings: id, title, urn, media and image
 * URLs, and date. The public constructor sets them and writeToParcel writes them in that order.
 * The Parcel constructor reads them back in the same order, and read-only getters expose them
 * afterwards.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

public class Event extends MasterListItem {

  private static final String TAG = Event.class.getSimpleName();

  protected String _id;
  protected String _title;
  protected String _urn;
  protected String _media_url;
  protected String _image_url;
  protected String _date;

  public Event(String id, String title, String urn, String media_url, String image_url, String date) {
    _id = id;
    _title = title;
    _urn = urn;
    _media_url = media_url;
    _image_url = image_url;
    _date = date;
  }

  /**
   * The order must match writeToParcel. A null string written there reads back as null.
   */
  protected Event(Parcel in) {
    _id = in.readString();
    _title = in.readString();
    _urn = in.readString();
    _media_url = in.readString();
    _image_url = in.readString();
    _date = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(_id);
    dest.writeString(_title);
    dest.writeString(_urn);
    dest.writeString(_media_url);
    dest.writeString(_image_url);
    dest.writeString(_date);
  }

  public String get_id() {
    return _id;
  }

  public String get_title() {
    return _title;
  }

  public String get_urn() {
    return _urn;
  }

  public String get_media_url() {
    return _media_url;
  }

  public String get_image_url() {
    return _image_url;
  }

  public String get_date() {
    return _date;
  }

  /**
   * GridEvent reports the same kind, so code that branches on the kind alone cannot tell the two
   * apart.
   */
  @Override public Types getMasterType() {
    return Types.SIMPLE_EVENT_GRID;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<Event> CREATOR = new Creator<Event>() {
    @Override public Event createFromParcel(Parcel in) {
      return new Event(in);
    }

    @Override public Event[] newArray(int size) {
      return new Event[size];
    }
  };
}
