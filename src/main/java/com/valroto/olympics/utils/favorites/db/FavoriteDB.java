/*
 * Keeps the user's favorite competitions and teams as one Gson JSON string in a SharedPreferences
 * store, with a static instance as an in-memory cache. getDB loads that cache on first use and
 * fills any missing part with an empty container. Each add or delete method changes the lists of
 * the cached instance and then calls saveDataBase, which flags a server sync, rewrites the whole
 * JSON and increments a version counter. Competitions are matched by fox_id (ignoring case) or
 * else by id, and teams by id. Results go to SaveCallback or DeleteCallback rather than being
 * returned, and caught exceptions are logged and reported as UNKNOWN.
 */
package com.valroto.olympics.utils.favorites.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoriteDB {
    /**
     * Both lists stay null in a fresh instance; getDB replaces a null list with an empty container
     * before handing the instance out.
     */
    @SerializedName("competitions")
    @Expose
    private Competitions competitions = null;
    @SerializedName("teams")
    @Expose
    private Teams teams = null;
    /**
     * Preferences key holding the JSON form of the whole object; because it is static, Gson does
     * not serialize it.
     */
    private static final String FB_KEY = "FB_KEY";
    /**
     * Cache shared by every static method; it starts with both lists null, so the first getDB call
     * reads from preferences.
     */
    private static FavoriteDB static_favorite_db = new FavoriteDB();
    /**
     * Preferences key of a counter that saveDB raises by one on every write and that
     * getDataBaseVersion reads.
     */
    private static final String FB_version = "FB_version";

    /**
     * No args constructor for use in serialization
     *
     */
    public FavoriteDB() {
    }

    /**
     * Used by getDB's error path to build an instance with empty lists.
     */
    public FavoriteDB(Competitions competitions, Teams teams) {
        this.competitions = competitions;
        this.teams = teams;
    }

    /**
     *
     * @return
     * The competitions
     */
    public Competitions getCompetitions() {
        return competitions;
    }

    /**
     *
     * @param competitions
     * The competitions
     */
    public void setCompetitions(Competitions competitions) {
        this.competitions = competitions;
    }

    public FavoriteDB withCompetitions(Competitions competitions) {
        this.competitions = competitions;
        return this;
    }

    /**
     *
     * @return
     * The teams
     */
    public Teams getTeams() {
        return teams;
    }

    /**
     *
     * @param teams
     * The teams
     */
    public void setTeams(Teams teams) {
        this.teams = teams;
    }

    public FavoriteDB withTeams(Teams teams) {
        this.teams = teams;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances give equal hashes.
        return new HashCodeBuilder().append(competitions).append(teams).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof FavoriteDB) == false) {
            return false;
        }
        FavoriteDB rhs = ((FavoriteDB) other);
        return new EqualsBuilder().append(competitions, rhs.competitions).append(teams, rhs.teams).isEquals();
    }

    //save DB
    private void saveDataBase(Context mContext){
        //SYNC Favs to the server
        SyncFavoritesAPI.getInstance(mContext).setNeedSync();
        // Flags the sync before writing; callers invoke this on the object returned by getDB, so
        // it is the cached instance that gets persisted.
        saveDB(this, mContext);
    }

    //Obtener la base de datos
    private static SharedPreferences getDataBese(Context mContext){
        // Every read and write here goes through the FAVORITES preferences returned by
        // CustomSharedPreferences.
        return CustomSharedPreferences.getGlobalPreferense(mContext, CustomSharedPreferences.CUSTOME_PREFERENCES.FAVORITES);
    }

    //Obtener el DB
    private static FavoriteDB getDB(Context mContext){
        try{
            synchronized (static_favorite_db) {
                // Loads only while either list is null; once both are set, later calls return the
                // cached instance without reading preferences.
                if(static_favorite_db.getCompetitions() != null && static_favorite_db.getTeams() != null){
                    //YA SE OBTUVO LA DB
                }else{
                    Gson gson = new Gson();
                    // Yields null when nothing has been saved yet, and Gson.fromJson returns null
                    // for a null string, which the next check handles.
                    String FavoriteDBStr = getDataBese(mContext).getString(FB_KEY, null);
                    static_favorite_db = gson.fromJson(FavoriteDBStr, FavoriteDB.class);
                    if(static_favorite_db == null) {
                        FavoriteDB favoriteDB = new FavoriteDB();
                        Competitions competitions = new Competitions();
                        Teams teams = new Teams();
                        favoriteDB.setCompetitions(competitions);
                        favoriteDB.setTeams(teams);
                        static_favorite_db = favoriteDB;
                    }
                    // JSON that lacks one of the two keys leaves that field null, so each list is
                    // filled separately.
                    if(static_favorite_db.getCompetitions() == null) {
                        static_favorite_db.setCompetitions(new Competitions());
                    }
                    if(static_favorite_db.getTeams() == null) {
                        static_favorite_db.setTeams(new Teams());
                    }
                }
            }
        }catch (Exception ex){
            // A read or parse failure replaces the cache with empty lists, so favorites stored
            // under a corrupt string show as none until the next save overwrites them.
            ex.printStackTrace();
            static_favorite_db = new FavoriteDB(new Competitions(),new Teams());
        }
        return static_favorite_db;
    }

    //Save DB
    private static void saveDB(FavoriteDB favoriteDB,Context mContext){
        // A null object or context is skipped without writing anything.
        if(favoriteDB == null || mContext == null){

        }else {
            SharedPreferences.Editor editor = getDataBese(mContext).edit();
            Gson gson = new Gson();
            // commit writes synchronously, so the JSON is stored before the version is read and
            // raised.
            editor.putString(FB_KEY, gson.toJson(favoriteDB)).commit();
            // Reads the current counter and stores it plus one, for example 4 becomes 5; a store
            // that was never written starts from 0 and becomes 1.
            getDataBese(mContext).edit().putLong(FB_version, getDataBaseVersion(mContext) + 1).commit();
        }
    }

    public static long getDataBaseVersion(Context mContext){
        try {
            // Returns 0 when no save has happened yet or when reading fails.
            return getDataBese(mContext).getLong(FB_version, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //Existe el competition?
    public static boolean exist(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition_item){
        // True exactly when getCompetitionItem finds a stored entry under its fox_id or id
        // matching rules.
        return getCompetitionItem(mContext, competition_item) == null ? false : true;
    }

    //Existe el team?
    public static boolean exist(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team team_item){
        return getTeamItem(mContext, team_item) == null ? false : true;
    }

    //Interface y grupo de errores para saveCallback
    public interface SaveCallback {
        //Tipo de errores para guardar
        public enum Errors{
            /**
             * Reported when exist() already finds a matching stored entry.
             */
            ITEM_EXIST,
            ITEM_NULL,
            UNKNOWN,
        }
        //Save OK
        void saveOk();
        //Item no valido
        void saveError(Errors errors);
    }


    //COMPETITION
    //Agregar Item,competition
    public static void addCompetition(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition_item,SaveCallback saveCallback){
        try{
            // The alert level is set before the null and duplicate checks, so the caller's object
            // is changed even when it is then rejected as ITEM_EXIST.
            if(competition_item != null && competition_item.getAlertLevelObject() == null){
                if(competition_item.getType() != null)
                    competition_item.setAlertLevelObject(Builder.getMasterProfileCompetitions(mContext, competition_item.getType()));
                else
                    competition_item.setAlertLevelObject(new AlertLevel());
            }
            if(competition_item == null) {
                if(saveCallback != null)
                    saveCallback.saveError(SaveCallback.Errors.ITEM_NULL);
            }else if(exist(mContext,competition_item)){
                if(saveCallback != null)
                    saveCallback.saveError(SaveCallback.Errors.ITEM_EXIST);
            }else{
                // Wraps the argument in a favorites Item that has only the competition set.
                getDB(mContext).getCompetitions().getItems().add(new Item(competition_item));
                // getDB hands back the same cached instance, so this save writes the list that was
                // just changed.
                getDB(mContext).saveDataBase(mContext);
                if(saveCallback != null)
                    saveCallback.saveOk();
                // Runs only on the success path, after saveOk.
                ContentTools.updateProfileNoticationLocalytics();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(saveCallback != null)
                saveCallback.saveError(SaveCallback.Errors.UNKNOWN);
        }
    }
    //Eliminar todo
    public static void deleteCompetitions(Context mContext,DeleteCallback deleteCallback){
        try{
            // Replaces the competition list of the cached instance; the teams list is left as it
            // is.
            getCompetitionItems(mContext).setItems(new ArrayList<Item>());
            getDB(mContext).saveDataBase(mContext);
            if(deleteCallback != null)
                deleteCallback.deleteOk();
            ContentTools.updateProfileNoticationLocalytics();
        }catch (Exception ex){
            ex.printStackTrace();
            if(deleteCallback != null)
                deleteCallback.deleteError(DeleteCallback.Errors.UNKNOWN);
        }
    }
    //Eliminar Item,competition
    public static void deleteCompetition(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition_item,DeleteCallback deleteCallback){
        try{
            if(competition_item == null) {
                if(deleteCallback != null)
                    deleteCallback.deleteError(DeleteCallback.Errors.ITEM_NULL);
            }else if(exist(mContext,competition_item) == false){
                if(deleteCallback != null)
                    deleteCallback.deleteError(DeleteCallback.Errors.ITEM_NO_EXIST);
            }else{
                // Removes the stored entry found by the matching rules rather than the argument,
                // since the two may be different objects; the list removal goes through
                // Item.equals.
                getCompetitionItems(mContext).getItems().remove(getCompetitionItem(mContext, competition_item));
                getDB(mContext).saveDataBase(mContext);
                if(deleteCallback != null)
                    deleteCallback.deleteOk();
                ContentTools.updateProfileNoticationLocalytics();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(deleteCallback != null)
                deleteCallback.deleteError(DeleteCallback.Errors.UNKNOWN);
        }
    }
    //TEAM
    //Agregar Team
    public static void addTeam(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team team_item,SaveCallback saveCallback){
        try {
            if(team_item != null && team_item.getAlertLevelObject() == null){
                // A team's default alert level depends on its competition's type, and falls back
                // to an empty AlertLevel when the competition or its type is null.
                if(competition != null && competition.getType() != null)
                    team_item.setAlertLevelObject(Builder.getMasterProfileTeams(mContext, competition.getType()));
                else
                    team_item.setAlertLevelObject(new AlertLevel());
            }
            // A null competition is reported as ITEM_NULL, the same as a null team.
            if(competition == null) {
                if(saveCallback != null)
                    saveCallback.saveError(SaveCallback.Errors.ITEM_NULL);
            }else if(team_item == null) {
                if(saveCallback != null)
                    saveCallback.saveError(SaveCallback.Errors.ITEM_NULL);
            }else if(exist(mContext,team_item)){
                if(saveCallback != null)
                    saveCallback.saveError(SaveCallback.Errors.ITEM_EXIST);
            }else{
                // Keeps the competition next to the team, which goToTeamDetail needs later to open
                // the detail screen.
                getDB(mContext).getTeams().getItems().add(new Item(competition,team_item));
                getDB(mContext).saveDataBase(mContext);
                if(saveCallback != null)
                    saveCallback.saveOk();
                ContentTools.updateProfileNoticationLocalytics();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(saveCallback != null)
                saveCallback.saveError(SaveCallback.Errors.UNKNOWN);
        }
    }
    //Eliminar un team
    public static void deleteTeam(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team team_item,DeleteCallback deleteCallback){
        try{
            if(team_item == null) {
                if(deleteCallback != null)
                    deleteCallback.deleteError(DeleteCallback.Errors.ITEM_NULL);
            }else if(exist(mContext,team_item) == false){
                if(deleteCallback != null)
                    deleteCallback.deleteError(DeleteCallback.Errors.ITEM_NO_EXIST);
            }else{
                // Removes the stored entry whose team id matches, using the same lookup as
                // exist().
                getTeamItems(mContext).getItems().remove(getTeamItem(mContext, team_item));
                getDB(mContext).saveDataBase(mContext);
                if(deleteCallback != null)
                    deleteCallback.deleteOk();
                ContentTools.updateProfileNoticationLocalytics();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(deleteCallback != null)
                deleteCallback.deleteError(DeleteCallback.Errors.UNKNOWN);
        }
    }
    //Eliminar todo
    public static void deleteTeams(Context context,DeleteCallback deleteCallback){
        try{
            // Clears only the team list; competitions are kept.
            getTeamItems(context).setItems(new ArrayList<Item>());
            getDB(context).saveDataBase(context);
            if(deleteCallback != null)
                deleteCallback.deleteOk();
            ContentTools.updateProfileNoticationLocalytics();
        }catch (Exception ex){
            ex.printStackTrace();
            if(deleteCallback != null)
                deleteCallback.deleteError(DeleteCallback.Errors.UNKNOWN);
        }
    }
    //Get competition items
    public static Competitions getCompetitionItems(Context mContext){
        return getDB(mContext).getCompetitions();
    }
    //Get one item
    public static Item getCompetitionItem(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition_item){
        Competitions competitions = getCompetitionItems(mContext);
        // An empty or missing list skips the loop and falls through to return null.
        if(competitions == null || competitions.getItems() == null || competitions.getItems().size() <= 0){

        }else {
            for (int a = 0; a < competitions.getItems().size(); a++) {
                // If the stored fox_id is null or empty, or the argument or its fox_id is null,
                // the match falls back to getId equality; otherwise fox_ids are compared, so
                // stored "X1" matches an argument "x1" even when the ids differ.
                if (competitions.getItems().get(a).getCompetition().fox_id == null || competitions.getItems().get(a).getCompetition().fox_id.length() <= 0 || competition_item == null || competition_item.fox_id == null){
                    if (competition_item != null && competitions.getItems().get(a).getCompetition().getId().equals(competition_item.getId())) {
                        return competitions.getItems().get(a);
                    }
                }else{
                    if (competition_item.fox_id.equalsIgnoreCase(competitions.getItems().get(a).getCompetition().fox_id)) {
                        return competitions.getItems().get(a);
                    }
                }
            }
        }
        // Null means no stored competition matched.
        return null;
    }
    //Get team items
    public static Teams getTeamItems(Context mContext){
        return getDB(mContext).getTeams();
    }
    //Get one team
    public static Item getTeamItem(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team team_item){
        Teams teams = getTeamItems(mContext);
        if(teams == null || teams.getItems() == null || teams.getItems().size() <= 0){

        }else {
            for (int a = 0; a < teams.getItems().size(); a++) {
                // Matches by getId with equals; the competition is not compared.
                if (teams.getItems().get(a).getTeam().getId().equals(team_item.getId())) {
                    return teams.getItems().get(a);
                }
            }
        }
        return null;
    }
    //Has favorites
    public static boolean hasFavs(Context mContext){
        // Answers from the preferences-backed lists, not from CompetitionsDB.
        return hasFavsFromSharedPreferences(mContext);
    }

    //FavoritesCount
    public static boolean hasFavsFromDataBase(Context applicationContext) {
        //COMPROBAR SI ES MAYOR A 0
        if(CompetitionsDB.getInstance(applicationContext).getFavoritesCount() > 0)
            return true;
        else
            return false;
    }

    //Has Favs from SharedPreferences
    public static boolean hasFavsFromSharedPreferences(Context applicationContext) {
        // Becomes true when either list has at least one entry; an exception is logged and leaves
        // the answer false.
        boolean hasFavs = false;
        try {
            Competitions competitions = getCompetitionItems(applicationContext);
            Teams teams = getTeamItems(applicationContext);
            if (competitions != null && competitions.getItems() != null && competitions.getItems().size() > 0) {
                hasFavs = true;
            }
            if (teams != null && teams.getItems() != null && teams.getItems().size() > 0) {
                hasFavs = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasFavs;
    }

    //Ir a detalle del competition
    public static void goToCompetitionDetail(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition_item){
        // Looks up the stored favorite and opens the detail screen with the stored competition
        // object, not the argument; nothing happens when no match is found.
        Item favorite_competition = getCompetitionItem(mContext, competition_item);
        if(favorite_competition != null && favorite_competition.getCompetition() != null)
            ViewControler.goToCompetitonDetailsActivity(mContext, favorite_competition.getCompetition());
    }
    //Ir a detalle del team
    public static void goToTeamDetail(Context mContext,com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team team_item){
        Item favorite_team = getTeamItem(mContext, team_item);
        // Opens the team screen only when the stored entry has both a team and its competition.
        if(favorite_team != null && favorite_team.getTeam() != null && favorite_team.getCompetition() != null)
            ViewControler.goToTeamDetailsActivity(mContext, favorite_team.getTeam(),favorite_team.getCompetition(),false);
    }

    //Interface y grupo de errores para deleteCallback
    public interface DeleteCallback {
        //Tipo de errores para eliminar
        public enum Errors{
            /**
             * Reported when deleting an entry that exist() does not find.
             */
            ITEM_NO_EXIST,
            ITEM_NULL,
            UNKNOWN,
        }
        //Delete OK
        void deleteOk();
        //Item no valido
        void deleteError(Errors errors);
    }
}
