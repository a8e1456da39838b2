/*
 * Room table with one row per favorite competition, keyed by competitionID. Its AlertLevel is
 * embedded, so the alert fields are stored as columns of the same row.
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
public class FavoriteCompetition {

    @SerializedName("competitionID")
    @Expose
    @PrimaryKey
    @NonNull
    public String competitionID;

    @SerializedName("alertLevel")
    @Expose
    @Embedded
    public AlertLevel alertLevel;
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("competitionID", competitionID).append("alertLevel", alertLevel).toString();
    }
}
