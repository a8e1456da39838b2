/*
 * Displays a finished match. initActivityView reports a screen view and hides the two media route
 * menu items. It then fills the header with the shootout and aggregate scores when either side is
 * above zero, writes a date label and requests an interstitial. addFragmentsToTheViewPager builds
 * the tab strip from the PlayToPlayTabs top tabs that pass their visibility test, then adds fixed
 * lineup, history and ranking tabs, all sharing one selected/unselected text color list. All match
 * data comes from the Result in the inherited SmartSaveMemory, and initActivityView dereferences
 * it without a null check, so it must be set before the view is initialised.
 */
package com.valroto.olympics.activies;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.HistorialFragment;
import com.valroto.olympics.fragments.LineupFragment;
import com.valroto.olympics.fragments.PlayToPlayCardFragment;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.enums.PlayToPlayTabs;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.PlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostMatchActivity extends MasterMatchActivity {



    /**
     * Although bound as optional, this view is used in initActivityView without a null check, so
     * the post-match layout must contain it.
     */
    @Nullable
    @BindView(R.id.match_date)
    SmartTextView match_date;

    /**
     * When this box is present, its two score views are written without null checks, so the layout
     * is expected to hold all three together.
     */
    @Nullable
    @BindView(R.id.match_penaltiesbox)
    RelativeLayout match_penalties;

    /**
     * Bound with a plain lookup rather than a typed one, and made visible unconditionally in
     * initActivityView.
     */
    @Nullable
    @BindView(R.id.matchbox_header_space)
    View matchbox_header_space;
    @Nullable
    @BindView(R.id.home_penalties_scores)
    SmartTextView home_penalties_score;
    @Nullable
    @BindView(R.id.away_penalties_scores)
    SmartTextView away_penalties_score;

    /**
     * Shown only when both aggregate values are non-null, both parse as integers and at least one
     * is positive.
     */
    @Nullable
    @BindView(R.id.match_globalbox)
    RelativeLayout match_global;
    @Nullable
    @BindView(R.id.home_global_scores)
    SmartTextView home_global_score;

    @Nullable
    @BindView(R.id.global_text)
    SmartTextView global_text;

    @Nullable
    @BindView(R.id.away_global_scores)
    SmartTextView away_global_score;



    @Override
    public void initActivityView(Bundle savedInstanceState) {
        // The parent call comes first so the inherited toolbar items and tracker are ready before
        // they are used below.
        super.initActivityView(savedInstanceState);

        // The screen name is built from the RESULTS_FINAL nomenclature, the competition name and
        // the lowercased match title; the last replacement is an empty string.
        ContentTools.sendScreenView(getTrackerAnalytics(),
                UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_FINAL.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), ""),
                getDebugTag(), getCurrentActivity());
        //ExtraToolbar
        media_route_menu_item_default.setVisibility(View.GONE);//Se debe ocultar el boton de triggers
        media_route_menu_item_live.setVisibility(View.GONE);//Se debe ocultar el boton de triggers

        match_date.setVisibility(View.VISIBLE);
        matchbox_header_space.setVisibility(View.VISIBLE);
        if (match_penalties != null) {
            // The shootout values must be numeric strings, because these parses have no catch
            // around them.
            int homeTeamShootoutGoals = Integer.parseInt(getSmartSaveMemory().getResult().getHomeTeamShootoutGoals());
            int visitingTeamShootoutGoals = Integer.parseInt(getSmartSaveMemory().getResult().getVisitingTeamShootoutGoals());
            // For example, 4 and 3 shows "4" and "3", while 0 and 0 hides the box, so a match
            // without a shootout shows no penalty row.
            if (homeTeamShootoutGoals > 0 || visitingTeamShootoutGoals > 0) {
                match_penalties.setVisibility(View.VISIBLE);
                home_penalties_score.setText(String.valueOf(homeTeamShootoutGoals));
                away_penalties_score.setText(String.valueOf(visitingTeamShootoutGoals));
            } else {
                match_penalties.setVisibility(View.GONE);
            }
        }

        if(match_global != null){
            // If either aggregate value is null, the global box is hidden without parsing.
            if(getSmartSaveMemory().getResult().getAggregateHomeTeamGoals() != null && getSmartSaveMemory().getResult().getAggregateVisitingTeamGoals() != null) {
                try {
                    int homeTeamAggregateGoals = Integer.parseInt(getSmartSaveMemory().getResult().getAggregateHomeTeamGoals());
                    int visitingTeamAggregateGoals = Integer.parseInt(getSmartSaveMemory().getResult().getAggregateVisitingTeamGoals());
                    if (homeTeamAggregateGoals > 0 || visitingTeamAggregateGoals > 0) {
                        match_global.setVisibility(View.VISIBLE);
                        home_global_score.setText(String.valueOf(homeTeamAggregateGoals));
                        away_global_score.setText(String.valueOf(visitingTeamAggregateGoals));
                    } else {
                        match_global.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    // Any parse failure hides the whole box, so a partially filled aggregate row
                    // is never shown.
                    match_global.setVisibility(View.GONE);
                }

        } else {
                match_global.setVisibility(View.GONE);
            }
        }

        Date date = ContentTools.getRealDateMatch(getSmartSaveMemory().getResult());
        ContentTools.getFormatDateByTimeInt(date.getMinutes(), date.getHours());

        // The deprecated Date setters clear the time fields in local time. Milliseconds are left
        // as they are, but the yyyy-MM-dd format below ignores them.
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);

        date = new Date(date.getTime());

        // The year-month-day string gets " 00:00" appended, giving a midnight timestamp string
        // that liveEventsStringTimeResults turns into a relative label.
        String fechatext1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);

        String convertDate = ContentTools.liveEventsStringTimeResults(fechatext1 + " 00:00", getCurrentActivity());

        // The comparison is case-sensitive against the uppercased localized "today" text. On a
        // match, the header shows the uppercased "match finished" text; any other label is shown
        // as returned.
        if(convertDate.equals(DictionaryDB.getLocalizable(this, R.string.live_date_today).toUpperCase())){
            match_date.setText(DictionaryDB.getLocalizable(this, R.string.postmatch_match_finished).toUpperCase());
        } else {
            match_date.setText(convertDate);
        }

        // The interstitial is keyed by the RESULTS_POST_GAME section and a "home-vs-away" string
        // of team names.
        showInterstitial(UIAManager.Section.RESULTS_POST_GAME, getSmartSaveMemory().getResult().getHomeTeam().getTeamName() +"-vs-"+ getSmartSaveMemory().getResult().getVisitingTeam().getTeamName() );
    }

    @Override
    public void updateSmartSaveMemory() {
        super.updateSmartSaveMemory();
    }

    /**
     * Each tab is added right after its fragment, so tab positions line up with adapter positions
     * only while both are appended in the same order.
     */
    @Override
    public void addFragmentsToTheViewPager() {
        tabs.removeAllTabs();

        // With a null adapter, no tabs are built, but swiping and the tab mode below are still
        // set.
        if (adapter != null) {

            // ColorStateList takes the first state set that matches, so the selected set must come
            // first. The empty set matches every other state, giving general_text_color to the
            // selected tab and tabs_inactive_color to the rest.
            final int[][] states = new int[][]{

                    new int[]{android.R.attr.state_selected},//selected

                    new int[]{}
            };

            final int[] colors = new int[]{getResources().getColor(R.color.general_text_color),
                    getResources().getColor(R.color.tabs_inactive_color)};

            ColorStateList myList = new ColorStateList(states, colors);

            // Top tabs are visited in the enum's declaration order, which becomes their order in
            // the strip.
            for (int i = 0; i < PlayToPlayTabs.TopTabs.values().length; i++) {

                PlayToPlayTabs.TopTabs topTab = PlayToPlayTabs.TopTabs.values()[i];

                boolean showTab = true;

                // The cameras tab needs a player entry, the multicamera flag and a LIVE state for
                // that entry. Every other top tab only needs a non-null result.
                if(topTab == PlayToPlayTabs.TopTabs.CAMERAS){
                   showTab = (PlayerActivity.entry != null
                            && FeatureFlagMultiCam.isMultiCameraItem()
                            && LiveEventHolder.currentState(PlayerActivity.entry) == LiveEventHolder.States.LIVE);
                } else {
                    if(getSmartSaveMemory().getResult() == null){
                        showTab = false;
                    }
                }

                if(showTab) {
                    // The fragment is created reflectively from the tab's class name; a null
                    // instance drops the tab entirely.
                    MasterBaseFragment objFragment = InstanceConstructor.makeInstance(getCurrentActivity(), topTab.getInstanse().getName());

                    if (objFragment != null) {

                        if (topTab.needArgs()) {

                            // Each fragment that needs arguments gets its own SmartSaveMemory,
                            // carrying the localized tab title and the same result as this
                            // activity.
                            Bundle args = new Bundle();
                            SmartSaveMemory saveMemory = new SmartSaveMemory<>();
                            saveMemory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), topTab.getTitle()));
                            saveMemory.setResult(getSmartSaveMemory().getResult());

                            if(objFragment instanceof PlayToPlayCardFragment){
                                // An "offset" extra defaults to 0 when absent. Only a nonzero
                                // offset is forwarded to the play-to-play card fragment, and only
                                // then does the pager move to that tab.
                                int offset = getIntent().getIntExtra("offset", 0);
                                if(offset != 0) {
                                    args.putInt("offset", offset);
                                    moveToPlayToPlayTab();
                                }
                            }

                            // The fragment reads these keys; the post type marks the play-to-play
                            // data as post-match, and the last flag stops it from setting the
                            // action bar title.
                            args.putParcelable("_SmartSaveMemory", saveMemory);
                            args.putSerializable("master_play_to_play_type", PlayToPlayType.post);
                            args.putBoolean("master_block_title_in_actionbar", true);

                            objFragment.setArguments(args);
                        }

                        adapter.addFrag(objFragment);

                        // Each tab uses the custom post-match layout, inflated without a parent,
                        // with its localized title and the shared color list.
                        View sourceTabView = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
                        ((TextView) ButterKnife.findById(sourceTabView, com.npaw.ima.R.id.title)).setText(DictionaryDB.getLocalizable(getCurrentActivity(), topTab.getTitle()));
                        ((TextView) ButterKnife.findById(sourceTabView, com.npaw.ima.R.id.title)).setTextColor(myList);
                        TabLayout.Tab tabSource = tabs.newTab();
                        tabSource.setCustomView(sourceTabView);
                        tabs.addTab(tabSource);
                    }
                }
            }

            // The three fixed tabs follow the top tabs in lineup, history, ranking order. Unlike
            // the loop, they are added even when the result is null.
            View lineupTabView = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
            ((TextView) ButterKnife.findById(lineupTabView, com.npaw.ima.R.id.title)).setText(R.string.prematch_lineup_title);
            ((TextView) ButterKnife.findById(lineupTabView, com.npaw.ima.R.id.title)).setTextColor(myList);
            // The lineup is requested with the POST service type, matching the post-match
            // arguments given to the top tabs.
            adapter.addFrag(LineupFragment.newInstance(getSmartSaveMemory().getResult(), RetrofitManager.PlayToPlayService.TYPE.POST));
            TabLayout.Tab tabLineup = tabs.newTab();
            tabLineup.setCustomView(lineupTabView);
            tabs.addTab(tabLineup);

            View historicTabView = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
            ((TextView) ButterKnife.findById(historicTabView, com.npaw.ima.R.id.title)).setText(R.string.prematch_historic_title);
            ((TextView) ButterKnife.findById(historicTabView, com.npaw.ima.R.id.title)).setTextColor(myList);
            adapter.addFrag(HistorialFragment.newInstance(getSmartSaveMemory().getResult()));
            TabLayout.Tab tabHistoric = tabs.newTab();
            tabHistoric.setCustomView(historicTabView);
            tabs.addTab(tabHistoric);

            View rankingTabView = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
            ((TextView) ButterKnife.findById(rankingTabView, com.npaw.ima.R.id.title)).setText(R.string.prematch_ranking_title);
            ((TextView) ButterKnife.findById(rankingTabView, com.npaw.ima.R.id.title)).setTextColor(myList);
            adapter.addFrag(ClasificationTeamsFragment.newInstance(getSmartSaveMemory().getResult()));
            TabLayout.Tab tabRanking = tabs.newTab();
            tabRanking.setCustomView(rankingTabView);
            tabs.addTab(tabRanking);

        }
        // Scrollable mode lets a varying number of tabs extend past the screen width.
        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();

        // The back arrow is set only when the parent bound a toolbar.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.vc_arrow_back);
        }
    }

    /**
     * A null case means this screen defines no fallback message.
     */
    @Nullable
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    /**
     * The simple class name is also the tag passed to the screen view tracking in
     * initActivityView.
     */
    @Override
    public String getDebugTag() {
        return PostMatchActivity.class.getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
