/*
 * Shows the user's favorite teams and competitions as one swipeable RecyclerView list grouped
 * under localized headers. updateList reads favorites from FavoriteDB, drops team entries whose
 * competition has no id, sorts each group by name, and hands the flat header-plus-item list to a
 * reused RecyclerSwipeAdapter. The first time that adapter is set on the view, it also attaches a
 * swipe-left-to-delete touch helper and a decoration that paints the gap left while rows animate.
 * The list is refreshed on resume, on an "update_favorites" broadcast registered only between
 * onResume and onPause, and whenever the sync status LiveData emits true. ActivityChoseMe pushes
 * data through SyncFavoritesAPI and then shows a dialog listing favorites that MigrationSDS
 * reports as deleted.
 */
package com.valroto.olympics.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.OnboardingFirstActivity;
import com.valroto.olympics.adapters.FavoriteSimpleListAdapter;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerSwipeAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.UtilsFavorites;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.favorites.db.sync.MigrationSDS;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteFragment extends MasterMainTabFragment
{

    /**
     * Expandable list that is only ever hidden: initloader, hideLoader and emptyList each set it
     * to GONE.
     */
    @Nullable
    @BindView(com.valroto.olympics.R.id.favorites_list)
    protected ExpandableListView favorites_list;

    /**
     * Simple list made visible by hideLoader and hidden again at the end of updateList and by
     * emptyList; emptyList checks it for null before use.
     */
    @Nullable
    @BindView(com.valroto.olympics.R.id.favorites_simple_list)
    protected ListView favorites_simple_list;

    /**
     * Required binding, so the binder fails if the layout lacks this id; initFragmentView asks it
     * to lay out again.
     */
    @BindView(com.valroto.olympics.R.id.listsRelative_frag)
    RelativeLayout listsRelative;

    protected FavoriteSimpleListAdapter adapter;

    @Nullable
    @BindView(com.valroto.olympics.R.id.add_favorite_frag)
    protected FloatingActionButton add_favorite;

    /**
     * RecyclerView that shows the header-and-favorite list built by updateList and carries the
     * swipe callback and the animation decoration.
     */
    @Nullable
    @BindView(R.id.competition_list)
    RecyclerView competition_list;

    /**
     * Created on the first updateList that finds favorites and reused afterwards; later refreshes
     * replace its items instead of building a new adapter.
     */
    protected RecyclerSwipeAdapter swipeAdapter;

    /**
     * Restored from saved state under KEY_UTILS or created fresh in initFragmentView;
     * showOnboarding relies on it.
     */
    private UtilsFavorites utilsFavorites;
    /**
     * Shared, flat list of headers and favorites that is cleared and rebuilt on every updateList
     * call; the same instance is given to the adapter constructor and to addItemsAndReplace.
     */
    protected ArrayList<MasterListItem> list = new ArrayList<>();
    private final String KEY_UTILS = "KEY_UTILS";
    /**
     * Obtained in initFragmentView; its status LiveData drives refreshes, and ActivityChoseMe
     * calls sendData on it.
     */
    private SyncFavoritesAPI syncFavoritesAPI;

    public FavoriteFragment()
    {
        //empty constructor or fragment
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FavoriteFragment newInstance()
    {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the favorites helper as a Serializable so that initFragmentView can restore the
        // same instance after the fragment is recreated.
        outState.putSerializable(KEY_UTILS,utilsFavorites);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutResourceID()
    {
        return R.layout.fragment_favorites_expandable_list;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState)
    {
        // Shows the loader before anything else, so it is visible until updateList calls
        // hideLoader or emptyList.
        initloader();
        syncFavoritesAPI = SyncFavoritesAPI.getInstance(this.getContext());
        // The floating button opens the screen for adding favorites.
        add_favorite.setOnClickListener(view1 -> ViewControler.goToFavoritesAddActivity(FavoriteFragment.this.getActivity()));
        listsRelative.requestLayout();
        // Reuses the saved helper only when the bundle exists and holds a value under KEY_UTILS;
        // in every other case it builds a new one.
        if (savedInstanceState !=null && savedInstanceState.getSerializable(KEY_UTILS) != null)utilsFavorites = (UtilsFavorites) savedInstanceState.getSerializable(KEY_UTILS);
        else utilsFavorites = new UtilsFavorites();

        // The observer is tied to this fragment's lifecycle; only a true sync flag triggers a
        // refresh, and false is ignored.
        syncFavoritesAPI.getStatusSync().observe(this, flagSync -> {
            if(flagSync) updateList();});
    }

    public void showOnboarding()
    {
        // Starts the onboarding activity only when the helper reports it is still needed.
        if(utilsFavorites.isNeededOnBoarding(getActivity()))
        {
            startActivity(new Intent(getActivity(), OnboardingFirstActivity.class));
        }
    }

    @Override
    public void ActivityChoseMe()
    {
        super.ActivityChoseMe();
        // Sends pending favorite data first, then reports any favorites removed during migration.
        syncFavoritesAPI.sendData();
        hasDeletedFavorites();
    }

    /**
     * Rebuilds the list shown on screen. For example, a competition "Athletics", a team "Zeta"
     * whose competition has an id, and a team "Yuma" whose competition id is null produce the list
     * [Teams header, Zeta, Competitions header, Athletics], and Yuma is deleted from the database.
     */
    protected void updateList()
    {
        // With no favorites at all, the empty fallback is shown and the RecyclerView is hidden.
        if(!FavoriteDB.hasFavs(getActivity()))
        {
            emptyList();
            competition_list.setVisibility(View.GONE);
            return;
        }

        list.clear();
        // Works on a copy of the combined database list so that the database results are not
        // changed during classification.
        List<Item> fullFavs = new ArrayList<>(getFavoritesFromDB());
        List<Item> justComp = new ArrayList<>();
        List<Item> justTeam = new ArrayList<>();
        int teamsSize = 0;
        int compsSize = 0;

        // A team with a competition that has an id goes to the team group, and a team whose
        // competition lacks an id is deleted. Every other item goes to the competition group.
        for (int i = 0; i < fullFavs.size(); i++)
        {
            if (fullFavs.get(i).getTeam() != null && fullFavs.get(i).getCompetition() != null && fullFavs.get(i).getCompetition().getId() != null)
            {
                justTeam.add(fullFavs.get(i));
                teamsSize++;
            }
            else if (fullFavs.get(i).getTeam() != null && fullFavs.get(i).getCompetition() != null && fullFavs.get(i).getCompetition().getId() == null)
            {
                // The entry is removed from storage and added to neither group, so it stays out of
                // this and later lists.
                FavoriteDB.deleteTeam(getActivity(), fullFavs.get(i).getTeam(), null); //delete unwanted
            }
            else
            {
                justComp.add(fullFavs.get(i));
                compsSize++;
            }
        }

        // Sorts teams by name without regard to case, then breaks ties between names that differ
        // only by case with a case-sensitive comparison. For example, "Ajax" comes before "ajax"
        // because 'A' (65) is less than 'a' (97).
        Collections.sort(justTeam, new Comparator<MasterListItem>()
        {
            @Override
            public int compare(MasterListItem item1, MasterListItem item2)
            {
                String teamName1 = ((Item) item1).getTeam().getTeamName();
                String teamName2 = ((Item) item2).getTeam().getTeamName();
                int sComp = String.CASE_INSENSITIVE_ORDER.compare(teamName1, teamName2);

                if (sComp == 0)
                    return teamName1.compareTo(teamName2);
                else
                    return sComp;
            }
        });

        // Sorts competitions with the same two-step rule as teams.
        Collections.sort(justComp, new Comparator<MasterListItem>()
        {
            @Override
            public int compare(MasterListItem item1, MasterListItem item2)
            {
                String competitionName1 = ((Item) item1).getCompetition().getCompetitionName();
                String competitionName2 = ((Item) item2).getCompetition().getCompetitionName();
                int sComp = String.CASE_INSENSITIVE_ORDER.compare(competitionName1, competitionName2);

                if (sComp == 0)
                    return competitionName1.compareTo(competitionName2);
                else
                    return sComp;
            }
        });

        // Adds a group's header only when that group has members, and the team section always
        // comes before the competition section.
        if (teamsSize > 0)
        {
            list.add(new Header(DictionaryDB.getLocalizable(getActivity(),R.string.favs_list_teams), Header.Type.COMP_SUBHEADER));
            for (int i = 0; i < justTeam.size(); i++)
                list.add(justTeam.get(i));
        }
        if (compsSize > 0)
        {
            list.add(new Header(DictionaryDB.getLocalizable(getActivity(),R.string.favs_list_competitions), Header.Type.COMP_SUBHEADER));
            for (int i = 0; i < justComp.size(); i++)
                list.add(justComp.get(i));
        }

        // Sets a new vertical LinearLayoutManager on every refresh.
        competition_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        competition_list.setHasFixedSize(true);
        competition_list.setVisibility(View.VISIBLE);

        // The ItemTouchHelper and the decoration are attached once per list view, together with
        // the adapter.
        if (swipeAdapter == null)
        {
            swipeAdapter = new RecyclerSwipeAdapter(getActivity(), list,this);
        } else
        {
            swipeAdapter.addItemsAndReplace(list);
            swipeAdapter.notifyDataSetChanged();
        }
        if (competition_list.getAdapter() != swipeAdapter)
        {
            competition_list.setAdapter(swipeAdapter);
            setUpItemTouchHelper();
            setUpAnimationDecoratorHelper();
        }

        // The order matters here. hideLoader makes the simple list visible, so it has to run
        // before the line that hides the simple list again.
        hideLoader();
        favorites_simple_list.setVisibility(View.GONE);
    }

    /**
     * Returns every stored competition item followed by every stored team item, each block sorted
     * by name ignoring case.
     */
    public List<Item> getFavoritesFromDB()
    {
        List<Item> fullList = new ArrayList<>();
        List<Item> compList = FavoriteDB.getCompetitionItems(getActivity()).getItems();
        List<Item> teamList = FavoriteDB.getTeamItems(getActivity()).getItems();

        Collections.sort(compList, new Comparator<Item>()
        {
            public int compare(Item o1, Item o2)
            {
                String tournamentLabel1 = o1.getCompetition().getCompetitionName();
                String tournamentLabel2 = o2.getCompetition().getCompetitionName();

                return tournamentLabel1.compareToIgnoreCase(tournamentLabel2);
            }
        });

        Collections.sort(teamList, new Comparator<Item>()
        {
            public int compare(Item o1, Item o2)
            {
                String tournamentLabel1 = o1.getTeam().getTeamName();
                String tournamentLabel2 = o2.getTeam().getTeamName();

                return tournamentLabel1.compareToIgnoreCase(tournamentLabel2);
            }
        });

        fullList.addAll(compList);
        fullList.addAll(teamList);
        return fullList;
    }


    /**
     * Refreshes the list, then hides the RecyclerView again if no favorites exist.
     */
    public void FavoritesValidated()
    {
        updateList();

        // With no favorites, the RecyclerView is hidden here as well.
        if (!FavoriteDB.hasFavs(getActivity()))
            competition_list.setVisibility(View.GONE);
    }


    @Override
    public String getDebugTag()
    {
        return FavoriteFragment.class.getSimpleName();
    }

    @Override
    public void initloader()
    {
        // Clears any fallback or loader still on screen before showing a fresh loader, and keeps
        // the expandable list hidden.
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().hideLoader();
        favorites_list.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        // Only when the fragment turns visible does it request an interstitial for the favorites
        // section and check whether onboarding should open.
        super.setMenuVisibility(menuVisible);
        if (menuVisible)
        {
            showInterstitial(UIAManager.Section.HOME_FAVS, getActivity(),"");
            showOnboarding();
        }
    }

    /**
     * Left empty; the empty state is handled by emptyList (capital L), which updateList calls.
     */
    @Override
    public void emptylist()
    {
    }

    @Override
    public void showloader()
    {
        getSmartFallbackMessages().showloader();
    }

    /**
     * Makes the simple list visible and removes both the loader and the fallback message.
     */
    @Override
    public void hideLoader()
    {
        favorites_simple_list.setVisibility(View.VISIBLE);
        favorites_list.setVisibility(View.GONE);
        getSmartFallbackMessages().hideLoader();
        getSmartFallbackMessages().hideFallback();
    }

    @Override
    public void errorlist()
    {
    }

    @Override
    public void reloader()
    {
    }

    @Override
    public String getScreenName()
    {
        return UIAManager.Section.HOME_FAVS.getNomenclature();
    }

    /**
     * Shows the empty-favorites fallback and hides the loader and both older list views.
     */
    public void emptyList()
    {
        getSmartFallbackMessages().showEmptyFallback();
        getSmartFallbackMessages().hideLoader();
        favorites_list.setVisibility(View.GONE);
        if (favorites_simple_list != null)
            favorites_simple_list.setVisibility(View.GONE);
    }

    /**
     * Tells the base class which fallback texts to use for this screen.
     */
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase()
    {
        return SmartFallbackMessages.MessageCase.FAVORITES_LIST;
    }

    /********************************* RecyclerView Items Adapters *********************************/

    private void setUpItemTouchHelper()
    {
        // A drag-direction value of 0 disables moving items, and only left swipes are accepted.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT)
        {
            Drawable background;
            Drawable xMark;
            int xMarkMargin;
            // The drawables are built lazily on the first draw, once the fragment has a context.
            boolean initiated;

            private void init()
            {
                background = new ColorDrawable(FavoriteFragment.this.getContext().getResources().getColor(R.color.swipe_to_delete));
                xMark = ContextCompat.getDrawable(getActivity(), R.drawable.ic_delete_white_24dp);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                // Gap between the delete icon and the row's right edge.
                xMarkMargin = (int) FavoriteFragment.this.getResources().getDimension(R.dimen.dp_doublebase);
                initiated = true;
            }

            // items are never moved by drag
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
            {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
            {
                {
                    int position = viewHolder.getAdapterPosition();
                    RecyclerSwipeAdapter recyclerSwipeAdapter = (RecyclerSwipeAdapter) recyclerView.getAdapter();

                    // A row already waiting for removal while undo is on cannot be swiped again;
                    // returning 0 allows no directions.
                    if (recyclerSwipeAdapter.isUndoOn() && recyclerSwipeAdapter.isPendingRemoval(position))
                    {
                        return 0;
                    }

                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir)
            {
                // With undo on, the row is only marked as pending removal; otherwise the adapter
                // removes it at once.
                int swipedPosition = viewHolder.getAdapterPosition();
                RecyclerSwipeAdapter adapter = (RecyclerSwipeAdapter) competition_list.getAdapter();
                boolean undoOn = adapter.isUndoOn();

                if (undoOn)
                    adapter.pendingRemoval(swipedPosition);
                else
                    adapter.remove(swipedPosition);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
            {
                View itemView = viewHolder.itemView;

                // -1 is RecyclerView.NO_POSITION, so the holder has no current adapter position
                // and nothing is painted for it.
                if (viewHolder.getAdapterPosition() == -1)
                {
                    // not interested in those
                    return;
                }

                if (!initiated)
                {
                    init();
                }

                // Paints the delete color from the row's right edge back to where the row has
                // slid. For example, right 1080 and dX -300 give a band from 780 to 1080.
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                background.draw(c);

                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                // Places the icon at the right edge, inset by the margin and centered vertically.
                // For example, a row from 0 to 200 with a 48-pixel icon gets top (200-48)/2 = 76
                // and bottom 124.
                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);

                // The default drawing moves the row by dX after the background and icon are
                // painted underneath it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(competition_list);
    }

    /**
     * While the item animator runs after a removal, this decoration fills the strip between rows
     * that have not yet closed the gap with the delete color.
     */
    private void setUpAnimationDecoratorHelper()
    {
        competition_list.addItemDecoration(new RecyclerView.ItemDecoration()
        {

            Drawable background;
            boolean initiated;

            private void init()
            {
                background = new ColorDrawable(FavoriteFragment.this.getContext().getResources().getColor(R.color.swipe_to_delete));
                initiated = true;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
            {
                if (!initiated)
                {
                    init();
                }

                // only if animation is in progress
                if (parent.getItemAnimator().isRunning())
                {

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

                    for (int i = 0; i < childCount; i++)
                    {
                        View child = parent.getLayoutManager().getChildAt(i);
                        if (child.getTranslationY() < 0)
                        {
                            // view is coming down
                            lastViewComingDown = child;
                        }
                        else if (child.getTranslationY() > 0)
                        {
                            // view is coming up
                            if (firstViewComingUp == null)
                                firstViewComingUp = child;
                        }
                    }

                    // For example, if the last view coming down has bottom 400 and translation
                    // -100, and the first view coming up has top 600 and translation 100, the band
                    // runs from 300 to 700.
                    if (lastViewComingDown != null && firstViewComingUp != null)
                    {
                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }
                    else if (lastViewComingDown != null)
                    {
                        // views are going down to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = lastViewComingDown.getBottom();
                    }
                    else if (firstViewComingUp != null)
                    {
                        // views are coming up to fill the void
                        top = firstViewComingUp.getTop();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }

                    // If no child is translated, the bounds stay at top 0 and bottom 0, so nothing
                    // visible is drawn.
                    background.setBounds(left, top, right, bottom);
                    background.draw(c);
                }

                super.onDraw(c, parent, state);
            }
        });
    }

    /********************************* RecyclerView Items Adapters *********************************/

    private void hasDeletedFavorites()
    {
        // Any failure in reading, building or showing the report is printed and swallowed, and in
        // that case the stored deletions are not cleared.
        try
        {
            MigrationSDS migrationSDS = new MigrationSDS();
            JSONObject data = migrationSDS.getDeletedFavorites(getActivity());
            // The dialog appears only when the migration data has at least one of the two keys.
            if (data.has("competitions") || data.has("teams"))
            {
                JSONArray competitions = data.optJSONArray("competitions");
                JSONArray teams = data.optJSONArray("teams");

                StringBuilder favMessage = new StringBuilder();
                favMessage.append("<p>");
                favMessage.append(DictionaryDB.getLocalizable(getContext(), R.string.favs_error_sync_msg));
                favMessage.append("</p>");

                if (competitions != null && competitions.length() > 0)
                {
                    // Each group has its own try block, so a malformed entry cuts that group's
                    // listing short while the other group and the dialog still appear.
                    try
                    {
                        favMessage.append("<br>");
                        favMessage.append("<h3>");
                        favMessage.append(DictionaryDB.getLocalizable(getContext(), R.string.favs_list_competitions));
                        favMessage.append(":");
                        favMessage.append("</h3>");
                        for (int i = 0; i < competitions.length(); i++)
                        {
                            favMessage.append("-");
                            // Each line is a dash followed by the entry's "name" value.
                            favMessage.append(competitions.getJSONObject(i).get("name"));
                            favMessage.append("<br>");
                        }
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                if (teams != null && teams.length() > 0)
                {
                    try
                    {
                        favMessage.append("<br>");
                        favMessage.append("<h3>");
                        favMessage.append(DictionaryDB.getLocalizable(getContext(), R.string.favs_list_teams));
                        favMessage.append(":");
                        favMessage.append("</h3>");
                        for (int j = 0; j < teams.length(); j++)
                        {
                            favMessage.append("-");
                            favMessage.append(teams.getJSONObject(j).get("name"));
                            favMessage.append("<br>");
                        }
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                // On API 24 and above, the compact HTML mode is used; older versions fall back to
                // the single-argument fromHtml.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                {
                    showMessage(DictionaryDB.getLocalizable(getContext(), R.string.favs_error_sync_title),
                            Html.fromHtml(favMessage.toString(), Html.FROM_HTML_MODE_COMPACT));
                }
                else
                {
                    showMessage(DictionaryDB.getLocalizable(getContext(), R.string.favs_error_sync_title),
                            Html.fromHtml(favMessage.toString()));
                }

                // Clearing happens only after the dialog is shown, so the same deletions are not
                // reported twice.
                migrationSDS.removeDeletedFavorites(getContext());
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void showMessage(String title, Spanned message)
    {
        // The dialog cannot be cancelled by back or outside taps; only OK closes it.
        android.app.AlertDialog.Builder build = new android.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        build.setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(getString(android.R.string.ok), (dialog, id) -> dialog.dismiss());
        build.create().show();
    }

    /********************************* Receiver *********************************/

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            updateList();
        }
    };

    @Override
    public void onResume()
    {
        // Registers the receiver before the refresh so that updates sent from now on are caught.
        if (getActivity() != null)
            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("update_favorites"));

        updateList();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onResume had no activity; the catch keeps onPause running.
        try
        {
            if (getActivity() != null)
                getActivity().unregisterReceiver(broadcastReceiver);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        super.onPause();
    }

    /********************************* Receiver *********************************/

    @Override
    public void updateSmartSaveMemory() {
        //empty interface implementation
    }


}
