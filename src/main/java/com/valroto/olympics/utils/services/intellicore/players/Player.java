/*
 * Models one lineup member as a Gson-mapped, Parcelable MasterListItem tagged ACTOR_LINEUP. Fields
 * arrive by Gson mapping, the full constructor or chained with* setters that mutate and return the
 * same instance. Read paths substitute "TBD" for a missing number or role, and getWeight turns the
 * role into a numeric rank. All ten fields, including the nested Details, cross a Parcel in one
 * fixed order shared by writeToParcel and CREATOR, and all ten take part in equals.
 */
package com.valroto.olympics.utils.services.intellicore.players;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Player extends MasterListItem {

    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("vendorID")
    private String vendorID;
    @Expose
    @SerializedName("details")
    private Details details;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("fullname")
    private String fullname;
    @Expose
    @SerializedName("originalID")
    private String originalID;
    /**
     * The JSON key is upper-case "UUID" while the field starts lower-case; its accessors are named
     * getUUID and setUUID.
     */
    @Expose
    @SerializedName("UUID")
    private String uUID;
    /**
     * The only field marked Nullable; its accessors sit ahead of the constructors, but it is
     * parcelled and compared like every other field.
     */
    @Expose
    @SerializedName("shortName")
    @Nullable
    private String shortName;

    @Nullable
    public String getShortName() {
        return shortName;
    }

    public void setShortName(@Nullable String shortName) {
        this.shortName = shortName;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Player() {
    }

    /**
     * Stores the arguments as given, so a null role passed here stays null, unlike with setRole.
     */
    public Player(String number, String role, String displayName, String vendorID, Details details, String id, String fullname, String originalID, String uUID, @Nullable String shortName) {
        this.number = number;
        this.role = role;
        this.displayName = displayName;
        this.vendorID = vendorID;
        this.details = details;
        this.id = id;
        this.fullname = fullname;
        this.originalID = originalID;
        this.uUID = uUID;
        this.shortName = shortName;
    }

    /**
     *
     * @return
     * The number
     */
    public String getNumber() {
        // Only the returned value is replaced by "TBD"; the field itself can stay null, and equals
        // and hashCode still see that raw null.
        return number == null ? "TBD" : number;
    }

    /**
     *
     * @param number
     * The number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public Player withNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     *
     * @return
     * The role
     */
    public String getRole() {
        // As with getNumber, a null role reads as "TBD" while the stored field stays null.
        return role == null ? "TBD" : role;
    }

    /**
     *
     * @param role
     * The role
     */
    public void setRole(String role) {
        // A null argument is stored as "TBD", so after this setter the field is non-null and
        // getWeight takes its switch path; the catch falls back to the same value.
        try {
            if (role == null) {
                this.role = "TBD";
            } else {
                this.role = role;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.role = "TBD";
        }
    }

    /**
     * Unlike setRole, this stores null as is, which later sends getWeight into its catch branch.
     */
    public Player withRole(String role) {
        this.role = role;
        return this;
    }

    /**
     * Ranks the role for ordering, e.g. "Technical Director" gives 0, "Defender" 2 and
     * "Substitute" 5. Matching is exact and case-sensitive, so "defender" or "TBD" get 99.
     */
    public int getWeight() {
        try {
            // A switch on a null String throws NullPointerException; the catch maps that case to
            // 99 as well, so missing and unknown roles share the same rank.
            switch (this.role) {
                case "Technical Director": return 0;
                case "Goalkeeper": return 1;
                case "Defender": return 2;
                case "Midfield": return 3;
                case "Forward": return 4;
                case "Substitute": return 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 99;
        }

        // Reached for any non-null role outside the six listed strings.
        return 99;
    }

    /**
     *
     * @return
     * The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     *
     * @param displayName
     * The displayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Player withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    /**
     *
     * @return
     * The vendorID
     */
    public String getVendorID() {
        return vendorID;
    }

    /**
     *
     * @param vendorID
     * The vendorID
     */
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public Player withVendorID(String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    /**
     *
     * @return
     * The details
     */
    public Details getDetails() {
        return details;
    }

    /**
     *
     * @param details
     * The details
     */
    public void setDetails(Details details) {
        this.details = details;
    }

    public Player withDetails(Details details) {
        this.details = details;
        return this;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public Player withId(String id) {
        this.id = id;
        return this;
    }

    /**
     *
     * @return
     * The fullname
     */
    public String getFullname() {
        return fullname;
    }

    /**
     *
     * @param fullname
     * The fullname
     */
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public Player withFullname(String fullname) {
        this.fullname = fullname;
        return this;
    }

    /**
     *
     * @return
     * The originalID
     */
    public String getOriginalID() {
        return originalID;
    }

    /**
     *
     * @param originalID
     * The originalID
     */
    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public Player withOriginalID(String originalID) {
        this.originalID = originalID;
        return this;
    }

    /**
     *
     * @return
     * The uUID
     */
    public String getUUID() {
        return uUID;
    }

    /**
     *
     * @param uUID
     * The UUID
     */
    public void setUUID(String uUID) {
        this.uUID = uUID;
    }

    public Player withUUID(String uUID) {
        this.uUID = uUID;
        return this;
    }


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes eight fields and leaves out displayName and uUID; equal players still hash alike
        // because equals compares a superset of these fields.
        return new HashCodeBuilder().append(number).append(role).append(vendorID).append(details).append(id).append(originalID).append(fullname).append(shortName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Player) == false) {
            return false;
        }
        Player rhs =  ((Player) other);
        // Compares all ten fields, details through its own equals, with nulls matching nulls.
        return new EqualsBuilder().append(number, rhs.number).append(role, rhs.role).append(displayName, rhs.displayName).append(vendorID, rhs.vendorID).append(details, rhs.details).append(id, rhs.id).append(fullname, rhs.fullname).append(originalID, rhs.originalID).append(uUID, rhs.uUID).append(shortName, rhs.shortName).isEquals();
    }

    /**
     * Rebuilds a Player field by field in the order writeToParcel wrote them; reordering either
     * side shifts values into the wrong fields.
     */
    public final static Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Player createFromParcel(Parcel in) {
            Player instance = new Player();
            instance.number = ((String) in.readValue((String.class.getClassLoader())));
            instance.role = ((String) in.readValue((String.class.getClassLoader())));
            instance.displayName = ((String) in.readValue((String.class.getClassLoader())));
            instance.vendorID = ((String) in.readValue((String.class.getClassLoader())));
            // Details is read with its own class loader so readValue can recreate the nested
            // object rather than a String.
            instance.details = ((Details) in.readValue((Details.class.getClassLoader())));
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            instance.fullname = ((String) in.readValue((String.class.getClassLoader())));
            instance.originalID = ((String) in.readValue((String.class.getClassLoader())));
            instance.uUID = ((String) in.readValue((String.class.getClassLoader())));
            // shortName is read last, matching its last position in writeToParcel; a null written
            // there comes back as null.
            instance.shortName = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Player[] newArray(int size) {
            return (new Player[size]);
        }

    };

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so zero.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so nulls and the nested Details survive the
        // round trip as long as this order matches createFromParcel.
        dest.writeValue(number);
        dest.writeValue(role);
        dest.writeValue(displayName);
        dest.writeValue(vendorID);
        dest.writeValue(details);
        dest.writeValue(id);
        dest.writeValue(fullname);
        dest.writeValue(originalID);
        dest.writeValue(uUID);
        dest.writeValue(shortName);
    }

    @Override
    public MasterListItem.Types getMasterType() {
        // Every player reports ACTOR_LINEUP as its MasterListItem kind, regardless of role or
        // other fields.
        return MasterListItem.Types.ACTOR_LINEUP;
    }
}
