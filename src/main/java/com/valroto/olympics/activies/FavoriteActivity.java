/*
 * Shows the user's saved favorite teams and competitions in a swipe-to-delete list. On each
 * resume, updateList reads the favorites from FavoriteDB and deletes team entries whose
 * competition has no id. It sorts the remaining teams and competitions by name and fills the
 * shared list, putting a header before each non-empty group. The RecyclerSwipeAdapter, the item
 * touch helper and the gap-painting decoration are created on the first fill only; later fills
 * replace the adapter's items. The loader, the empty-state fallback and the unused list views are
 * shown or hidden through SmartFallbackMessages and the bound views.
 */
package com.valroto.olympics.activies;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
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
import com.valroto.olympics.adapters.FavoriteSimpleListAdapter;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerSwipeAdapter;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FavoriteActivity extends MasterBaseActivity {

    /**
     * Tapping this button opens the screen for adding favorites.
     */
    @Nullable @BindView(R.id.add_favorite)          protected FloatingActionButton add_favorite;

    @Nullable @BindView(R.id.favorites_list)        protected ExpandableListView favorites_list;

    @Nullable @BindView(R.id.favorites_simple_list)
    protected ListView favorites_simple_list;

    /**
     * Bound only so that initActivityView can hide it.
     */
    @Nullable @BindView(R.id.FavTabs)
    protected TabLayout FavTabs;

    /**
     * The list the user sees; it is hidden whenever there are no favorites.
     */
    @Nullable @BindView(R.id.competition_list)
    RecyclerView competition_list;


    /**
     * The only required binding; it is re-laid-out after the tabs are hidden.
     */
    @BindView(R.id.listsRelative)
    RelativeLayout listsRelative;

    /**
     * Headers and favorite items in display order, rebuilt in place by updateList and handed to
     * the swipe adapter.
     */
    protected ArrayList<MasterListItem> list = new ArrayList<>();
    protected FavoriteSimpleListAdapter adapter;
    /**
     * Null until the first non-empty updateList; whether it is null decides if the list is set up
     * or only refreshed.
     */
    protected RecyclerSwipeAdapter swipeAdapter;

    @Override public int getLayoutResourceID() {
        return R.layout.favorites_expandable_list_view;
    }

    @Override public void initActivityView(Bundle savedInstanceState) {
        // The screen view is tracked before the base class initialises the view.
        sendTrack();
        super.initActivityView(savedInstanceState);
        initloader();
        add_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewControler.goToFavoritesAddActivity(getCurrentActivity());
            }
        });

        // Requests an interstitial for the favorites home section.
        showInterstitial( UIAManager.Section.HOME_FAVS, "" );

        FavTabs.setVisibility(View.GONE);
        // Requested so the container re-measures once the tabs are gone.
        listsRelative.requestLayout();


    }


    protected void sendTrack() {
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.HOME_FAVS.getNomenclature(), getDebugTag(), getCurrentActivity());
    }

    @Override public void onResume() {
        // The list is rebuilt before the base resume logic runs, every time the user returns to
        // the screen.
        updateList();
        super.onResume();
    }

    @Override public void updateSmartSaveMemory() {}

    /**
     * With no favorites, shows the empty fallback and hides the list. Otherwise groups, sorts and
     * shows the items, and ends with the loader hidden.
     */
    protected void updateList() {
        if (!FavoriteDB.hasFavs(getCurrentActivity())) {
            emptyList();
            competition_list.setVisibility(View.GONE);
            return;
        }
        list.clear();
        // A copy, so the grouping below works on a list of its own.
        List<Item> items = new ArrayList<>(getFavoritesFromDB());
        List<Item> comps = new ArrayList<>();
        List<Item> teams = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {

            // Teams whose competition has an id are shown. Teams whose competition has no id are
            // deleted from the database and skipped. Every other item, such as a competition
            // favorite, goes to the competitions group.
            if (items.get(i).getTeam() != null && items.get(i).getCompetition() != null && items.get(i).getCompetition().getId() != null) {
                teams.add(items.get(i));
            } else if (items.get(i).getTeam() != null && items.get(i).getCompetition() != null && items.get(i).getCompetition().getId() == null) {
                FavoriteDB.deleteTeam(this, items.get(i).getTeam(), null);
            } else {
                comps.add(items.get(i));
            }
        }

        // Case-insensitive name order, with case-sensitive order breaking ties. For example,
        // "ajax" and "Ajax" are equal ignoring case, so "Ajax" sorts first because 'A' (65) is
        // below 'a' (97). Items are cast back to Item to read their names.
        Collections.sort(teams, new Comparator<MasterListItem>() {
            @Override
            public int compare(MasterListItem o1, MasterListItem o2) {
                final String name0 = ((Item) o1).getTeam().getTeamName();
                final String name1 = ((Item) o2).getTeam().getTeamName();
                int res = String.CASE_INSENSITIVE_ORDER.compare(name0, name1);
                if (res == 0) {
                    res = name0.compareTo(name1);
                }
                return res;
            }
        });
        // The same ordering for competitions, by competition name.
        Collections.sort(comps, new Comparator<MasterListItem>() {
            @Override
            public int compare(MasterListItem o1, MasterListItem o2) {
                final String name0 = ((Item) o1).getCompetition().getCompetitionName();
                final String name1 = ((Item) o2).getCompetition().getCompetitionName();
                int res = String.CASE_INSENSITIVE_ORDER.compare(name0, name1);
                if (res == 0) {
                    res = name0.compareTo(name1);
                }
                return res;
            }
        });

        // Each group gets a localized sub-header only when it has at least one entry, so an empty
        // group shows no header.
        if (teams.size()>0) {
            list.add(new Header(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.favs_list_teams), Header.Type.COMP_SUBHEADER));

            for (int i = 0; i < teams.size(); i++) {
                list.add(teams.get(i));
            }
        }

        if (comps.size()>0) {
            list.add(new Header(DictionaryDB.getLocalizable(getCurrentActivity(), R.string.favs_list_competitions), Header.Type.COMP_SUBHEADER));
            for (int i = 0; i < comps.size(); i++) {
                list.add(comps.get(i));
            }
        }

        // The layout manager and fixed size are set again on every fill.
        competition_list.setLayoutManager(new LinearLayoutManager(this));
        competition_list.setHasFixedSize(true);
        competition_list.setVisibility(View.VISIBLE);
        if(swipeAdapter==null) {
            swipeAdapter = new RecyclerSwipeAdapter(getCurrentActivity(), list,this);
            competition_list.setAdapter(swipeAdapter);
            // The touch helper and item decoration are attached once, with the adapter.
            setUpItemTouchHelper();
            setUpAnimationDecoratorHelper();

        }else {
            // Later fills hand the rebuilt list to the existing adapter and redraw all rows.
            swipeAdapter.addItemsAndReplace(list);
            swipeAdapter.notifyDataSetChanged();
        }

        // hideLoader makes the simple list visible, so it is hidden again right after.
        hideLoader();

        favorites_simple_list.setVisibility(View.GONE);


    }

    /**
     * Returns competition favorites first, then team favorites, each sorted by name ignoring case;
     * updateList regroups and re-sorts them.
     */
    public List<Item> getFavoritesFromDB(){
        List<Item> res = new ArrayList<>();
        List<Item> comps = FavoriteDB.getCompetitionItems(getCurrentActivity()).getItems();
        List<Item> teams = FavoriteDB.getTeamItems(getCurrentActivity()).getItems();

        Collections.sort(comps, new Comparator<Item> () {
            @Override
            public int compare(Item p1, Item p2) {
                return p1.getCompetition().getCompetitionName().compareToIgnoreCase(p2.getCompetition().getCompetitionName());
            }
        });

        Collections.sort(teams, new Comparator<Item> () {
            @Override
            public int compare(Item p1, Item p2) {
                return p1.getTeam().getTeamName().compareToIgnoreCase(p2.getTeam().getTeamName());
            }
        });

        res.addAll(comps);
        res.addAll(teams);

        return  res;
    }

    /**
     * Refreshes the list, then hides it if no favorites remain.
     */
    public void FavoritesValidated(){
        updateList();

        if (!FavoriteDB.hasFavs(getCurrentActivity())){
            competition_list.setVisibility(View.GONE);
        }
    }

    @Override public String getDebugTag() {
        return FavoriteActivity.class.getSimpleName();
    }

    /**
     * Clears any fallback and starts with the loader showing, while the expandable list stays
     * hidden.
     */
    public void initloader(){
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().hideLoader();
        favorites_list.setVisibility(View.GONE);
        showloader();
    }

    public void showloader(){
        getSmartFallbackMessages().showloader();
    }

    /**
     * Hides the loader and any fallback message; updateList calls this once the list is filled.
     */
    public void hideLoader(){
        favorites_simple_list.setVisibility(View.VISIBLE);
        favorites_list.setVisibility(View.GONE);
        getSmartFallbackMessages().hideLoader();
        getSmartFallbackMessages().hideFallback();
    }

    /**
     * Shows the empty-state fallback; the simple list is null-checked because its binding is
     * optional.
     */
    public void emptyList(){
        getSmartFallbackMessages().showEmptyFallback();
        getSmartFallbackMessages().hideLoader();
        favorites_list.setVisibility(View.GONE);
        if (favorites_simple_list!=null)
        {
            favorites_simple_list.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the favorites message set for the fallback helper.
     */
    @Override public SmartFallbackMessages.MessageCase getSmartFallbackCase(){
        return SmartFallbackMessages.MessageCase.FAVORITES_LIST;
    }

    /**
     * Adds left-swipe deletion to the list. A swiped row is either marked for pending removal
     * (with undo on) or removed at once, and a coloured background with a delete icon is drawn
     * behind the sliding row.
     */
    private void setUpItemTouchHelper() {

        // No drag directions (0) and left swipes only.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable background;
            Drawable xMark;
            int xMarkMargin;
            boolean initiated;

            // Builds, on the first draw, the background colour and the white-tinted delete icon,
            // inset by the dp_doublebase dimension.
            private void init() {
                background = new ColorDrawable(getBaseContext().getResources().getColor(R.color.swipe_to_delete));
                xMark = ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.ic_delete_white_24dp);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) FavoriteActivity.this.getResources().getDimension(R.dimen.dp_doublebase);
                initiated = true;
            }

            // not important, we don't want drag & drop
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The row's adapter position decides whether it is already pending removal.
                int position = viewHolder.getAdapterPosition();
                RecyclerSwipeAdapter RecyclerSwipeAdapter = (RecyclerSwipeAdapter) recyclerView.getAdapter();
                // While undo is on, a row already pending removal can't be swiped again.
                if (RecyclerSwipeAdapter.isUndoOn() && RecyclerSwipeAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int swipedPosition = viewHolder.getAdapterPosition();
                RecyclerSwipeAdapter RecyclerSwipeAdapter = (RecyclerSwipeAdapter)competition_list.getAdapter();
                boolean undoOn = RecyclerSwipeAdapter.isUndoOn();

                // With undo on, the row is only marked as pending removal; otherwise it is removed
                // at once.
                if (undoOn) {
                    RecyclerSwipeAdapter.pendingRemoval(swipedPosition);
                } else {
                    RecyclerSwipeAdapter.remove(swipedPosition);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                View itemView = viewHolder.itemView;

                // not sure why, but this method get's called for viewholder that are already swiped away
                if (viewHolder.getAdapterPosition() == -1) {
                    // not interested in those
                    return;
                }

                // The drawables are built once, on the first draw of a row still in the adapter.
                if (!initiated) {
                    init();
                }

                // draw background
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                // The bounds just set run from right + dX to the row's right edge. dX is negative
                // on a left swipe, so right 1080 with dX -200 paints 880 to 1080.
                background.draw(c);

                // draw x mark
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                // The icon's width is used for its height too, so the mark is placed as a square.
                int intrinsicHeight = xMark.getIntrinsicWidth();

                // Right-aligned inside the margin and centred vertically: a 120 px row with a 48
                // px mark puts the mark's top 36 px below the row's top.
                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight)/2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);

                // The base call moves the row itself by dX after the background has been drawn
                // beneath it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        // Attached to the recycler once, from the first filled updateList.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(competition_list);
    }

    /**
     * Adds a decoration that, while the item animator runs, fills with the swipe colour the gap
     * that opens as rows slide to close a removed row.
     */
    private void setUpAnimationDecoratorHelper() {
        competition_list.addItemDecoration(new RecyclerView.ItemDecoration() {

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            Drawable background;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getBaseContext().getResources().getColor(R.color.swipe_to_delete));
                initiated = true;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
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
                    int right = parent.getWidth();

                    // this we need to find out
                    int top = 0;
                    int bottom = 0;

                    // find relevant translating views
                    int childCount = parent.getLayoutManager().getChildCount();
                    // Children are visited in layout-manager order. Each negative translation
                    // overwrites lastViewComingDown, while firstViewComingUp keeps the first
                    // positive one.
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

                    // Example: a row above with bottom 600 and translationY -120 gives top 480,
                    // and a row below with top 600 and translationY 120 gives bottom 720, so 480
                    // to 720 is painted. If no row is moving, top and bottom stay 0 and nothing
                    // shows.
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
                // A decoration's onDraw paints beneath the row views, so the colour shows only
                // where no row covers it.
                super.onDraw(c, parent, state);
            }

        });
    }

}
