/*
 * Holds the home side of a match as Gson reads it from JSON: shootout and regular score, vendor
 * and original identifiers, numeric id, label, tag, formation and the player list. Fields are
 * reached through getter, setter and with-method triples, and each with-method returns this.
 * equals and hashCode both walk the nine fields in one fixed order. The lineup is compared as a
 * list, which in turn calls Lineup.equals and Details.equals for every entry.
 */
package com.valroto.olympics.utils.services.intellicore.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Has exactly the fields of AwayTeam, yet equals accepts only HomeTeam instances, so the two types
 * never compare equal.
 */
public class HomeTeam {

    /**
     * A primitive int: an absent key and an explicit 0 in the JSON produce the same value.
     */
    @SerializedName("shootOutScore")
    @Expose
    private int shootOutScore;
    @SerializedName("score")
    @Expose
    private int score;
    @SerializedName("vendorID")
    @Expose
    private String vendorID;
    /**
     * Left null rather than empty when the lineup key is missing, so iterate it only after a null
     * check.
     */
    @SerializedName("lineup")
    @Expose
    private List<Lineup> lineup = null;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("originalID")
    @Expose
    private String originalID;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("teamTag")
    @Expose
    private String teamTag;
    @SerializedName("formation")
    @Expose
    private String formation;

    /**
     * No args constructor for use in serialization
     */
    public HomeTeam() {
    }

    /**
     * Keeps the caller's list object itself, so mutating that list later also changes this team's
     * lineup.
     */
    public HomeTeam(int shootOutScore, int score, String vendorID, List<Lineup> lineup, int id, String originalID, String label, String teamTag, String formation) {
        this.shootOutScore = shootOutScore;
        this.score = score;
        this.vendorID = vendorID;
        this.lineup = lineup;
        this.id = id;
        this.originalID = originalID;
        this.label = label;
        this.teamTag = teamTag;
        this.formation = formation;
    }

    public int getShootOutScore() {
        return shootOutScore;
    }

    public void setShootOutScore(int shootOutScore) {
        this.shootOutScore = shootOutScore;
    }

    public HomeTeam withShootOutScore(int shootOutScore) {
        this.shootOutScore = shootOutScore;
        return this;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public HomeTeam withScore(int score) {
        this.score = score;
        return this;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public HomeTeam withVendorID(String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    public List<Lineup> getLineup() {
        return lineup;
    }

    public void setLineup(List<Lineup> lineup) {
        this.lineup = lineup;
    }

    /**
     * Alters this object and returns it; no copy is made, so every holder of the reference sees
     * the change.
     */
    public HomeTeam withLineup(List<Lineup> lineup) {
        this.lineup = lineup;
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HomeTeam withId(int id) {
        this.id = id;
        return this;
    }

    public String getOriginalID() {
        return originalID;
    }

    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public HomeTeam withOriginalID(String originalID) {
        this.originalID = originalID;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public HomeTeam withLabel(String label) {
        this.label = label;
        return this;
    }

    public String getTeamTag() {
        return teamTag;
    }

    public void setTeamTag(String teamTag) {
        this.teamTag = teamTag;
    }

    public HomeTeam withTeamTag(String teamTag) {
        this.teamTag = teamTag;
        return this;
    }

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public HomeTeam withFormation(String formation) {
        this.formation = formation;
        return this;
    }

    @Override
    public String toString() {
        // Builds its text by reflection over all fields, including each Lineup's own toString
        // output.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Mirrors the field order of equals so equal teams hash alike. A field changed while the
        // team sits in a HashSet or HashMap key leaves it in the wrong bucket.
        return new HashCodeBuilder().append(shootOutScore).append(score).append(vendorID).append(lineup).append(id).append(originalID).append(label).append(teamTag).append(formation).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this check and returns false, while subclass instances pass it.
        if ((other instanceof HomeTeam) == false) {
            return false;
        }
        HomeTeam rhs = ((HomeTeam) other);
        // Lineup lists are compared position by position, so reordering the players breaks
        // equality.
        return new EqualsBuilder().append(shootOutScore, rhs.shootOutScore).append(score, rhs.score).append(vendorID, rhs.vendorID).append(lineup, rhs.lineup).append(id, rhs.id).append(originalID, rhs.originalID).append(label, rhs.label).append(teamTag, rhs.teamTag).append(formation, rhs.formation).isEquals();
    }

}
