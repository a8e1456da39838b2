/*
 * Holds one side of a match as Gson maps it from JSON: two scores, identifiers, a label, a tag, a
 * formation string and the list of Lineup entries. Each field has a getter, a void setter and a
 * with-method that sets the same field and returns this for chaining. equals and hashCode read all
 * nine fields in the same order. They compare the lineup list element by element through
 * Lineup.equals, so two teams match only when every nested player and its Details match too.
 */
package com.valroto.olympics.utils.services.intellicore.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Has the same fields as HomeTeam, yet an AwayTeam never equals a HomeTeam, because equals
 * requires an AwayTeam instance.
 */
public class AwayTeam {

    /**
     * Primitive ints such as this one read 0 when the JSON key is absent, so a missing score and a
     * real 0 look the same.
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
     * Stays null, not empty, when the JSON has no lineup key, so callers that iterate it must
     * check for null first.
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
    public AwayTeam() {
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getLineup.
     */
    public AwayTeam(int shootOutScore, int score, String vendorID, List<Lineup> lineup, int id, String originalID, String label, String teamTag, String formation) {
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

    public AwayTeam withShootOutScore(int shootOutScore) {
        this.shootOutScore = shootOutScore;
        return this;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public AwayTeam withScore(int score) {
        this.score = score;
        return this;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public AwayTeam withVendorID(String vendorID) {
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
     * Mutates this instance rather than returning a copy, so chaining on a shared AwayTeam changes
     * it for every holder.
     */
    public AwayTeam withLineup(List<Lineup> lineup) {
        this.lineup = lineup;
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AwayTeam withId(int id) {
        this.id = id;
        return this;
    }

    public String getOriginalID() {
        return originalID;
    }

    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public AwayTeam withOriginalID(String originalID) {
        this.originalID = originalID;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public AwayTeam withLabel(String label) {
        this.label = label;
        return this;
    }

    public String getTeamTag() {
        return teamTag;
    }

    public void setTeamTag(String teamTag) {
        this.teamTag = teamTag;
    }

    public AwayTeam withTeamTag(String teamTag) {
        this.teamTag = teamTag;
        return this;
    }

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public AwayTeam withFormation(String formation) {
        this.formation = formation;
        return this;
    }

    @Override
    public String toString() {
        // Reflects over every field and calls toString on the nested Lineup list, so the output
        // grows with the size of the lineup.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, so equal objects get equal hashes.
        // Changing any field after the object is stored in a hash collection moves its hash.
        return new HashCodeBuilder().append(shootOutScore).append(score).append(vendorID).append(lineup).append(id).append(originalID).append(label).append(teamTag).append(formation).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also rejects null, since null is never an instance. Subclasses pass this test.
        if ((other instanceof AwayTeam) == false) {
            return false;
        }
        AwayTeam rhs = ((AwayTeam) other);
        // List comparison depends on order, so the same players in a different order make the
        // teams unequal.
        return new EqualsBuilder().append(shootOutScore, rhs.shootOutScore).append(score, rhs.score).append(vendorID, rhs.vendorID).append(lineup, rhs.lineup).append(id, rhs.id).append(originalID, rhs.originalID).append(label, rhs.label).append(teamTag, rhs.teamTag).append(formation, rhs.formation).isEquals();
    }

}
