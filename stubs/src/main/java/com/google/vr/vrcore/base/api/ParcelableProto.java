// Stand-in for the Google VR SDK (com.google.vr, not served by the Maven registry): only the members
// this code calls. A proto here travels as its serialized bytes.
package com.google.vr.vrcore.base.api;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableProto<T> implements Parcelable {
    private byte[] data;

    protected ParcelableProto() {
        this.data = null;
    }

    protected ParcelableProto(byte[] data) {
        this.data = data;
    }

    protected ParcelableProto(Parcel in) {
        this.data = in.createByteArray();
    }

    public byte[] getData() {
        return data;
    }

    public int getSizeBytes() {
        return data != null ? data.length : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
