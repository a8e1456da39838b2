/*
 * A standings row that Gson fills from the keys shown, that a master list always treats as a
 * ROW_CLASSIFICATION item, and that travels through a Parcel. It writes with writeInt and
 * writeString rather than writeValue, so no type tags mark the values. createFromParcel must
 * therefore read the twelve fields in the exact order writeToParcel writes them: position,
 * teamName, gp, w, d, l, gd, pts, groupName, originalID, vendorID, selected. The selected flag has
 * no Gson annotations and no setter here, and it crosses the Parcel as int 1 or 0.
 */
package com.valroto.olympics.utils.services.intellicore.clasification;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valroto.olympics.parcelable.MasterListItem;

/**
 * One row of a competition's standings from the intellicore service: position, team, games
 * played, won, drawn and lost, goal difference and points, with the group it belongs to.
 */
public class ClasificationTeam extends MasterListItem {

    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("gp")
    @Expose
    private int gp;
    @SerializedName("w")
    @Expose
    private int w;
    @SerializedName("d")
    @Expose
    private int d;
    @SerializedName("l")
    @Expose
    private int l;
    @SerializedName("gd")
    @Expose
    private int gd;
    @SerializedName("pts")
    @Expose
    private int pts;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("originalID")
    @Expose
    private String originalID;
    @SerializedName("vendorID")
    @Expose
    private String vendorID;
    /** the row of the team the screen is about */
    private boolean selected;

    public final static Creator<ClasificationTeam> CREATOR = new Creator<ClasificationTeam>() {
        // Each read must match a write of the same kind at the same place. If one read were moved,
        // say gp before teamName, gp would take the bytes written for teamName and every later
        // field would be read from the wrong place.
        public ClasificationTeam createFromParcel(Parcel in) {
            ClasificationTeam instance = new ClasificationTeam();
            instance.position = in.readInt();
            instance.teamName = in.readString();
            instance.gp = in.readInt();
            instance.w = in.readInt();
            instance.d = in.readInt();
            instance.l = in.readInt();
            instance.gd = in.readInt();
            instance.pts = in.readInt();
            instance.groupName = in.readString();
            instance.originalID = in.readString();
            instance.vendorID = in.readString();
            // Only 1 reads back as true; writeToParcel writes nothing but 1 or 0 here.
            instance.selected = in.readInt() == 1;
            return instance;
        }

        public ClasificationTeam[] newArray(int size) {
            return new ClasificationTeam[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getGp() {
        return gp;
    }

    public int getW() {
        return w;
    }

    public int getD() {
        return d;
    }

    public int getL() {
        return l;
    }

    public int getGd() {
        return gd;
    }

    public int getPts() {
        return pts;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOriginalID() {
        return originalID;
    }

    public String getVendorID() {
        return vendorID;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The row type is the same whether or not the row is selected.
     */
    @Override
    public Types getMasterType() {
        return Types.ROW_CLASSIFICATION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(teamName);
        dest.writeInt(gp);
        dest.writeInt(w);
        dest.writeInt(d);
        dest.writeInt(l);
        dest.writeInt(gd);
        dest.writeInt(pts);
        dest.writeString(groupName);
        dest.writeString(originalID);
        dest.writeString(vendorID);
        dest.writeInt(selected ? 1 : 0);
    }
}
