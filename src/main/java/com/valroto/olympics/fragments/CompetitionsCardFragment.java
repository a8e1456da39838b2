/*
 * Shows the competitions list for a home tab in one of two modes, chosen from the fragment
 * arguments. In onboarding mode, favoritable competitions appear in a two-column grid between a
 * header and a bottom button. In full mode every row spans the whole width. Both modes call the
 * same competitions service: the response is kept in competitionList or competitionListFull and
 * turned into MasterListItem rows in list, which backs a RecyclerAdapter and supplies search
 * suggestions to a SearchListener activity. Text typed in the SearchView filters those rows by
 * name. Loader, empty and error states go through the fallback messages helper, whose reload
 * button fetches again for the current mode.
 */
package com.valroto.olympics.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.BottomButton;
import com.valroto.olympics.utils.CompetitionHeader;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.competitions.holders.DialogHighLight;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.interfaces.OnBoardingClickListener;
import com.valroto.olympics.utils.interfaces.SearchListener;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the SearchView so typed text filters the rows already loaded, without sending a new
 * request.
 */
public class CompetitionsCardFragment extends MasterMainTabFragment implements SearchView.OnQueryTextListener {

    /**
     * Rows currently built for display. Each rebuild clears and refills this list in place, and
     * the search filter and the favorite toggle both scan it.
     */
    protected ArrayList<MasterListItem> list = new ArrayList<MasterListItem>();
    /**
     * Suggestion rows collected in onboarding mode; each onboarding rebuild appends to this list.
     */
    protected ArrayList<MasterListItem> listSuggestions = new ArrayList<MasterListItem>();
    /**
     * Last onboarding-mode response, replaced as a whole by updateList(List).
     */
    protected List<Competitions> competitionList = new ArrayList<Competitions>();
    /**
     * Last full-mode response, replaced as a whole by updateListFull.
     */
    protected List<Competitions> competitionListFull = new ArrayList<Competitions>();
    /**
     * Passed to the Tools row builders. Any non-null value selects the search fallback case, and a
     * non-empty one shows total_query.
     */
    protected String query;
    protected RecyclerAdapter adapter;
    /**
     * True for the onboarding grid. It is set from the arguments or saved state in onViewCreated
     * and decides which request and which row builder run.
     */
    protected boolean onboarding;
    /**
     * In full mode, keeps only favoritable competitions and adds a title header.
     */
    protected boolean showCheckBox;
    protected GridLayoutManager mGridLayoutManager;
    protected OnBoardingClickListener listener;
    /**
     * Competition name whose favorite is toggled after the first full build; it is cleared once
     * used.
     */
    protected String queryOnboarding;
    /**
     * Bound views are looked up as optional, so each stays null when the chosen layout has no view
     * with that id.
     */
    @Nullable
    @BindView(R.id.competition_list)
    RecyclerView competition_recycler_view;
    @Nullable
    @BindView(R.id.total_query)
    TextView total_query;
    @Nullable
    @BindView(R.id.highlighted_competitions_box)
    LinearLayout lyCompetitionHighLighted;
    @Nullable
    @BindView(R.id.thumbnail)
    ImageView imgHighLighted;
    @Nullable
    @BindView(R.id.cardCompetition)
    CardView cardCompetition;
    @Nullable
    @BindView(R.id.competition_highlight_title)
    TextView txtHighLightTitle;

    private String queryTextSearch = "";
    private boolean isSearchFromOnbaording = false;

