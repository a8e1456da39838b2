/*
 * Holds two lists of onboarding image entries, one for tablets and one for phones, parsed from the
 * JSON keys "tablet" and "phone" and passed between Android components as a Parcelable. The with
 * methods set a list and return this so calls can be chained while building an instance. Writing
 * and reading keep the order tablet then phone, since a Parcel is read back by position.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.Onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class OnboardingImages implements Parcelable
{
    @SerializedName("tablet")
    @Expose
    private List<String> tablet = null;
    @SerializedName("phone")
    @Expose
    private List<String> phone = null;

    public List<String> getTablet() {
        return tablet;
    }

    public void setTablet(List<String> tablet) {
        this.tablet = tablet;
    }

    public OnboardingImages withTablet(List<String> tablet) {
        this.tablet = tablet;
        return this;
    }

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public OnboardingImages withPhone(List<String> phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(tablet).append(phone).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OnboardingImages) == false) {
            return false;
        }
        OnboardingImages rhs = ((OnboardingImages) other);
        // List equality is element by element in order, so the same entries in a different order
        // are unequal.
        return new EqualsBuilder().append(tablet, rhs.tablet).append(phone, rhs.phone).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tablet list goes first; createFromParcel relies on this order.
        dest.writeList(tablet);
        dest.writeList(phone);
    }

    /**
     * A specific class Parcelable Creator for this class.
     */
    public static final Creator<OnboardingImages> CREATOR = new Creator<OnboardingImages>() {

        @Override
        public OnboardingImages createFromParcel(Parcel in) {
            OnboardingImages item = new OnboardingImages();
            // Both lists are always new ArrayLists after reading, never null, whatever was
            // written.
            item.tablet = new ArrayList<>();
            in.readList(item.tablet, String.class.getClassLoader());
            item.phone = new ArrayList<>();
            in.readList(item.phone, String.class.getClassLoader());
            return item;
        }

        @Override
        public OnboardingImages[] newArray(int size) {
            return new OnboardingImages[size];
        }
    };
}
