/*
 * Holds one side of a match as Gson reads it from JSON: a lineup of Player objects, plain,
 * shoot-out and global scores, several string identifiers, a label, a tag and a formation. Each
 * field is bound to the JSON key named in its @SerializedName. Gson fills the fields after calling
 * the no-argument constructor, so a key missing from the input leaves a string or the list null
 * and an int at 0. The three score getters never return a negative number, while equals, hashCode
 * and toString read the raw fields. Setters and the chaining with-methods both change this
 * instance in place.
 */
package com.valroto.olympics.utils.services.intellicore.results;

import com.valroto.olympics.utils.services.intellicore.players.Player;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Result holds two of these, as homeTeam and awayTeam, and folds both into its own equals and
 * hashCode. Changing a team after its Result has been stored as a hash key therefore changes that
 * Result's hash.
 */
public class CommonTeam {

    /**
     * Starts null rather than empty, so until a lineup is set or read from JSON, getLineup returns
     * null and callers must check before iterating.
     */
    @Expose
    @SerializedName("lineup")
    private List<Player> lineup = null;

    /**
     * This score, score and globalScore are stored exactly as received, negatives included; only
     * their getters clamp them to 0.
     */
    @Expose
    @SerializedName("shootOutScore")
    private int shootOutScore;

    @Expose
    @SerializedName("score")
    private int score;

    @Expose
    @SerializedName("vendorID")
    private java.lang.String vendorID;

    @Expose
    @SerializedName("id")
    private java.lang.String id;

    @Expose
    @SerializedName("originalID")
    private java.lang.String originalID;

    @Expose
    @SerializedName("label")
    private java.lang.String label;

    @Expose
    @SerializedName("teamTag")
    private java.lang.String teamTag;

    @Expose
    @SerializedName("formation")
    private String formation;

    @Expose
    @SerializedName("globalScore")
    private int globalScore;


    /**
     * No args constructor for use in serialization
     *
     */
    public CommonTeam() {
    }

    /**
     *
     * @param lineup
     * @param score
     * @param vendorID
     * @param id
     * @param originalID
     * @param label
     * @param shootOutScore
     * @param teamTag
     */
    public CommonTeam(int shootOutScore, int score, java.lang.String vendorID, java.lang.String id, java.lang.String originalID, java.lang.String label, java.lang.String teamTag, List<Player> lineup, String formation, int globalScore) {
        // Arguments come in a different order from the field declarations: shootOutScore and score
        // first, lineup, formation and globalScore last. Positional calls must follow the
        // parameter list, and no value is checked or clamped here.
        this.shootOutScore = shootOutScore;
        this.score = score;
        this.vendorID = vendorID;
        this.id = id;
        this.originalID = originalID;
        this.label = label;
        this.teamTag = teamTag;
        // Keeps the caller's list itself, so later changes to that list show through getLineup and
        // equals.
        this.lineup = lineup;
        this.formation = formation;
        this.globalScore = globalScore;
    }

    /**
     *
     * @return
     * The shootOutScore
     */
    public int getShootOutScore() {
        // Clamps negatives to 0: a stored -1 reads as 0, while a stored 3 reads as 3, and the
        // field itself keeps -1.
        return (shootOutScore < 0) ? 0 : shootOutScore;
    }

    /**
     *
     * @param shootOutScore
     * The shootOutScore
     */
    public void setShootOutScore(int shootOutScore) {
        // Accepts any int; a negative value is hidden by the getter but still seen by equals,
        // hashCode and toString.
        this.shootOutScore = shootOutScore;
    }

    /**
     *
     * @param shootOutScore
     * The shootOutScore
     */
    public CommonTeam withShootOutScore(int shootOutScore) {
        // Mutates this instance and returns it for chaining, e.g. new
        // CommonTeam().withScore(2).withShootOutScore(4); no copy is made.
        this.shootOutScore = shootOutScore;
        return this;
    }

    /**
     *
     * @return
     * The score
     */
    public int getScore() {
        // Same clamp as getShootOutScore: a stored -2 yields 0.
        return (score < 0) ? 0 : score;
    }

    /**
     *
     * @param score
     * The score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     *
     * @param score
     * The score
     */
    public CommonTeam withScore(int score) {
        this.score = score;
        return this;
    }

