/*
 * Keeps the locally stored favorite competitions and teams in step with a remote subscription
 * service, as one shared instance per process. getDataFromServer downloads the user's
 * subscription, clears local favorites, then walks the competition list and the team list one
 * index at a time through chained async callbacks. Each team is matched against cached NFL teams,
 * then cached MLB teams, then the teams of the first competition the server lists for it. Three
 * finish flags shared by these callbacks keep isSynchronizing true while any chain or upload runs.
 * When both download chains end, validateProcess flags the data for upload, calls sendData, and
 * notifies observers and the statusSync LiveData.
 */
package com.valroto.olympics.utils.favorites.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ixtarex.core.request.RetrofitManager;
import com.valroto.competitions.utils.ConvertTeams;
import com.valroto.multisports.database.MultisportsDatabase;
import com.valroto.multisports.database.entity.SeasonEntity;
import com.valroto.multisports.network.Callback;
import com.valroto.multisports.network.MultisportsNetwork;
import com.valroto.multisports.network.exception.NetworkException;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteSubscription;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam;
import com.valroto.olympics.utils.favorites.db.sync.CountriesAvailable;
import com.valroto.olympics.utils.favorites.db.sync.holder.SyncResponseSubscription;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.playerv2.Helpers.NewRelicHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * Extends java.util.Observable; observers are notified with no argument each time validateProcess
 * finds both download chains finished.
 */
public class SyncFavoritesAPI  extends Observable {

    /**
     * Holds the application context when the instance comes from getInstance, so the shared
     * instance does not keep an activity alive.
     */
    private final Context context;
    /**
     * Both injected fields stay null until the constructor's inject call has run.
     */
    @Inject
    MultisportsNetwork multisportsNetwork;
    @Inject
    MultisportsDatabase multisportsDatabase;

    /**
     * The finish flags start true, which means idle. A chain sets its flag false when it starts
     * and back to true when it ends or fails, and isSynchronizing reads all three.
     */
    private boolean finishCompetitions = true;
    private boolean finishTeams = true;
    private boolean finishSend = true;
    /**
     * Stored flag meaning local favorites still have to be uploaded; needSync reads it as false
     * when it was never written.
     */
    private final String KEY_SYNC = "needSync";
    private final SharedPreferences sharedPreferences;
    private final CountriesAvailable apiCountries;
    private ArrayList<Team> mTeams;
    /**
     * Null until the first fetch. A failed fetch stores an empty list, which is non-null, so
     * getTeamsByMultisports does not fetch again. A missing season leaves it null, so the fetch is
     * retried on the next sync.
     */
    ArrayList<Team> mNFLTeams;
    /**
     * Written with postValue, so it can be set from the callback and executor threads that finish
     * a sync.
     */
    private MutableLiveData<Boolean> statusSync = new MutableLiveData<>();
    private static SyncFavoritesAPI INSTANCE;
    private String TAG = getClass().getName();
    private ArrayList<Team> mMLBTeams;

