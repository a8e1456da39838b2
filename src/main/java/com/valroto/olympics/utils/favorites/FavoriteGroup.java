/*
 * Plain holder that pairs one competition with its team list for the favourites picker.
 */
package com.valroto.olympics.utils.favorites;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.List;

/**
 * A group of the favourites picker: a competition and, once they are loaded, its teams (null
 * until then).
 */
public class FavoriteGroup {

    private Item competition;
    private List<Team> teams;

    public FavoriteGroup() {
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes show through
     * getTeams.
     */
    public FavoriteGroup(Item competition, List<Team> teams) {
        this.competition = competition;
        this.teams = teams;
    }

    public Item getCompetition() {
        return competition;
    }

    public void setCompetition(Item competition) {
        this.competition = competition;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }
}
