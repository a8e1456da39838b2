/*
 * Sets up the process-wide state on start: a static reference to itself, the multisports Dagger
 * component, and the AppComponent that injects this object's androidInjector. Static getters then
 * hand the application, its Context and a lazily made Google Analytics tracker to code that has no
 * Context. They rely on onCreate having run first.
 */
package com.valroto.olympics.masters;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.segment.analytics.Analytics;
import com.valroto.injection.ContextModule;
import com.valroto.injection.DaggerAppComponent;
import com.valroto.injection.DaggerGeneralComponent;
import com.valroto.injection.DaggerMultisportsComponent;
import com.valroto.injection.GeneralComponent;
import com.valroto.injection.MultisportsComponent;
import com.valroto.injection.MultisportsModule;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.usecases.DaggerInteractorComponent;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The sports app's Application: gives the code that has no Context of its own the application's.
 */
public class MasterBaseApplication extends Application implements HasAndroidInjector {

    private static MasterBaseApplication instance;
    private static Tracker tracker;
    /**
     * Built once per process in onCreate and shared by every caller of getMultisportsComponent.
     */
    private MultisportsComponent multisportsComponent;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null and getContext throws NullPointerException.
        instance = this;
        multisportsComponent = DaggerMultisportsComponent.builder()
                .multisportsModule(new MultisportsModule(this))
                .build();
        // AppComponent injects the injector that AndroidInjection.inject hands the TV fragments to.
        GeneralComponent generalComponent = DaggerGeneralComponent.builder().contextModule(new ContextModule(this)).build();
        // The interactor component is built on a GeneralComponent made from this application;
        // inject(this) fills androidInjector.
        DaggerAppComponent.builder()
                .application(this)
                .interactor(DaggerInteractorComponent.builder().generalComponent(generalComponent).build())
                .build()
                .inject(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Null if asked for before onCreate has injected it.
        return androidInjector;
    }

    /** The Dagger component that injects the multisports network, database and their users. */
    public MultisportsComponent getMultisportsComponent() {
        return multisportsComponent;
    }

    /** Sets up the Segment analytics client the app's Analytics.with(context) calls use. */
    public void initSegment() {
        Analytics analytics = new Analytics.Builder(this, "SEGMENT_WRITE_KEY_PLACEHOLDER").build();
        // Segment lets the singleton be set only once and before any Analytics.with call, so this
        // must run early and only a single time.
        Analytics.setSingletonInstance(analytics);
    }

    /** A DataSource factory for the player's media, with the app's user agent. */
    public DataSource.Factory buildDataSourceFactory() {
        // Every call builds a new factory.
        return new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
    }

    public static MasterBaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** The app's one Google Analytics tracker, made on first use. */
    public static synchronized Tracker getDefaultTracker(Context context) {
        // The lock keeps two threads from each making a tracker; once it exists, the context
        // argument is ignored.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_trackingId));
        }
        return tracker;
    }
}
