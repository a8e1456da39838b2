/*
 * Holds a screen's navigation state: a title, an optional competition, radio item, team and
 * result, a web URL, a page of list items of type T and the current page number. It can travel
 * between components as a Parcelable and can also be mapped to and from JSON by Gson through the
 * Expose and SerializedName annotations. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them, since a Parcel has no field names. Getters and setters give
 * direct access with no copying or validation.
 */
package com.valroto.olympics.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SmartSaveMemory<T extends MasterListItem> implements Parcelable
{
    public static final String _SmartSaveMemory = "_SmartSaveMemory";
    public static final String _SmartSaveMemoryBundle = "_SmartSaveMemoryBundle";

    /**
     * SerializedName fixes the JSON key. Expose matters when the Gson instance excludes fields
     * without it, so any new field needs both annotations to be serialized that way.
     */
    @Expose
    @SerializedName("base_title")
    private String baseTitle;
    @Expose
    @SerializedName("competition")
    private Item competition;
    @Expose
    @SerializedName("item")
    private com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item item;
    @Expose
    @SerializedName("team")
    private Team team;
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("webview_url")
    private String webviewUrl;
    /**
     * Starts as an empty list, so a new instance returns a non-null list until setMasterList is
     * given null.
     */
    @SerializedName("master_list")
    @Expose
    private ArrayList<T> masterList = new ArrayList<>();
    @SerializedName("current_pagination")
    @Expose
    private int currentPagination;

    /**
     * The public no-argument constructor lets Gson and callers build an empty instance to fill
     * through setters.
     */
    public SmartSaveMemory()
    {

    }

    /**
     * The order here (title, competition, item, team, result, URL, list, page) must mirror
     * writeToParcel exactly. Swapping any two reads would hand later fields the wrong bytes.
     */
    protected SmartSaveMemory(Parcel in)
    {
        baseTitle = in.readString();
        // writeParcelable and readParcelable carry null through, so unset object fields come back
        // as null.
        competition = in.readParcelable(Competition.class.getClassLoader());
        item = in.readParcelable(com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item.class.getClassLoader());
        team = in.readParcelable(Team.class.getClassLoader());
        result = in.readParcelable(Result.class.getClassLoader());
        webviewUrl = in.readString();
        masterList = new ArrayList<>();
        // readList fills the new list element by element. Each element is rebuilt with
        // MasterListItem's class loader from whatever concrete type was written, so every list
        // element must be a type Parcel can write.
        in.readList(masterList, MasterListItem.class.getClassLoader());
        currentPagination = in.readInt();
    }

    public String getBaseTitle()
    {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle)
    {
        this.baseTitle = baseTitle;
    }

    public Item getCompetition()
    {
        return competition;
    }

    public void setCompetition(Item competition)
    {
        this.competition = competition;
    }

    public com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item getItem()
    {
        return item;
    }

    public void setItem(com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item item)
    {
        this.item = item;
    }

    public Team getTeam()
    {
        return team;
    }

    public void setTeam(Team team)
    {
        this.team = team;
    }

    public Result getResult()
    {
        return result;
    }

    public void setResult(Result result)
    {
        this.result = result;
    }

    public String getWebviewUrl()
    {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl)
    {
        this.webviewUrl = webviewUrl;
    }

    public ArrayList<T> getMasterList()
    {
        return masterList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setMasterList(ArrayList<T> masterList)
    {
        this.masterList = masterList;
    }

    public int getCurrentPagination()
    {
        return currentPagination;
    }

    public void setCurrentPagination(int currentPagination)
    {
        // The page number has no range check; any int is kept and parcelled as is.
        this.currentPagination = currentPagination;
    }

    @Override
    public String toString()
    {
        // Uses reflection to print every field, including the whole master list.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(baseTitle);
        dest.writeParcelable(competition, flags);
        dest.writeParcelable(item, flags);
        dest.writeParcelable(team, flags);
        dest.writeParcelable(result, flags);
        dest.writeString(webviewUrl);
        // writeList writes each element through writeValue, so the list may be empty but its
        // elements must be parcelable values.
        dest.writeList(masterList);
        dest.writeInt(currentPagination);
    }

    /**
     * Parcelable requires this public static CREATOR. It is raw-typed, so an unparcelled instance
     * carries no type argument for T.
     */
    public static final Creator<SmartSaveMemory> CREATOR = new Creator<SmartSaveMemory>()
    {
        @Override
        public SmartSaveMemory createFromParcel(Parcel in)
        {
            return new SmartSaveMemory(in);
        }

        @Override
        public SmartSaveMemory[] newArray(int size)
        {
            return new SmartSaveMemory[size];
        }
    };
}
