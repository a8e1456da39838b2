/*
 * Holds a token string with two long timing values, mapped by Gson and carried as Serializable or
 * Parcelable. The three fields go through the Parcel as tagged values in the fixed order token,
 * duration, idleTimeout, and the Parcel constructor must read them in that same order.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.tokenfree;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable, android.os.Parcelable{

    private final static long serialVersionUID = -231951492809567629L;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("duration")
    @Expose
    private long duration;
    @SerializedName("idleTimeout")
    @Expose
    private long idleTimeout;

    protected TokenResponse(Parcel in) {
        token = (String) in.readValue(String.class.getClassLoader());
        // writeValue boxed each long, so it comes back as a Long and is unboxed here; long.class
        // has no class loader of its own, which does not matter because Long is a platform type.
        duration = (Long) in.readValue(long.class.getClassLoader());
        idleTimeout = (Long) in.readValue(long.class.getClassLoader());
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel in) {
            return new TokenResponse(in);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public TokenResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(token);
        // duration and idleTimeout are primitives, so they are never written as null and the
        // unboxing on read never meets a null.
        dest.writeValue(duration);
        dest.writeValue(idleTimeout);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