    /**
     *
     * @return
     * The vendorID
     */
    public java.lang.String getVendorID() {
        return vendorID;
    }

    /**
     *
     * @param vendorID
     * The vendorID
     */
    public void setVendorID(java.lang.String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     *
     * @param vendorID
     * The vendorID
     */
    public CommonTeam withVendorID(java.lang.String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    /**
     *
     * @return
     * The id
     */
    public java.lang.String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(java.lang.String id) {
        this.id = id;
    }

    /**
     *
     * @param id
     * The id
     */
    public CommonTeam withId(java.lang.String id) {
        this.id = id;
        return this;
    }

    /**
     *
     * @return
     * The originalID
     */
    public java.lang.String getOriginalID() {
        return originalID;
    }

    /**
     *
     * @param originalID
     * The originalID
     */
    public void setOriginalID(java.lang.String originalID) {
        this.originalID = originalID;
    }

    /**
     *
     * @param originalID
     * The originalID
     */
    public CommonTeam withOriginalID(java.lang.String originalID) {
        this.originalID = originalID;
        return this;
    }

    /**
     *
     * @return
     * The label
     */
    public java.lang.String getLabel() {
        return label;
    }

    /**
     *
     * @param label
     * The label
     */
    public void setLabel(java.lang.String label) {
        this.label = label;
    }

    /**
     *
     * @param label
     * The label
     */
    public CommonTeam withLabel(java.lang.String label) {
        this.label = label;
        return this;
    }

    /**
     *
     * @return
     * The teamTag
     */
    public java.lang.String getTeamTag() {
        return teamTag;
    }

    /**
     *
     * @param teamTag
     * The teamTag
     */
    public void setTeamTag(java.lang.String teamTag) {
        this.teamTag = teamTag;
    }

    /**
     *
     * @param teamTag
     * The teamTag
     */
    public CommonTeam withTeamTag(java.lang.String teamTag) {
        this.teamTag = teamTag;
        return this;
    }

    /**
     *
     * @return
     * The lineup
     */
    public List<Player> getLineup() {
        // Returns the stored list itself, or null when none was set or parsed.
        return lineup;
    }

    /**
     *
     * @param lineup
     * The lineup
     */
    public void setLineup(List<Player> lineup) {
        this.lineup = lineup;
    }

    /**
     *
     * @param lineup
     * The lineup
     */
    public CommonTeam withLineup(List<Player> lineup) {
        this.lineup = lineup;
        return this;
    }

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public CommonTeam withFormation(String formation) {
        this.formation = formation;
        return this;
    }

    public int getGlobalScore() {
        // Same clamp as the other score getters: a stored -5 yields 0, a stored 7 yields 7.
        return (globalScore < 0) ? 0 : globalScore;
    }

    public void setGlobalScore(int globalScore) {
        this.globalScore = globalScore;
    }

    public CommonTeam withGlobalScore(int globalScore) {
        this.globalScore = globalScore;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints raw field values, so a score stored as -1 shows as -1 here even though
        // getScore reports 0.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same ten raw fields as equals, so teams that are equal always hash alike.
        // The lineup contributes through the List and Player hash codes.
        return new HashCodeBuilder().append(shootOutScore).append(score).append(vendorID).append(id).append(originalID).append(label).append(teamTag).append(lineup).append(formation).append(globalScore).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: the same instance is equal without comparing any field.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so null and unrelated types give false, while a subclass
        // instance still passes.
        if ((other instanceof CommonTeam) == false) {
            return false;
        }
        CommonTeam rhs = ((CommonTeam) other);
        // Compares raw scores, so teams holding scores -1 and 0 are unequal even though getScore
        // returns 0 for both. The lineups match only when the lists are equal element by element.
        return new EqualsBuilder().append(shootOutScore, rhs.shootOutScore).append(score, rhs.score).append(vendorID, rhs.vendorID).append(id, rhs.id).append(originalID, rhs.originalID).append(label, rhs.label).append(teamTag, rhs.teamTag).append(lineup, rhs.lineup).append(formation, rhs.formation).append(globalScore,rhs.globalScore).isEquals();
    }

}
