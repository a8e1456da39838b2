/*
 * Models a token reply made of a status string and a nested TokenResponse, filled by Gson and
 * carried either by Java serialization or as a Parcelable. The Parcel constructor reads the two
 * fields in exactly the order writeToParcel writes them; changing one side without the other
 * shifts every later value.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.tokenfree;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenFree implements Serializable, android.os.Parcelable {

    private final static long serialVersionUID = 1225545363926975958L;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tokenResponse")
    @Expose
    private TokenResponse tokenResponse;

    /**
     * readValue gives back null for a value written as null, so unset fields survive a Parcel
     * round trip.
     */
    protected TokenFree(Parcel in) {
        status = (String) in.readValue(String.class.getClassLoader());
        tokenResponse = (TokenResponse) in.readValue(TokenResponse.class.getClassLoader());
    }

    public static final Creator<TokenFree> CREATOR = new Creator<TokenFree>() {
        @Override
        public TokenFree createFromParcel(Parcel in) {
            return new TokenFree(in);
        }

        @Override
        public TokenFree[] newArray(int size) {
            return new TokenFree[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public TokenFree() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        // Writing the nested object relies on TokenResponse being Parcelable, which is why the
        // reader passes its class loader.
        dest.writeValue(tokenResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
