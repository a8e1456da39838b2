/*
 * The inherited initActivityView sets up the screen, then an interstitial is shown for the
 * pre-game section, labelled with the home and visiting team names. addFragmentsToTheViewPager
 * rebuilds the tabs as three fixed pages, each added together with its header through addTab. All
 * three pages take the result from the SmartSaveMemory, and the line-up asks for PRE data. No
 * fallback case applies.
 */
package com.valroto.olympics.activies;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.HistorialFragment;
import com.valroto.olympics.fragments.LineupFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

/**
 * A match that has not started: the same screen as PostMatchActivity without play-by-play or
 * statistics, so only the line-ups (before the match), the history between the teams and the
 * ranking are shown.
 */
public class PreMatchActivity extends MasterMatchActivity {

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // Example: teams named A and B give the label "A-vs-B". This needs a result with both
        // teams set.
        showInterstitial(UIAManager.Section.RESULTS_PRE_GAME, getSmartSaveMemory().getResult().getHomeTeam().getTeamName() + "-vs-" + getSmartSaveMemory().getResult().getVisitingTeam().getTeamName());
    }

    @Override
    public void addFragmentsToTheViewPager() {
        // The headers are cleared before the adapter check, so without an adapter the strip ends
        // up empty.
        tabs.removeAllTabs();

        if (adapter != null) {
            final int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };
            // Colours pair with states by index: a selected tab uses general_text_color. The empty
            // state matches every other tab, so it must come last.
            final int[] colors = new int[]{getResources().getColor(R.color.general_text_color),
                    getResources().getColor(R.color.tabs_inactive_color)};
            ColorStateList myList = new ColorStateList(states, colors);

            addTab(myList, R.string.prematch_lineup_title, LineupFragment.newInstance(getSmartSaveMemory().getResult(), RetrofitManager.PlayToPlayService.TYPE.PRE));
            addTab(myList, R.string.prematch_historic_title, HistorialFragment.newInstance(getSmartSaveMemory().getResult()));
            addTab(myList, R.string.prematch_ranking_title, ClasificationTeamsFragment.newInstance(getSmartSaveMemory().getResult()));
        }
        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /** Adds the page and its tab header in the same order, so page and tab indexes stay equal. */
    private void addTab(ColorStateList colors, int title, android.support.v4.app.Fragment fragment) {
        // title is a resource id, so setText resolves it from the app's strings rather than from
        // DictionaryDB as the live screen does.
        View tabView = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
        ((TextView) ButterKnife.findById(tabView, com.npaw.ima.R.id.title)).setText(title);
        ((TextView) ButterKnife.findById(tabView, com.npaw.ima.R.id.title)).setTextColor(colors);
        adapter.addFrag(fragment);
        TabLayout.Tab tab = tabs.newTab();
        tab.setCustomView(tabView);
        tabs.addTab(tab);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        if (toolbar != null) {
            // super.initActionBar runs first, so this back arrow replaces whatever navigation icon
            // it set.
            toolbar.setNavigationIcon(R.drawable.vc_arrow_back);
        }
    }

    @Nullable
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public String getDebugTag() {
        return PreMatchActivity.class.getSimpleName();
    }
}
