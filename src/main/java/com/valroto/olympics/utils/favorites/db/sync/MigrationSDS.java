/*
 * Re-maps stored favorite competitions and teams to ids returned by a remote lookup, competitions
 * first and then teams. startMigrationSDS picks the items and sends their ids through
 * RetrofitHelper, and the response's "entries" object is walked one item at a time. An item with a
 * usable new id is deleted and stored again under it; an item mapped to an empty or "none" value
 * is logged, recorded in a deleted-favorites list in SharedPreferences and removed. The caller's
 * listener is told once, after the team phase ends. The first-migration flag read here is only set
 * by saveSDSMigrationComplete, which the caller has to invoke.
 */
package com.valroto.olympics.utils.favorites.db.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MigrationSDS {

    /**
     * On the first run every stored competition is sent; afterwards only those still marked
     * disabled, because a successful re-map clears the disabled flag and so drops the item from
     * later runs. The lambda stands in for the listener during the competition phase, so both its
     * success and its error path go on to the teams.
     */
    public void startMigrationSDS(Context context, ListenerMigrationUpdateId listener){
        boolean firstMigration = isFirstMigration(context);

        List<Item> competitionFavorites = new ArrayList<>();
        if(!firstMigration){
            competitionFavorites = getDisabledCompetitions(getCompetitions(context));
        }else{
            competitionFavorites = getCompetitions(context);
        }

        // An empty selection skips the network call and goes straight to teams.
        if(competitionFavorites!=null && competitionFavorites.size()>0){
            sendCompetitionsToSDS(context, competitionFavorites, ()->startTeams(context, firstMigration, listener));
        }else{
            startTeams(context, firstMigration, listener);
        }
    }

    /**
     * Team counterpart of the competition phase, with the same first-run versus disabled-only
     * choice; here the caller's listener is finally notified, either directly when no team is
     * selected or from sendTeamsToSDS.
     */
    private void startTeams(Context context, boolean firstMigration, ListenerMigrationUpdateId listener) {
        List<Item> teamFavorites = new ArrayList<>();
        if(!firstMigration){
            teamFavorites = getDisabledTeams(getTeams(context));
        }else{
            teamFavorites = getTeams(context);
        }
        if(teamFavorites!=null && teamFavorites.size()>0){
            sendTeamsToSDS(context, teamFavorites, listener);
        }else{
            listener.onFinishMigration();
        }
    }

    /**
     * Sends the ids in list order; on error the failure is reported through SyncFavoritesAPI and
     * no item is changed, yet the listener still fires so the chain continues.
     */
    private void sendCompetitionsToSDS(Context context, List<Item> competitionFavorites, ListenerMigrationUpdateId listener){
        List<String> ids = convertCompetitionsToIds(competitionFavorites);
        RetrofitHelper.updateIdsCompetitions(context, ids, new RetrofitSubscriber<JsonObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SyncFavoritesAPI.getInstance(context).sendNewRelic(e, getInterceptor());
                listener.onFinishMigration();
            }

            @Override
            public void onNext(JsonObject jsObjResponse) {
                super.onNext(jsObjResponse);
                // Expects an "entries" object keyed by the ids that were sent, e.g.
                // {"entries":{"123":"fx-9"}} maps item 123 to fx-9.
                JsonObject jsonObject = jsObjResponse.getAsJsonObject("entries");
                updateCompetitionFavorite(0, context, competitionFavorites, jsonObject, listener);
            }
        });
    }

    /**
     * Same request and response handling as sendCompetitionsToSDS against the team endpoint; the
     * listener here is the caller's own.
     */
    private void sendTeamsToSDS(Context context, List<Item> teamFavorites, ListenerMigrationUpdateId listener){
        List<String> ids = convertTeamsToIds(teamFavorites);
        RetrofitHelper.updateIdsTeams(context, ids, new RetrofitSubscriber<JsonObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SyncFavoritesAPI.getInstance(context).sendNewRelic(e, getInterceptor());
                listener.onFinishMigration();
            }

            @Override
            public void onNext(JsonObject jsObjResponse) {
                super.onNext(jsObjResponse);
                JsonObject jsonObject = jsObjResponse.getAsJsonObject("entries");
                updateTeamFavorite(0, context, teamFavorites, jsonObject, listener);
            }
        });
    }

    /**
     * Walks the list recursively, one call per item, and calls the listener once index reaches the
     * size, so an empty list notifies at once. Items whose id is absent from entries are left
     * untouched. Every change to the store also calls setNeedSync, flagging the favorites for a
     * later sync.
     */
    private void updateCompetitionFavorite(int index, Context context, List<Item> competitionFavorites, JsonObject jsonObject, ListenerMigrationUpdateId listener){
        if(index<competitionFavorites.size()) {

            Item competition = competitionFavorites.get(index);
            String idMulesoft = competition.getCompetition().getId();
            if(jsonObject.has(idMulesoft)) {
                String idFox = getFoxIdCompetition(jsonObject, competition);

                // A value of null, "" or "none" in any case means no replacement exists, so the
                // favorite is dropped instead of re-mapped.
                if(idFox!=null && !idFox.isEmpty() && !idFox.equalsIgnoreCase("none")) {
                    setFoxIdAndSaveCompetition(context, idFox, competition);
                }else{
                    sendCompetitionToNewRelic(context, competition.getCompetition().getId(), competition.getCompetition().getCompetitionName());
                    // Recorded before deletion so the removed id and name can still be read from
                    // getDeletedFavorites.
                    saveDeletedFavorites(context, competition);
                    removeCompetition(context, competition);
                    SyncFavoritesAPI.getInstance(context).setNeedSync();
                }
            }
            updateCompetitionFavorite((index+1), context, competitionFavorites, jsonObject, listener);
        }else{
            listener.onFinishMigration();
        }
    }

    /**
     * Mirrors updateCompetitionFavorite for teams, using the team id and name.
     */
    private void updateTeamFavorite(int index, Context context, List<Item> teamFavorites, JsonObject jsonObject, ListenerMigrationUpdateId listener){
        if(index<teamFavorites.size()) {

            Item team = teamFavorites.get(index);
            String idMulesoft = team.getTeam().getId();
            if(jsonObject.has(idMulesoft)) {
                String idFox = getFoxIdTeam(jsonObject, team);

                if(idFox!=null && !idFox.isEmpty() && !idFox.equalsIgnoreCase("none")) {
                    setFoxIdAndSaveTeam(context, idFox, team);
                }else{
                    sendTeamToNewRelic(context, team.getTeam().getId(), team.getTeam().getTeamName());
                    saveDeletedFavorites(context, team);
                    removeTeam(context, team);
                    SyncFavoritesAPI.getInstance(context).setNeedSync();
                }
            }
            updateTeamFavorite((index+1), context, teamFavorites, jsonObject, listener);
        }else{
            listener.onFinishMigration();
        }
    }

    /**
     * Reads the new id stored under the item's current team id; callers check has() first.
     */
    private String getFoxIdTeam(JsonObject jsonObject, Item item){
        String keyMulesoft = item.getTeam().getId();
        return jsonObject.get(keyMulesoft).getAsString();
    }

    private String getFoxIdCompetition(JsonObject jsonObject, Item item){
        String keyMulesoft = item.getCompetition().getId();
        return jsonObject.get(keyMulesoft).getAsString();
    }

    /**
     * Keeps item order, so the i-th id belongs to the i-th item.
     */
    private List<String> convertCompetitionsToIds(List<Item> itemsCompetition){
        List<String> ids = new ArrayList<>();
        for(int i=0; i<itemsCompetition.size(); i++){
            ids.add(itemsCompetition.get(i).getCompetition().getId());
        }
        return ids;
    }

    private List<String> convertTeamsToIds(List<Item> itemsTeams){
        List<String> ids = new ArrayList<String>();
        for(int i=0; i<itemsTeams.size(); i++){
            ids.add(itemsTeams.get(i).getTeam().getId());
        }
        return ids;
    }

    /**
     * A null list is treated as empty; only items whose competition is flagged disabled are kept.
     */
    private List<Item> getDisabledCompetitions(List<Item> itemsData) {
        if(itemsData==null){
            itemsData = new ArrayList<>();
        }
        ArrayList<Item> itemList = new ArrayList<>();
        for(int i=0; i<itemsData.size(); i++) {
            Item item = itemsData.get(i);
            if(item.getCompetition().isDisabled()) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * Same filter applied to the team part of each item.
     */
    private List<Item> getDisabledTeams(List<Item> itemsData) {
        if(itemsData==null){
            itemsData = new ArrayList<>();
        }
        ArrayList<Item> itemList = new ArrayList<>();
        for(int i=0; i<itemsData.size(); i++) {
            Item item = itemsData.get(i);
            if(item.getTeam().isDisabled()) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * The delete runs while the team still holds its old id; the team is then given the new id,
     * enabled and stored again together with its competition.
     */
    private Item setFoxIdAndSaveTeam(Context context, String idFox, Item team){
        removeTeam(context, team);
        team.getTeam().setId(idFox);
        team.getTeam().setDisabled(false);
        FavoriteDB.addTeam(context, team.getCompetition(), team.getTeam(), null);
        SyncFavoritesAPI.getInstance(context).setNeedSync();
        return team;
    }

    /**
     * Unlike teams, the competition keeps its id; the new value goes into fox_id, and the
     * delete-then-add pair stores it again as enabled.
     */
    private Item setFoxIdAndSaveCompetition(Context context, String fox_id, Item competition){
        removeCompetition(context, competition);
        competition.getCompetition().fox_id = fox_id;
        competition.getCompetition().setDisabled(false);
        FavoriteDB.addCompetition(context, competition.getCompetition(), null);
        SyncFavoritesAPI.getInstance(context).setNeedSync();
        return competition;
    }

    private Item removeTeam(Context context, Item team) {
        FavoriteDB.deleteTeam(context, team.getTeam(), null);
        return team;
    }

    private Item removeCompetition(Context context, Item competition) {
        FavoriteDB.deleteCompetition(context, competition.getCompetition(), null);
        return competition;
    }

    /**
     * Message shape: "Competition ID 12 - Name is not active".
     */
    private void sendCompetitionToNewRelic(Context context, String id, String nombre){
        NewRelicHelper.sendErrorPersonalizationNotFound(context, "Competition ID "+id+" - "+nombre+" is not active");
    }

    private void sendTeamToNewRelic(Context context, String id, String nombre){
        NewRelicHelper.sendErrorPersonalizationNotFound(context, "Team ID "+id+" - "+nombre+" is not active");
    }

    private List<Item> getCompetitions(Context context){
        // A copy: the walk removes and re-adds the stored items while it goes through them.
        return new ArrayList<>(FavoriteDB.getCompetitionItems(context).getItems());
    }

    /**
     * Copied for the same reason as the competition list.
     */
    private List<Item> getTeams(Context context){
        return new ArrayList<>(FavoriteDB.getTeamItems(context).getItems());
    }

    /**
     * True until SDS_MIGRATION_COMPLETE has been stored as true; a fresh install reads the default
     * false and so counts as first.
     */
    private boolean isFirstMigration(Context context) {
        SharedPreferences pref = getSharedPreferencesSDS(context);
        return !pref.getBoolean("SDS_MIGRATION_COMPLETE", false);
    }

    /**
     * One private preferences file named after the package holds both the migration flag and the
     * deleted-favorites list.
     */
    private SharedPreferences getSharedPreferencesSDS(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Marks the migration done so later runs send only disabled items.
     */
    public void saveSDSMigrationComplete(Context context){
        SharedPreferences pref = getSharedPreferencesSDS(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("SDS_MIGRATION_COMPLETE", true);
        editor.apply();
        editor.commit();
    }

    /**
     * Single callback used both as the caller's completion signal and, inside startMigrationSDS,
     * as the hand-off from competitions to teams.
     */
    public interface ListenerMigrationUpdateId {
        void onFinishMigration();
    }

    /**
     * Appends one entry to the stored JSON and writes the whole object back: an item without a
     * team goes under "competitions", any other under "teams", each as an object with "id" and
     * "name". For example one dropped team turns {} into
     * {"competitions":[],"teams":[{"id":"7","name":"X"}]}. Any exception is printed and the stored
     * value is left as it was.
     */
    public void saveDeletedFavorites(Context context, Item itemDeleted){

        try {
            JSONObject jsonDeletedFavorites = getDeletedFavorites(context);

            JSONArray arrCompetitions = new JSONArray();
            if(jsonDeletedFavorites.has("competitions")) {
                arrCompetitions = jsonDeletedFavorites.getJSONArray("competitions");
            }

            JSONArray arrTeams = new JSONArray();
            if(jsonDeletedFavorites.has("teams")) {
                arrTeams = jsonDeletedFavorites.getJSONArray("teams");
            }

            if(itemDeleted.getTeam()==null) {
                JSONObject jsonCompetition = new JSONObject();
                jsonCompetition.put("id", itemDeleted.getCompetition().getId());
                jsonCompetition.put("name", itemDeleted.getCompetition().getCompetitionName());
                arrCompetitions.put(jsonCompetition);
            }else if(itemDeleted.getTeam()!=null){
                JSONObject jsonTeam = new JSONObject();
                jsonTeam.put("id", itemDeleted.getTeam().getId());
                jsonTeam.put("name", itemDeleted.getTeam().getTeamName());
                arrTeams.put(jsonTeam);
            }
            jsonDeletedFavorites.put("competitions", arrCompetitions);
            jsonDeletedFavorites.put("teams", arrTeams);

            SharedPreferences pref = getSharedPreferencesSDS(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("SDS_DELETED_FAVORITES", jsonDeletedFavorites.toString());
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty object when nothing is stored or the stored text fails to parse, so every
     * path yields a usable JSONObject.
     */
    public JSONObject getDeletedFavorites(Context context){
        JSONObject jsonObjDeleteds;
        try {
            SharedPreferences pref = getSharedPreferencesSDS(context);
            String strDeleteds = pref.getString("SDS_DELETED_FAVORITES", "");
            if(strDeleteds.length()>0) {
                jsonObjDeleteds = new JSONObject(strDeleteds);
            }else{
                jsonObjDeleteds = new JSONObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonObjDeleteds = new JSONObject();
        }
        return jsonObjDeleteds;
    }

    /**
     * Removes only the deleted-favorites key; the migration flag in the same file is kept.
     */
    public void removeDeletedFavorites(Context context){
        SharedPreferences pref = getSharedPreferencesSDS(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("SDS_DELETED_FAVORITES");
        editor.apply();
        editor.commit();
    }
}
