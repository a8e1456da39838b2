/*
 * SplashActivity runs the app's startup chain and ends by opening the first screen or the kill-app
 * screen. initActivityView builds an Intent for MainActivity, carrying a deep link or the launch
 * extras, and hands that same Intent through loadLocation, loadConfig, resendInvoiceValidation,
 * loadDictionary, loadCompetitions and continueMigration to loadMain, each step starting the next
 * from an asynchronous callback. Each step stores its server response in a local database, and
 * later steps read it back from there. Any failed step goes to loadError, whose dialog, once
 * dismissed, resets the version database and restarts the chain at loadLocation. On the first
 * launch, loadMain also rewrites the alert levels of saved favourites once.
 */
package com.valroto.olympics.activies;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.valroto.cores.billing.invoice.InvoiceHandler;
import com.valroto.multisports.network.MultisportsNetwork;
import com.valroto.olympics.EPG.database.EPGDatabase;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.model.Channel;
import com.valroto.olympics.EPG.model.EPG;
import com.valroto.olympics.EPG.utils.NameChannelsMap;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartNewRelicRecordMetric;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.Interstitials;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.deeplinks.Deeplink;
import com.valroto.olympics.utils.dialogs.ConfigErrorLoadDialog;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.favorites.db.database.Migration;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.favorites.db.sync.MigrationSDS;
import com.valroto.olympics.utils.notification.center.NotificationsKeys;
import com.valroto.olympics.utils.notification.center.keys.PersonalizationManager;
import com.valroto.olympics.utils.packagebiinfo.PackageBIInfoRepository;
import com.valroto.olympics.utils.services.ErrorArticles;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition_;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Country;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.services.mulesoft.database.VersionDB;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.localytics.android.Localytics;

