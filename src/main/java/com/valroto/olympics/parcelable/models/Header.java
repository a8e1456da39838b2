/*
 * Serves many kinds of list header through one class and one master type (SIMPLE_HEADER_DIVIDER).
 * _type tells the holder which variant to draw. Three constructors fill the three field sets: the
 * plain title and type, the expand row's parentHeader, and the result lists' goneSpace and
 * competitionID. Parcelling writes and reads the six data fields in one fixed order. The touch
 * listener is left out, so it must be set again after unparcelling.
 */
package com.valroto.olympics.parcelable.models;

import android.os.Parcel;

import com.valroto.olympics.parcelable.MasterListItem;

/**
 * A header row of the lists (HeaderDividerHolder): a title and the kind of header. Result lists
 * add the competition it heads and whether the gray spacer is hidden (goneSpace 1); an expand row
 * (BOTTOM_EXPAND_ACTION) names the block it opens (parentHeader) and reports each tap, counted, to
 * its TouchListener.
 */
public class Header extends MasterListItem {

  /**
   * Parcelled by ordinal. Keep the existing order and add new entries at the end, or headers read
   * back from a parcel come out as another type.
   */
  public enum Type {
    COMP_HEADER,
    COMP_SUBHEADER,
    LIVE_HEADER,
    RESULTS_DATE_HEADER,
    RESULTS_COMP_HEADER,
    TEAM_POSITIONS_HEADER,
    TEAM_PLAYERS_HEADER,
    MATCHES_TABS_SEPARATOR,
    CLASIFICATION_HEADER,
    CLASIFICATION_TEAM_STATS,
    SCORERS_HEADER,
    COMP_STATS_HEADER,
    BOTTOM_EXPAND_ACTION,
    BOTTOM_LOAD_MORE,
    RADIO_DATE_HEADER,
    NFL_RANK_HEADER,
    NFL_TEAMSTATS_HEADER,
    MLB_RANK_HEADER
  }

  /** Told which block to expand and how many times its expand row has been tapped. */
  public interface TouchListener {
    void expand(String parentHeader, int touches);
  }

  protected String _title;
  protected Type _type;
  protected String parentHeader;
  /**
   * Stays 0 unless the four-argument constructor sets it.
   */
  protected int goneSpace;
  protected String competitionID;
  /**
   * Starts at 0 and is parcelled, so the tap count survives a round trip.
   */
  protected int touches;
  /**
   * Not written to the parcel. A header from createFromParcel has a null listener until
   * setTouchListener is called.
   */
  protected transient TouchListener touchListener;

  public Header(String title, Type type) {
    _title = title;
    _type = type;
  }

  public Header(String title, Type type, String parentHeader) {
    this(title, type);
    this.parentHeader = parentHeader;
  }

  public Header(String title, Type type, int goneSpace, String competitionID) {
    this(title, type);
    this.goneSpace = goneSpace;
    this.competitionID = competitionID;
  }

  /**
   * Reads in exactly the order writeToParcel writes. A new field must be added to both at the same
   * place, or every later field is read wrongly.
   */
  protected Header(Parcel in) {
    _title = in.readString();
    // An ordinal outside the enum's range throws here.
    _type = Type.values()[in.readInt()];
    parentHeader = in.readString();
    goneSpace = in.readInt();
    competitionID = in.readString();
    touches = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(_title);
    // _type must be non-null to be parcelled.
    dest.writeInt(_type.ordinal());
    dest.writeString(parentHeader);
    dest.writeInt(goneSpace);
    dest.writeString(competitionID);
    dest.writeInt(touches);
  }

  public String get_title() {
    return _title;
  }

  public Type get_type() {
    return _type;
  }

  public String getParentHeader() {
    return parentHeader;
  }

  public int getGoneSpace() {
    return goneSpace;
  }

  public String getCompetitionID() {
    return competitionID;
  }

  public TouchListener getTouchListener() {
    return touchListener;
  }

  public void setTouchListener(TouchListener touchListener) {
    this.touchListener = touchListener;
  }

  /** Counts one more tap on the expand row and returns the count. */
  public int incrementTouch() {
    // Pre-increment: the first tap returns 1, the second 2.
    return ++touches;
  }

  @Override public Types getMasterType() {
    // Every Header shares this master type, so one holder draws all variants.
    return Types.SIMPLE_HEADER_DIVIDER;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<Header> CREATOR = new Creator<Header>() {
    @Override public Header createFromParcel(Parcel source) {
      return new Header(source);
    }

    @Override public Header[] newArray(int size) {
      return new Header[size];
    }
  };
}
