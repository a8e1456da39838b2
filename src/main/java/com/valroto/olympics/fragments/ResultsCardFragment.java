/*
 * Shows a scrolling list of match results for the home screen, the favorites tab, or a single
 * competition or team, loaded page by page from a results service. onViewCreated reads the result
 * type and flags, and initFragmentView then either restores the list from saved memory or calls
 * initRequest. Each page is merged by updateList into master_list and its mirror master_list_aux,
 * turned into display items by Tools.prepareResults, and shown through one RecyclerAdapter. The
 * adapter's pagination listener asks for more pages using a result's pagination id, and the isDown
 * and isRequest flags decide whether a page goes at the front or the end. A Countdown timer,
 * stopped in onPause and onStop, calls nextCountDown to swap results that are not final for fresh
 * copies in place.
 */
package com.valroto.olympics.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.CompetitionDetailsActivity;
import com.valroto.olympics.activies.FavoritesAddActivity;
import com.valroto.olympics.activies.TeamDetailsActivity;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.Countdown;
import android.support.v7.widget.DividerItemDecoration;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.db.Competitions;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Teams;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends the shared main-tab fragment, from which it inherits getSmartSaveMemory,
 * getSmartFallbackMessages, canResume, the pagination field and the hooks overridden below.
 */
public class ResultsCardFragment extends MasterMainTabFragment {
    /**
     * Static, so one list is shared by every instance; only SaveCompetition writes it and only
     * searchCompetition reads it.
     */
    static ArrayList<MasterListItem> competitionlist = new ArrayList<>();
    /**
     * Results in the order handed to Tools.prepareResults; updateList merges pages into it and
     * nextCountDown replaces entries by index, so it is cast to Result throughout.
     */
    protected ArrayList<MasterListItem> master_list = new ArrayList<>();
    /**
     * Holds the latest page until updateList merges it and clears it, so a later updateList() call
     * with no new page merges nothing.
     */
    protected ArrayList<Result> temp_results;
    protected LinearLayoutManager mLinearLayoutManager;
    protected RecyclerAdapter adapter;
    /**
     * Built once in initCountDown and reused, then cancelled in onPause and onStop and started
     * again from onResume.
     */
    protected Countdown timer;
    /**
     * Defaults to all, which isHomeResults treats as the home list; pre selects the competition
     * interstitial and gives an empty screen name.
     */
    protected ResultType result_type = ResultType.all;
    @BindView(R.id.total_query)
    TextView total_query;
    @Nullable
    @BindView(R.id.btn_update_news)
    SmartButton btn_update_news;
    @Nullable
    @BindView(R.id.btn_result_today)
    SmartButton btn_result_today;
    @Nullable
    @BindView(R.id.down_go_today)
    RelativeLayout down_go_today;
    @Nullable
    @BindView(R.id.fallback_reload)
    AppCompatButton fallback_button;
    @Nullable
    @BindView(R.id.up_go_today)
    RelativeLayout up_go_today;
    @BindView(R.id.competition_list)
    RecyclerView result_recycler_view;
    private String currentDate;
    /**
     * -1 means no favorites database version has been recorded yet; needResetFavs compares it with
     * the current version to spot changed favorites.
     */
    private long favoritesDataBaseVersion = -1;
    private AlertDialog dialog;
    /**
     * needScrollToNextMatch is true until updateList has auto-scrolled once, and Recharge sets it
     * again; favoritos marks the favorites tab and is forced false when a competition or team is
     * selected.
     */
    private boolean needScrollToNextMatch = true, favoritos = true;
    private boolean isFirstTime = true;
    /**
     * True after the list is scrolled toward its start (dy <= 0) or the top page of a competition
     * or team list is requested; updateList then inserts new results at the front instead of
     * appending them.
     */
    private boolean isDown = false;
    /**
     * True while a page request is running; scroll events leave isDown alone meanwhile, so the
     * direction that started the request decides where its page lands.
     */
    private boolean isRequest = false;
    private boolean IsCompetitions, IsTeams;
    /**
     * Formatted once when the fragment is built; the scroll listener formats each visible result's
     * date with the same pattern and compares it with this value.
     */
    private final String todayString = Tools.getToday("yyyy-MM-dd");
    /**
     * Lets a jump-to-today button animate in only once; it is cleared when the list is back on
     * today, after a jump, or after an auto-scroll.
     */
    private boolean isDetected = false;
    /**
     * Set by the first auto-scroll in updateList; until then the scroll listener keeps both jump
     * containers hidden instead of animating one in.
     */
    private boolean hasToday = false;
    /**
     * Item count taken just before a top-page request; updateList uses the growth past it to keep
     * the user's place. It is static, so all instances share it.
     */
    private static int globalCount;
    private long maxPaginationID = 0;
    private long minPaginationID = 0;
    /**
     * Kept in step with master_list through the same inserts, appends and index replacements, and
     * cleared together with it in reset.
     */
    private ArrayList<MasterListItem> master_list_aux = new ArrayList<>();
    /**
     * Kept so updateList can remove the listener it added on its previous call.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Sets an empty argument bundle so getArguments() is not null in onViewCreated; callers add
     * the result type, favorites flag and competition or team flags to it.
     */
    public static ResultsCardFragment newInstance() {
        ResultsCardFragment resultsCardFragment = new ResultsCardFragment();
        Bundle args = new Bundle();
        resultsCardFragment.setArguments(args);
        return resultsCardFragment;
    }


