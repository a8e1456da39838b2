/*
 * Shows a favorites list of header dividers, team rows and competition rows in a RecyclerView,
 * with swipe-to-delete and undo. Rows are database Item entries, competition entries or Team
 * entries, and their view type comes from MasterListItem. A swipe goes through pendingRemoval,
 * which marks the Item, redraws its row in the undo state and schedules remove after
 * PENDING_REMOVAL_TIMEOUT. Clicking undo cancels that scheduled call and redraws the row normally.
 * remove deletes the entry from the list and from FavoriteDB, then tells the owning activity or
 * fragment through FavoritesValidated. The pending set and the runnable map hold the state that
 * these steps share.
 */
package com.valroto.olympics.adapters.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.FavoriteActivity;
import com.valroto.olympics.adapters.recycler.holders.HeaderDividerHolder;
import com.valroto.olympics.adapters.recycler.holders.SmartRecycleHolders;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.FavoriteFragment;
import com.valroto.olympics.fragments.NewFavoriteFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerSwipeAdapter extends RecyclerView.Adapter<SmartRecycleHolders> {

    protected final static String TAG = RecyclerAdapter.class.getSimpleName();
    /**
     * A delay in milliseconds, passed to Handler.postDelayed in pendingRemoval.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    /**
     * The caller's list is kept as the same reference, so addItemsAndReplace and remove change it
     * in place.
     */
    protected List<MasterListItem> list;
    protected Activity activity;
    /**
     * Items that are in the undo state. It is checked with contains, so it depends on Item
     * equality.
     */
    protected List<MasterListItem> listItemPendingRemoval;
    Context context;
    /**
     * Only one host is set, depending on the constructor used. remove uses favoriteActivity when
     * it is non-null and otherwise casts this fragment.
     */
    Fragment favoriteFragment;
    FavoriteActivity favoriteActivity;
    boolean undoOn = true;  // is undo on
    private Handler handler = new Handler(); // handler for running delayed runnables
    /**
     * Entries are added in pendingRemoval and removed when undo is clicked, so that click can
     * cancel the delayed removal.
     */
    HashMap<Item, Runnable> pendingRunnables = new HashMap<>(); // map of items to pending runnables, so we can cancel a removal if need be


    public RecyclerSwipeAdapter(Activity activity, List<MasterListItem> list, Fragment fragment) {
        this.activity = activity;
        this.favoriteFragment = fragment;
        listItemPendingRemoval = new ArrayList<>();
        this.list = list;
        this.context = activity;
    }

    public RecyclerSwipeAdapter(Activity activity, List<MasterListItem> list, FavoriteActivity favoriteActivity) {
        this.activity = activity;
        this.favoriteActivity = favoriteActivity;
        listItemPendingRemoval = new ArrayList<>();
        this.list = list;
        this.context = activity;
    }

    /**
     * The new entries are copied into aux before clear, so passing the adapter's own list does not
     * leave it empty. A null argument leaves the list unchanged, and the method calls no notify
     * method.
     */
    public void addItemsAndReplace(List<MasterListItem> newList) {
        List<MasterListItem> aux = new ArrayList<>();
        if (newList != null) {
            aux.addAll(newList);
            list.clear();
            list.addAll(aux);
        }


    }

    @Override
    public SmartRecycleHolders onCreateViewHolder(ViewGroup parent, int viewType) {


        // The viewType is the value returned by getItemViewType. The three favorite types all
        // inflate the same inc_fav_group layout and use FavoritesSwipeHolder.
        if (viewType == MasterListItem.Types.SIMPLE_HEADER_DIVIDER.getIntValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inc_simple_header_divider, parent, false);
            return new HeaderDividerHolder(view);

        } else if (viewType == MasterListItem.Types.FAVORITES_SWIPE_LIST.getIntValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inc_fav_group, parent, false);
            return new FavoritesSwipeHolder(view);
        } else if (viewType == MasterListItem.Types.SIMPLE_COMPETITION.getIntValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inc_fav_group, parent, false);
            return new FavoritesSwipeHolder(view);
        } else if (viewType == MasterListItem.Types.SIMPLE_TEAM.getIntValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inc_fav_group, parent, false);
            return new FavoritesSwipeHolder(view);
        }


        return null;
    }

    @Override
    public void onBindViewHolder(SmartRecycleHolders viewHolder, final int position) {

        // bind only sets click listeners. The row's look is set in the steps below.
        viewHolder.bind(list.get(position), position);


        // Every holder that is not a header was created as a FavoritesSwipeHolder in
        // onCreateViewHolder, so the cast holds.
        if (!(viewHolder instanceof HeaderDividerHolder)) {
            final FavoritesSwipeHolder holder = (FavoritesSwipeHolder) viewHolder;
            // Holders are recycled, so each property that the undo or disabled state changes is
            // reset here. Without this, a red background, white text or hidden badge could show up
            // on another row.
            holder.country_name.setVisibility(View.GONE);
            holder.header_swipe.setVisibility(View.GONE);
            holder.icon_left.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.clear_color));
            holder.teamBadge.setVisibility(View.VISIBLE);
            holder.competition_name.setTextColor(context.getResources().getColor(R.color.general_text_color));
            holder.undoButton.setVisibility(View.GONE);
            holder.undoButton.setOnClickListener(null);
            if (list.get(position) instanceof Item) {
                final Item item = ((Item) list.get(position));
                // An Item holding a team is shown as a team even if it also has a competition.
                if (item.getTeam() != null) {
                    setupTeam(holder, item.getTeam());
                } else {
                    setupCompetition(holder, item.getCompetition());
                }


                // Rows that are not pending removal keep undoButton hidden and without a listener,
                // as reset above, so a recycled holder does not keep either from an earlier undo
                // state.
                if (listItemPendingRemoval.contains(item)) {
                    // we need to show the "undo" state of the row
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.swipe_to_delete));
                    // In the undo state the name text is replaced by the delete message, and the
                    // badge below is hidden.
                    holder.competition_name.setText(R.string.favs_swipe_delete);
                    holder.competition_name.setTextColor(context.getResources().getColor(R.color.white));
                    holder.teamBadge.setVisibility(View.GONE);
                    holder.undoButton.setVisibility(View.VISIBLE);
                    holder.undoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The runnable is taken out of the map and cancelled, so the delayed
                            // remove never runs for this item.
                            Runnable pendingRemovalRunnable = pendingRunnables.get(item);
                            pendingRunnables.remove(item);
                            if (pendingRemovalRunnable != null)
                                handler.removeCallbacks(pendingRemovalRunnable);
                            // With the item out of the pending set, the rebind takes the normal
                            // path.
                            listItemPendingRemoval.remove(item);
                            // this will rebind the row in "normal" state
                            notifyItemChanged(list.indexOf(item));
                        }
                    });
                }
            } else if (list.get(position) instanceof com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) {
                // Plain competition and Team entries are only displayed and have no undo state.
                setupCompetition(holder, (com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) list.get(position));
            } else if (list.get(position) instanceof Team) {
                setupTeam(holder, (Team) list.get(position));
            }
        }
    }

    /**
     * Sets the team name and loads its logo with Picasso, using the default team icon as
     * placeholder and error image. An exception from this step is printed, and the background is
     * still set afterwards.
     */
    public void setupTeam(final FavoritesSwipeHolder holder, Team team) {
        holder.competition_name.setText(team.getTeamName());
        try {

            Drawable dummyDrawable = holder.competition_name.getContext().getResources().getDrawable(R.drawable.vc_default_team_icon);
            Picasso.get().
                    load(ImageDownloader.fixUrlAR(team.getTeamLogoUrl())).
                    placeholder(dummyDrawable).error(dummyDrawable).into(holder.teamBadge);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This replaces the background reset in onBindViewHolder. For pending items the undo-state
        // color is applied after this and wins.
        if (team.isDisabled()) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.light_clean_gray));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.clear_color));
        }
    }

    /**
     * Works like setupTeam but uses the competition name, its shield URL and the default
     * competition icon.
     */
    public void setupCompetition(final FavoritesSwipeHolder holder, com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item item) {
        holder.competition_name.setText(item.getCompetitionName());
        try {

            Drawable dummyDrawable = holder.competition_name.getContext().getResources().getDrawable(R.drawable.vc_default_competition_icon);
            Picasso.get().
                    load(ImageDownloader.fixUrlAR(item.getShield())).
                    placeholder(dummyDrawable).error(dummyDrawable).into(holder.teamBadge);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item.isDisabled()) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.light_clean_gray));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.clear_color));
        }


    }

    public void setUndoOn(boolean undoOn) {
        this.undoOn = undoOn;
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    /**
     * Positions past the end and rows that are not Items are ignored. A second swipe on a row that
     * is already pending does nothing, so each item has at most one scheduled runnable. Example: a
     * swipe on row 4 at time 0 marks the item, redraws row 4 and schedules removal at 3000 ms
     * unless undo is clicked first.
     */
    public synchronized void pendingRemoval(int position) {

        if (position >= list.size() || !(list.get(position) instanceof Item)) {
            return;
        }

        final Item item = (Item) list.get(position);
        if (!listItemPendingRemoval.contains(item)) {
            listItemPendingRemoval.add(item);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the runnable runs, because earlier removals may
                    // have moved the item.
                    remove(list.indexOf(item));
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Casts the row to Item, so the position must hold an Item. It clears the pending mark, drops
     * the row, deletes a team with a callback or a competition with none, and then notifies the
     * view and the host.
     */
    public synchronized void remove(int position) {
        Item item = (Item) list.get(position);
        if (listItemPendingRemoval.contains(item)) {
            listItemPendingRemoval.remove(item);
        }
        if (list.contains(item)) {
            list.remove(position);
            if (item.getTeam() != null) {
                FavoriteDB.deleteTeam(context, item.getTeam(), getDeleteCallback(context, item));
            } else {
                FavoriteDB.deleteCompetition(context, item.getCompetition(), null);
            }
            notifyItemRemoved(position);
            // When there is no activity host, the fragment is treated as either a FavoriteFragment
            // or a NewFavoriteFragment.
            if (favoriteActivity != null) {
                favoriteActivity.FavoritesValidated();
            } else {
                if (favoriteFragment instanceof FavoriteFragment) {
                    ((FavoriteFragment) favoriteFragment).FavoritesValidated();
                } else {
                    ((NewFavoriteFragment) favoriteFragment).FavoritesValidated();
                }
            }
        }
    }

    /**
     * Returns false for out-of-range positions, headers and non-Item rows.
     */
    public synchronized boolean isPendingRemoval(int position) {
        if (position >= 0 && position < list.size() && list.get(position) instanceof Item) {
            Item item = (Item) list.get(position);
            return listItemPendingRemoval.contains(item);
        } else {
            return false;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public MasterListItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        // This value chooses the branch in onCreateViewHolder.
        return list.get(position).getMasterType().getIntValue();
    }

    /**
     * Both methods of the returned callback have empty bodies. In this class it is passed only to
     * FavoriteDB.deleteTeam in remove.
     */
    public FavoriteDB.DeleteCallback getDeleteCallback(final Context context, final Item item) {
        return new FavoriteDB.DeleteCallback() {
            @Override
            public void deleteError(FavoriteDB.DeleteCallback.Errors error) {

            }

            @Override
            public void deleteOk() {

            }

        };

    }

    /**
     * The annotated fields are filled by the generated binding class, which looks up each one by
     * id. view is the row root that receives the click listener.
     */
    static class FavoritesSwipeHolder extends SmartRecycleHolders {

        @BindView(R.id.country_name)
        RelativeLayout country_name;
        @BindView(R.id.header_swipe)
        RelativeLayout header_swipe;
        @BindView(R.id.competition_name)
        SmartTextView competition_name;
        @BindView(R.id.icon_left)
        ImageView icon_left;
        @BindView(R.id.teamBadge)
        ImageView teamBadge;
        @BindView(R.id.undo_button)
        Button undoButton;

        View view;

        public FavoritesSwipeHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * Sets only the row click action. A Team entry gets no listener from this method.
         */
        @Override
        public void bind(MasterListItem item, int position) {
            if (item instanceof Item) {
                Item item1 = (Item) item;
                if (view != null) {

                    if (item1.getTeam() != null) {
                        // The competition is passed along with the team so the click can pick the
                        // target screen.
                        openTeam(view, item1.getTeam(), item1.getCompetition());
                    } else {
                        openCompetition(view, item1.getCompetition());
                    }
                }
            } else if (item instanceof com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) {
                openCompetition(view, (com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item) item);

            } else if (item instanceof Team) {

            }

        }
    }

    /**
     * The disabled flag is read when the row is clicked, not when it is bound. A disabled team
     * shows an alert. Otherwise isNFL decides between the competition teams screen and the team
     * details screen.
     */
    private static void openTeam(final View view, final Team team, final com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item item) {
        if (view == null) return;
        view.setOnClickListener(view1 -> {
            if (team.isDisabled()) {
                Tools.showCustomDialog(view1.getContext()
                        , view1.getContext().getString(R.string.app_name)
                        , view1.getContext().getString(R.string.favs_teamDisabled_alert));
            } else {
                if (UtilsAddFavorites.Companion.isNFL(item)) {
                    ViewControler.goToCompetitonDetailsTeamsActivity(view1.getContext(), item);
                } else {
                    ViewControler.goToTeamDetailsActivity(view1.getContext(), team, item, false);
                }
            }
        });
    }

    /**
     * On click, a disabled competition shows an alert. Otherwise the click opens the competition
     * details screen.
     */
    private static void openCompetition(final View view, final com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item item) {
        if (view == null) return;
        view.setOnClickListener(view1 -> {
            if (item.isDisabled()) {
                Tools.showCustomDialog(view1.getContext()
                        , view1.getContext().getString(R.string.app_name)
                        , view1.getContext().getString(R.string.favs_competitionsDisabled_alert));
            } else {
                ViewControler.goToCompetitonDetailsActivity(view1.getContext(), item);
            }
        });
    }
}
