package com.google.vr.vrcore.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.vr.sdk.proto.nano.Session;
import com.google.vr.vrcore.base.api.ParcelableProto;

import java.util.Arrays;

/**
 * RecenteredState is a parcelable wrapper
 * containing a byte[] of RecenteredState Proto-data.
 */
public class RecenteredState extends ParcelableProto<Session.RecenteredState> {

  /**
   * Required by the Parcelable contract so the class can be rebuilt from a Parcel; it delegates to
   * the private Parcel constructor.
   */
  public static final Parcelable.Creator<RecenteredState> CREATOR =
      new Parcelable.Creator<RecenteredState>() {
        @Override
        public RecenteredState createFromParcel(Parcel in) {
          return new RecenteredState(in);
        }

        @Override
        public RecenteredState[] newArray(int size) {
          return new RecenteredState[size];
        }
      };

  /** Constructs a RecenteredState with no initial data. */
  public RecenteredState() {
    super();
  }

  /**
   * Constructs a RecenteredState with the RecenteredState Proto byte data.
   *
   * @param data A byte array containing RecenteredState Proto data.
   */
  public RecenteredState(byte[] data) {
    super(data);
  }

  /** Constructs a RecenteredState from a Parcel, used by the Parcelable machinery. */
  private RecenteredState(Parcel in) {
    super(in);
  }

  @Override
  public String toString() {
    int sizeBytes = getSizeBytes();
    // For example, a 12-byte payload yields "RecenteredState[12 bytes]".
    return new StringBuilder(34) // Appropriate initial length for the builder.
        .append("RecenteredState[")
        .append(sizeBytes)
        .append(" bytes]")
        .toString();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof RecenteredState) {
      // Equality compares the byte content, not the identity of the arrays, so two wrappers built
      // from copies of the same proto bytes are equal.
      return Arrays.equals(((RecenteredState) other).getData(), getData());
    }
    return false;
  }
}
