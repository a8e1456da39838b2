/*
 * Shows one match's statistics as a list, fetched through RetrofitHelper.getStatisticsService
 * using the match id in smart save memory and the play-to-play type. initFragmentView reads the
 * type from the arguments or the saved state, then either requests fresh data or redraws the list
 * already held in smart save memory. Each response goes to updateList(Statistics), which rebuilds
 * master_list from Tools.prepareStatistics and passes it to updateList(); that method either
 * creates the adapter or replaces its items. For any type other than post, a Countdown started in
 * onResume refreshes the data on each tick, and onPause and onStop cancel it. Loading, empty and
 * error states go through SmartFallbackMessages, which shows the loader and the fallback views,
 * and the list is hidden while a fallback is shown.
 */
package com.valroto.olympics.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics.Statistics;
import com.valroto.olympics.utils.services.intellicore.statistics.MirroredStats;

import java.util.ArrayList;

public class StatisticsCardFragment
        extends MasterMainTabFragment {

    /**
     * The views are looked up by id from the layout returned by getLayoutResourceID. They are set
     * when the view is bound and set back to null when the bindings are cleared.
     */
    @BindView(R.id.competition_list)
    RecyclerView play_to_play_recycler_view;
    @BindView(R.id.visit_bar)
    ProgressBar visit_bar;
    @BindView(R.id.ball_possession)
    RelativeLayout ball_possession;
    @BindView(R.id.gray_space)
    View gray_space;

    /**
     * The adapter is created on the first update that has items and is reused after that.
     * initCountDown checks its item count to choose between a full reload with a loader and a
     * quiet refresh.
     */
    protected RecyclerAdapter adapter;

    /**
     * The timer is created the first time initCountDown runs with a non-post type. Later resumes
     * start the same instance again.
     */
    protected Countdown timer;
    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * Holds the items parsed from the latest response. They are copied into master_list, so the
     * list shown is replaced as a whole.
     */
    protected ArrayList<MirroredStats> temp_statistics = new ArrayList<>();

    /**
     * Holds the items on screen. updateSmartSaveMemory stores this list, and a restore reads it
     * back so no request is needed. A restore can also set it to null, which is why later code
     * checks for null.
     */
    protected ArrayList<MasterListItem> master_list = new ArrayList<>();

    /**
     * Defaults to post. With post, initCountDown sets up no polling, so the data loads only once.
     */
    protected MasterMatchActivity.PlayToPlayType play_to_play_type = MasterMatchActivity.PlayToPlayType.post;

    /**
     * The arguments Bundle is empty but not null, so getArguments() in initFragmentView never
     * returns null here. The missing "master_play_to_play_type" key then reads as null, and the
     * type falls back to post.
     */
    public static StatisticsCardFragment newInstance() {

        StatisticsCardFragment master_chat_fragment = new StatisticsCardFragment();
        Bundle args = new Bundle();
        master_chat_fragment.setArguments(args);
        return master_chat_fragment;
    }

    @Override
    public void initFragmentView(View mFragmentView, Bundle savedInstanceState) {

        play_to_play_recycler_view.setBackgroundColor(Color.WHITE);

        // Hides the list and shows the loader before any data arrives. hideLoader makes the list
        // visible again.
        initloader();

        gray_space.setVisibility(View.VISIBLE);

        // On first creation the type comes from the arguments, and data is always requested.
        if (savedInstanceState == null) {
            play_to_play_type = (MasterMatchActivity.PlayToPlayType) getArguments().getSerializable("master_play_to_play_type");
            if (play_to_play_type == null) {
                play_to_play_type = MasterMatchActivity.PlayToPlayType.post;
            }
            initRequest();
        }
        else {
            // On restore the type comes from the key written in onSaveInstanceState. The list kept
            // in smart save memory is shown if it has items; a null or empty list causes a new
            // request.
            play_to_play_type = (MasterMatchActivity.PlayToPlayType) savedInstanceState.getSerializable("master_play_to_play_type");
            if (play_to_play_type == null) {
                play_to_play_type = MasterMatchActivity.PlayToPlayType.post;
            }
            master_list = getSmartSaveMemory().getMasterList();
            if (master_list != null && master_list.size() != 0) {
                updateList();
            }
            else {
                initRequest();
            }
        }
    }

    /**
     * Synchronized so that two calls cannot both create a timer. Returns before any timer is
     * created when the type is null or post.
     */
    public synchronized void initCountDown() {
        if (play_to_play_type == null || play_to_play_type == MasterMatchActivity.PlayToPlayType.post) {
            return;
        }

        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    // If nothing is shown yet, reloader shows the loader and runs initRequest with
                    // its full error handling. Otherwise the data is refetched without a loader.
                    // This subscriber overrides only onNext, so a failed tick does not switch to
                    // the error view in this class.
                    if (adapter == null || adapter.getItemCount() == 0) {
                        reloader();
                    }
                    else {
                        RetrofitHelper.getStatisticsService(getActivity(), getSmartSaveMemory().getResult().getId(), play_to_play_type.getType(), new RetrofitSubscriber<Statistics>() {
                            @Override
                            public void onNext(Statistics Statistics) {
                                super.onNext(Statistics);
                                updateList(Statistics);
                                hideLoader();
                            }
                        });
                    }
                }
            });
        }
        // Runs on every onResume. onPause and onStop cancel the timer, so polling happens only
        // while the fragment is in the foreground.
        timer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        initCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    public void initRequest() {

        FoxLogger.d(TAG, "initRequest");
        // Shows the loader while the request runs. A success replaces the list, and both outcomes
        // hide the loader.
        showloader();
        RetrofitHelper.getStatisticsService(getActivity(), getSmartSaveMemory().getResult().getId(), play_to_play_type.getType(), new RetrofitSubscriber<Statistics>() {
            @Override
            public void onNext(Statistics statistics) {
                super.onNext(statistics);
                updateList(statistics);
                hideLoader();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("ErrorStatistics", e.toString());
                hideLoader();
                try {
                    // A raw response body of exactly [{}] is shown as the empty view. In any other
                    // failure the error view appears only when nothing is on screen, so a failed
                    // refresh keeps the existing list. If reading the body throws, the error view
                    // is shown.
                    if (getInterceptor().getFullBody().equals("[{}]")) {
                        emptylist();
                    }
                    else if (master_list == null || master_list.size() == 0) {
                        errorlist();
                    }

                }
                catch (Exception e_) {
                    e.printStackTrace();
                    Log.d("ErrorStatistics", e_.toString());
                    errorlist();
                }

            }
        });
    }

    public void updateList(Statistics statistics) {
        // Both lists are cleared before they are refilled. For example, a response that gives 12
        // items replaces a list of 10 with exactly those 12, with no duplicates carried over.
        temp_statistics.clear();
        temp_statistics.addAll(Tools.prepareStatistics(statistics));
        if (master_list == null) {
            master_list = new ArrayList<>();
        }
        master_list.clear();
        master_list.addAll(temp_statistics);
        updateList();
    }

    /**
     * Shows master_list as it is. A response rebuilds master_list from temp_statistics before
     * calling this, and a restore shows the list kept in smart save memory.
     */
    public void updateList() {
        if (master_list == null) {
            master_list = new ArrayList<>();
        }

        // A list with no items shows the empty fallback instead of the RecyclerView.
        if (master_list.size() == 0) {
            emptylist();
        }
        else {
            getSmartFallbackMessages().hideFallback();
            // The first non-empty update of a list view sets up the layout manager and adapter.
            // Later updates swap items in the existing adapter, so the scroll position and
            // animator are kept.
            if (adapter == null || play_to_play_recycler_view.getAdapter() != adapter) {
                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                play_to_play_recycler_view.setHasFixedSize(true);
                play_to_play_recycler_view.setLayoutManager(mLinearLayoutManager);
                play_to_play_recycler_view.setItemAnimator(new DefaultItemAnimator());
                // The adapter receives a copy of master_list. Clearing master_list on the next
                // response therefore does not change the adapter's items until addItemsAndReplace
                // is called.
                adapter = new RecyclerAdapter(getActivity(), new ArrayList<>(master_list));
                play_to_play_recycler_view.setAdapter(adapter);

            }
            else {

                adapter.addItemsAndReplace(master_list);
                adapter.notifyDataSetChanged();
            }
        }
        hideLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initFragmentView reads on restore.
        outState.putSerializable("master_play_to_play_type", play_to_play_type);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.v7_card_view_competition;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public void updateSmartSaveMemory() {
        // Stores a reference to master_list, which a restore then uses to skip the first request.
        getSmartSaveMemory().setMasterList(master_list);
    }

    @Override
    public String getDebugTag() {
        return StatisticsCardFragment.class.getSimpleName();
    }

    /**
     * Redraws from the list already held when it has items. Otherwise it shows the loader and
     * requests the data again.
     */
    public void updateCurrentList() {
        if (this.master_list != null && this.master_list.size() > 0) {
            updateList();
        }
        else {
            this.reloader();
        }
    }

    @Override
    public void initloader() {
        // Hides any fallback and the list, then shows the loader.
        getSmartFallbackMessages().hideFallback();
        play_to_play_recycler_view.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        play_to_play_recycler_view.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void reloader() {
        // initloader hides the list and shows the loader, and initRequest then fetches the data.
        initloader();
        initRequest();
    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        // The view field is set to null when the bindings are cleared, and a network callback can
        // still arrive after that.
        if (play_to_play_recycler_view != null) {
            play_to_play_recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (play_to_play_recycler_view != null) {
            play_to_play_recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        // The section is chosen from the match status, ignoring case: "pre-game" gives
        // RESULTS_PRE, "final" gives RESULTS_FINAL, and any other value gives RESULTS_LIVE.
        // Without a result or a status, a generic name is built with no competition or match
        // title.
        if (getSmartSaveMemory().getResult() != null && getSmartSaveMemory().getResult().getStatus() != null) {
            if (getSmartSaveMemory().getResult().getStatus().equalsIgnoreCase("pre-game")) {
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_PRE.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), UIAManager.Section.TAB_STATISTICS.getNomenclature());
            }
            else if (getSmartSaveMemory().getResult().getStatus().equalsIgnoreCase("final")) {
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_FINAL.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), UIAManager.Section.TAB_STATISTICS.getNomenclature());
            }
            else {
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_LIVE.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), UIAManager.Section.TAB_STATISTICS.getNomenclature());
            }
        }
        else {
            return UIAManager.replaceSection(UIAManager.Section.RESULTS_PRE.getNomenclature(), UIAManager.Section.TAB_STATISTICS.getNomenclature());
        }
    }

    @Override
    public void Recharge() {
        super.Recharge();
        // Runs the base reload, then fetches this tab's data again with the loader shown.
        reloader();
    }

    @OnClick(R.id.fallback_reload)
    void reloadList() {
        reloader();
    }

    @Override
    public void ActivityChoseMe() {
        super.ActivityChoseMe();
        // Redraws the current rows when this tab is selected again. Nothing happens while the
        // adapter is missing or empty.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
