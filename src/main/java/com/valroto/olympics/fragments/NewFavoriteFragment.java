/*
 * Shows the user's favorite teams and competitions as one RecyclerView list in which a row can be
 * swiped left to delete it. On each resume, updateList reads the competitions and teams that have
 * alerts from CompetitionsDB and TeamsDB and sorts each group by name. It then flattens them into
 * the shared list field: a teams section first, then a competitions section, each under a
 * localized Header. The RecyclerSwipeAdapter is created once and later refilled in place from that
 * list, and the swipe and gap-drawing helpers are attached only when the adapter is first set on
 * the recycler. Loader and empty-state messages go through the fallback helper of the base tab
 * fragment.
 */
package com.valroto.olympics.fragments;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.FavoritesAddActivity;
import com.valroto.olympics.adapters.FavoriteSimpleListAdapter;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerSwipeAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.CompetitionsWithAlerts;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.TeamsWithAlerts;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.teams.TeamsDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewFavoriteFragment extends MasterMainTabFragment
 {

    //Vars
    @Nullable
    @BindView(R.id.add_favorite_frag) protected FloatingActionButton add_favorite;
    @Nullable
    @BindView(R.id.favorites_list) protected ExpandableListView favorites_list;
    @Nullable
    @BindView(R.id.favorites_simple_list) protected ListView favorites_simple_list;
    @Nullable
    @BindView(R.id.competition_list) RecyclerView competition_list;
    /**
     * The only required binding, so a missing id fails at bind time; every other bound view may be
     * left null by the binder.
     */
    @BindView(R.id.listsRelative_frag) RelativeLayout listsRelative;
    protected FavoriteSimpleListAdapter adapter;
    /**
     * Created on the first updateList that finds favorites and then reused, so later refreshes
     * keep the same adapter and the same attached swipe helpers.
     */
    protected RecyclerSwipeAdapter swipeAdapter;
    /**
     * Display rows in order: an optional teams header with its teams, then an optional
     * competitions header with its competitions. It is cleared and refilled on every updateList
     * and handed to the swipe adapter.
     */
    protected ArrayList<MasterListItem> list = new ArrayList<>();

    /**
     * The arguments bundle is empty; setting it still gives the fragment a non-null arguments
     * object.
     */
    public static NewFavoriteFragment newInstance() {
        NewFavoriteFragment fragment = new NewFavoriteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_favorites_expandable_list;
    }


    @Override
    public String getScreenName() {
        return null;
    }


    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        // Tracking is sent first, then the loader is shown before any data is read; the list
        // itself is filled by updateList in onResume, not here.
        sendTrack();
        initloader();
        add_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addfavorites = new Intent(getActivity(), FavoritesAddActivity.class);
                startActivity(addfavorites);
            }
        });
        //Ads management
        showInterstitial(UIAManager.Section.HOME_FAVS, getActivity(), "");
        // Asks the container to re-measure after initloader has changed the visibility of its
        // child lists.
        listsRelative.requestLayout();
    }

    protected void sendTrack() {
        // Screen views are reported under the HOME_FAVS section's nomenclature, the same section
        // used for the interstitial.
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.HOME_FAVS.getNomenclature(), getDebugTag(), getActivity());
    }

    @Override
    public void onResume() {
        // The list is rebuilt before super.onResume runs, so every return to this screen shows the
        // current favorites.
        updateList();
        super.onResume();
    }

    /**
     * This rebuilds the whole display list from the alert databases. When there are no favorites
     * at all, it hides the recycler and falls through to emptyList().
     */
    protected void updateList() {
        // hasFavs only gates the rebuild; the rows come from the alert tables of CompetitionsDB
        // and TeamsDB. If hasFavs is true but both alert lists are empty, the list is left empty
        // with no headers, and the loader is still hidden.
        if(FavoriteDB.hasFavs(getActivity())) {

            CompetitionsDB competitionsDB = new CompetitionsDB(getContext());
            TeamsDB teamsDB = new TeamsDB(getContext());

            // Cleared first so repeated resumes replace the rows instead of appending duplicates
            // to them.
            list.clear();

            // Each CompetitionsWithAlerts entry carries a collection of competitions; all of them
            // are flattened into one list, and teams are gathered the same way below.
            List<CompetitionsWithAlerts> competitionAlertDao = competitionsDB.getCompetitionWithAlert();
            List<Item> competitions = new ArrayList<>();
            for (int i = 0; i < competitionAlertDao.size(); i++) {
                competitions.addAll(competitionAlertDao.get(i).competition);
            }

            List<TeamsWithAlerts> teamsAlertDao = teamsDB.getTeamsWithAlert();
            List<Team> teams = new ArrayList<>();
            for (int i = 0; i < teamsAlertDao.size(); i++) {
                teams.addAll(teamsAlertDao.get(i).teams);
            }

            // Case-insensitive order with a case-sensitive tie-break, so names that differ only in
            // case still get a fixed order: "ajax" and "Ajax" are equal ignoring case, then
            // compareTo puts "Ajax" first because 'A' sorts before 'a'.
            Collections.sort(teams, (team, t1) -> {
                String a = team.getTeamName();
                String b = t1.getTeamName();

                int comp = String.CASE_INSENSITIVE_ORDER.compare(a, b);

                if (comp == 0) {
                    comp = a.compareTo(b);
                }

                return comp;
            });


            // Competition names get the same two-step ordering as team names.
            Collections.sort(competitions, (c1, c2) -> {
                String a = c1.getCompetitionName();
                String b = c2.getCompetitionName();

                int comp = String.CASE_INSENSITIVE_ORDER.compare(a, b);

                if (comp == 0) {
                    comp = a.compareTo(b);
                }

                return comp;
            });

            //ESCRIBIR: FAV TEAMS
            if (teams.size() > 0) {
                // A section header is added only when its group is non-empty, so an empty group
                // leaves no heading behind; teams always come before competitions.
                list.add(new Header(DictionaryDB.getLocalizable(getActivity(), R.string.favs_list_teams), Header.Type.COMP_SUBHEADER));
                for (int i = 0; i < teams.size(); i++) {
                    list.add(teams.get(i));
                }
            }
            //ESCRIBIR: FAV COMPETITIONS
            if (competitions.size() > 0) {
                list.add(new Header(DictionaryDB.getLocalizable(getActivity(), R.string.favs_list_competitions), Header.Type.COMP_SUBHEADER));
                for (int i = 0; i < competitions.size(); i++) {
                    list.add(competitions.get(i));
                }
            }

            // A fresh LinearLayoutManager is set on every rebuild, and setHasFixedSize(false) lets
            // the recycler re-measure as the row count changes.
            competition_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            competition_list.setHasFixedSize(false);

            competition_list.setVisibility(View.VISIBLE);

            // The first time, the adapter is built over list. After that, addItemsAndReplace
            // receives the refilled list, followed by a full notifyDataSetChanged, since rows may
            // have been added, removed or reordered.
            if (swipeAdapter == null) {
                swipeAdapter = new RecyclerSwipeAdapter(getActivity(), list, this);
            } else {

                swipeAdapter.addItemsAndReplace(list);
                swipeAdapter.notifyDataSetChanged();

            }
            // The identity check means the ItemTouchHelper and the decoration are attached only
            // once. Without it, each resume would stack another swipe handler and another gap
            // background on the same recycler.
            if (competition_list.getAdapter() != swipeAdapter) {
                competition_list.setAdapter(swipeAdapter);
                // Custom swipe
                setUpItemTouchHelper();
                setUpAnimationDecoratorHelper();
            }

            // hideLoader makes favorites_simple_list visible, so the list is hidden again right
            // after; only the recycler stays on screen.
            hideLoader();
            favorites_simple_list.setVisibility(View.GONE);

        } else {
            competition_list.setVisibility(View.GONE);
            emptyList();
        }
    }

    /**
     * Builds a flat list from FavoriteDB rather than from the alert tables: competitions sorted by
     * name ignoring case, followed by teams sorted the same way, which is the reverse of the
     * section order in updateList. The lists returned by getItems are sorted in place.
     */
    public List<com.valroto.olympics.utils.favorites.db.Item> getFavoritesFromDB() {

        List<com.valroto.olympics.utils.favorites.db.Item> favorites = new ArrayList<>();

        List<com.valroto.olympics.utils.favorites.db.Item> competitionsItems = FavoriteDB.getCompetitionItems(getActivity()).getItems();
        List<com.valroto.olympics.utils.favorites.db.Item> teamsItems = FavoriteDB.getTeamItems(getActivity()).getItems();

        Collections.sort(competitionsItems, new Comparator<com.valroto.olympics.utils.favorites.db.Item>() {

            public int compare(com.valroto.olympics.utils.favorites.db.Item c1, com.valroto.olympics.utils.favorites.db.Item c2) {
                return c1.getCompetition().getCompetitionName().compareToIgnoreCase(c2.getCompetition().getCompetitionName());
            }
        });

        Collections.sort(teamsItems, new Comparator<com.valroto.olympics.utils.favorites.db.Item>() {

            public int compare(com.valroto.olympics.utils.favorites.db.Item c1, com.valroto.olympics.utils.favorites.db.Item c2) {
                return c1.getTeam().getTeamName().compareToIgnoreCase(c2.getTeam().getTeamName());
            }
        });

        favorites.addAll(competitionsItems);
        favorites.addAll(teamsItems);

        return favorites;

    }

    /**
     * When no favorites remain, the recycler is also hidden here.
     */
    public void FavoritesValidated() {
        // updateList already hides the recycler when hasFavs is false; hasFavs is then asked again
        // after the rebuild.
        updateList();
        if (!FavoriteDB.hasFavs(getActivity()))
            competition_list.setVisibility(View.GONE);
    }

    @Override
    public String getDebugTag() {
        return FavoriteFragment.class.getSimpleName();
    }


    @Override
    public void initloader() {
        // Clears any fallback message and loader, hides the expandable list and then shows the
        // loader. Nothing in this class ever makes favorites_list visible.
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().hideLoader();
        favorites_list.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        // Callers that want only the recycler, such as updateList, hide favorites_simple_list
        // again afterwards.
        favorites_simple_list.setVisibility(View.VISIBLE);
        favorites_list.setVisibility(View.GONE);
        getSmartFallbackMessages().hideLoader();
        getSmartFallbackMessages().hideFallback();
    }

    @Override
    public void reloader() {

    }

    @Override
    public void errorlist() {

    }

    public void emptyList() {
        // The empty-state message replaces the loader and both plain list views are hidden;
        // favorites_simple_list may be absent from the layout, hence its null check.
        getSmartFallbackMessages().showEmptyFallback();
        getSmartFallbackMessages().hideLoader();
        favorites_list.setVisibility(View.GONE);
        if(favorites_simple_list != null){
            favorites_simple_list.setVisibility(View.GONE);
        }
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.FAVORITES_LIST;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    public void getCompetitions() {

    }

    @Override
    public void emptylist() {

    }

    private void setUpItemTouchHelper() {

        // Allows swiping in the LEFT direction only and no drag directions. The background and
        // delete icon are built on the first draw and reused for every later frame.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getContext().getResources().getColor(R.color.swipe_to_delete));
                xMark = ContextCompat.getDrawable(getActivity(), R.drawable.ic_delete_white_24dp);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                // getDimension already converts the dp value to pixels; the cast truncates any
                // fraction.
                xMarkMargin = (int) getResources().getDimension(R.dimen.dp_doublebase);
                initiated = true;
            }

            // not important, we don't want drag & drop
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // While undo is enabled, a row that is already pending removal returns 0 and
                // cannot be swiped a second time; every other row falls back to the LEFT direction
                // given to the constructor.
                int position = viewHolder.getAdapterPosition();
                RecyclerSwipeAdapter testAdapter = (RecyclerSwipeAdapter) recyclerView.getAdapter();
                if (testAdapter.isUndoOn() && testAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int swipedPosition = viewHolder.getAdapterPosition();
                // With undo on, the row is only marked as pending removal so the adapter can offer
                // an undo; otherwise it is removed at once. The adapter is read from
                // competition_list, the only recycler this helper is attached to.
                RecyclerSwipeAdapter adapter = (RecyclerSwipeAdapter) competition_list.getAdapter();
                if (adapter.isUndoOn()) {
                    adapter.pendingRemoval(swipedPosition);
                } else {
                    adapter.remove(swipedPosition);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                View itemView = viewHolder.itemView;

                // view holders without an adapter position (already swiped away) are skipped
                if (viewHolder.getAdapterPosition() == -1) {
                    // not interested in those
                    return;
                }

                // Lazy creation here ensures the drawables are built from a context that is
                // available while drawing.
                if (!initiated) {
                    init();
                }

                // draw swipe background
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                // dX is negative for a left swipe, so the background runs from the right edge
                // minus the swiped distance to the right edge: with right 1080 and dX -300 it
                // covers x 780 to 1080.
                background.draw(c);

                // draw x mark
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                // The icon is pinned xMarkMargin pixels in from the right edge and centred
                // vertically: for a 200 px row and a 48 px icon, its top sits (200 - 48) / 2 = 76
                // px below the row top.
                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                // The icon's bounds do not depend on dX; it is painted before the row, so it only
                // shows where the swipe has uncovered it.
                xMark.draw(c);

                // super moves the row itself by dX.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            Drawable background;
            Drawable xMark;
            int xMarkMargin;

        };

        // Attaching binds the callback to competition_list; updateList calls this only once
        // because of its adapter identity check.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(competition_list);
    }

    private void setUpAnimationDecoratorHelper() {
        // While rows move to close the gap left by a removed row, the gap is painted in the swipe
        // colour so no bare strip shows.
        competition_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getContext().getResources().getColor(R.color.swipe_to_delete));
                initiated = true;
            }

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            Drawable background;

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // The colour drawable is built once, on the first draw, and reused.
                if (!initiated) {
                    init();
                }

                // only if animation is in progress
                if (parent.getItemAnimator().isRunning()) {

                    // some items might be animating down and some items might be animating up to close the gap left by the removed item
                    // this is not exclusive, both movement can be happening at the same time

                    // find first child with translationY > 0
                    // and last one with translationY < 0
                    // we're after a rect that is not covered in recycler-view views at this point in time
                    View lastViewComingDown = null;
                    View firstViewComingUp = null;

                    // this is fixed
                    int left = 0;
                    // Horizontally the gap always spans the full recycler width; only its top and
                    // bottom are searched for.
                    int right = parent.getWidth();

                    // this we need to find out
                    int top = 0;
                    int bottom = 0;

                    // find relevant translating views
                    int childCount = parent.getLayoutManager().getChildCount();
                    // Children are scanned in layout order: the last one with negative
                    // translationY and the first one with positive translationY mark the edges of
                    // the uncovered gap.
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getLayoutManager().getChildAt(i);
                        if (child.getTranslationY() < 0) {
                            // view is coming down
                            lastViewComingDown = child;
                        } else if (child.getTranslationY() > 0) {
                            // view is coming up
                            if (firstViewComingUp == null) {
                                firstViewComingUp = child;
                            }
                        }
                    }

                    // Example: a view above with bottom 500 and translationY -100 gives top 400,
                    // and a view below with top 700 and translationY 150 gives bottom 850, so 400
                    // to 850 is painted. If no child is translating, top and bottom stay 0 and an
                    // empty rect is drawn.
                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    } else if (lastViewComingDown != null) {
                        // views are going down to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = lastViewComingDown.getBottom();
                    } else if (firstViewComingUp != null) {
                        // views are coming up to fill the void
                        top = firstViewComingUp.getTop();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }


                    background.setBounds(left, top, right, bottom);
                    background.draw(c);
                }
                // The base decoration draw is still called after the gap fill.
                super.onDraw(c, parent, state);
            }

        });
    }

}
