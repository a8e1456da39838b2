/*
 * Runs the live match screen. On init it fills the header from the stored result: the shootout
 * box, the aggregate box and the live minute. While the screen is resumed, a Countdown's next
 * callback keeps requesting the match result by match code and rebinds the header holders with it.
 * Tabs come from PlayToPlayTabs filtered by the stored result and by camera availability, followed
 * by fixed lineup, history and ranking tabs. updatePlayToPlay hands off to the match screen once
 * the result is final. Timers are cancelled in onPause and onStop and restarted in onResume.
 */
package com.valroto.olympics.activies;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.ResultHolder;
import com.valroto.olympics.adapters.recycler.holders.ResultMiniHolder;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.HistorialFragment;
import com.valroto.olympics.fragments.LineupFragment;
import com.valroto.olympics.fragments.PlayToPlayCardFragment;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.enums.PlayToPlayTabs;
import com.valroto.olympics.utils.playservices.UtilPlayServices;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.PlayerActivity;
import com.google.android.gms.cast.framework.CastButtonFactory;
import androidx.mediarouter.app.MediaRouteButton;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchActivity extends MasterMatchActivity
{
    private Countdown timerLive;
    /**
     * Drives the polling of the live result. It is created lazily once and reused on every resume,
     * and cancelled in both onPause and onStop.
     */
    private Countdown timerLiveRequest;

    /**
     * Root view handed to ResultHolder on the first live update. Its binding is required, so it is
     * never null after binding.
     */
    @BindView(R.id.matchbox) protected RelativeLayout matchbox;

    @Nullable @BindView(R.id.match_penaltiesbox) RelativeLayout match_penalties;
    @Nullable @BindView(R.id.home_penalties_scores) SmartTextView home_penalties_score;
    @Nullable @BindView(R.id.away_penalties_scores) SmartTextView away_penalties_score;
    @Nullable @BindView(R.id.matchbox_header_space) View matchbox_header_space;
    @Nullable @BindView(R.id.match_globalbox) RelativeLayout match_global;
    @Nullable @BindView(R.id.home_global_scores) SmartTextView home_global_score;
    @Nullable @BindView(R.id.away_global_scores) SmartTextView away_global_score;
    @Nullable @BindView(R.id.global_text) SmartTextView global_text;
    @Nullable @BindView(R.id.super_title) SmartTextView super_title;
    @BindView(R.id.match_date) SmartTextView match_date;

    private Entry mEntry;

    /**
     * Both holders stay null until updateLiveHeader sees a live minute other than -1. Until then
     * updatePlayToPlay skips rebinding them.
     */
    protected ResultHolder resultHolder;
    protected ResultMiniHolder resultMiniHolder;


    /**
     * Sends the screen view, hides both cast route items and shows the header spacer. It then
     * shows an interstitial tagged with the team names, decides the shootout and aggregate boxes
     * from the stored result, and writes the live minute.
     */
    @Override
    public void initActivityView(Bundle savedInstanceState)
    {
        super.initActivityView(savedInstanceState);

        /* Send section*/
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.replaceSection(UIAManager.Section.RESULTS_LIVE.getNomenclature(),getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase()), getDebugTag(), getCurrentActivity());

        media_route_menu_item_default.setVisibility(View.GONE);
        media_route_menu_item_live.setVisibility(View.GONE);

        matchbox_header_space.setVisibility(View.VISIBLE);

        String team1 = getSmartSaveMemory().getResult().getHomeTeam().getTeamName();
        String team2 =  getSmartSaveMemory().getResult().getVisitingTeam().getTeamName();

        // The tag joins the names with "-vs-": home "A" and visitor "B" give "A-vs-B".
        showInterstitial(UIAManager.Section.RESULTS_LIVE_GAME, team1+"-vs-"+ team2);

        if (match_penalties != null)
        {
            // A null or non-numeric shootout goal value falls into the catch and hides the box,
            // as the aggregate block below does for its values.
            try
            {
                int home = Integer.parseInt(getSmartSaveMemory().getResult().getHomeTeamShootoutGoals());
                int away = Integer.parseInt(getSmartSaveMemory().getResult().getVisitingTeamShootoutGoals());

                // The box shows only when a side scored in the shootout. "3" and "2" show 3 and 2,
                // while "0" and "0" hide it.
                if(home > 0 || away > 0)
                {
                    match_penalties.setVisibility(View.VISIBLE);
                    home_penalties_score.setText(String.valueOf(home));
                    away_penalties_score.setText(String.valueOf(away));
                }
                else
                {
                    match_penalties.setVisibility(View.GONE);
                }
            }
            catch (Exception ex)
            {
                match_penalties.setVisibility(View.GONE);
            }
        }

        if(match_global != null)
        {
            // Both aggregate values must be present. Otherwise, or when either parses to a
            // non-number, the box is hidden.
            if(getSmartSaveMemory().getResult().getAggregateHomeTeamGoals() != null && getSmartSaveMemory().getResult().getAggregateVisitingTeamGoals() != null)
            {
                try
                {
                    int home =  Integer.parseInt(getSmartSaveMemory().getResult().getAggregateHomeTeamGoals());
                    int away =  Integer.parseInt(getSmartSaveMemory().getResult().getAggregateVisitingTeamGoals());

                    // Same rule as the shootout: aggregates "1" and "0" show the box, and "0" and
                    // "0" hide it.
                    if(home > 0 || away > 0)
                    {
                        match_global.setVisibility(View.VISIBLE);
                        home_global_score.setText(String.valueOf(home));
                        away_global_score.setText(String.valueOf(away));
                    }
                    else
                    {
                        match_global.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex)
                {
                    match_global.setVisibility(View.GONE);
                }

            }
            else
            {
                match_global.setVisibility(View.GONE);
            }
        }

        match_date.setVisibility(View.VISIBLE);
        // Stays 0 when reading the additional minutes throws, so only the plain minute is shown.
        int additionalMinutes=0;
        try{
            additionalMinutes=getSmartSaveMemory().getResult().getLiveMatch().getAdditionalMinutes();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Minute 45 with 3 additional gives "45+3'". With 0 additional it gives "45'".
        match_date.setText(getSmartSaveMemory().getResult().getLiveMatch().getLiveMinute() + (additionalMinutes>0?"+"+additionalMinutes:"")+"'");
    }

    /**
     * Creates the timer only on the first call, so repeated resumes reuse one instance. The
     * request is fired once immediately so the header refreshes without waiting for the first
     * tick, and then the timer starts.
     */
    private void initCountDownLiveRequest()
    {
        if (timerLiveRequest == null)
        {
            timerLiveRequest = new Countdown(new Countdown.TimerResponses()
            {
                @Override
                public void next()
                {
                    getResultDetailLiveEvent();
                }
            });
        }

        getResultDetailLiveEvent();
        timerLiveRequest.start();
    }

    private void getResultDetailLiveEvent()
    {
        // The stats service answers the result of this screen's match, by its match code.
        String id = getSmartSaveMemory().getResult().getMatchCode();

        // The result arrives in onNext. Errors are only passed to the base subscriber, and a null
        // item leaves the header untouched.
        RetrofitHelper.getResultsByStatsIDService(this, id , new RetrofitSubscriber<Result>()
        {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
            }

            @Override
            public void onNext(Result item)
            {
                super.onNext(item);

                if(item != null)
                {
                    updateLiveHeader(item);
                }
            }
        });
    }

    /**
     * A live minute of -1 skips the update and keeps the current header. Both holders are built
     * once and rebound on each later call. The full holder gets this activity, and the mini holder
     * wraps the view from getResultMiniHolder.
     */
    private void updateLiveHeader(final Result result)
    {
        if(result.getLiveMatch().getLiveMinute() != -1)
        {
            if(resultHolder == null)
            {
                resultHolder = new ResultHolder(matchbox);
            }

            resultHolder.bind(result, -1, getCurrentActivity());

            if(resultMiniHolder == null)
            {
                resultMiniHolder = new ResultMiniHolder(getResultMiniHolder());
            }

            resultMiniHolder.bind(result, -1);
        }
    }

    @Override
    public void onPause()
    {
        // Stops polling while the screen is not in front; onResume starts it again through
        // initCountDownLiveRequest.
        super.onPause();
        if (timerLive != null)
        {
            timerLive.cancel();
        }

        if (timerLiveRequest != null)
        {
            timerLiveRequest.cancel();
        }
    }

    @Override
    public void onStop()
    {
        // Cancels the same timers as onPause. A resumed screen restarts them in onResume.
        super.onStop();
        if (timerLive != null)
        {
            timerLive.cancel();
        }

        if (timerLiveRequest != null)
        {
            timerLiveRequest.cancel();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restarts polling each time the screen comes back, issuing one request at once.
        initCountDownLiveRequest();
    }

    /**
     * Rebuilds every tab from scratch. Pages and tabs are added only when the adapter exists, and
     * each addFrag is paired with one addTab, so page index and tab index stay equal.
     */
    @Override
    public void addFragmentsToTheViewPager()
    {

        tabs.removeAllTabs();

        if(adapter != null)
        {
            // ColorStateList takes the first matching state set. The empty set matches any state,
            // so it must come last and acts as the default: general_text_color when selected,
            // black_50 otherwise.
            int[][] states = new int[][] {new int[]{android.R.attr.state_selected},new int[]{} };
            int[] colors = new int[]{getResources().getColor(R.color.general_text_color), getResources().getColor(R.color.black_50)};
            ColorStateList colorStateList = new ColorStateList(states, colors);

            for (int i = 0; i < PlayToPlayTabs.TopTabs.values().length; i++)
            {
                PlayToPlayTabs.TopTabs tab = PlayToPlayTabs.TopTabs.values()[i];

                // Non-camera tabs need a stored result. The cameras tab needs PlayerActivity.entry
                // to be set, the multi-camera flag to be on, and that entry to be in the LIVE
                // state.
                if (tab != PlayToPlayTabs.TopTabs.CAMERAS)
                {
                    if (getSmartSaveMemory().getResult() == null)
                        continue;
                }
                else
                {
                    if (PlayerActivity.entry == null || !FeatureFlagMultiCam.isMultiCameraItem() || LiveEventHolder.currentState(PlayerActivity.entry) != LiveEventHolder.States.LIVE)
                        continue;
                }

                // The fragment is built from the tab's class name. A null instance adds neither a
                // page nor a tab, which keeps the two aligned.
                MasterBaseFragment fragment = InstanceConstructor.makeInstance(getCurrentActivity(), tab.getInstanse().getName());
                if(fragment != null)
                {
                    // Tabs that need arguments get a SmartSaveMemory holding the localized tab
                    // title and the stored result, the live play-to-play type, and a flag that
                    // blocks the title in the action bar.
                    if(tab.needArgs())
                    {
                        Bundle br = new Bundle();

                        SmartSaveMemory<Result> bundleObject = new SmartSaveMemory<>();
                        bundleObject.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
                        bundleObject.setResult(getSmartSaveMemory().getResult());

                        if (fragment instanceof PlayToPlayCardFragment)
                        {
                            // A non-zero "offset" intent extra is passed on to the play-to-play
                            // fragment, and the pager is moved to that tab. Zero, or a missing
                            // extra, changes nothing.
                            int offset = getIntent().getIntExtra("offset", 0);
                            if (offset != 0)
                            {
                                br.putInt("offset", offset);
                                moveToPlayToPlayTab();
                            }
                        }

                        br.putParcelable("_SmartSaveMemory", bundleObject);
                        br.putSerializable("master_play_to_play_type", PlayToPlayType.live);
                        br.putBoolean("master_block_title_in_actionbar", true);
                        fragment.setArguments(br);
                    }

                    adapter.addFrag(fragment);

                    View v_inactive = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
                    TextView txt_inactive = ButterKnife.findById(v_inactive, R.id.title);
                    txt_inactive.setText(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
                    ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setTextColor(colorStateList);

                    TabLayout.Tab tabView = tabs.newTab();
                    tabView.setCustomView(v_inactive);
                    tabs.addTab(tabView);
                }
            }

            // After the enum tabs, lineup, history and ranking are always appended in that order
            // when the adapter exists. Only the ranking tab uses the prematch tab layout.
            View v_inactive = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
            ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setText(R.string.prematch_lineup_title);
            ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setTextColor(colorStateList);
            adapter.addFrag(LineupFragment.newInstance(getSmartSaveMemory().getResult(), RetrofitManager.PlayToPlayService.TYPE.LIVE));
            tabs.addTab(tabs.newTab().setCustomView(v_inactive));

            v_inactive = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_postmatch, null);
            ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setText(R.string.prematch_historic_title);
            ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setTextColor(colorStateList);
            adapter.addFrag(HistorialFragment.newInstance(getSmartSaveMemory().getResult()));
            tabs.addTab(tabs.newTab().setCustomView(v_inactive));

            v_inactive = getCurrentActivity().getLayoutInflater().inflate(R.layout.inc_customtab_prematch, null);
            ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setText(R.string.prematch_ranking_title);
            ((TextView) ButterKnife.findById(v_inactive, R.id.title)).setTextColor(colorStateList);
            adapter.addFrag(ClasificationTeamsFragment.newInstance(getSmartSaveMemory().getResult()));
            tabs.addTab(tabs.newTab().setCustomView(v_inactive));
        }

        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Index 1 selects the second tab added above by default.
        select_default_tab_position = 1;
    }

    @Override
    public void updateSmartSaveMemory()
    {
        super.updateSmartSaveMemory();
    }

    @Override
    protected void initActionBar()
    {
        super.initActionBar();
        if(toolbar != null)
            toolbar.setNavigationIcon(R.drawable.vc_arrow_back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Hides search. The cast button is wired only when Play Services are available, and the
        // profile item opens the profile screen.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Hide main search tool
        menu.findItem(R.id.action_search).setVisible(false);

        if(UtilPlayServices.isAvailable(this))
        {
            mMediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
            CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) mMediaRouteMenuItem.getActionView());
        }

        MenuItem login = menu.findItem(R.id.action_profile);
        login.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                ViewControler.goToProfileActivity(getCurrentActivity());
                return true;
            }
        });

        return true;
    }

    @Override
    public String getDebugTag() {
        return LiveMatchActivity.class.getSimpleName();
    }

    /**
     * A final result opens the match screen for it and closes this one. Otherwise the result
     * rebinds whichever holders already exist. A null result does nothing.
     */
    public void updatePlayToPlay(Result result)
    {
        if(result != null && result.getRealStatus() == Result.Status.FINAL)
        {
            ViewControler.goToMatch(getCurrentActivity(), result);
            finish();
        }
        else
        {
            if(result != null && resultHolder != null)
                resultHolder.bind(result, -1);

            if(result != null && resultMiniHolder != null)
                resultMiniHolder.bind(result, -1);
        }
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        // No fallback message case is defined for this screen.
        return null;
    }
}
