/*
 * Holds the phase, round and group strings that Result reads from its context key, and lets
 * Android pass them between components as a Parcelable. Gson fills the fields from JSON.
 * writeToParcel and CREATOR copy the same three strings out and back in, in a fixed order that
 * both must share.
 */
package com.valroto.olympics.utils.services.intellicore.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class RoundGroup implements Parcelable {

    @Expose
    @SerializedName("phase")
    private String phase;

    @Expose
    @SerializedName("round")
    private String round;

    @Expose
    @SerializedName("group")
    private String group;

    /**
     * Used by Gson and by createFromParcel; all three fields start null.
     */
    public RoundGroup() {}

    public RoundGroup(String phase,String round, String group) {
        this.phase = phase;
        this.round = round;
        this.group = group;
    }

    public String getPhase() { return this.phase;}

    public void setPhase(String phase) {
        this.phase = phase; }

    public RoundGroup withPhase(String phase) {
        this.phase = phase;
        return this;
    }

    public String getRound() { return this.round;}

    public void setRound(String round) {
        this.round = round;
    }

    public RoundGroup withRound(String round) {
        this.round = round;
        return this;
    }

    public String getGroup() { return this.group;}

    public void setGroup(String group) {
        this.group = group;
    }

    public RoundGroup withGroup(String group) {
        this.group = group;
        return this;
    }



    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(phase).append(round).append(group).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof RoundGroup) == false) {
            return false;
        }
        RoundGroup rhs = ((RoundGroup) other);
        // Equal when phase, round and group all match, with null equal only to null.
        return new EqualsBuilder().append(phase, rhs.phase).append(round,rhs.round).append(group, rhs.group).isEquals();
    }

    /**
     * Android calls createFromParcel to rebuild an instance, which reads phase, round and group in
     * the order writeToParcel writes them. Changing either order alone puts values into the wrong
     * fields.
     */
    public final static Parcelable.Creator<RoundGroup> CREATOR = new Creator<RoundGroup>() {

        @SuppressWarnings({
                "unchecked"
        })
        public RoundGroup createFromParcel(Parcel in) {
            RoundGroup instance = new RoundGroup();
            // readValue returns null where null was written, so a missing phase survives the round
            // trip as null.
            instance.phase = ((String) in.readValue((String.class.getClassLoader())));
            instance.round = ((String) in.readValue((String.class.getClassLoader())));
            instance.group = ((String) in.readValue((String.class.getClassLoader())));

            return instance;
        }

        // Lets Android size arrays of this type; every slot starts null.
        public RoundGroup[] newArray(int size) {
            return (new RoundGroup[size]);
        }

    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so null strings are accepted here and
        // come back as null through readValue.
        dest.writeValue(phase);
        dest.writeValue(round);
        dest.writeValue(group);
    }
}
