/*
 * A news row of kind SIMPLE_SINGLE_NEWS holding id, title, urn, media and image URLs, and date as
 * strings. The constructor or the Parcel constructor sets them once, and they are exposed only
 * through getters.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

public class News extends MasterListItem {

  private static final String TAG = News.class.getSimpleName();

  protected String _id;
  protected String _title;
  protected String _urn;
  protected String _media_url;
  protected String _image_url;
  protected String _date;

  public News(String id, String title, String urn, String media_url, String image_url, String date) {
    _id = id;
    _title = title;
    _urn = urn;
    _media_url = media_url;
    _image_url = image_url;
    _date = date;
  }

  /**
   * Reads the six strings in the order writeToParcel writes them. Swapping any pair in one place,
   * such as title and urn, swaps those values after a round trip.
   */
  protected News(Parcel in) {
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

  @Override public Types getMasterType() {
    return Types.SIMPLE_SINGLE_NEWS;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<News> CREATOR = new Creator<News>() {
    @Override public News createFromParcel(Parcel in) {
      return new News(in);
    }

    @Override public News[] newArray(int size) {
      return new News[size];
    }
  };
}
