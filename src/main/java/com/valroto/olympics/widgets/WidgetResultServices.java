/*
 * Keeps the home-screen result widgets up to date as a started Android service. startService
 * starts it with the update action, or broadcasts that action if it is already running.
 * onStartCommand then runs the first update and starts a Countdown whose ticks broadcast the same
 * action. The receiver registered in onCreate routes that action to handleUpdateWidgets. On the
 * first run, or while no configuration is stored, it loads the country code and the configuration
 * before results; otherwise it goes straight to results. Fetched results are saved through
 * WidgetResultsDatabase, and every widget is redrawn with a list backed by
 * WidgetResultsRemoteViewsFactoryService.
 */
package com.valroto.olympics.widgets;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.SplashActivity;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.List;

public class WidgetResultServices extends Service {

    /**
     * Also used as the intent category that startService and stopService add to their intents.
     */
    private static final String TAG = WidgetResultServices.class.getSimpleName();

    /**
     * Created lazily by initTimer and cancelled in onDestroy; each tick calls updateService.
     */
    protected Countdown timer;

    /**
     * List of events from this service
     */
    public enum WIDGET_EVENTS {
        ACTION_UPDATE_WIDGETS("ACTION_UPDATE_WIDGETS");

        /**
         * Joined with each constant's key to form its broadcast action, so ACTION_UPDATE_WIDGETS
         * becomes this prefix followed by "ACTION_UPDATE_WIDGETS".
         */
        private static final String BASE_PATH_LISTENER = "com.ixtarex.foxsports.com.fox.olympics.widgets.";
        private String key;

        WIDGET_EVENTS(String key) {
            this.key = key;
        }

        public String getFullKey() {
            return BASE_PATH_LISTENER + key;
        }

