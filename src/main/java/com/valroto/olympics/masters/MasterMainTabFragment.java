/*
 * Turns a MasterBaseFragment into a tab. It keeps the hosting AppCompatActivity between attach and
 * detach, and on ActivityChoseMe it reports the screen view and lets the tab update the action
 * bar. The list states are abstract hooks, and validateNetworkStatus feeds the offline case into
 * errorlist. Interstitials follow the same load-then-show path as the screens'.
 */
package com.valroto.olympics.masters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.valroto.olympics.utils.admanager.Interstitials;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.interfaces.MainTabsListeners;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

/**
 * Base of the fragments shown as tabs and lists: adds the list-state hooks (loader, reload, empty
 * and error states) each tab implements, its analytics screen name, the section interstitial and a
 * network check that shows the error state when offline.
 */
public abstract class MasterMainTabFragment extends MasterBaseFragment implements MainTabsListeners {

    private Interstitials interstitials;

    /** The screen hosting the tab, whose action bar the tab may update. */
    protected AppCompatActivity baseActivity;

    /** False until the tab has been paused once: an onResume with it set is a return to the tab. */
    protected boolean canResume;

    /** The tab's paging listener, made by the tab when its list first needs one. */
    protected LastItemListener pagination;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other host throws ClassCastException here.
        baseActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Never reset in this class, so it stays true after the first pause.
        canResume = true;
    }

    @Override
    public void onDetach() {
        // Cleared on detach, so it is null whenever the tab is not attached.
        baseActivity = null;
        super.onDetach();
    }

    /** Reports the tab's screen view under getScreenName(); a null name reports nothing. */
    @Override
    public void SendAnalytics() {
        if (getScreenName() != null) {
            ContentTools.sendScreenView(getTrackerAnalytics(), getScreenName(), getDebugTag(), getActivity());
        }
    }

    /** Called when the host selects this tab: the tab reports its screen view and updates the action bar. */
    @Override
    public void ActivityChoseMe() {
        SendAnalytics();
        updateActionbar();
    }

    /** The match's title for analytics, "Home vs. Visitor". */
    public static String getMatchTitle(Result result) {
        // Example: home team "A" and visiting team "B" give "A vs. B"; a null team throws
        // NullPointerException.
        return result.getHomeTeam().getTeamName() + " vs. " + result.getVisitingTeam().getTeamName();
    }

    /** Sets the host's action bar for this tab; tabs with their own title override it. */
    public void updateActionbar() {
    }

    public abstract String getScreenName();

    public abstract void initloader();

    public abstract void showloader();

    public abstract void hideLoader();

    public abstract void reloader();

    public abstract void emptylist();

    public abstract void errorlist();

    /** Called when the tab is shown again; tabs that refresh on return override it. */
    @Override
    public void Recharge() {
    }

    /** Loads the section's interstitial and shows it as soon as it is loaded, when ads are on. */
    public void showInterstitial(UIAManager.Section section, Activity activity, String nomenclature) {
        // The activity is passed in rather than read from the fragment, and a null one, as when
        // the tab is detached, stops the request.
        if (activity == null || !ConfigurationDB.getConfig(activity).isDisplayAds()) {
            return;
        }
        // Each call replaces the field, and the listener shows whichever instance the field holds
        // once an ad loads.
        interstitials = new Interstitials(activity, new AdListener() {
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

    public boolean validateNetworkStatus() {
        // Defaults to showing the error state when offline.
        return validateNetworkStatus(true);
    }

    /** False when offline; then the error state is shown if showError is set. */
    public boolean validateNetworkStatus(boolean showError) {
        boolean connected = MasterBaseActivity.isConnected();
        // With showError false the caller only learns the state, and no list state changes.
        if (!connected && showError) {
            errorlist();
        }
        return connected;
    }
}