    /**
     * Uses a private preferences file named "SYNCAPI" for the need-sync flag. Injection runs last,
     * after the context-dependent fields are ready.
     */
    public SyncFavoritesAPI(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("SYNCAPI", Context.MODE_PRIVATE);
        apiCountries = new CountriesAvailable(context);
        MasterBaseApplication.getInstance().getMultisportsComponent().inject(this);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances. Only the first
     * caller's context is used, and later arguments are ignored.
     */
    public static synchronized SyncFavoritesAPI getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new SyncFavoritesAPI(context.getApplicationContext());
        }
        return INSTANCE;
    }

    public LiveData<Boolean> getStatusSync(){
        return statusSync;
    }

    /**
     * Uploads only when the stored flag asks for it, no download or upload is in progress, the
     * network is up, the country is supported and Builder.validFCM passes. Setting finishSend
     * false makes isSynchronizing true, which blocks getDataFromServer until the upload completes
     * or fails.
     */
    public void sendData() {
        if(needSync() && !isSynchronizing()) {
            if(isNetworkAvailable() && apiCountries.isCountryAvailable()
                && Builder.validFCM(context)) {
                finishSend = false;
                Log.e(getClass().getName(), "SEND DATA");
                setSubscription();
            }
        }
    }

    private void setSubscription() {
        // Only onCompleted clears the stored flag. After an error the flag stays true, so a later
        // sendData call tries the upload again.
        RetrofitHelper.setSubscription(context, Builder.Subscription(context), new RetrofitSubscriber<SyncResponseSubscription>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e(getClass().getName(), "DATOS ENVIADOS!");
                finishSend = true;
                syncSuccess();
            }

            @Override
            public void onNext(SyncResponseSubscription syncResponseSubscription) {
                super.onNext(syncResponseSubscription);
                // A response whose existData is true is reported, but the upload still counts as
                // finished when onCompleted arrives.
                if(syncResponseSubscription != null && context != null )
                    if(syncResponseSubscription.existData()){
                        NewRelicHelper.sendErrorPersonalizationNotFound(context, syncResponseSubscription.toString());
                    }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                finishSend = true;
                sendNewRelic(throwable, this.getInterceptor());
            }
        });
    }

    /**
     * First resolves any pending listener with false and clears it, so a listener fires at most
     * once. The report type follows the HTTP status: 400, 404 and 500 each have their own report,
     * and any other code goes to the generic one. Without a response it falls back to the
     * interceptor body, then to the throwable's message. Exceptions are caught so that reporting
     * cannot break the calling callback.
     */
    public void sendNewRelic(Throwable throwable, RetrofitManager.CustomInterceptor interceptor){
        try {
            if(listenerSync != null) {
                listenerSync.onSuccess(false);
                listenerSync = null;
            }
            if (interceptor != null && interceptor.response != null) {
                int code = interceptor.response.code();
                switch (code) {
                    case 400:
                        NewRelicHelper.sendErrorNotificationApi(context, interceptor.getFullBody());
                        break;
                    case 404:
                        NewRelicHelper.sendErrorNotificationPullApi(context, interceptor.getFullBody());
                        break;
                    case 500:
                        NewRelicHelper.sendErrorNotificationServer(context, interceptor.getFullBody());
                        break;
                    default:
                        NewRelicHelper.sendErrorNotificationOther(context, interceptor.getFullBody());
                        break;
                }
            } else if (interceptor != null && interceptor.getFullBody() != null) {
                NewRelicHelper.sendErrorNotificationOther(context, interceptor.getFullBody());
            } else if (throwable != null && throwable.getLocalizedMessage() != null) {
                NewRelicHelper.sendErrorNotificationOther(context, throwable.getLocalizedMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Every path that does not start a request resolves the pending listener with false: a sync
     * already running, no network, an unsupported country, or no signed-in user.
     */
    public void getDataFromServer() {
        if(!isSynchronizing()) {
            if (isNetworkAvailable() && apiCountries.isCountryAvailable()) {
                if(!UserData.getCurrentUserData(context).userExist()){
                    if(listenerSync != null) {
                        listenerSync.onSuccess(false);
                        listenerSync = null;
                    }
                    return;
                }
                Log.e(getClass().getName(), "GET DATA");
                // Both flags are cleared before the request goes out, so a second call made while
                // it is in flight is rejected by isSynchronizing.
                finishTeams = false;
                finishCompetitions = false;
                String uuid = UserData.getCurrentUserData(context).userExist() ? UserData.getCurrentUserData(context).getCurrentUser().getId() : "";
                RetrofitHelper.getSubscription(context, uuid, new RetrofitSubscriber<FavoriteSubscription>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Restores both flags but does not call validateProcess, so a failed
                        // download neither uploads nor notifies observers.
                        super.onError(throwable);
                        sendNewRelic(throwable,this.getInterceptor());
                        finishTeams = true;
                        finishCompetitions = true;
                    }

                    @Override
                    public void onNext(FavoriteSubscription favoriteSubscription) {
                        super.onNext(favoriteSubscription);
                        parserSubscription(favoriteSubscription);
                    }
                });
            } else {
                if(listenerSync != null) {
                    listenerSync.onSuccess(false);
                    listenerSync = null;
                }
            }
        } else {
            if(listenerSync != null) {
                listenerSync.onSuccess(false);
                listenerSync = null;
            }
        }
    }
    /**
     * One-shot callback for the caller of getDataFromServer. Each path sets it back to null right
     * after invoking it.
     */
    public ListenerSync listenerSync;
    /**
     * A listener passed while a sync is already running is answered with false at once by the
     * no-argument overload.
     */
    public void getDataFromServer(ListenerSync listenerSync) {
        this.listenerSync = listenerSync;
        getDataFromServer();
    }

    /**
     * If the server sends no competitions and no teams, local favorites are kept. validateProcess
     * then flags them for upload, and the listener gets false. Otherwise local favorites are wiped
     * and the two chains start side by side. The listener gets true as soon as the chains are
     * started, not when they finish.
     */
    private void parserSubscription(FavoriteSubscription favoriteSubscription) {
        if((favoriteSubscription.notification.competitions == null || favoriteSubscription.notification.competitions.size() == 0)
          && (favoriteSubscription.notification.teams == null || favoriteSubscription.notification.teams.size() == 0)){
            finishTeams = true;
            finishCompetitions = true;
            validateProcess();
            if(listenerSync != null) {
                listenerSync.onSuccess(false);
                listenerSync = null;
            }
            return;
        }
        // The wipe must come before the chains start, because each saved item is added back one by
        // one as it is matched.
        removeFavorites();

        if(favoriteSubscription.notification.competitions != null && favoriteSubscription.notification.competitions.size() > 0) {
            getFromDBCompetition(0, favoriteSubscription.notification.competitions);
        }else
            finishCompetitions = true;

        if(favoriteSubscription.notification.teams != null && favoriteSubscription.notification.teams.size() > 0) {
            // The team chain waits until both the NFL and MLB caches are loaded, then starts
            // matching at index 0.
            getTeamsByMultisports(ok -> {
                lookTeamInNFL(0,favoriteSubscription.notification.teams);
            });
        }else
            finishTeams = true;

        if(listenerSync != null) {
            listenerSync.onSuccess(true);
            listenerSync = null;
        }
    }

    private void removeFavorites() {
        deleteCompetitions();
        deleteTeams();
    }

    /**
     * The null argument is passed as the callback, so nothing waits for the deletion to end.
     */
    private void deleteCompetitions() {
        FavoriteDB.deleteCompetitions(context,null);
    }

    private void deleteTeams() {
        FavoriteDB.deleteTeams(context,null);
    }

    /**
     * Fetches only when either cache is null. NFL is loaded first, then MLB, and
     * sync.onSuccess(true) is called whatever the outcome, so team matching always starts.
     */
    private void getTeamsByMultisports(ListenerSync sync){
        if(mNFLTeams == null || mMLBTeams == null)
            getTeamsNFL(ok -> {
                getTeamsMLB(ok2 -> {
                    sync.onSuccess(true);
                });
            });
        else sync.onSuccess(true);
    }

    /**
     * Single background thread used for the NFL season query, which keeps that database read off
     * the caller's thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Looks up the stored season, then requests page 1 with size 1000 of that season's teams and
     * converts them. Failures in the request or the conversion store an empty list. Every branch
     * calls sync exactly once, so the MLB step always follows.
     */
    private void getTeamsNFL(ListenerSync sync){
        executorService.execute(() -> {
            SeasonEntity seasonEntity = multisportsDatabase.seasonDao()
                    .getSeasonEntity(UtilsAddFavorites.Companion.getNFL_FOX_ID());
            if (seasonEntity != null) {
                multisportsNetwork.getTeamsList(UtilsAddFavorites.Companion.getSLUG_NFL(), seasonEntity.getId(),
                        1, 1000, new Callback<List<com.valroto.multisports.network.json.Team>>() {
                            @Override
                            public void onSuccess(List<com.valroto.multisports.network.json.Team> teams) {
                                new ConvertTeams(teams).executeConvert(new Callback<ArrayList<Team>>() {
                                    @Override
                                    public void onSuccess(ArrayList<Team> value) {
                                        mNFLTeams = value;
                                        sync.onSuccess(true);
                                    }

                                    @Override
                                    public void onFailed(@NotNull NetworkException exception) {
                                        mNFLTeams = new ArrayList<>();
                                        sync.onSuccess(true);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(@NotNull NetworkException exception) {
                                mNFLTeams = new ArrayList<>();
                                sync.onSuccess(true);
                            }
                        });
            }else sync.onSuccess(true);

        });
    }

    /**
     * Same steps as the NFL fetch, but the season query runs on whichever thread calls this method
     * rather than on the executor.
     */
    private void getTeamsMLB(ListenerSync listenerSync){
        SeasonEntity seasonEntity = multisportsDatabase.seasonDao()
                .getSeasonEntity(UtilsAddFavorites.Companion.getMLB_FOX_ID());
        if(seasonEntity != null) {

            multisportsNetwork.getTeamsList(UtilsAddFavorites.Companion.getSLUG_MLB(),
                    seasonEntity.getId(),
                    1,
                    1000,
                    new Callback<List<com.valroto.multisports.network.json.Team>>() {
                        @Override
                        public void onSuccess(List<com.valroto.multisports.network.json.Team> teams) {
                            new ConvertTeams(teams).executeConvert(new Callback<ArrayList<Team>>() {
                                @Override
                                public void onSuccess(ArrayList<Team> value) {
                                    mMLBTeams = value;
                                    listenerSync.onSuccess(true);
                                }

                                @Override
                                public void onFailed(@NotNull NetworkException exception) {
                                    mMLBTeams = new ArrayList<>();
                                    listenerSync.onSuccess(true);
                                }
                            });
                        }

                        @Override
                        public void onFailed(@NotNull NetworkException exception) {
                            mMLBTeams = new ArrayList<>();
                            listenerSync.onSuccess(true);
                        }
                    });
        }else listenerSync.onSuccess(true);
    }

    /**
     * Last fallback for a team missing from both caches. It asks the server for the team's
     * competitions, takes the "id" of the first entry, and searches that competition's team list.
     * A request error, an empty array or a parsing failure each skip to the next team, so one bad
     * team does not stop the chain.
     */
    private void getCompetitionsByTeam( int indice, List<FavoriteTeam> favoriteTeams){
        RetrofitHelper.getCompetitionsByTeam(context, favoriteTeams.get(indice).teamID, new RetrofitSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                nextInteractionForTeams(indice,favoriteTeams);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The response body is read once here and parsed as a JSON array.
                    JSONArray jsonArray = new JSONArray(responseBody.string());
                    if(jsonArray.length() > 0){
                        getTeams(indice, jsonArray.getJSONObject(0).optString("id"), favoriteTeams);
                    }
                    else {
                        nextInteractionForTeams(indice,favoriteTeams);
                    }
                } catch (Exception e) {
                   e.printStackTrace();
                    nextInteractionForTeams(indice,favoriteTeams);
                }
            }
        });
    }

    /**
     * A miss in the MLB cache, or an empty cache, sends the team on to the server lookup.
     */
    private void lookTeamInMLB(int indice, List<FavoriteTeam> favoriteTeams){
        if(mMLBTeams != null && mMLBTeams.size() > 0){
                if (!searchTeam(indice, favoriteTeams, mMLBTeams, UtilsAddFavorites.Companion.getMLB_FOX_ID())) {
                    getCompetitionsByTeam(indice,favoriteTeams);
                }
        }else{
            getCompetitionsByTeam(indice,favoriteTeams);
        }
    }

    /**
     * Entry point for each team index. The search order is NFL cache, then MLB cache, then the
     * server.
     */
    private void lookTeamInNFL(int indice, List<FavoriteTeam> favoriteTeams){
        if(mNFLTeams != null && mNFLTeams.size() > 0){

                if (!searchTeam(indice, favoriteTeams, mNFLTeams, UtilsAddFavorites.Companion.getNFL_FOX_ID())) {
                    lookTeamInMLB(indice,favoriteTeams);
                }

        }else{
            lookTeamInMLB(indice,favoriteTeams);
        }
    }

    /**
     * Downloads the competition's teams. A request error advances the chain, just as a miss does.
     */
    private void getTeams(int indice, String competitionId, List<FavoriteTeam> favoriteTeams) {
        RetrofitHelper.getCompetitionTeamService(context, competitionId, new RetrofitSubscriber<List<Team>>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                nextInteractionForTeams(indice, favoriteTeams);
            }

            @Override
            public void onNext(List<Team> teams) {
                super.onNext(teams);
                // A hit continues the chain through validateTeam(), so the teams are not finished
                // yet. A miss moves on to the next team.
                if (!searchTeam(indice, favoriteTeams, teams, competitionId)) {
                    nextInteractionForTeams(indice, favoriteTeams);
                }
            }
        });
    }


    /**
     * Scans the list linearly and stops at the first Team whose id equals the favorite's teamID.
     * Example: with favorites [A, B] and indice 1, each id is compared with B.teamID. A
     * server-side alert level is copied onto the match before saving. A true result means
     * validateTeam now owns advancing the chain. For cached lists, competitionId is the NFL or MLB
     * id constant.
     */
    private boolean searchTeam(int indice, List<FavoriteTeam> favoriteTeams, List<Team> teams, String competitionId) {
        for(int i = 0; i < teams.size(); i++){
            Team team = teams.get(i);
            if(team.getId().equals(favoriteTeams.get(indice).teamID)){
                FavoriteTeam favoriteTeam = favoriteTeams.get(indice);
                if(favoriteTeam.alertLevel != null){
                    team.setAlertLevelObject(favoriteTeam.alertLevel);
                }
                validateTeam(indice, favoriteTeams, team, competitionId);
                return true;
            }
        }

        return false;
    }

    /**
     * An existing entry is deleted before the save, so a team is never stored twice. On a delete
     * error, finishTeams is set but validateProcess is not called, so no upload or notification
     * follows.
     */
    private void validateTeam(int indice, List<FavoriteTeam> favoriteTeams, Team team, String competitionId) {
        if(FavoriteDB.exist(context,team)){
            FavoriteDB.deleteTeam(context, team, new FavoriteDB.DeleteCallback() {
                @Override
                public void deleteOk() {
                    searchCompetitionForTeam(indice, favoriteTeams, team, competitionId);
                }

                @Override
                public void deleteError(Errors errors) {
                    Log.e(getClass().getName(), errors.name());
                    finishTeams = true;
                }
            });
        }else {
            searchCompetitionForTeam(indice, favoriteTeams, team, competitionId);
        }
    }


    /**
     * Looks up the competition locally, saves the team under it, then applies the server alert
     * level to the global profile. An exception is reported with the competition id.
     */
    private void searchCompetitionForTeam(int indice, List<FavoriteTeam> favoriteTeams, Team team,String competitionId) {
        try{
            new CompetitionsDB(context).getCompetition(competitionId, competition -> {
                saveTeam(indice, favoriteTeams, team, competition);
                if (favoriteTeams.get(indice).alertLevel != null) {
                    setAlertDefaultFromCloud(favoriteTeams.get(indice).alertLevel);
                }
            });
        }catch (Exception exc){
            NewRelicHelper.sendErrorNotificationMigration(context,"id competition "+competitionId+" "+exc.getLocalizedMessage());
            exc.printStackTrace();
        }
    }

    /**
     * Alert level precedence: a level already on the team (copied from the server) wins. Otherwise
     * the master profile for the competition type is used when the competition and its type are
     * known. Otherwise an empty AlertLevel is used. Only a successful save advances to the next
     * team.
     */
    private void saveTeam(int indice, List<FavoriteTeam> favoriteTeams, Team team, Item competition) {

        if(competition != null && competition.getType() != null &&
                (team.getAlertLevel() == null || team.getAlertLevel().isEmpty())){
            team.setAlertLevelObject(Builder.getMasterProfileTeams(context,competition.getType()));
        }else if(team.getAlertLevel() == null || team.getAlertLevel().isEmpty()){
            team.setAlertLevelObject(new AlertLevel());
        }


        FavoriteDB.addTeam(context, competition, team, new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                nextInteractionForTeams(indice, favoriteTeams);
            }

            @Override
            public void saveError(Errors errors) {
                Log.e(getClass().getName(), errors.name());
                finishTeams = true;
            }
        });
    }


    /**
     * The competition is looked up by its competitionID. The server alert level is applied only
     * when the competition is found, but validateCompetitions is called either way.
     */
    private void getFromDBCompetition(int indice, List<FavoriteCompetition> favoriteCompetitions){
        new CompetitionsDB(context).getCompetitionByFoxId(favoriteCompetitions.get(indice).competitionID, competition -> {
            if(competition != null){
                competition.setAlertLevelObject(favoriteCompetitions.get(indice).alertLevel);
                setAlertDefaultFromCloud(favoriteCompetitions.get(indice).alertLevel);
            }
            validateCompetitions(indice, competition, favoriteCompetitions);
        });
    }

    /**
     * Compares the server level with the local profile name, ignoring case, and stores the mapped
     * name only when they differ. Each matched item calls this, so the last one processed decides
     * the profile.
     */
    private void setAlertDefaultFromCloud(AlertLevel alertLevel) {
        String nameLocal = AlertsFragment.getTypeProfileNotificacionts(context);
        if(!alertLevel.level.equalsIgnoreCase(nameLocal)){
            String value = Builder.getAlertName(alertLevel.level);
            AlertsFragment.setProfileTypeNotification(context,value);
        }
    }

    /**
     * Deletes before adding so that the competition is stored once. A delete error sets
     * finishCompetitions without calling validateProcess.
     */
    private void validateCompetitions(int indice, Item competition, List<FavoriteCompetition> favoriteCompetitions) {
        if(FavoriteDB.exist(context, competition)){
            FavoriteDB.deleteCompetition(context, competition, new FavoriteDB.DeleteCallback() {
                @Override
                public void deleteOk() {
                    saveCompetitions(indice,competition,favoriteCompetitions);
                }

                @Override
                public void deleteError(Errors errors) {
                    Log.e(getClass().getName(), errors.name());
                    finishCompetitions = true;
                }
            });
        }else{
            saveCompetitions(indice,competition,favoriteCompetitions);
        }
    }

    /**
     * Only saveOk advances the chain, and a save error ends it by setting finishCompetitions.
     */
    private void saveCompetitions(int indice, Item competition, List<FavoriteCompetition> favoriteCompetitions) {
        FavoriteDB.addCompetition(context, competition, new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                nextInteractionForCompetitions(indice, favoriteCompetitions);
            }

            @Override
            public void saveError(Errors errors) {
                Log.e(getClass().getName(), errors.name());
                finishCompetitions = true;
            }
        });
    }


    /**
     * Example: with 3 competitions, finishing index 2 gives 3, which is not less than 3, so the
     * chain marks itself finished.
     */
    private void nextInteractionForCompetitions(int indice, List<FavoriteCompetition> favoriteCompetitions){
        indice = indice+1;
        if(indice < favoriteCompetitions.size()) {
            getFromDBCompetition(indice,favoriteCompetitions);
        }
        else {
            finishCompetitions = true;
            validateProcess();
        }
    }

    /**
     * Each next team starts again at the NFL cache lookup.
     */
    private void nextInteractionForTeams(int indice, List<FavoriteTeam> favoriteTeams) {
        indice = indice+1;
        if(indice < favoriteTeams.size()) {
            lookTeamInNFL(indice,favoriteTeams);
        }
        else {
            finishTeams = true;
            validateProcess();
        }
    }
    /**
     * Both chains call this on completion, so only the second one to finish passes the check. The
     * stored flag is cleared, then set to true, so sendData uploads the rebuilt favorites.
     * Observers and statusSync are notified after the async upload has been started.
     */
    private void validateProcess() {
        if(finishTeams && finishCompetitions){
            syncSuccess();
            setNeedSync();
            sendData();
            setChanged();
            notifyObservers();
            statusSync.postValue(true);
        }
    }


    public boolean needSync() {
        return sharedPreferences.getBoolean(KEY_SYNC, false);
    }

    /**
     * Marks the local favorites for upload; sendData acts only while this flag is true.
     */
    public void setNeedSync() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(KEY_SYNC, true);
        edit.apply();
        edit.commit();
    }

    /**
     * Clears the flag after a successful upload; validateProcess also calls it just before setting
     * the flag again.
     */
    public void syncSuccess() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(KEY_SYNC, false);
        edit.apply();
        edit.commit();
    }

    /**
     * True while either download chain or an upload is running; sendData and getDataFromServer
     * both refuse to start in that state.
     */
    public  boolean isSynchronizing() {
        return !finishCompetitions || !finishTeams || !finishSend;
    }

    /**
     * Reports true only for an active, connected network, and false when no ConnectivityManager is
     * available. An exception falls through to the initial value, true.
     */
    private boolean isNetworkAvailable() {
        boolean connect = true;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(connectivityManager != null){
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return connect;
    }

    /**
     * changeData is true only when the server returned at least one competition or team and the
     * rebuild started. getTeamsByMultisports and the team fetches also use this interface as a
     * plain continuation.
     */
    public interface ListenerSync{
        void onSuccess(boolean changeData);
    }
}
