/*
 * Describes the tab setup for one competition. Gson fills three ids from the "_id",
 * "intellicore-id" and "competition-id" keys and the nested tab set from "tabs". An instance can
 * be built empty and then filled by setters or the chained with-methods, or built in one step by
 * the four-argument constructor. It is Parcelable: CREATOR rebuilds it through the empty
 * constructor and assigns the fields in the order writeToParcel wrote them, which is id, tabs,
 * intellicoreId, competitionId.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.intellicoretabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class IntellicoreTab implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("tabs")
    @Expose
    private Tabs tabs;
    @SerializedName("intellicore-id")
    @Expose
    private String intellicoreId;
    @SerializedName("competition-id")
    @Expose
    private String competitionId;
    public final static Creator<IntellicoreTab> CREATOR = new Creator<IntellicoreTab>() {
        @SuppressWarnings({
                "unchecked"
        })
        public IntellicoreTab createFromParcel(Parcel in) {
            IntellicoreTab instance = new IntellicoreTab();
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            // Passing the Tabs class loader lets the parcel find Tabs.CREATOR to rebuild the
            // nested object; a tabs field that was null when written comes back as null, and the
            // cast accepts it.
            instance.tabs = ((Tabs) in.readValue((Tabs.class.getClassLoader())));
            instance.intellicoreId = ((String) in.readValue((String.class.getClassLoader())));
            instance.competitionId = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public IntellicoreTab[] newArray(int size) {
            return (new IntellicoreTab[size]);
        }

    };

    /**
     * No args constructor for use in serialization
     *
     */
    public IntellicoreTab() {
    }

    /**
     * Stores the four values as given, nulls included; the Tabs object is kept by reference, not
     * copied.
     */
    public IntellicoreTab(String id, Tabs tabs, String intellicoreId, String competitionId) {
        this.id = id;
        this.tabs = tabs;
        this.intellicoreId = intellicoreId;
        this.competitionId = competitionId;
    }

    /**
     *
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     *     The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each with-method changes this same object and returns it, so calls such as new
     * IntellicoreTab().withId(a).withTabs(t) can be chained; no copy is made.
     */
    public IntellicoreTab withId(String id) {
        this.id = id;
        return this;
    }

    /**
     *
     * @return
     *     The tabs
     */
    public Tabs getTabs() {
        return tabs;
    }

    /**
     *
     * @param tabs
     *     The tabs
     */
    public void setTabs(Tabs tabs) {
        this.tabs = tabs;
    }

    public IntellicoreTab withTabs(Tabs tabs) {
        this.tabs = tabs;
        return this;
    }

    /**
     *
     * @return
     *     The intellicoreId
     */
    public String getIntellicoreId() {
        return intellicoreId;
    }

    /**
     *
     * @param intellicoreId
     *     The intellicore-id
     */
    public void setIntellicoreId(String intellicoreId) {
        this.intellicoreId = intellicoreId;
    }

    public IntellicoreTab withIntellicoreId(String intellicoreId) {
        this.intellicoreId = intellicoreId;
        return this;
    }

    /**
     *
     * @return
     *     The competitionId
     */
    public String getCompetitionId() {
        return competitionId;
    }

    /**
     *
     * @param competitionId
     *     The competition-id
     */
    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public IntellicoreTab withCompetitionId(String competitionId) {
        this.competitionId = competitionId;
        return this;
    }

    @Override
    public String toString() {
        // Lists every instance field by reflection; the tabs field is printed through
        // Tabs.toString, which also works by reflection, so the output nests one level.
        return ToStringBuilder.reflectionToString(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        // Tabs is Parcelable, so writeValue stores its class name followed by its own sixteen
        // fields, which CREATOR later reads back with the Tabs class loader.
        dest.writeValue(tabs);
        dest.writeValue(intellicoreId);
        dest.writeValue(competitionId);
    }
}
