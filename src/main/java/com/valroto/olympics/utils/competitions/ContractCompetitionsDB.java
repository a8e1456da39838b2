/*
 * Declares competition and favourite storage operations. Five of them report results through
 * callback types nested in CompetitionsDB or ManagerCompetitionFavoritesDB. The other four take no
 * callback: removeCompetitions, saveFavorite, getFavoritesCount and getCompetitionWithAlert.
 */
package com.valroto.olympics.utils.competitions;

import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.CompetitionsWithAlerts;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.ManagerCompetitionFavoritesDB;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import java.util.List;

public interface ContractCompetitionsDB {
    void getCompetitions(CompetitionsDB.Callback.AllCompetitions callback);

    void getCompetition(String id, CompetitionsDB.Callback.SingleCompetition callback);

    void getCompetitionByFoxId(String foxId, CompetitionsDB.Callback.SingleCompetition callback);
    void removeCompetitions();

    void saveCompetitions(List<Item> competitions, CompetitionsDB.Callback.OperationComplete callback);


    void getAllFavorites(ManagerCompetitionFavoritesDB.Callback.AllFavorites callback);

    void saveFavorite(List<FavoriteCompetition> favoriteCompetitions);

    /**
     * Returns the count directly instead of through a callback, unlike getAllFavorites.
     */
    int getFavoritesCount();

    List<CompetitionsWithAlerts> getCompetitionWithAlert();

}
