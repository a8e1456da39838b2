/*
 * Declares storage operations for teams and favorite teams. Writes and removals return nothing,
 * reads of teams and favorites deliver results through callback interfaces, and the alert and
 * count reads return their values directly to the caller.
 */
package com.valroto.olympics.utils.teams;

import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.ManagerCompetitionFavoritesDB;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.TeamsWithAlerts;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.List;

public interface ContractTeamsDB {
    void saveTeams(List<Team> teams);

    void saveFavorite(List<FavoriteTeam> listFavoriteTeams);

    void getAllFavorites(ManagerCompetitionFavoritesDB.CallbackTeam.AllFavorite allFavoritesCallback);

    void removeTeams();

    void getTeams(TeamsDB.Callback.AllTeams allTeamsCallback);

    /**
     * Looks up one team by its id and reports it through the callback.
     */
    void getTeam(String gameId, TeamsDB.Callback.SingleTeam singleTeamCallback);

    TeamsWithAlerts getTeamWithAlert(String teamId);

    List<TeamsWithAlerts> getTeamsWithAlert();

    int getFavoriteCount();
}
