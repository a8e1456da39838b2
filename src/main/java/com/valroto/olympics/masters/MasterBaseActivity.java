/*
 * Gives every screen the same start-up order. onCreate restores the screen's SmartSaveMemory
 * (saved state first, then the starting intent's extras, else a new one) and fixes the orientation
 * before CoreBaseActivity runs. setContentView then binds the views, builds the
 * SmartFallbackMessages on the content root and installs the toolbar. onSaveInstanceState has the
 * subclass update the memory before it is parcelled, and onDestroy releases the view bindings.
 */
package com.valroto.olympics.masters;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.Tracker;
import com.ixtarex.core.base.CoreBaseActivity;
import com.valroto.olympics.R;
import com.valroto.olympics.radio.RadioMiniController;
import com.valroto.olympics.base.viewbinder.ButterKnife;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.Interstitials;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

/**
 * Base of the app's screens: sets the layout the subclass names, binds its views, restores the
 * SmartSaveMemory the screen was started with (extra "_SmartSaveMemory") and sets up the shared
 * fallback/loader panel before handing over to initActivityView.
 */
public abstract class MasterBaseActivity extends CoreBaseActivity {

    /** Request code of the READ_PHONE_STATE permission request (answered in onRequestPermissionsResult). */
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;

    /** Where a screen's player resumes: the window index and the position in it. */
    protected int resumeWindow;
    protected long resumePosition;

    /**
     * Null when the layout has no R.id.toolbar; initActionBar then does nothing.
     */
    @Nullable
    protected Toolbar toolbar;

    /** The screen's content root (android.R.id.content), the anchor of its snack bars. */
    protected View root;

    /** Whether the toolbar shows the back (up) button; a screen sets it before super.onCreate. */
    protected boolean hasBackBtn = true;

    /** The Cast button of the screen's menu, when the screen sets one up. */
    protected MenuItem mMediaRouteMenuItem;

    /**
     * Never null after onCreate: a new one is created when neither saved state nor extras hold
     * one.
     */
    private SmartSaveMemory smartSaveMemory;
    /**
     * Null until setContentView has run; getSmartFallbackMessages returns it as it is.
     */
    private SmartFallbackMessages smartFallbackMessages;
    private Unbinder unbinder;
    /**
     * Holds the interstitial last requested, which its load listener shows.
     */
    private Interstitials interstitials;

    public abstract void updateSmartSaveMemory();

    public abstract SmartFallbackMessages.MessageCase getSmartFallbackCase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated screen resumes from what
        // onSaveInstanceState stored and not from the values it was first started with.
        if (savedInstanceState != null) {
            smartSaveMemory = savedInstanceState.getParcelable(SmartSaveMemory._SmartSaveMemory);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            smartSaveMemory = getIntent().getExtras().getParcelable(SmartSaveMemory._SmartSaveMemory);
        }
        if (smartSaveMemory == null) {
            smartSaveMemory = new SmartSaveMemory();
        }
        // The orientation is requested before super.onCreate, ahead of the layout being set.
        DeviceConfiguration();
        // CoreBaseActivity sets the layout (binding its views below) and then calls initActivityView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        root = findViewById(android.R.id.content);
        // Binding comes after the layout is set, because the binders look views up in it, and
        // before initActionBar, which needs the toolbar field.
        unbinder = ButterKnife.bind(this);
        smartFallbackMessages = new SmartFallbackMessages(root, getSmartFallbackCase());
        initActionBar();
    }

    /** The screen's orientation: phones keep the screens in portrait; tablets and TVs are left as they are. */
    protected void DeviceConfiguration() {
        // isTablet reads a resource flag and isTv the UI mode; a device that is neither is treated
        // as a phone.
        if (!isTablet() && !isTv()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** With noPortrait the screen turns to landscape (following the sensor); otherwise it takes the screens' orientation (DeviceConfiguration). */
    public void setNoPortrait(boolean noPortrait) {
        if (noPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // Clearing to UNSPECIFIED first means a tablet or TV, for which DeviceConfiguration
            // requests nothing, is no longer held in landscape either.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            DeviceConfiguration();
        }
    }

    /** Whether the screen may show the Cast mini controller; screens that must not show it say false. */
    public boolean canUseMiniControllers() {
        return true;
    }

    /**
     * Gives the bottom of the screen back to the regular (Cast) mini controller: a radio mini
     * controller the screen holds is taken out. Screens that may not show mini controllers
     * (canUseMiniControllers false) are left as they are.
     */
    protected void initMiniControllers() {
        if (!canUseMiniControllers()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each match is removed in its own transaction; commit only schedules the removal, so the
        // loop does not change the list it iterates.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof RadioMiniController) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /** Makes the bound toolbar the action bar; with hasBackBtn its navigation button goes back. */
    protected void initActionBar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // This only shows the arrow; the listener below makes a tap on it act as back.
                getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackBtn);
            }
            if (hasBackBtn) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
    }

    @Override
    public void windowFocusChanged(Activity activity) {
    }

    @Override
    public boolean isMainClass() {
        return false;
    }

    @Override
    public boolean isSplashClass() {
        return false;
    }

    @Override
    public boolean isTablet() {
        // The value comes from the resource set that Android picks for the device's configuration.
        return getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The subclass writes its current state into the memory first, so what is parcelled is up
        // to date.
        updateSmartSaveMemory();
        outState.putParcelable(SmartSaveMemory._SmartSaveMemory, smartSaveMemory);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The _ViewBinding unbinders throw on a second unbind, so the field is cleared after use;
        // the null check covers a screen destroyed before setContentView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public MasterBaseActivity getCurrentActivity() {
        return this;
    }

    public SmartSaveMemory getSmartSaveMemory() {
        return smartSaveMemory;
    }

    public SmartFallbackMessages getSmartFallbackMessages() {
        return smartFallbackMessages;
    }

    /** Loads the section's interstitial and shows it as soon as it is loaded, when ads are on. */
    public void showInterstitial(UIAManager.Section section, String nomenclature) {
        if (!ConfigurationDB.getConfig(this).isDisplayAds()) {
            return;
        }
        // Each call makes a new Interstitials and replaces the field; the listener shows whichever
        // instance the field holds when the ad loads.
        interstitials = new Interstitials(this, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitials != null) {
                    interstitials.show();
                }
            }
        });
        interstitials.preload(UIAManager.getInterstitial(section, nomenclature));
    }

    public Tracker getTrackerAnalytics() {
        return MasterBaseApplication.getDefaultTracker(this);
    }

    public boolean isTv() {
        return getTV(this);
    }

    /** True on a television (leanback) device. */
    public static boolean getTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing service counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isConnected() {
        // Uses the application context, so it works without a screen, but only after
        // MasterBaseApplication.onCreate has set the instance.
        ConnectivityManager cm = (ConnectivityManager) MasterBaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
