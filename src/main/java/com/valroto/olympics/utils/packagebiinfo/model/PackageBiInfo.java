/*
 * Holds a list of Package entries plus an update marker string, filled from JSON through Gson's
 * @SerializedName keys and passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order, and equals, hashCode and toString
 * all work over the same two fields.
 */
package com.valroto.olympics.utils.packagebiinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PackageBiInfo implements Parcelable{

    @SerializedName("packages")
    @Expose
    @Valid
    public List<Package> packages = null;

    @SerializedName("urn_last_update")
    @Expose
    public String urnLastUpdate;

    /**
     * No args constructor for use in serialization
     *
     */
    public PackageBiInfo() {
        // empty
    }

    protected PackageBiInfo(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them, so swapping either side breaks
        // unparceling. Package's class loader lets readArrayList rebuild the list elements.
        packages = in.readArrayList(Package.class.getClassLoader());
        urnLastUpdate = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(packages);
        // writeValue tags the value's type, so a null urnLastUpdate comes back as null.
        dest.writeValue(urnLastUpdate);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PackageBiInfo> CREATOR = new Parcelable.Creator<PackageBiInfo>() {
        @Override
        public PackageBiInfo createFromParcel(Parcel in) {
            return new PackageBiInfo(in);
        }

        @Override
        public PackageBiInfo[] newArray(int size) {
            return new PackageBiInfo[size];
        }
    };

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("packages", packages).append("urn_last_update", urnLastUpdate).toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent.
        return new HashCodeBuilder().append(packages).append(urnLastUpdate).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PackageBiInfo) == false) {
            return false;
        }
        PackageBiInfo rhs = ((PackageBiInfo) other);
        return new EqualsBuilder().append(packages, rhs.packages).append(urnLastUpdate, rhs.urnLastUpdate).isEquals();
    }

}