import java.io.EOFException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class SplashActivity extends MasterBaseActivity {
    /**
     * Used both as the SharedPreferences file name and as the boolean key inside that file.
     */
    static final String preferences_key_launch = "migration_alerts_levels";
    /**
     * Static, so it is shared by every instance; initActivityView reads it and loadKillApp clears
     * it.
     */
    private static boolean forceUpdate = false;
    /**
     * Created lazily by loadError on the first delayed retry and reused for later errors.
     */
    protected Countdown error_timer;
    /**
     * Starts false so the first loadError shows its dialog at once; loadError sets it true so
     * every later error waits five seconds first.
     */
    protected boolean wait_5_segs = false;
    protected Interstitials interstitialManager;

    /**
     * Filled by the injection in onCreate and used in loadMain to sync seasons.
     */
    @Inject
    MultisportsNetwork multisportsNetwork;

    /**
     * Returns true until firstMigration has run, because a missing key defaults to true.
     */
    public static boolean getLaunch(Context context) {
        return context.getSharedPreferences(preferences_key_launch, MODE_PRIVATE).getBoolean(preferences_key_launch, true);
    }

    /**
     * Flips the launch flag so loadMain runs deleteAlertsLevel only once per install.
     */
    public static void firstMigration(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preferences_key_launch, MODE_PRIVATE).edit();
        editor.putBoolean(preferences_key_launch, false);
        // commit writes synchronously, so a getLaunch call straight after already sees false.
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On TV the activity asks for landscape before the base class's onCreate runs.
        if (isTv()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);

        Localytics.registerPush();

        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        // Dependency injection fills multisportsNetwork; loadMain needs it when the chain
        // finishes.
        MasterBaseApplication
                .getInstance()
                .getMultisportsComponent()
                .inject(this);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_splash;
    }

    /**
     * Entry point of the startup chain: it refreshes local version and locale data, then builds
     * the target Intent and starts loadLocation.
     */
    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        Intent intent;
        // The local version is updated before the forceUpdate check, so it is stored even when the
        // app goes straight to the kill screen.
        VersionDB.updateLocalVersion(getCurrentActivity());
        FoxLogger.d(TAG, "forceUpdate " + forceUpdate);
        // With forceUpdate set, no network step runs and the user goes to the kill-app screen.
        if (forceUpdate) {
            loadKillApp();
            return;
        }

        /* AQUI ACTUALIZAREMOS NUESTRAS LOCALIDADES */
        DictionaryDB.RefreshLocalate(getCurrentActivity());

        // A deep link found by getDeepLinkFromIntent takes priority; only without one are all the
        // original launch extras copied to MainActivity.
        Deeplink deeplink = getDeepLinkFromIntent(getIntent());
        intent = new Intent(SplashActivity.this, MainActivity.class);
        if (deeplink != null) {
            intent.putExtra("DEEPLINK", deeplink);
        } else {
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        // The same Intent object travels through every later step until loadMain starts it.
        loadLocation(intent);
    }

    @Override
    public String getDebugTag() {
        return SplashActivity.class.getSimpleName();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Localytics.onNewIntent(this, intent);
    }

    /**
     * Returning null means this screen has no fallback message case.
     */
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    /**
     * Fetches the configuration for the "android-phone" platform. onNext saves it, and onCompleted
     * checks that it can be read back before continuing with invoices and the dictionary, so a
     * response that fails to persist is treated as an error.
     */
    public void loadConfig(final Intent goToMainActivity) {
        FoxLogger.d(TAG, "service-loadConfig");
        RetrofitHelper.getConfig(this, "android-phone", new RetrofitSubscriber<Configuration>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (ConfigurationDB.getConfig(getCurrentActivity()) != null) {
                    resendInvoiceValidation(goToMainActivity);
                } else {
                    loadError(goToMainActivity, SmartNewRelicRecordMetric.ErrorNames.Configuration, SmartNewRelicRecordMetric.Causes.ErrorToSaveDataBase.name(), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The exact class is compared, so subclasses of EOFException take the generic
                // branch; an EOF gets the code from sendEmptyConfig, other errors the code from
                // sendErrorConfig, and that code is shown in the error dialog.
                if (e.getClass() == EOFException.class) {
                    loadError(goToMainActivity, SmartNewRelicRecordMetric.ErrorNames.Configuration, e, NewRelicHelper.sendEmptyConfig(getCurrentActivity()));
                } else {
                    loadError(goToMainActivity, SmartNewRelicRecordMetric.ErrorNames.Configuration, e, NewRelicHelper.sendErrorConfig(getCurrentActivity()));
                }
            }

            @Override
            public void onNext(Configuration configuration) {
                super.onNext(configuration);
                ConfigurationDB.saveConfig(getCurrentActivity(), configuration);
            }
        });
    }

    /**
     * First network step of the chain. Once a country code is available the configuration is
     * loaded; if it cannot be resolved, the error dialog is shown with no code.
     */
    public void loadLocation(final Intent goToMainActivity) {
        FoxLogger.d(TAG, "service-loadLocation");
        SmartCountryCode.loadCountryCode(getCurrentActivity(), new SmartCountryCode.LocationResponse() {
            @Override
            public void canContinue(String countryCode) {
                loadConfig(goToMainActivity);
            }

            @Override
            public void error() {
                loadError(goToMainActivity, SmartNewRelicRecordMetric.ErrorNames.Location, SmartNewRelicRecordMetric.Causes.ErrorToSaveDataBase.name(), null);
            }
        });
    }

    /**
     * The invoice handler is started and the dictionary load begins at once, without waiting for
     * it to finish.
     */
    public void resendInvoiceValidation(final Intent goToMainActivity) {
        InvoiceHandler resendInvoiceValidation = new InvoiceHandler(this);
        resendInvoiceValidation.start();
        loadDictionary(goToMainActivity);
    }

    /**
     * Downloads the dictionary, stores it, and only when it can be read back decides between the
     * kill screen and the rest of startup.
     */
    public void loadDictionary(final Intent goToMainActivity) {
        FoxLogger.d(TAG, "service-loadDictionary");
        RetrofitHelper.getDictionary(getCurrentActivity(), new RetrofitSubscriber<Void>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (DictionaryDB.getDictionary(getCurrentActivity()) != null) {

                    // Checked here because needKillApp reads the configuration saved by
                    // loadConfig, which is available by this point.
                    if (needKillApp()) {
                        loadKillApp();
                    } else {
                        // The error articles, EPG cleanup, channel list and personalization calls
                        // run alongside the chain and are not awaited before loadCompetitions
                        // starts.
                        loadErrorArticles();
                        deleteUnncessaryDataEPG();
                        addChannels();
                        PersonalizationManager.INSTANCE.getPersonalizationFromServer();
                        // A Facebook session that still has a token but is no longer active is
                        // logged out, so later screens see no stale login.
                        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.isCurrentAccessTokenActive()) {
                            LoginManager.getInstance().logOut();
                        }
                        loadCompetitions(goToMainActivity);
                    }
                } else {
                    loadError(goToMainActivity, SmartNewRelicRecordMetric.ErrorNames.Dictionary, SmartNewRelicRecordMetric.Causes.ErrorToSaveDataBase.name(), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadError(goToMainActivity, SmartNewRelicRecordMetric.ErrorNames.Dictionary, e, null);
            }

            @Override
            public void onNext(Void result) {
                super.onNext(result);
                // The Void payload carries nothing, so the raw body is read from the interceptor
                // and stored with the dictionary version listed in the saved configuration.
                DictionaryDB.saveDictionary(getCurrentActivity(), getInterceptor().getFullBody(), ConfigurationDB.getService(getCurrentActivity(), ConfigurationDB.Services.dictionary).getVersion());
            }
        });
    }

    /**
     * Only onNext does any work, saving the raw body with its configured version; completion and
     * errors are not passed on, so this call never stops startup.
     */
    public void loadErrorArticles() {
        RetrofitHelper.getErrorArticles(getCurrentActivity(), new RetrofitSubscriber<Void>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void result) {
                super.onNext(result);
                ErrorArticles.Companion.saveErrorArticles(getCurrentActivity(), getInterceptor().getFullBody(), ConfigurationDB.getService(getCurrentActivity(), ConfigurationDB.Services.error_articles).getVersion());
            }
        });
    }

    /**
     * Flattens every competition item from the response, saves them, runs the SDS migration and
     * then continueMigration. A failed request skips the save and goes straight to
     * continueMigration, so startup goes on without competitions.
     */
    private void loadCompetitions(final Intent goToMainActivity) {
        final CompetitionsDB instance = CompetitionsDB.getInstance(this);
        RetrofitHelper.getCompetitionsService(this, new RetrofitSubscriber<List<Competitions>>() {
            // Collects items across all onNext calls; it stays null if onNext never runs, and that
            // null is what onCompleted passes to saveCompetitions.
            List<Item> competitions;

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Continuation happens only in the nested callbacks: first the save, then the SDS
                // migration, then marking that migration complete.
                instance.saveCompetitions(competitions, () -> {
                    MigrationSDS migrationSDS = new MigrationSDS();
                    migrationSDS.startMigrationSDS(SplashActivity.this, () -> {
                        migrationSDS.saveSDSMigrationComplete(SplashActivity.this);
                        continueMigration(goToMainActivity);
                    });
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                continueMigration(goToMainActivity);
            }

            @Override
            public void onNext(List<Competitions> competitions) {
                super.onNext(competitions);
                // Example: one sport with two countries, each holding one competition group of
                // three items, adds six items, each tagged with its group's category and the
                // sport's type.
                if (this.competitions == null) this.competitions = new ArrayList<>();

                for (int index_competitions = 0; index_competitions < competitions.size(); index_competitions++) {
                    List<Country> countries = competitions.get(index_competitions).getCountries();
                    for (int index_country = 0; index_country < countries.size(); index_country++) {
                        List<Competition_> competition_ = countries.get(index_country).getCompetitions();
                        for (int index_competition = 0; index_competition < competition_.size(); index_competition++) {
                            List<Item> items = competition_.get(index_competition).getItems();
                            for (int index_item = 0; index_item < items.size(); index_item++) {
                                // The group's category is stored as the item's country name, and
                                // the sport type from the top-level entry becomes its type.
                                items.get(index_item).setCountryName(competition_.get(index_competition).getCategory());
                                items.get(index_item).setType(competitions.get(index_competitions).getSportType());
                                this.competitions.add(items.get(index_item));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the favourites migration once and then always ends in loadMain. If it has already been
     * recorded, loadMain runs directly; otherwise the server sync decides whether local favourites
     * must be reworked.
     */
    final void continueMigration(final Intent goToMainActivity) {
        boolean status = Migration.getMigrationStatus(SplashActivity.this);
        // Read before the asynchronous sync, so the branch uses the favourites that existed when
        // the call started.
        boolean hasFavs = FavoriteDB.hasFavs(SplashActivity.this);
        if (!status) {
            SyncFavoritesAPI.getInstance(SplashActivity.this).getDataFromServer(success -> {
                // The sync listener is cleared inside its own callback so the singleton no longer
                // holds this activity's callback.
                SyncFavoritesAPI.getInstance(SplashActivity.this).listenerSync = null;
                if (success) {
                    Migration.migrationSuccess(SplashActivity.this.getCurrentActivity());
                    loadMain(goToMainActivity);
                } else if (hasFavs) {
                    // The items are captured before deleteCompetitions runs, because the callback
                    // needs them after the stored rows are gone.
                    List<com.valroto.olympics.utils.favorites.db.Item> itemList = FavoriteDB.getCompetitionItems(SplashActivity.this).getItems();
                    FavoriteDB.deleteCompetitions(SplashActivity.this, new FavoriteDB.DeleteCallback() {
                        @Override
                        public void deleteOk() {

                            for (int i = 0; i < itemList.size(); i++) {
                                // Disabled competitions are saved again with an empty fox_id and
                                // taken out of the list, so only the others reach
                                // migrationStepSetFoxId.
                                if (itemList.get(i).getCompetition().isDisabled()) {
                                    Item competition = itemList.get(i).getCompetition();
                                    competition.fox_id = "";
                                    FavoriteDB.addCompetition(SplashActivity.this, competition, null);
                                    itemList.remove(i);
                                }
                            }
                            // Starts the step-by-step fox_id migration at index 0; success or
                            // failure is recorded, and loadMain follows either way.
                            Migration.migrationStepSetFoxId(itemList, 0, new Migration.Callback() {
                                @Override
                                public void onComplete() {
                                    Migration.migrationSuccess(getCurrentActivity());
                                    loadMain(goToMainActivity);
                                }

                                @Override
                                public void onError() {
                                    Migration.migrationFailed(getCurrentActivity());
                                    loadMain(goToMainActivity);
                                }
                            }, SplashActivity.this);
                        }

                        @Override
                        public void deleteError(Errors errors) {
                            Migration.migrationFailed(getCurrentActivity());
                            loadMain(goToMainActivity);
                        }
                    });
                } else {
                    // A failed sync with no local favourites leaves nothing to migrate, so the
                    // migration is recorded as successful.
                    Migration.migrationSuccess(getCurrentActivity());
                    loadMain(goToMainActivity);
                }
            });
        } else {
            loadMain(goToMainActivity);
        }
    }

    /**
     * Deletes EPG entries dated before today, with the date given as a yyyyMMdd string. The work
     * runs on a new single-thread executor with the application context so it stays off the UI
     * thread and does not hold the activity.
     */
    public void deleteUnncessaryDataEPG() {
        Executors.newSingleThreadExecutor().execute(() -> {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String format = df.format(new Date());
            EPGDatabase instance = EPGDatabase.Companion.getInstance(MasterBaseApplication.getContext());
            instance.epgDao().deleteEntriesBeforeThanDate(format);

        });
    }

    public void addChannels() {
        // The channel list is cleared before the request, so if the request fails it stays empty
        // instead of keeping old entries.
        ChannelManager.Companion.clearChannels();
        RetrofitHelper.getEPGLive(getCurrentActivity(), new RetrofitSubscriber<EPG>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(EPG channelLive) {
                super.onNext(channelLive);
                for (int j = 0; j < channelLive.channels.size(); j++) {
                    Channel channel = channelLive.channels.get(j);
                    // Each channel is reported to NewRelicHelper before being added.
                    NewRelicHelper.errorChannelEPG(channel, getApplicationContext());
                    // The loop index j is passed as the channel position, which keeps the server
                    // order. The lookup is by the lowercase channel name; a name missing from the
                    // map gets the main channel's logo, as in EPGActivity.
                    ChannelManager.Companion.addChannel(channel.id, channel.name, channel.urn, channel.logo, channel.defaultImage, NameChannelsMap.listNameChannels().getOrDefault(channel.name.toLowerCase(), R.drawable.chtab_foxsports_selector), j);

                }
            }
        });
    }

    /**
     * Last step of the chain: it repeats the kill-app check, runs the one-time alert migration,
     * analytics and syncs, then opens the first screen.
     */
    public void loadMain(Intent goToMainActivity) {
        if (needKillApp()) {
            loadKillApp();
        } else {
            // deleteAlertsLevel runs before firstMigration clears the flag, so it is done once per
            // install.
            if (getLaunch(this)) {
                deleteAlertsLevel();
                firstMigration(this);
            }
            /* ANALYTICS */
            ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.SPLASH.getNomenclature(), getDebugTag(), getCurrentActivity());
            /* TOOLS */
            Tools.checkHasLogged(getCurrentActivity());
            Configuration config = ConfigurationDB.getConfig(getApplicationContext());
            // Without a saved configuration the favourites sync and the package BI call are
            // skipped, but navigation still happens.
            if (config != null) {
                if (config.personalizationInitSync) {
                    // setNeedSync comes first so that sendData sends the pending personalization.
                    SyncFavoritesAPI.getInstance(getApplicationContext()).setNeedSync();
                    SyncFavoritesAPI.getInstance(getApplicationContext()).sendData();
                }
                if (UserData.getCurrentUserData(this).userExist()) {
                    new PackageBIInfoRepository().setPackageBiInfo();
                }
            }
            multisportsNetwork.syncSeasons(1, 1000);
            ContentTools.updateProfileNoticationLocalytics();
            //LINK
            ViewControler.goToFirstActivity(getCurrentActivity(), goToMainActivity);
            // finish removes the splash screen from the back stack after navigation, so Back does
            // not return to it.
            finish();
        }
    }

    /**
     * Rebuilds the alert settings of saved favourites. With no favourites it returns at once.
     * Otherwise every competition is deleted and saved again with a recalculated alert list, and
     * then teams go through the same delete and re-add, but only when at least one competition
     * favourite exists.
     */
    public void deleteAlertsLevel() {
        if (!FavoriteDB.hasFavs(this))
            return;

        List<String> listCustomAlerts = new ArrayList<>();
        List<Team> listTeams = new ArrayList<>();
        // Both lists are read before the deletions below, so they still hold every favourite to
        // re-add.
        List<com.valroto.olympics.utils.favorites.db.Item> listCompetitions = FavoriteDB.getCompetitionItems(SplashActivity.this).getItems();
        List<com.valroto.olympics.utils.favorites.db.Item> listFavoriteTeam = FavoriteDB.getTeamItems(SplashActivity.this).getItems();
        AlertLevel alertLevel = new AlertLevel();
        if (listCompetitions.size() != 0) {
            FavoriteDB.deleteCompetitions(SplashActivity.this, new FavoriteDB.DeleteCallback() {
                @Override
                public void deleteOk() {

                }

                @Override
                public void deleteError(Errors errors) {

                }
            });
            for (int i = 0; i < listCompetitions.size(); i++) {
                Item competition = listCompetitions.get(i).getCompetition();


                //:_LEVEL_LIGHT_FAN:_
                if (competition.getAlertLevelObject().level.equals(NotificationsKeys.Level.light_fan.getType())) {

                    // For light_fan and fanatic, the new alert list comes only from the level and
                    // the competition.
                    listCustomAlerts = NotificationsKeys.Companion.getCustomAlertCompetition(NotificationsKeys.Level.light_fan, competition);
                    alertLevel.level = NotificationsKeys.Level.light_fan.getType();
                    alertLevel.customAlert = listCustomAlerts;
                    competition.setAlertLevelObject(alertLevel);

                }
                //:_LEVEL_FANATIC:_
                else if (competition.getAlertLevelObject().level.equals(NotificationsKeys.Level.fanatic.getType())) {
                    listCustomAlerts = NotificationsKeys.Companion.getCustomAlertCompetition(NotificationsKeys.Level.fanatic, competition);
                    alertLevel.level = NotificationsKeys.Level.fanatic.getType();
                    alertLevel.customAlert = listCustomAlerts;
                    competition.setAlertLevelObject(alertLevel);
                }
                //:_LEVEL_CUSTOM:_
                else if (competition.getAlertLevelObject().level.equals(NotificationsKeys.Level.custom.getType())) {
                    // For custom, the old custom options are passed in so the new list is derived
                    // from what the user had chosen.
                    List<String> listOldCustomOptions = competition.getAlertLevelObject().customAlert;
                    listCustomAlerts = NotificationsKeys.Companion.getCustomAlertLevelCustomCompetition(listOldCustomOptions, competition);
                    alertLevel.level = NotificationsKeys.Level.custom.getType();
                    alertLevel.customAlert = listCustomAlerts;
                    competition.setAlertLevelObject(alertLevel);
                }


                // Competitions whose level matches none of the three branches are saved again
                // unchanged.
                FavoriteDB.addCompetition(SplashActivity.this, listCompetitions.get(i).getCompetition(), new FavoriteDB.SaveCallback() {
                    @Override
                    public void saveOk() {

                    }

                    @Override
                    public void saveError(Errors errors) {

                    }
                });

            }

            FavoriteDB.deleteTeams(SplashActivity.this, new FavoriteDB.DeleteCallback() {
                @Override
                public void deleteOk() {

                }

                @Override
                public void deleteError(Errors errors) {

                }
            });
            for (int i = 0; i < listFavoriteTeam.size(); i++) {
                Team team = listFavoriteTeam.get(i).getTeam();
                Item competition = listFavoriteTeam.get(i).getCompetition();

                // Only light_fan and fanatic teams get recalculated alerts, taken from their
                // competition; other teams are saved again as they were.
                if (team.getAlertLevelObject().level.equals(NotificationsKeys.Level.light_fan.getType())) {

                    listCustomAlerts = NotificationsKeys.Companion.getCustomAlertTeam(NotificationsKeys.Level.light_fan, competition);
                    alertLevel.level = NotificationsKeys.Level.light_fan.getType();
                    alertLevel.customAlert = listCustomAlerts;
                    team.setAlertLevelObject(alertLevel);
                } else if (team.getAlertLevelObject().level.equals(NotificationsKeys.Level.fanatic.getType())) {

                    listCustomAlerts = NotificationsKeys.Companion.getCustomAlertTeam(NotificationsKeys.Level.fanatic, competition);
                    alertLevel.level = NotificationsKeys.Level.fanatic.getType();
                    alertLevel.customAlert = listCustomAlerts;
                    team.setAlertLevelObject(alertLevel);
                }

                // Passed with a null callback, so the result of saving the team is not observed.
                FavoriteDB.addTeam(SplashActivity.this, listFavoriteTeam.get(i).getCompetition(), listFavoriteTeam.get(i).getTeam(), null);

            }
        }
    }

    /**
     * Turns the throwable into its toString text, or null; the (String) cast makes the null call
     * pick the String overload and not call itself.
     */
    public void loadError(final Intent goToMainActivity, SmartNewRelicRecordMetric.ErrorNames error, Throwable throwable, String code) {
        if (throwable != null) {
            loadError(goToMainActivity, error, throwable.toString(), code);
        } else {
            loadError(goToMainActivity, error, (String) null, code);
        }
    }

    /**
     * Records the error metric and then shows the retry dialog. The first error shows it at once,
     * and each later error waits five seconds on the reused Countdown, so a failing retry loop
     * does not show dialogs back to back.
     */
    public void loadError(final Intent goToMainActivity, SmartNewRelicRecordMetric.ErrorNames error, String descriptionError, String code) {
        FoxLogger.e(TAG, "loadError wait_5_segs " + wait_5_segs);
        SmartNewRelicRecordMetric.addError(getCurrentActivity(), error, SmartNewRelicRecordMetric.ErrorCategories.SplashErrorAndroid, descriptionError);
        if (wait_5_segs) {
            try {
                FoxLogger.e(TAG, "wait_5_segs in " + System.nanoTime());
                if (error_timer == null) {
                    error_timer = new Countdown(new Countdown.TimerResponses() {
                        @Override
                        public void next() {
                            FoxLogger.e(TAG, "wait_5_segs out " + System.nanoTime());
                            // The timer is cancelled inside its callback so it fires only once per
                            // start.
                            error_timer.cancel();
                            showErrorDialog(goToMainActivity, code);
                        }
                    }, Countdown.SecondsToMilliseconds(5));
                }
                error_timer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // If the timer cannot be set up or started, the dialog is shown at once.
                showErrorDialog(goToMainActivity, code);
            }
        } else {
            showErrorDialog(goToMainActivity, code);
        }
        // Set after the branch, so only the second and later errors are delayed.
        wait_5_segs = true;
    }

    /**
     * Only attaches a dismiss listener; dismissing the dialog resets the version database and
     * restarts the whole chain from loadLocation.
     */
    public void showErrorDialog(final Intent goToMainActivity, String code) {
        FoxLogger.e(TAG, "showErrorDialog");
        ConfigErrorLoadDialog configErrorDialog = new ConfigErrorLoadDialog(getCurrentActivity(), code);
        configErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VersionDB.resetDatabase(getCurrentActivity());
                loadLocation(goToMainActivity);
            }
        });
    }

    /**
     * Clears forceUpdate before leaving so the next launch does not skip startup because of it.
     */
    public void loadKillApp() {
        FoxLogger.d(TAG, "service-loadKillApp");
        forceUpdate = false;
        ViewControler.goToKillAppActivity(getCurrentActivity());
        finish();
    }

    /**
     * Compares the server's Android version, with its dots removed, against the fixed value 284.
     * For example, "2.8.5" becomes 285 and returns true, while "2.8.4" becomes 284 and returns
     * false.
     */
    public boolean needKillApp() {
        try {
            Configuration config = ConfigurationDB.getConfig(getCurrentActivity());
            int int_server_vcode = Integer.parseInt(config.getUpdateAppDataAndroid().getVersion().replace(".", ""));
            FoxLogger.d(TAG, "int_server_vcode " + int_server_vcode);
            int int_local_vcode = 284;
            FoxLogger.d(TAG, "int_local_vcode " + int_local_vcode);
            if (int_server_vcode > int_local_vcode) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resolves the deep link in this order: a DEEPLINK parcelable, an "sns" push with match data,
     * a content_id push, and finally the Intent's URI. Only the null check and parseFromUri use
     * the parameter; the other reads go through getIntent().
     */
    private Deeplink getDeepLinkFromIntent(Intent intent) {
        Deeplink deeplink = null;
        if (intent != null) {
            deeplink = getIntent().getParcelableExtra("DEEPLINK");

            if (deeplink == null) {
                // An "sns" source, matched without regard to case, always builds a match link from
                // match_id.
                if (getIntent().hasExtra("source") && getIntent().getStringExtra("source").equalsIgnoreCase("sns")) {
                    String id = getIntent().getExtras().getString("match_id");
                    String type = Deeplink.PARAMETERS_KEYS.match.name();
                    String sportType = getIntent().getExtras().getString("sport_type");
                    String competitionId = getIntent().getExtras().getString("competition_id");
                    // Defaults to an empty string when no offset extra is present.
                    String offset = "";
                    if (getIntent().hasExtra("offset")) {
                        offset = getIntent().getExtras().getString("offset");
                    }
                    // A null or empty sport_type builds a Weblink; a value such as "soccer" builds
                    // a competition deep link with the same arguments.
                    if (sportType == null || sportType.equals("")) {
                        deeplink = Deeplink.Weblink(id, "", type, offset, "", "", "", sportType, competitionId);
                    } else {
                        deeplink = Deeplink.deeplinkCompetition(id, "", type, offset, "", "", "", sportType, competitionId);
                    }

                } else {
                    // A content_id push builds a Weblink. Each missing optional extra defaults to
                    // an empty string, except campaign, which defaults to the referrer.
                    if (getIntent().hasExtra("content_id")) {
                        Log.d("DEEPLINK_VERIFY", "else");
                        String id = getIntent().getExtras().getString("content_id");
                        String type = "";
                        if (getIntent().hasExtra("contentType")) {
                            type = getIntent().getExtras().getString("contentType");
                        }
                        String token = "";
                        if (getIntent().hasExtra("token")) {
                            token = getIntent().getExtras().getString("token");
                        }
                        String vendor = "";
                        if (getIntent().hasExtra("referrer")) {
                            vendor = getIntent().getExtras().getString("referrer");
                        }
                        // falls back to the referrer when no vendor extra is present
                        String campaign = vendor;
                        if (getIntent().hasExtra("vendor")) {
                            campaign = getIntent().getExtras().getString("vendor");
                        }
                        String actionName = "";
                        if (getIntent().hasExtra("actionName")) {
                            actionName = getIntent().getExtras().getString("actionName");
                        }
                        // In this branch the fourth argument is the campaign, where the sns branch
                        // passes the offset.
                        deeplink = Deeplink.Weblink(id, token, type, campaign, "", actionName, "", "", "");

                    } else {
                        // Without any recognised extras, the link is parsed from the Intent's URI.
                        deeplink = Deeplink.parseFromUri(intent);
                    }
                }
            }
        }
        return deeplink;
    }
}