        /**
         * Linear scan over the constants; returns null for any action string that matches none of
         * them.
         */
        public static WIDGET_EVENTS getWidgetsEventByFullKey(String fullKey) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].getFullKey().equals(fullKey)) {
                    return values()[i];
                }
            }
            return null;
        }
    }

    /**
     * Filters this broadcast receiver listen to
     */
    public static IntentFilter getIntentFilter() {
        // Adds one action per enum constant, so the receiver hears exactly the actions
        // getWidgetsEventByFullKey can map back.
        IntentFilter intentFilter = new IntentFilter();
        for (int i = 0; i < WIDGET_EVENTS.values().length; i++) {
            intentFilter.addAction(WIDGET_EVENTS.values()[i].getFullKey());
        }
        return intentFilter;
    }

    // Flag to check the first execution for forcing to update the country code
    private boolean isFirstTime = true;

    /**
     * Lives only between onCreate and onDestroy, so broadcasts from updateService, including timer
     * ticks, reach it only while the service exists.
     */
    final private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FoxLogger.d(TAG, "onReceive " + intent);
            WIDGET_EVENTS event = WIDGET_EVENTS.getWidgetsEventByFullKey(intent.getAction());

            switch (event) {
                case ACTION_UPDATE_WIDGETS:
                    handleUpdateWidgets(intent);
                    break;
            }

            FoxLogger.d(TAG, "receiver,  " + event.getFullKey());
        }
    };

    public WidgetResultServices() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients get a null binder and the service is used only as a
        // started service.
        return null;
    }

    @Override
    public void onCreate() {
        FoxLogger.d(TAG, "onCreate");
        // Registering once per service instance keeps the registration paired with the single
        // unregisterReceiver in onDestroy.
        registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system recreates this sticky service without a pending
        // start request.
        FoxLogger.d(TAG, "onStartCommand: " + ((intent != null) ? intent.toString() : "no intent"));

        if (intent != null) {
            String action = intent.getAction();

            // Only the update action triggers work; any other action, or a null intent, starts
            // neither an update nor the timer.
            if (WIDGET_EVENTS.ACTION_UPDATE_WIDGETS.getFullKey().equals(action)) {
                handleUpdateWidgets(intent);

                // START the timer to update the widgets over time
                initTimer(this);
            }
        }

        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the timer is cancelled, so no update is handled once
        // teardown begins.
        unregisterReceiver(receiver);

        stopTimer();

        super.onDestroy();
    }

    /**
     * Method to update results. It could be used
     * to run this service from another application component.
     *
     * @param ctx - Context of the application based on Olympics Library
     */
    public static void startService(Context ctx) {
        // Avoids a second start request when an instance already exists, because each one would
        // run another full update and restart the timer.
        FoxLogger.d(TAG, "startService");

        // Invoke the service only once
        if (isServiceRunning(ctx)) {
            // If the service is already running just update the widgets
            updateService(ctx);

        } else {

            // Send the service with the action to update the widgets
            Intent intent = new Intent(ctx, WidgetResultServices.class);
            // This action makes onStartCommand run an update and start the timer.
            intent.setAction(WIDGET_EVENTS.ACTION_UPDATE_WIDGETS.getFullKey());
            // The same category is added by stopService, so both build matching intents for this
            // component.
            intent.addCategory(TAG);

            ctx.startService(intent);
        }
    }

    /**
     * Scans the services the system reports as running and compares class names, so it matches any
     * running instance of this class.
     */
    public static boolean isServiceRunning(Context ctx) {
        FoxLogger.d(TAG, "isServiceRunning");

        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE keeps the system from truncating the list before this service is
        // found.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WidgetResultServices.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static void stopService(Context ctx) {
        FoxLogger.d(TAG, "stopService");

        Intent intent = new Intent(ctx, WidgetResultServices.class);
        intent.addCategory(TAG);
        // Stopping leads to onDestroy, which unregisters the receiver and cancels the timer.
        ctx.stopService(intent);
    }

    /**
     * Force the service to update the widgets, if they are running inside the home of the system.
     *
     * @param ctx Context
     */
    public static void updateService(Context ctx) {
        FoxLogger.d(TAG, "updateService");
        // Implicit broadcast: only the receiver of a running instance reacts, so nothing here
        // handles it when the service is not running.
        ctx.sendBroadcast(new Intent(WIDGET_EVENTS.ACTION_UPDATE_WIDGETS.getFullKey()));
    }

    private void initTimer(final Context ctx) {
        FoxLogger.d(TAG, "initTimer");

        // Created once per instance; later start commands reuse the same Countdown and just call
        // start again.
        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    FoxLogger.d(TAG, "next");
                    // Ticks broadcast instead of calling handleUpdateWidgets directly, so every
                    // update goes through the receiver path.
                    updateService(ctx);
                }
            });
        }
        timer.start();
    }

    private void stopTimer() {
        FoxLogger.d(TAG, "stopTimer");
        // Null when no start command with the update action ever reached this instance.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void handleUpdateWidgets(Intent intent) {
        FoxLogger.d(TAG, "handleUpdateWidgets");

        // True on the first call, and afterwards only while no configuration is stored; later
        // timer ticks skip the country lookup once a configuration exists.
        if (needConfiguration()) {
            // Cleared before the asynchronous lookup, so a tick arriving mid-lookup does not
            // repeat the country step unless configuration is still missing.
            isFirstTime = false;

            // Success and error both continue to loadConfiguration; the country code passed to
            // canContinue is not used here.
            SmartCountryCode.loadCountryCode(this, new SmartCountryCode.LocationResponse() {
                @Override
                public void canContinue(String countryCode) {
                    loadConfiguration();
                }

                @Override
                public void error() {
                    loadConfiguration();
                }
            });



        } else {
            getResults();
        }
    }

    private void loadConfiguration() {
        // onNext stores the configuration, and onCompleted then reads it back to decide whether
        // results may be fetched.
        RetrofitHelper.getConfig(getApplicationContext(), "android-phone", new RetrofitSubscriber<Configuration>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                Configuration config = ConfigurationDB.getConfig(WidgetResultServices.this);
                // Results are fetched only when a configuration is stored, so an empty response
                // leaves the widgets as they were.
                if (config != null) {
                    getResults();
                }
            }

            @Override
            public void onError(Throwable e) {
                // No retry here; because no configuration gets stored, needConfiguration stays
                // true and the next update repeats the whole chain.
                super.onError(e);
            }

            @Override
            public void onNext(Configuration configuration) {
                super.onNext(configuration);

                ConfigurationDB.saveConfig(WidgetResultServices.this, configuration);
            }
        });
    }

    private boolean needConfiguration() {
        // Example: the first call returns true; later calls return true only while
        // ConfigurationDB.getConfig returns null.
        return isFirstTime || (ConfigurationDB.getConfig(this) == null);
    }

    //##INIT
    private void initRemoteViews() {

        FoxLogger.d(TAG, "initRemoteViews");

        // Collects the ids of every placed WidgetProvider widget; an empty array makes
        // renderWidgets do nothing.
        ComponentName widget = new ComponentName(this, WidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        int[] appWidgetIds = manager.getAppWidgetIds(widget);

        StringBuilder builder = new StringBuilder();
        for (int appWidgetId : appWidgetIds) {
            builder.append(appWidgetId).append(" ");
        }
        FoxLogger.d(TAG, "Rendering widgets with appWidgetId(s): " + builder);

        // Static method called through this; it needs only the context and ids.
        this.renderWidgets(this, appWidgetIds);
    }

    //##RENDER
    public static void renderWidgets(final Context context, int[] appWidgetIds) {
        FoxLogger.d(TAG, "renderWidgets");

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Builds a fresh RemoteViews for each id, because updateAppWidget replaces the widget's
        // whole view tree.
        for (int appWidgetId : appWidgetIds) {
            // Get the layout for the App Widget and attach an on-click listener
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_result_matchs);

            // Set the 'no internet connection' layout
            remoteViews.setTextViewText(R.id.fallback_message_subtitle, DictionaryDB.getLocalizable(context, R.string.fallback_generic));
            // The fallback message and reload button are set up on every render, and the progress
            // bar is hidden because data has already arrived.
            remoteViews.setViewVisibility(R.id.fallback_reload, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.progressBar, View.GONE);
            remoteViews.setViewVisibility(R.id.all, View.VISIBLE);

            // Add the data to the RemoteViews
            Intent intent = new Intent(context, WidgetResultsRemoteViewsFactoryService.class);
            // Add the app widget ID to the intent extras.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent.filterEquals ignores extras, so turning the intent into its own data URI
            // makes the intents for different widget ids distinct adapter bindings.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.listViewWidget, intent);

            // Set the empty layout when list is empty
            remoteViews.setEmptyView(R.id.listViewWidget, R.id.empty_view);

            /** Force update widget **/
            Intent updateIntent = new Intent(context, WidgetProvider.class);

            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Passes every id, so tapping reload on any one widget asks WidgetProvider to update
            // all of them.
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            // Request code 0 with FLAG_UPDATE_CURRENT makes all widgets share one PendingIntent
            // whose extras are refreshed on each render.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.fallback_reload, pendingIntent);

            /** Open the application when user touches the widget's header **/
            Intent clickIntent = new Intent(context, SplashActivity.class);
            // Tapping the header area opens SplashActivity.
            PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0, clickIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.all, clickPendingIntent);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

            // Notify the ListView to update
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listViewWidget);
        }
    }

    /**
     * Loads the latest results (every team and competition), stores them for the list's factory and
     * draws the widgets again.
     */
    private void getResults() {
        // Both nulls go straight to getResultsService; the results only reach the widgets when
        // onNext delivers them.
        RetrofitHelper.getResultsService(getApplicationContext(), null, null, new RetrofitSubscriber<List<Result>>() {
            @Override
            public void onNext(List<Result> results) {
                super.onNext(results);
                // Results are stored before rendering because notifyAppWidgetViewDataChanged makes
                // the list factory reload them from WidgetResultsDatabase.
                WidgetResultsDatabase.update(WidgetResultServices.this, results);
                initRemoteViews();
            }
        });
    }

}