    /**
     * Uses the home layout when saved memory has neither a competition nor a team, and the
     * competition layout when either one is set.
     */
    @Override
    public int getLayoutResourceID() {
        int id;

        if (getSmartSaveMemory().getCompetition() == null && getSmartSaveMemory().getTeam() == null) {
            id = R.layout.v7_card_view_results_home;
        } else {
            id = R.layout.v7_card_view_competition;
        }

        return id;
    }

    /**
     * On first creation the date is today's schedule day and the type comes from the arguments;
     * after recreation both come from the bundle written by onSaveInstanceState. The favorites,
     * competition and team flags always come from the arguments.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isFirstTime = true;
        if (savedInstanceState == null) {
            currentDate = Tools.getScheduleToday();
            result_type = ((ResultType) getArguments().getSerializable("master_result_type"));
            favoritos = getArguments().getBoolean(ResultPartnerFragment.KEY_FAVORITES, false);
            IsCompetitions = getArguments().getBoolean(CompetitionDetailsActivity.ISCOMPETITION, false);
            IsTeams = getArguments().getBoolean(TeamDetailsActivity.ISTEAMS, false);
            // A missing type becomes all, so isHomeResults and getResultVariants treat the list as
            // home results.
            if (result_type == null) {
                result_type = ResultType.all;
            }
            Log.d("TAB_FAVORITOS", "" + favoritos);
        } else {
            currentDate = savedInstanceState.getString("master_current_date");
            result_type = ((ResultType) savedInstanceState.getSerializable("master_result_type"));
            favoritos = getArguments().getBoolean(ResultPartnerFragment.KEY_FAVORITES, false);
            IsCompetitions = getArguments().getBoolean(CompetitionDetailsActivity.ISCOMPETITION, false);
            IsTeams = getArguments().getBoolean(TeamDetailsActivity.ISTEAMS, false);
            if (result_type == null) {
                result_type = ResultType.all;
            }
            Log.d("TAB_FAVORITOS", "" + favoritos);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the loader with the list hidden, then starts a fresh request or restores the list kept
     * in saved memory, and wires the two jump-to-today buttons.
     */
    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {

        result_recycler_view.setBackgroundColor(Color.WHITE);
        initloader();


        if (savedInstanceState == null) {
            initRequest();
        } else {

            master_list = getSmartSaveMemory().getMasterList();
            // The mirror is a new list holding the same items, so later index edits on one list
            // have to be repeated on the other.
            master_list_aux = master_list != null ? new ArrayList<MasterListItem>(master_list) : null;
            // A restored list that is missing or empty falls back to a fresh first-page request.
            if (master_list == null || master_list.size() == 0) {
                initRequest();
            }

        }


        // Fetched once; both buttons look for the header whose title equals this localized label,
        // ignoring case.
        final String today = DictionaryDB.getLocalizable(getContext(), R.string.live_date_today);

        // Jumps to the Today header and animates up_go_today away; if no header matches, the click
        // does nothing, and any exception, for example from an adapter not yet built, is printed
        // and ignored.
        btn_update_news.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i) instanceof Header && ((Header) adapter.getItem(i)).get_title().equalsIgnoreCase(today)) {
                            result_recycler_view.scrollToPosition(i);
                            shrinkIn(btn_update_news, up_go_today);
                            isDetected = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same search as the other button, but it lands three items past the header: a Today
        // header at position 10 scrolls to 13. Then down_go_today is animated away.
        btn_result_today.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                try {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i) instanceof Header && ((Header) adapter.getItem(i)).get_title().equalsIgnoreCase(today)) {
                            result_recycler_view.scrollToPosition(i + 3);
                            shrinkIn(btn_result_today, down_go_today);
                            isDetected = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Interstitials appear only when this tab becomes visible on a competition screen: the
     * competition results section with its slug for the pre type, otherwise the home results
     * section with an empty slug.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        if (visible && getSmartSaveMemory().getCompetition() != null) {
            if (result_type != null && result_type == ResultType.pre) {
                showInterstitial(UIAManager.Section.COMPETITION_RESULTS, getActivity(), getSmartSaveMemory().getCompetition().getCompetitionSlug());
            } else {
                showInterstitial(UIAManager.Section.HOME_RESULTS, getActivity(), "");
            }
        }
    }

    /**
     * True when no day is recorded or the schedule day has changed since the last load, which
     * makes onResume reset the list.
     */
    private synchronized boolean needResetNewDay() {
        return currentDate == null || !currentDate.equals(Tools.getScheduleToday());
    }


    /**
     * Each timer tick calls nextCountDown; when canResume is set, a refresh also runs at once,
     * before the timer starts.
     */
    public void initCountDown() {
        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {

                @Override
                public void next() {
                    nextCountDown();
                }
            });
        }
        if (canResume) {
            nextCountDown();
        }
        timer.start();
    }

    /**
     * Refreshes the results already listed using the same team and competition filter; with
     * nothing listed it falls back to a full reload through reloader.
     */
    private void nextCountDown() {

        if (master_list != null && master_list.size() > 0) {

            ResultVariants variants = getResultVariants();
            // A favorites tab with no favorite ids shows the empty fallback and sends no request;
            // this check tests only for null, while initRequest also treats empty strings as
            // missing.
            if (favoritos && variants.teams == null && variants.competitions == null) {

                emptylist();
                return;
            }

            RetrofitHelper.getResultsService(getActivity(), variants.teams, variants.competitions, new RetrofitSubscriber<List<Result>>() {

                @Override
                public void onNext(List<Result> listResult) {
                    super.onNext(listResult);

                    //Obtener los items que cambiaron de resultado.
                    for (int j = 0; j < listResult.size(); j++) {
                        // For each fetched result, the first listed entry that is not FINAL and
                        // has the same id is replaced at the same index in both lists, so final
                        // results are never overwritten. For example, a fetched result with id 7
                        // that matches a non-final entry at index 4 replaces index 4.
                        Result result_in = listResult.get(j);
                        for (int i = 0; i < master_list.size(); i++) {
                            Result result_out = (Result) master_list.get(i);
                            if (result_out.getRealStatus() != Result.Status.FINAL) {
                                if (result_out.getId().equals(result_in.getId())) {
                                    FoxLogger.d(TAG, "replace " + i + " result out ->" + result_out);
                                    FoxLogger.d(TAG, "replace " + i + " result in  <-" + result_in);
                                    master_list.set(i, result_in);
                                    master_list_aux.set(i, result_in);
                                    break;
                                }
                            }
                        }
                    }

                    // temp_results is empty here, so updateList only rebuilds the display items
                    // and reinstalls the scroll listener.
                    updateList();
                }
            });
        } else {

            reloader();

        }
    }

    /**
     * Restarts the countdown, then resets when the schedule day changed, or when the home list's
     * favorites database version moved. needResetFavs stores the new version as it checks, so it
     * runs only when the first test fails and the list is home results. Otherwise the adapter is
     * just told to redraw.
     */
    @Override
    public void onResume() {
        Log.d("onLiveResultChange", "onStart was call by super");
        super.onResume();

        initCountDown();
        if (canResume && needResetNewDay()) {
            reset();
        } else if (canResume && (isHomeResults()) && needResetFavs()) {
            reset();
        } else if (canResume && adapter != null) {

            if (adapter.getItemCount() > 0) {

                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Clears both lists and the adapter's pagination, then shows the loader and requests the first
     * page through reloader.
     */
    public void reset() {
        currentDate = Tools.getScheduleToday();

        if (master_list != null) {
            master_list.clear();
            master_list_aux.clear();
        }

        if (adapter != null) {
            adapter.resetPagination();
        }

        reloader();

    }

    /**
     * Returns true once for each change of version and stores the new value: with -1 stored and
     * the database at 3 it returns true and stores 3, and the next call returns false.
     */
    private boolean needResetFavs() {
        Log.d("RESULTS_CAR", "needResetFavs");
        if (favoritesDataBaseVersion != FavoriteDB.getDataBaseVersion(getActivity())) {
            favoritesDataBaseVersion = FavoriteDB.getDataBaseVersion(getActivity());
            return true;
        }

        return false;
    }

    /**
     * Cancelled both here and in onStop, so the timer is stopped whichever of the two runs.
     */
    @Override
    public void onPause() {
        Log.d("onLiveResultChange", "onStop was call by super");
        super.onPause();

        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onStop() {
        Log.d("onLiveResultChange", "onStop was call by super");
        super.onStop();

        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * First page: no direction and no pagination id.
     */
    public void initRequest() {
        initRequest(null, null);
    }

    /**
     * Fetches one page and hands it to updateList. ways and paginationId are null for the first
     * page; UP carries the pagination id of the last listed result and DOWN that of a result near
     * the top.
     */
    public void initRequest(RetrofitManager.ResultsService.WAYS ways, String paginationId) {
        FoxLogger.d(TAG, "initRequest");

        isRequest = true;

        ResultVariants variants = getResultVariants();
        // In the favorites tab, missing or empty ids for both teams and competitions mean there is
        // nothing to ask for, so the empty fallback is shown.
        if (favoritos && (variants.teams == null || variants.teams.isEmpty()) && (variants.competitions == null || variants.competitions.isEmpty())) {

            emptylist();
            return;
        }
        // Once a competition or team is selected, favoritos stays false, which changes the
        // fallback case and the flag passed to Tools.prepareResults.
        if (getSmartSaveMemory().getCompetition() != null) {
            favoritos = false;
        }
        if (getSmartSaveMemory().getTeam() != null) {
            favoritos = false;
        }

        RetrofitHelper.getResultsService(getActivity(), paginationId, ways, variants.teams, variants.competitions, new RetrofitSubscriber<List<Result>>() {

                    @Override
                    public void onError(Throwable exception) {
                        // Clears the loaders, turns nested scrolling back on after a top-page
                        // request disabled it, and ends the request, so scroll events may change
                        // isDown again.
                        super.onError(exception);
                        hideLoader();
                        result_recycler_view.setNestedScrollingEnabled(true);
                        isRequest = false;

                        // The error fallback replaces the list only when nothing is listed. With
                        // an adapter, resetting pagination lets reaching the list's end try again.
                        if (master_list == null || master_list.size() == 0) {
                            errorlist();
                        }

                        if (adapter != null) {
                            adapter.resetPagination();
                        } else {
                            errorlist();
                        }


                    }

                    @Override
                    public void onNext(List<Result> results) {
                        super.onNext(results);

                        // An empty page ends the request with the empty fallback and leaves
                        // master_list as it was.
                        if (results == null || results.size() == 0) {
                            hideLoader();
                            isRequest = false;
                            getSmartFallbackMessages().showEmptyFallback();
                        } else {
                            // A copy is passed because updateList clears temp_results after
                            // merging it.
                            updateList(new ArrayList<>(results));
                        }
                    }

                }
        );


    }

    /**
     * The parameter named master_list is the new page, not the field; it is parked in temp_results
     * and merged by updateList().
     */
    public void updateList(ArrayList<Result> master_list) {
        temp_results = master_list;
        updateList();

    }

    /**
     * Merges any pending page, renders the list through the adapter, runs the one-time
     * auto-scroll, and reinstalls the scroll listener. Both lists are recreated when null, as
     * after restoring a null saved list.
     */
    public void updateList() {

        if (this.master_list == null) {
            this.master_list = new ArrayList<>();
        }
        if (this.master_list_aux == null) {
            this.master_list_aux = new ArrayList<>();
        }
        // Items already present (by equals) are skipped. With isDown, each new item is inserted at
        // its own index in the page, skipped items included, so the list [A,B] with the page
        // [X,Y,A] becomes [X,Y,A,B]; without isDown it becomes [A,B,X,Y].
        if (temp_results != null && temp_results.size() > 0) {
            if (this.master_list.size() > 0) {
                for (int i = 0; i < temp_results.size(); i++) {
                    Result item = temp_results.get(i);
                    if (!this.master_list.contains(item)) {
                        if (isDown) {
                            this.master_list.add(i, item);
                            this.master_list_aux.add(i, item);
                        } else {
                            this.master_list.add(item);
                            this.master_list_aux.add(item);
                        }
                    }
                }
            } else {
                this.master_list.addAll(temp_results);
                this.master_list_aux.addAll(temp_results);
            }

            temp_results.clear();
        }

        // With nothing to show, the empty fallback appears and the adapter is left untouched.
        if (this.master_list.size() == 0) {
            emptylist();

        } else {
            getSmartFallbackMessages().hideFallback();

            //configura el recycler
            if (adapter == null || result_recycler_view.getAdapter() != adapter) {
                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                result_recycler_view.setHasFixedSize(true);
                result_recycler_view.setLayoutManager(mLinearLayoutManager);
                result_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                result_recycler_view.setItemAnimator(new DefaultItemAnimator());
                // The adapter is created once per list view, with the list already turned into
                // display items by Tools.prepareResults. Later calls replace its contents instead.
                adapter = new RecyclerAdapter(getActivity(), Tools.prepareResults(getActivity(), this.master_list, result_type, getSmartSaveMemory().getCompetition(), IsTeams, favoritos), getPaginationListener());
                result_recycler_view.setAdapter(adapter);
            } else {

                adapter.addItemsAndReplace(Tools.prepareResults(getActivity(), this.master_list, result_type, getSmartSaveMemory().getCompetition(), IsTeams, favoritos));
                adapter.notifyDataSetChanged();
                // After a top page lands, the view jumps past the added items: 40 items before the
                // request and 55 after give an offset of 15 and a scroll to position 21.
                if ((globalCount != 0 && adapter.getItemCount() > globalCount) && isDown) {
                    int offset = adapter.getItemCount() - globalCount;
                    result_recycler_view.scrollToPosition(offset + 6);
                }
            }

            // Picks the first header titled Today or Tomorrow, whichever comes first, or, if that
            // comes earlier, the latest header before a PRE result whose nearest earlier result is
            // FINAL. For example, header 3 followed by PRE result 4, with a FINAL result at 2,
            // selects 3. With no match it uses the last header.
            if (needScrollToNextMatch) {

                int auxSelected = -1;
                int lastItem = -1;
                for (int i = 0; i < adapter.getItemCount(); i++) {

                    if (adapter.getItem(i) instanceof Header) {
                        String item = ((Header) adapter.getItem(i)).get_title();

                        if (auxSelected == -1 && item.equalsIgnoreCase(DictionaryDB.getLocalizable(getContext(), R.string.live_date_today))) {
                            auxSelected = i;
                        } else if ((auxSelected == -1 && item.equalsIgnoreCase(DictionaryDB.getLocalizable(getContext(), R.string.live_date_tomorrow)))) {
                            auxSelected = i;
                        }
                        lastItem = i;
                    } else if (adapter.getItem(i) instanceof Result) {
                        Result.Status type = ((Result) adapter.getItem(i)).getRealStatus();

                        if (auxSelected == -1 && type == Result.Status.PRE) {
                            Result.Status state = previousState(adapter, i);
                            if (state == Result.Status.FINAL) {
                                auxSelected = lastItem;
                            }
                        }
                    }
                }


                // Both branches hide the jump containers, clear detection and set hasToday, so the
                // jump buttons can appear from now on and auto-scroll does not run again until
                // Recharge.
                if (auxSelected != -1) {
                    Log.d("AuxSelected", "auxItem" + ((Header) adapter.getItem(auxSelected)).get_title());
                    result_recycler_view.scrollToPosition(auxSelected);

                    down_go_today.setVisibility(View.GONE);
                    up_go_today.setVisibility(View.GONE);
                    isDetected = false;

                    needScrollToNextMatch = false;
                    hasToday = true;

                } else {
                    Log.d("AuxSelected", "lastItem" + ((Header) adapter.getItem(lastItem)).get_title());
                    result_recycler_view.scrollToPosition(lastItem);

                    down_go_today.setVisibility(View.GONE);
                    up_go_today.setVisibility(View.GONE);
                    isDetected = false;
                    needScrollToNextMatch = false;
                    hasToday = true;

                }
            }
        }
        // The previous scroll listener is removed before a new one is added on each updateList
        // call.
        if (scrollListener != null) {
            result_recycler_view.removeOnScrollListener(scrollListener);
        }
        // Forward scrolls (dy > 0) show btn_update_news in up_go_today when the current result is
        // dated after today and its time is still ahead; backward scrolls show btn_result_today in
        // down_go_today when its time has already passed. A result dated today hides both.
        scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    try {
                        if (adapter.getItem(adapter.getCurrentPosition()) instanceof Result) {

                            Date date = new Date(((Result) adapter.getItem(adapter.getCurrentPosition())).getRealDateMatch());
                            // Turns the match time in milliseconds into a yyyy-MM-dd day so it can
                            // be compared with todayString.
                            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                            if (currentDate.equalsIgnoreCase(todayString)) {
                                down_go_today.setVisibility(View.GONE);
                                up_go_today.setVisibility(View.GONE);
                                isDetected = false;
                            } else {
                                down_go_today.setVisibility(View.GONE);

                                if (((Result) adapter.getItem(adapter.getCurrentPosition())).getRealDateMatch() < System.currentTimeMillis()) {
                                    up_go_today.setVisibility(View.GONE);
                                    isDetected = false;
                                } else {
                                    if (!isDetected) {
                                        isDetected = true;
                                        if (hasToday == true) {
                                            shrinkOut(btn_update_news, up_go_today);
                                        } else {
                                            down_go_today.setVisibility(View.GONE);
                                            up_go_today.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The direction is recorded only between requests; dy > 0 means the next page
                    // should be appended.
                    if (isRequest == false) {
                        isDown = false;
                    }
                    // On competition or team screens, reaching the last item (item count minus
                    // current position of 1 or less, such as 30 and 29) expands the details
                    // screen.
                    if (getSmartSaveMemory().getCompetition() != null || getSmartSaveMemory().getTeam() != null) {
                        if (adapter.getItemCount() - adapter.getCurrentPosition() <= 1) {
                            CompetitionDetailsActivity.expand();
                        }
                    }

                } else {
                    if (isRequest == false) {
                        isDown = true;
                    }

                    try {
                        if (adapter.getItem(adapter.getCurrentPosition()) instanceof Result) {

                            Date date = new Date(((Result) adapter.getItem(adapter.getCurrentPosition())).getRealDateMatch());
                            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                            if (currentDate.equalsIgnoreCase(todayString)) {
                                up_go_today.setVisibility(View.GONE);
                                down_go_today.setVisibility(View.GONE);
                                isDetected = false;
                            } else {
                                up_go_today.setVisibility(View.GONE);
                                if (((Result) adapter.getItem(adapter.getCurrentPosition())).getRealDateMatch() > System.currentTimeMillis()) {
                                    down_go_today.setVisibility(View.GONE);
                                    isDetected = false;
                                } else {
                                    if (!isDetected) {
                                        isDetected = true;
                                        if (hasToday == true) {
                                            shrinkOut(btn_result_today, down_go_today);
                                        } else {
                                            down_go_today.setVisibility(View.GONE);
                                            up_go_today.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FoxLogger.d(TAG, "Scrolling down" + adapter.getCurrentPosition());


                }


            }
        };
        // Added after the old one was removed above, so at most one listener from this method is
        // attached.
        result_recycler_view.addOnScrollListener(scrollListener);

        // Runs after every render, even the empty case: the loaders are hidden, the list is shown,
        // nested scrolling is turned back on and the request is marked finished.
        hideLoader();
        result_recycler_view.setNestedScrollingEnabled(true);
        isRequest = false;


    }

    /**
     * Built once and cached in the inherited pagination field, so each adapter created later gets
     * the same listener.
     */
    public LastItemListener getPaginationListener() {

        if (this.pagination == null) {
            this.pagination = new LastItemListener() {

                @Override
                public void onLastItem(int position) {

                    // Offline, the adapter's pagination is reset so the end of the list can
                    // trigger another try.
                    if (validateNetworkStatus(false)) {

                        Result item = null;

                        if (master_list != null && master_list.size() > 0) {
                            getSmartFallbackMessages().genericLoaderDown(View.VISIBLE);

                            // Only a Result has a pagination id; the next page is asked for in the
                            // UP direction, starting after the last listed result.
                            if (master_list.get(master_list.size() - 1) instanceof Result) {
                                item = (Result) master_list.get(master_list.size() - 1);

                                if (item != null) {
                                    initRequest(RetrofitManager.ResultsService.WAYS.UP, item.getPaginationId());
                                }
                            }

                        }

                        FoxLogger.d(TAG, "onLastItem " + item);
                    } else {
                        adapter.resetPagination();
                    }


                }

                @Override
                public void onFirts(int position) {
                    try {
                        // On team or competition screens the coming page must go to the front, so
                        // isDown is set here instead of waiting for a scroll event.
                        if (IsTeams || getSmartSaveMemory().getCompetition() != null) {
                            isDown = true;
                        }
                        if (master_list != null && master_list.size() > 0) {

                            if (adapter.getCurrentPosition() == 1) {
                                getSmartFallbackMessages().genericLoaderUp(View.VISIBLE);

                                if (adapter.getItem(0) instanceof Result) {
                                    Result item = (Result) adapter.getItem(0);
                                    globalCount = adapter.getItemCount();

                                    if (item != null) {
                                        result_recycler_view.setNestedScrollingEnabled(false);
                                        initRequest(RetrofitManager.ResultsService.WAYS.DOWN, item.getPaginationId());
                                        isFirstTime = false;
                                    }
                                } else if (adapter.getItem(1) instanceof Result) {
                                    // Positions 1 and 2 may be past the end of a short list; the
                                    // exception is printed and no request is made.
                                    try {
                                        Result item = (Result) adapter.getItem(1);
                                        globalCount = adapter.getItemCount();

                                        if (item != null) {
                                            result_recycler_view.setNestedScrollingEnabled(false);
                                            initRequest(RetrofitManager.ResultsService.WAYS.DOWN, item.getPaginationId());
                                            isFirstTime = false;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (adapter.getItem(2) instanceof Result) {
                                    try {
                                        Result item = (Result) adapter.getItem(2);
                                        globalCount = adapter.getItemCount();

                                        if (item != null) {
                                            result_recycler_view.setNestedScrollingEnabled(false);
                                            initRequest(RetrofitManager.ResultsService.WAYS.DOWN, item.getPaginationId());
                                            isFirstTime = false;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        return pagination;
    }

    /**
     * Looks back at most four positions (i runs from 1 to 4) for the nearest Result and returns
     * its status, skipping headers and negative indexes; if none is found it returns PRE, so the
     * caller does not select a header.
     */
    private Result.Status previousState(RecyclerAdapter adapter, int posiotionChild) {
        int numItemsBack = 5;
        Result.Status type;

        for (int i = 1; i < numItemsBack; i++) {
            int tempCount = posiotionChild - i;
            if (tempCount >= 0) {
                MasterListItem item = adapter.getItem(tempCount);
                if (item != null && item instanceof Result) {
                    type = ((Result) item).getRealStatus();
                    return type;

                }
            }
        }

        return Result.Status.PRE;
    }


    /**
     * Saves only the type and the day; the list itself goes to saved memory through
     * updateSmartSaveMemory, and onViewCreated reads these two values back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("master_result_type", result_type);
        savedInstanceState.putSerializable("master_current_date", currentDate);
    }


    /**
     * The favorites tab gets the favorites message; every other case, competition and team screens
     * included, gets the home results message.
     */
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {

        if (favoritos) {
            return SmartFallbackMessages.MessageCase.FAVORITES_LIST;

        } else if (getSmartSaveMemory().getCompetition() != null || getSmartSaveMemory().getTeam() != null) {
            return SmartFallbackMessages.MessageCase.HOME_RESULTS;
        } else {
            return SmartFallbackMessages.MessageCase.HOME_RESULTS;
        }

    }

    /**
     * initFragmentView reads this list back when the fragment is recreated.
     */
    @Override
    public void updateSmartSaveMemory() {
        getSmartSaveMemory().setMasterList(master_list);
    }

    @Override
    public String getDebugTag() {
        return ResultsCardFragment.class.getSimpleName();
    }

    /**
     * Redraws the current list, or runs a full reload when there is nothing to redraw.
     */
    public void updateCurrentList() {
        Log.d("RESULTS_CAR", "update currente");
        if (master_list != null && master_list.size() > 0) {
            updateList();
        } else {
            reloader();
        }

    }

    /**
     * Turns auto-scroll back on when a list is already shown and clears pagination, so the redraw
     * that follows scrolls to today again.
     */
    @Override
    public void Recharge() {
        super.Recharge();

        Log.d("RESULTS_CAR", "RECHARGE");

        try {
            if (result_recycler_view != null && adapter != null && adapter.getItemCount() > 0) {
                needScrollToNextMatch = true;
            }

            if (adapter != null) {
                adapter.resetPagination();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCurrentList();

    }

    /**
     * Hides the list and any fallback and shows the loader; hideLoader undoes this and also hides
     * the top and bottom page loaders.
     */
    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        result_recycler_view.setVisibility(View.GONE);
        showloader();

    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }


    @Override
    public void hideLoader() {
        getSmartFallbackMessages().hideLoader();
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().genericLoaderDown(View.GONE);
        getSmartFallbackMessages().genericLoaderUp(View.GONE);
        result_recycler_view.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the loader, then requests the first page again.
     */
    @Override
    public void reloader() {
        initloader();
        initRequest();
    }

    /**
     * Used both for a favorites tab without favorites and for empty results; it shows the
     * favorites fallback message.
     */
    @Override
    public void emptylist() {
        getSmartFallbackMessages().showFavoritesFallback();
        getSmartFallbackMessages().hideLoader();

        if (result_recycler_view != null) {
            result_recycler_view.setVisibility(View.GONE);
        }

    }

    /**
     * Leaves the loader alone; its only caller, onError, hides it first.
     */
    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();

        if (result_recycler_view != null) {
            result_recycler_view.setVisibility(View.GONE);
        }

    }


    /**
     * Pre type on a competition screen gives an empty name. Otherwise a competition gets the
     * competition results name with its lowercase slug, plus the teams section and the lowercase
     * team name when a team is set; without a competition it is the home results name.
     */
    @Override
    public String getScreenName() {

        if (getSmartSaveMemory().getCompetition() != null) {
            if (result_type != null && result_type == ResultType.pre) {
                if (getSmartSaveMemory().getTeam() == null) {
                    return "";
                } else {
                    return "";
                }
            } else {
                if (getSmartSaveMemory().getTeam() == null) {
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_RESULTS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                } else {
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_RESULTS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase() + "/" + UIAManager.Section.TAB_TEAMS.getNomenclature() + "/" + getSmartSaveMemory().getTeam().getTeamName().toLowerCase());
                }
            }
        } else {
            return UIAManager.Section.HOME_RESULTS.getNomenclature();
        }


    }

    /**
     * True only for the all type; pre and post lists are not home results.
     */
    public boolean isHomeResults() {
        if (result_type != null && result_type == ResultType.all) {
            return true;
        }

        return false;
    }

    /**
     * Joins the favorite competition ids with commas in stored order, so ids 12 and 30 give
     * "12,30"; it returns null when there are none.
     */
    public String getCompetitionIDS_Favs() {
        String ids = null;
        Competitions repositoryFavs = FavoriteDB.getCompetitionItems(getActivity());

        if (repositoryFavs != null && FavoriteDB.getCompetitionItems(getActivity()).getItems() != null) {

            for (int i = 0; i < FavoriteDB.getCompetitionItems(getActivity()).getItems().size(); i++) {
                String compID = FavoriteDB.getCompetitionItems(getActivity()).getItems().get(i).getCompetition().getId();
                if (ids == null) {
                    ids = compID;
                } else {
                    ids += "," + compID;
                }
            }
        }
        return ids;
    }

    /**
     * Same as for competitions: favorite team ids joined with commas, or null when there are none.
     */
    public String getTeamIDS_Favs() {
        String ids = null;
        Teams repositoryFavs = FavoriteDB.getTeamItems(getActivity());

        if (repositoryFavs != null && FavoriteDB.getTeamItems(getActivity()).getItems() != null) {
            for (int i = 0; i < FavoriteDB.getTeamItems(getActivity()).getItems().size(); i++) {
                String teamID = FavoriteDB.getTeamItems(getActivity()).getItems().get(i).getTeam().getId();
                if (ids == null) {
                    ids = teamID;
                } else {
                    ids += "," + teamID;
                }
            }
        }

        return ids;
    }


    /**
     * A selected team wins over a selected competition. Only a home list with neither falls back
     * to the user's favorites. The first such call while canResume is false records the favorites
     * version, so the next onResume sees no change and does not reset.
     */
    private ResultVariants getResultVariants() {
        ResultVariants variants = new ResultVariants();

        if (getSmartSaveMemory().getCompetition() != null) {
            variants.competitions = getSmartSaveMemory().getCompetition().getId();
        }

        if (getSmartSaveMemory().getTeam() != null) {
            variants.teams = getSmartSaveMemory().getTeam().getId();
        }

        if (variants.teams != null) {
            variants.competitions = null;
        }

        if (isHomeResults() && variants.competitions == null && variants.teams == null) {
            if (FavoriteDB.hasFavs(getActivity())) {

                variants.teams = getTeamIDS_Favs();
                variants.competitions = getCompetitionIDS_Favs();

                if (favoritesDataBaseVersion == -1 && !canResume) {
                    favoritesDataBaseVersion = FavoriteDB.getDataBaseVersion(getActivity());
                }
            }

        }

        return variants;
    }

    /**
     * The fallback reload button asks for the first page again.
     */
    @OnClick(R.id.fallback_reload)
    void reloadList() {
        initRequest();
    }

    /**
     * Opens the screen for adding favorites.
     */
    @OnClick(R.id.date_filter)
    void addFavs() {
        startActivity(new Intent(getActivity(), FavoritesAddActivity.class));
    }

    /**
     * Hides both jump containers, then shows the given one and fades and zooms its button in,
     * making the button visible as the animation starts.
     */
    private void shrinkOut(final SmartButton button, final RelativeLayout container) {

        down_go_today.setVisibility(View.GONE);
        up_go_today.setVisibility(View.GONE);

        container.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(button.getContext(), R.anim.fadein_zoomin);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                button.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        button.startAnimation(anim);

    }

    /**
     * Keeps the container and button visible while the fade-out runs, then sets both to GONE when
     * it ends.
     */
    private void shrinkIn(final SmartButton button, final RelativeLayout container) {

        Animation anim = AnimationUtils.loadAnimation(button.getContext(), R.anim.fadeout_zoomout);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                container.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        button.startAnimation(anim);

    }

    /**
     * Comma-separated id filters for the results request; null means no filter of that kind.
     */
    class ResultVariants {
        public String teams;
        public String competitions;
    }

    /**
     * Maps each list type to the service's result type; all carries no service type.
     */
    public enum ResultType {
        pre(RetrofitManager.ResultsService.TYPE.PRE),
        post(RetrofitManager.ResultsService.TYPE.POST),
        all(null);

        RetrofitManager.ResultsService.TYPE type;

        ResultType(RetrofitManager.ResultsService.TYPE type) {

            this.type = type;
        }

        public RetrofitManager.ResultsService.TYPE getType() {
            return type;
        }
    }

    /**
     * Replaces the old static list with the argument itself; the argument is not copied.
     */
    public static void SaveCompetition(ArrayList<MasterListItem> master_list) {
        competitionlist = master_list;

    }

    /**
     * Opens the details of the first competition item in the shared list whose id matches,
     * ignoring case. Other kinds of items and null ids are skipped, and nothing happens when there
     * is no match or the list is empty.
     */
    public static void searchCompetition(Context context, String IDCompetencia) {

            if(competitionlist.size() > 0){
                for (int i = 0; i < competitionlist.size(); i++) {
                    if (competitionlist.get(i) instanceof com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) {
                        String ID = ((com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) competitionlist.get(i)).getId();

                        if(ID != null){
                            if (ID.equalsIgnoreCase(IDCompetencia)) {
                                ViewControler.goToCompetitonDetailsActivity(context, ((com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) competitionlist.get(i)));
                                return;
                            }
                        }


                    }
                }
            }

    }
}