    /**
     * Only the query goes into the arguments. Callers that need onboarding1, showCheckBox,
     * KEY_LISTENER, query or isOnboarding add those keys to the same bundle; otherwise they read
     * as false, null or empty.
     */
    public static CompetitionsCardFragment newInstance(String query) {

        Bundle args = new Bundle();

        CompetitionsCardFragment fragment = new CompetitionsCardFragment();
        args.putString("master_competitions_query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResourceID() {

        // Called before the view is inflated, so onboarding may not hold its value yet.
        // If it has not been read from the arguments yet, the arguments are checked directly.
        if (onboarding || (getArguments() != null && getArguments().getBoolean("onboarding1", false)))
            return R.layout.v7_card_view_competition;
        else
            return R.layout.v7_list_view_competition;
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Runs whenever this tab becomes the visible one, so the home-competition interstitial is
        // requested on each switch to it.
        if (menuVisible) {
            showInterstitial(UIAManager.Section.HOME_COMPETITION, getActivity(), "");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // On a fresh start, every setting is read from the arguments.
        if (savedInstanceState == null) {
            query = getArguments().getString("master_competitions_query");
            onboarding = getArguments().getBoolean("onboarding1", false);
            showCheckBox = getArguments().getBoolean("showCheckBox", false);
            listener = (OnBoardingClickListener) getArguments().getParcelable("KEY_LISTENER");
            queryOnboarding = getArguments().getString("query", "");
            isSearchFromOnbaording = getArguments().getBoolean("isOnboarding", false);
        } else {
            query = savedInstanceState.getString("master_competitions_query");
            onboarding = savedInstanceState.getBoolean("onboarding1", false);
            showCheckBox = getArguments().getBoolean("showCheckBox", false);
            listener = (OnBoardingClickListener) getArguments().getParcelable("KEY_LISTENER");

            queryOnboarding = getArguments().getString("query", "");
            isSearchFromOnbaording = getArguments().getBoolean("isOnboarding", false);


        }

        // Disabling nested scrolling lets the list scroll together with an enclosing scroll
        // parent, and making it unfocusable keeps it from taking the initial focus.
        if (null != competition_recycler_view) {
            competition_recycler_view.setNestedScrollingEnabled(false);
            competition_recycler_view.setFocusable(false);
        }

        // The fields are assigned before the superclass callback runs, so anything it starts sees
        // the current mode.
        super.onViewCreated(view, savedInstanceState);

        showPromoteCompetition();

    }

    /**
     * Shows the promoted-competition dialog only when the remote configuration enables it and
     * DialogHighLight has not yet recorded it as shown.
     */
    private void showPromoteCompetition() {

        // In onboarding or checkbox mode, the highlighted box is hidden and the method stops. If
        // the box is absent from the layout, control falls through to the dialog check.
        if (onboarding || showCheckBox) {
            if (lyCompetitionHighLighted != null) {
                lyCompetitionHighLighted.setVisibility(View.GONE);
                return;
            }
        }
        if (ConfigurationDB.getConfig(MasterBaseApplication.getContext()).showPromoteCompetition && !DialogHighLight.isShowCompetition(MasterBaseApplication.getContext())) {
            if (getContext() != null) {
                // The lookup answers through a callback, so the fragment's context is checked
                // again inside it in case the fragment was detached in the meantime.
                CompetitionsCardFragment mCardFragment = this;

                CompetitionsDB.getInstance(getContext()).getCompetitionByFoxId(UtilsAddFavorites.Companion.getFOX_ID_COMPETITION_PROMOTE(), data -> {

                    if (mCardFragment.getContext() != null) {
                        DialogHighLight dialogHighLightCompetition = new DialogHighLight(mCardFragment.getContext(), data, null, true);
                        dialogHighLightCompetition.show();
                        // The shown flag is set after display, so later views skip the dialog.
                        DialogHighLight.setShowCompetition(MasterBaseApplication.getContext(), true);
                    }
                });
            }
        }

    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {

        // The loader is shown first, then the request for the current mode runs: onboarding
        // results go to updateList and full-mode results go to full_competitions.
        initloader();
        if (onboarding)
            initRequest();
        else
            initRequestFull();

        if (null != query && !query.isEmpty())
            total_query.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens on
        // every text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Before the first build there is nothing to filter, so the event is left unhandled.
        if (null == adapter)
            return false;

        this.queryTextSearch = newText;

        // Text of four or more characters is also sent as a search-term analytics event, so
        // shorter prefixes are never tracked.
        if (newText.length() > 0) {
            if (newText.length() >= 4) {
                SegmentApi.getApi(getContext()).trackScreensEvents(newText, SegmentKeys.action_search_term.getName(), SegmentKeys.category_search_competition);
            }

            // Matches competition names case-insensitively as substrings, and only on Item rows.
            // Headers, dividers and the bottom button therefore drop out while filtering; for
            // example, typing "cup" keeps "World Cup".
            List<MasterListItem> filteredList = new ArrayList<MasterListItem>();
            for (MasterListItem item : list) {
                if (item instanceof Item && ((Item) item).getCompetitionName().toLowerCase().contains(newText.toLowerCase())) {
                    filteredList.add(item);
                }
            }

            adapter.setData(filteredList);
        } else {
            // Empty text restores every built row.
            adapter.setData(list);
        }
        return true;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    /**
     * Onboarding request; its result goes through updateList(List).
     */
    public void initRequest() {

        FoxLogger.d(TAG, "initRequest");

        showloader();


        RetrofitHelper.getCompetitionsService(getActivity(), new RetrofitSubscriber<List<Competitions>>() {
            @Override
            public void onNext(List<Competitions> competitions) {
                super.onNext(competitions);
                updateList(competitions);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                // The error fallback replaces the list only when nothing was built before, so a
                // failed refresh keeps earlier rows visible.
                if (CompetitionsCardFragment.this.list == null || CompetitionsCardFragment.this.list.size() == 0)
                    CompetitionsCardFragment.this.errorlist();
            }
        });
    }

    /**
     * Full-mode request to the same service; its result goes to updateListFull.
     */
    public void initRequestFull() {

        FoxLogger.d(TAG, "initRequest");

        showloader();

        RetrofitHelper.getCompetitionsService(getActivity(), new RetrofitSubscriber<List<Competitions>>() {
            @Override
            public void onNext(List<Competitions> competitions) {
                super.onNext(competitions);
                updateListFull(competitions);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                if (CompetitionsCardFragment.this.list == null || CompetitionsCardFragment.this.list.size() == 0)
                    CompetitionsCardFragment.this.errorlist();
            }
        });
    }

    public void updateList(List<Competitions> competitions) {
        competitionList = competitions;
        updateList();
    }

    /**
     * Changing the query rebuilds rows from the cached response, or fetches again when no rows are
     * built.
     */
    public void updateQuery(String new_query) {
        query = new_query;
        updateCurrentList();
    }

    public void updateListFull(List<Competitions> competitions) {

        competitionListFull = competitions;
        full_competitions();
    }

    /**
     * Builds onboarding rows from competitionList: a subtitle header, the rows from
     * Tools.prepareCompetitionsOnboarding for each favoritable competition, then a BottomButton.
     */
    public void updateList() {

        if (list == null)
            list = new ArrayList<MasterListItem>();

        list.clear();

        if (onboarding) {
            CompetitionHeader item = new CompetitionHeader();
            item.setTitle(getResources().getString(R.string.onboarding_step1_subtitle));
            list.add(item);
        }


        // Outside onboarding, every competition goes to Tools.prepareCompetitions without the
        // favorite filter.
        for (int i = 0; i < competitionList.size(); i++) {

            if (onboarding) {
                if (UtilsAddFavorites.Companion.isAllowToFavorite(competitionList.get(i))) {

                    ArrayList<MasterListItem> competitionSec = (ArrayList<MasterListItem>) Tools.prepareCompetitionsOnboarding(getActivity(), competitionList.get(i), query);
                    list.addAll(competitionSec);
                }


            } else {
                ArrayList<MasterListItem> competitionSec = (ArrayList<MasterListItem>) Tools.prepareCompetitions(getActivity(), competitionList.get(i), query);
                list.addAll(competitionSec);
            }
        }

        if (onboarding)
            list.add(new BottomButton());

        // In onboarding mode the header and the button guarantee at least two rows, so the empty
        // fallback is reachable here only outside onboarding.
        if (list.size() == 0) {

            emptylist();

        } else {

            getSmartFallbackMessages().hideFallback();

            // The layout manager is created only once; later rebuilds reuse it and swap only the
            // adapter.
            if (null == adapter) {

                mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
                GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {

                        // Headers, dividers and the bottom button span both columns while other
                        // rows take one, so competitions sit two per row.
                        if (adapter.getItemViewType(i) == MasterListItem.Types.SIMPLE_HEADER_DIVIDER.getIntValue() || adapter.getItemViewType(i) == MasterListItem.Types.BOTTOM_BUTTON.getIntValue() || adapter.getItemViewType(i) == MasterListItem.Types.COMPETITION_HEADER.getIntValue()) {
                            return 2;
                        }
                        return 1;
                    }
                };

                mGridLayoutManager.setSpanSizeLookup(mSpanSizeLookup);

                competition_recycler_view.setLayoutManager(mGridLayoutManager);
                competition_recycler_view.setItemAnimator(new DefaultItemAnimator());

            }

            // A new adapter is created on each rebuild, so the filter in onQueryTextChange always
            // works on the latest one.
            adapter = new RecyclerAdapter(getActivity(), list);
            adapter.setListenerOnboarding(listener);
            adapter.setIsFullCompetition(false);
            adapter.setFlagCompetitionOnboardint(true);
            competition_recycler_view.setAdapter(adapter);
        }


        // In onboarding mode, suggestions are refreshed from the same response.
        if (onboarding) {
            saveSuggestionsOnboarding();
        }

        hideLoader();


    }

    /**
     * Builds suggestion rows with prepareCompetitions, which includes competitions that cannot be
     * favorited, appends them to listSuggestions and sends their names to the activity.
     */
    private void saveSuggestionsOnboarding() {

        if (listSuggestions == null) {
            listSuggestions = new ArrayList<MasterListItem>();
        }

        for (int i = 0; i < competitionList.size(); i++) {
            ArrayList<MasterListItem> competitionSec = (ArrayList<MasterListItem>) Tools.prepareCompetitions(getActivity(), competitionList.get(i), query);
            listSuggestions.addAll(competitionSec);
        }

        try {

            //add suggestions to search view
            if (listSuggestions != null && listSuggestions.size() > 0) {

                // Without a SearchListener activity there is nowhere to send suggestions.
                if (getActivity() instanceof SearchListener == false) {
                    return;
                }


                // One slot per row; slots for non-Item rows stay null.
                String[] suggestions = new String[listSuggestions.size()];

                for (int i = 0; i < listSuggestions.size(); i++) {

                    if (listSuggestions.get(i) instanceof Item) {
                        suggestions[i] = ((Item) listSuggestions.get(i)).getCompetitionName();
                    }
                }
                FoxLogger.d(TAG, "suggestions " + suggestions.length);

                if (getActivity() instanceof SearchListener) {
                    ((SearchListener) getActivity()).updateSearchSuggestions(suggestions);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds full-mode rows from competitionListFull with Tools.prepareFullCompetitions, then
     * passes them to ResultsCardFragment and to the search suggestions.
     */
    public void full_competitions() {

        if (list == null)
            list = new ArrayList<MasterListItem>();

        list.clear();

        // Checkbox mode outside onboarding gets a title header and keeps only favoritable
        // competitions; onboarding mode, or no checkbox, keeps them all.
        if (!onboarding && showCheckBox) {
            CompetitionHeader header = new CompetitionHeader();
            header.setTitle(getResources().getString(R.string.onboarding_step1_modal_title));
            list.add(header);
        }

        for (int j = 0; j < competitionListFull.size(); j++) {

            if (onboarding || !showCheckBox || UtilsAddFavorites.Companion.isAllowToFavorite(competitionListFull.get(j))) {
                ArrayList<MasterListItem> competitionSec = (ArrayList<MasterListItem>) Tools.prepareFullCompetitions(competitionListFull.get(j), query);
                list.addAll(competitionSec);
            }

        }

        // The rows are handed to ResultsCardFragment before the empty check, so it also receives
        // an empty list.
        ResultsCardFragment.SaveCompetition(list);

        if (list.size() == 0) {

            emptylist();

        } else {

            getSmartFallbackMessages().hideFallback();

            if (null == adapter) {

                mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
                // Every row spans both columns, so this mode shows a single-column list even
                // though the grid has two spans.
                GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return 2;
                    }
                };

                mGridLayoutManager.setSpanSizeLookup(mSpanSizeLookup);

                competition_recycler_view.setLayoutManager(mGridLayoutManager);
                competition_recycler_view.setItemAnimator(new DefaultItemAnimator());

            }

            adapter = new RecyclerAdapter(getActivity(), list);
            adapter.setListenerOnboarding(listener);
            adapter.setIsFullCompetition(true);
            // Here the adapter's checkbox flag follows showCheckBox, whereas updateList always
            // sets it to true.
            adapter.setOnboarding(isSearchFromOnbaording);

            if (showCheckBox)
                adapter.setFlagCompetitionOnboardint(true);
            else
                adapter.setFlagCompetitionOnboardint(false);

            competition_recycler_view.setAdapter(adapter);
        }


        try {

            //add suggestions to search view

            if (list != null && list.size() > 0 && getActivity() instanceof SearchListener) {
                // Sized by all rows, so slots for the header and other non-Item rows stay null.
                String[] suggestions = new String[list.size()];

                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i) instanceof Item) {
                        suggestions[i] = ((Item) list.get(i)).getCompetitionName();
                    }
                }
                FoxLogger.d(TAG, "suggestions " + suggestions.length);

                if (getActivity() instanceof SearchListener) {
                    ((SearchListener) getActivity()).updateSearchSuggestions(suggestions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty onboarding query toggles the favorite for the competition whose name matches
        // it exactly, ignoring case. The query is then cleared, so later rebuilds leave that state
        // alone.
        if (!queryOnboarding.equalsIgnoreCase("")) {
            saveCompetitionsOnboarding(queryOnboarding);
            queryOnboarding = "";
        }

        hideLoader();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Saves the two values that onViewCreated reads back from a restored bundle.
        outState.putString("master_competitions_query", query);
        outState.putBoolean("onboarding1", onboarding);
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {

        // Any non-null query, even an empty one, selects the search fallback; only null selects
        // the plain home-competitions case.
        if (null != query)
            return SmartFallbackMessages.MessageCase.SEARCH_VIEW;

        return SmartFallbackMessages.MessageCase.HOME_COMPETITIONS;
    }

    @Override
    public String getDebugTag() {
        return CompetitionsCardFragment.class.getSimpleName();
    }


    public void updateCurrentList() {

        // Nothing loaded yet means fetching again. reloader() picks the request for the current
        // mode.
        if (null != list && list.size() > 0) {
            if (onboarding)
                updateList();
            else
                full_competitions();
        } else
            reloader();
    }

    @Override
    public void Recharge() {
        super.Recharge();
    }

    /**
     * Hides the fallbacks and the list while a request is in flight.
     */
    @Override
    public void initloader() {

        getSmartFallbackMessages().hideFallback();
        competition_recycler_view.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {

        // Ends loading by showing the list again and removing the loader.
        competition_recycler_view.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void reloader() {
        // Called by the reload button, and by updateCurrentList when nothing is built; it restarts
        // the loader and the request for the current mode.
        initloader();
        if (onboarding)
            initRequest();
        else
            initRequestFull();
    }

    @Override
    public void emptylist() {
        // Shows the empty message and hides the list when it is bound.
        getSmartFallbackMessages().showEmptyFallback();
        if (null != competition_recycler_view)
            competition_recycler_view.setVisibility(View.GONE);
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (null != competition_recycler_view)
            competition_recycler_view.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return UIAManager.Section.HOME_COMPETITION.getNomenclature();
    }

    /**
     * Bound to the fallback reload button by the view binding.
     */
    @OnClick(R.id.fallback_reload)
    void reloadList() {
        reloader();
    }


    /**
     * Converts dp to pixels using the display density, rounded to the nearest integer; for
     * example, 8 dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }


    /**
     * Finds the first Item whose name equals the query, ignoring case, and toggles it in
     * FavoriteDB: it is added when absent and deleted when present. With no match, favorites are
     * left untouched.
     */
    private void saveCompetitionsOnboarding(String query){

        int INDEX_ARRAY = -1;


        for (int i = 0; i < list.size(); i++){
            if (list.get(i) instanceof  Item){
                if (((Item) list.get(i)).getCompetitionName().equalsIgnoreCase(query)){
                    INDEX_ARRAY = i;
                    break;
                }
            }

        }

        if (INDEX_ARRAY != -1){
            Item competition = (Item) list.get(INDEX_ARRAY);

            if (competition.getCompetitionName().equalsIgnoreCase(query)) {
                if (FavoriteDB.getCompetitionItem(getContext(), competition) == null)
                    FavoriteDB.addCompetition(getContext(), competition, null);
                else
                    FavoriteDB.deleteCompetition(getContext(), competition, null);
            }
        }
    }

    /**
     * Spaces grid items evenly by splitting the spacing across columns with integer arithmetic.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, the outer sides get the full spacing and the inner sides share it. For
            // spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1 gets
            // left 5 and right 10, so the gap between columns is 5 + 5 = 10.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every row gets bottom spacing, so rows
                // are separated by one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0. For spanCount 2 and spacing 10, column 0
                // gets left 0 and right 5, and column 1 gets left 5 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, which separates rows without adding
                // an outer margin.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
