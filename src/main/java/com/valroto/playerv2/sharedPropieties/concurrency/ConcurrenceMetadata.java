/*
 * Holds the lock ids, sequence token, interval and service URL for a concurrency session, and
 * carries them between Android components as a Parcelable. CREATOR rebuilds instances through the
 * protected Parcel constructor, which must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.valroto.playerv2.sharedPropieties.concurrency;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcurrenceMetadata implements Parcelable {
    public static final Creator<ConcurrenceMetadata> CREATOR = new Creator<ConcurrenceMetadata>() {
        @Override
        public ConcurrenceMetadata createFromParcel(Parcel in) {
            return new ConcurrenceMetadata(in);
        }

        @Override
        public ConcurrenceMetadata[] newArray(int size) {
            return new ConcurrenceMetadata[size];
        }
    };

    /**
     * These fields are package-private, so classes in this package can set them without going
     * through the setters.
     */
    String lockId;
    String encryptedLock;
    String sequenceToken;
    int interval;
    String concurrencyServiceUrl;

    public ConcurrenceMetadata() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is interval, sequenceToken, lockId, encryptedLock, concurrencyServiceUrl.
     * Adding or reordering a field needs the same change in the Parcel constructor, or every later
     * read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.interval);
        dest.writeString(this.sequenceToken);
        dest.writeString(this.lockId);
        dest.writeString(this.encryptedLock);
        dest.writeString(this.concurrencyServiceUrl);
    }

    protected ConcurrenceMetadata(Parcel in) {
        this.interval = in.readInt();
        this.sequenceToken = in.readString();
        this.lockId = in.readString();
        this.encryptedLock = in.readString();
        this.concurrencyServiceUrl = in.readString();
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getSequenceToken() {
        return sequenceToken;
    }

    public void setSequenceToken(String sequenceToken) {
        this.sequenceToken = sequenceToken;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getEncryptedLock() {
        return encryptedLock;
    }

    public void setEncryptedLock(String encryptedLock) {
        this.encryptedLock = encryptedLock;
    }

    public String getConcurrencyServiceUrl() {
        return concurrencyServiceUrl;
    }

    public void setConcurrencyServiceUrl(String concurrencyServiceUrl) {
        this.concurrencyServiceUrl = concurrencyServiceUrl;
    }

    /**
     * Replaces the three lock values together and leaves interval and concurrencyServiceUrl
     * unchanged. The setters are called in a different order than the arguments, which changes
     * nothing.
     */
    public void refreshConcurrence(String lockId, String encryptedLock, String sequenceToken) {
        this.setEncryptedLock(encryptedLock);
        this.setLockId(lockId);
        this.setSequenceToken(sequenceToken);
    }
}
