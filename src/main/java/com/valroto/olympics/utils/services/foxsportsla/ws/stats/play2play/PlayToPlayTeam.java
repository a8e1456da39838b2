/*
 * Describes one side of a match inside the play-by-play payload: an identifier, a logo URL, a
 * display name and a list of SourceProvider entries, each read from its JSON key. It follows the
 * same pattern as PlayToPlay, with a no-args constructor for Gson, setters, chaining with-methods,
 * and equals and hashCode built from all four fields.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PlayToPlayTeam {

    /**
     * Initialised empty, so a team parsed without this key still returns a list; the setter and
     * the constructor can replace it with null.
     */
    @SerializedName("source-provider")
    @Expose
    private List<SourceProvider> sourceProvider = new ArrayList<SourceProvider>();
    /**
     * Bound to the JSON key _id while the Java name drops the underscore, so a rename of the field
     * must keep the SerializedName value.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("team-logo-url")
    @Expose
    private String teamLogoUrl;
    @SerializedName("team-name")
    @Expose
    private String teamName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PlayToPlayTeam() {
    }

    /**
     * 
     * @param teamName
     * @param sourceProvider
     * @param id
     * @param teamLogoUrl
     */
    public PlayToPlayTeam(String id, List<SourceProvider> sourceProvider, String teamLogoUrl, String teamName) {
        // The argument order is id, sourceProvider, teamLogoUrl, teamName, and the list is kept by
        // reference rather than copied.
        this.id = id;
        this.sourceProvider = sourceProvider;
        this.teamLogoUrl = teamLogoUrl;
        this.teamName = teamName;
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
     * The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    public PlayToPlayTeam withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 
     * @return
     * The sourceProvider
     */
    public List<SourceProvider> getSourceProvider() {
        // Hands out the live list, so edits through it change the results of this team's equals
        // and hashCode.
        return sourceProvider;
    }

    /**
     * 
     * @param sourceProvider
     * The source-provider
     */
    public void setSourceProvider(List<SourceProvider> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public PlayToPlayTeam withSourceProvider(List<SourceProvider> sourceProvider) {
        this.sourceProvider = sourceProvider;
        return this;
    }

    /**
     * 
     * @return
     * The teamLogoUrl
     */
    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    /**
     * 
     * @param teamLogoUrl
     * The team-logo-url
     */
    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    public PlayToPlayTeam withTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
        return this;
    }

    /**
     * 
     * @return
     * The teamName
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * 
     * @param teamName
     * The team-name
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public PlayToPlayTeam withTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(sourceProvider).append(teamLogoUrl).append(teamName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PlayToPlayTeam) == false) {
            return false;
        }
        PlayToPlayTeam rhs = ((PlayToPlayTeam) other);
        // Compares the same four fields that hashCode folds, so equal teams hash alike. Two teams
        // with null ids and names still compare equal when the other fields match.
        return new EqualsBuilder().append(id, rhs.id).append(sourceProvider, rhs.sourceProvider).append(teamLogoUrl, rhs.teamLogoUrl).append(teamName, rhs.teamName).isEquals();
    }

}
