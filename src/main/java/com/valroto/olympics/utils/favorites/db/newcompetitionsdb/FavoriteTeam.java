/*
 * Room entity for one favorite team, keyed by its non-null teamID. @Embedded stores AlertLevel's
 * fields as columns of the same FavoriteTeam row. Gson carries the same two fields under the keys
 * "teamID" and "alertLevel".
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
public class FavoriteTeam {

    @PrimaryKey
    @NonNull
    @Expose
    @SerializedName("teamID")
    public String teamID;

    @Embedded
    @Expose
    @SerializedName("alertLevel")
    public AlertLevel alertLevel;


    @Override
    public String toString() {
        return new ToStringBuilder(this).append("teamID", teamID).append("alertLevel", alertLevel).toString();
    }

}
