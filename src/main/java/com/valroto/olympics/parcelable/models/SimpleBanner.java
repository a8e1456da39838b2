/*
 * An ad banner row of kind SIMPLE_BANNER holding a uid string and a size choice. The size is kept
 * as an enum constant, which parcels by name. It becomes an AdSize only when get_size is called.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.android.gms.ads.AdSize;

public class SimpleBanner extends MasterListItem {

  private static final String TAG = SimpleBanner.class.getSimpleName();

  protected String _uid;
  protected BANNER_SIZE _size;

  /**
   * Maps each size choice to an AdSize. The custom constants build fixed sizes in
   * density-independent pixels; for example, CUSTOM_320x50 is 320 wide and 50 high.
   */
  public enum BANNER_SIZE {
    BANNER(AdSize.BANNER),
    FULL_BANNER(AdSize.FULL_BANNER),
    LARGE_BANNER(AdSize.LARGE_BANNER),
    LEADERBOARD(AdSize.LEADERBOARD),
    MEDIUM_RECTANGLE(AdSize.MEDIUM_RECTANGLE),
    WIDE_SKYSCRAPER(AdSize.WIDE_SKYSCRAPER),
    SMART_BANNER(AdSize.SMART_BANNER),
    FLUID(AdSize.FLUID),
    CUSTOM_300x250(new AdSize(300, 250)),
    CUSTOM_300x100(new AdSize(300, 100)),
    CUSTOM_320x50(new AdSize(320, 50));

    private AdSize adSize;

    BANNER_SIZE(AdSize adSize) {
      this.adSize = adSize;
    }

    public AdSize getAdSize() {
      return adSize;
    }
  }

  /**
   * The size defaults to SMART_BANNER.
   */
  public SimpleBanner(String uid) {
    this(uid, BANNER_SIZE.SMART_BANNER);
  }

  public SimpleBanner(String uid, BANNER_SIZE bannerSize) {
    _uid = uid;
    _size = bannerSize;
  }

  protected SimpleBanner(Parcel in) {
    _uid = in.readString();
    // Enum constants serialize by name, so the constant read back is the same one that was
    // written.
    _size = (BANNER_SIZE) in.readSerializable();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(_uid);
    dest.writeSerializable(_size);
  }

  public String get_uid() {
    return _uid;
  }

  /**
   * Needs a non-null size. The two-argument constructor stores whatever size it is given.
   */
  public AdSize get_size() {
    return _size.getAdSize();
  }

  @Override public Types getMasterType() {
    return Types.SIMPLE_BANNER;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<SimpleBanner> CREATOR = new Creator<SimpleBanner>() {
    @Override public SimpleBanner createFromParcel(Parcel in) {
      return new SimpleBanner(in);
    }

    @Override public SimpleBanner[] newArray(int size) {
      return new SimpleBanner[size];
    }
  };
}
