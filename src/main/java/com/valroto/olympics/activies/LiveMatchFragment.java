/*
 * addFragmentsToTheViewPager rebuilds every tab from the result in the SmartSaveMemory. It clears
 * the tab strip, adds one page for each PlayToPlayTabs.TopTabs entry that can be built, then adds
 * the fixed line-up, history and ranking pages. Every page goes through addTab, so pages and
 * headers stay in step. Pages that need arguments get their own SmartSaveMemory carrying the same
 * result, marked as live. adapter, tabs and viewPager are inherited, and without an adapter or a
 * result the strip is left empty. getResultId and notifyChangesToCameras let the host reach the
 * match id and the cameras page.
 */
package com.valroto.olympics.activies;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.HistorialFragment;
import com.valroto.olympics.fragments.LineupFragment;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.masters.MasterMatchFragment;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.multicamera.portraitcameras.MultiCameraMatchFragment;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.enums.PlayToPlayTabs;
import com.valroto.olympics.utils.interfaces.ListenerChangeFragment;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

/**
 * The live match shown under a player (VrActivity's "MatchToPlayer"): LiveMatchActivity's tabs
 * (the match's PlayToPlayTabs pages, then line-ups, history and ranking) as a fragment, for the
 * result in its SmartSaveMemory. The camera tab is there only for a multi-camera entry (the
 * player's, PlayerActivity), whose camera list the player refreshes through notifyChangesToCameras.
 */
public class LiveMatchFragment extends MasterMatchFragment {

    private ListenerChangeFragment listenerChangeFragment;

    public void setListenerChangeFragment(ListenerChangeFragment listenerChangeFragment) {
        this.listenerChangeFragment = listenerChangeFragment;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_live_match;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void addFragmentsToTheViewPager() {
        // The strip is cleared before the early return, so a missing adapter or result leaves no
        // old headers behind.
        tabs.removeAllTabs();
        if (adapter == null || getSmartSaveMemory().getResult() == null) {
            return;
        }
        // The first matching state wins, so a selected tab uses general_text_color. The empty
        // state matches every other tab, which then uses black_50.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        int[] colors = new int[]{getResources().getColor(R.color.general_text_color), getResources().getColor(R.color.black_50)};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        for (PlayToPlayTabs.TopTabs tab : PlayToPlayTabs.TopTabs.values()) {
            // The cameras tab is skipped unless FeatureFlagMultiCam reports a multi-camera item.
            if (tab == PlayToPlayTabs.TopTabs.CAMERAS && !FeatureFlagMultiCam.isMultiCameraItem()) {
                continue;
            }
            // The page is built from the tab's class name. A null result skips the tab entirely,
            // so neither a page nor a header is added and the two counts still match.
            MasterBaseFragment fragment = InstanceConstructor.makeInstance(getActivity(), tab.getInstanse().getName());
            if (fragment == null) {
                continue;
            }
            if (tab.needArgs()) {
                Bundle args = new Bundle();
                // Each page gets a fresh memory holding the tab's localized title and the same
                // result, so it can read both from its own arguments.
                SmartSaveMemory<Result> memory = new SmartSaveMemory<>();
                memory.setBaseTitle(DictionaryDB.getLocalizable(getActivity(), tab.getTitle()));
                memory.setResult(getSmartSaveMemory().getResult());
                args.putParcelable("_SmartSaveMemory", memory);
                // Marks the page as a live play-to-play page and sets
                // master_block_title_in_actionbar to true.
                args.putSerializable("master_play_to_play_type", MasterMatchActivity.PlayToPlayType.live);
                args.putBoolean("master_block_title_in_actionbar", true);
                fragment.setArguments(args);
            }
            addTab(colorStateList, DictionaryDB.getLocalizable(getActivity(), tab.getTitle()), fragment);
        }
        Result result = getSmartSaveMemory().getResult();
        // These three pages always follow the enum pages. The line-up asks for LIVE data, where
        // the pre-match screen asks for PRE.
        addTab(colorStateList, getString(R.string.prematch_lineup_title), LineupFragment.newInstance(result, RetrofitManager.PlayToPlayService.TYPE.LIVE));
        addTab(colorStateList, getString(R.string.prematch_historic_title), HistorialFragment.newInstance(result));
        addTab(colorStateList, getString(R.string.prematch_ranking_title), ClasificationTeamsFragment.newInstance(result));
        // Swiping is enabled, and scrollable mode lets the row of headers grow wider than the
        // screen.
        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /** Adds the page before its tab, so page and tab indexes stay equal. */
    private void addTab(ColorStateList colors, String title, android.support.v4.app.Fragment fragment) {
        adapter.addFrag(fragment);
        // Each header is a custom view whose title takes the selected and unselected colour list.
        View tabView = getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
        ((TextView) ButterKnife.findById(tabView, R.id.title)).setText(title);
        ((TextView) ButterKnife.findById(tabView, R.id.title)).setTextColor(colors);
        tabs.addTab(tabs.newTab().setCustomView(tabView));
    }

    /** The id of the match shown, "" when there is none. */
    public String getResultId() {
        // Both the memory and its result are checked, so this returns "" until either is set.
        Result result = getSmartSaveMemory() == null ? null : getSmartSaveMemory().getResult();
        return result == null ? "" : result.getId();
    }

    /** Refreshes the cameras page, when the match shows one. */
    public void notifyChangesToCameras() {
        // Without an adapter there are no pages to notify.
        if (adapter == null) {
            return;
        }
        // Every page is checked, because the cameras page's position depends on which tabs were
        // skipped.
        for (android.support.v4.app.Fragment fragment : adapter.mFragmentList) {
            if (fragment instanceof MultiCameraMatchFragment) {
                ((MultiCameraMatchFragment) fragment).notifyChangesToCameras();
            }
        }
    }

    @Override
    public String getDebugTag() {
        return LiveMatchFragment.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.MATCH_TABS;
    }
}
