/*
 * Shows one competition as a card with name, country and shield, and toggles it as a favourite
 * when the card, item view or any of its parts is tapped. A tap looks the competition up in
 * FavoriteDB: if stored it is deleted, otherwise it gets an alert level and is added, and the save
 * or delete callback then sets the checkbox to the outcome. When a database call fails, the
 * callback reverts the checkbox and installs a listener for retrying. The overflow icon opens a
 * separate popup menu.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.squareup.picasso.Picasso;

public class CompetitionsHolder extends SmartRecycleHolders {

    @BindView(com.npaw.ima.R.id.title)
    TextView title;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.thumbnail)
    ImageView thumbnail;
    @BindView(R.id.overflow)
    ImageView overflow;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Optional in the layout; when absent it stays null and the card click wiring is skipped.
     */
    @Nullable
    @BindView(com.ixtarex.foxsports.R.id.card_view)
    CardView cardView;

    /**
     * Read by the two-argument bind; it keeps its last value, false by default, when that method
     * is called alone.
     */
    private boolean showCheckbox = false;

    public CompetitionsHolder(View itemView) {
        super(itemView);
    }

    public void bind(MasterListItem item, int position, boolean showCheckbox) {
        // Set first because bind reads it to decide the checkbox visibility.
        this.showCheckbox = showCheckbox;
        bind(item, position);
    }

    @Override
    public void bind(final MasterListItem item, final int position) {

        // Throws ClassCastException if item is not a competition Item.
        final Item competition = (Item) item;

        title.setText(competition.getCompetitionName());
        country.setText(competition.getCountryName());

        // A failed URL fix or load start is printed and skipped; the default competition icon is
        // both placeholder and error image.
        try {
            Resources res = thumbnail.getContext().getResources();
            Drawable empty = res.getDrawable(R.drawable.vc_default_competition_icon);
            Picasso.get().load(ImageDownloader
                    .fixUrlAR(competition.getShield())).placeholder(empty).error(empty).into(thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The overflow opens the popup menu and is not one of the views given the favourite toggle
        // below.
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(view);
            }
        });

        if (cardView != null)
            openCompetition(cardView, competition);

        // Each view gets its own listener for the same toggle; re-binding replaces them, so a
        // recycled holder acts on its current competition.
        openCompetition(itemView, competition);
        openCompetition(title, competition);
        openCompetition(country, competition);
        openCompetition(thumbnail, competition);
        openCompetition(checkBox, competition);

        // Removing the listener first matters: a retry listener left by an earlier error callback
        // would otherwise react to the sync below and add or delete a competition for a row that
        // may now show another item.
        checkBox.setOnCheckedChangeListener(null);
        if (competition.isIsFav())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        if (showCheckbox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

    }

    /**
     * Attaches the favourite toggle to a view; a null view, such as a missing card, is ignored.
     */
    private void openCompetition(View view, final Item competition) {
        if (view == null)
            return;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The database, not the isFav flag, decides the direction: an existing entry means
                // remove, no entry means add.
                if (FavoriteDB.getCompetitionItem(itemView.getContext(), competition) != null) {
                    // The flag changes before the database call finishes; the callbacks update
                    // only the checkbox.
                    competition.setIsFav(false);
                    FavoriteDB.deleteCompetition(itemView.getContext(),
                            competition, getDeleteCallback(itemView.getContext(), competition, itemView));
                } else {

                    // A competition with a type gets the master-profile alert level for that type;
                    // one without a type gets a new AlertLevel.
                    if (competition != null && competition.getType() != null) {
                        competition.setAlertLevelObject(Builder.getMasterProfileCompetitions(view.getContext(),
                                competition.getType()));
                    } else if (competition != null) {
                        competition.setAlertLevelObject(new AlertLevel());
                    }
                    competition.setIsFav(true);
                    FavoriteDB.addCompetition(itemView.getContext(),
                            competition, getSaveCallback(itemView.getContext(), competition, itemView));
                }
            }
        });
    }

    /**
     * Anchored to the tapped overflow icon so the menu opens beside it.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_competition, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener(view));
        popup.show();
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        View view;

        public MyMenuItemClickListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only action_add_favourite is handled, with a short toast, and the click is consumed;
            // any other item returns false.
            if (menuItem.getItemId() == R.id.action_add_favourite) {
                Toast.makeText(view.getContext(), "Add to favourite", Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
    }

    /**
     * Builds the callback for an add: success checks the box, failure unchecks it and sets a retry
     * listener that takes its context from convertView.
     */
    public FavoriteDB.SaveCallback getSaveCallback(final Context context, final Item item,
                                                   final View convertView) {
        return new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                checkBox.setChecked(true);
            }

            @Override
            public void saveError(Errors errors) {
                // Detached before unchecking so the revert itself triggers no database call.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                // After a failure, later programmatic checkbox changes retry add or delete directly,
                // each with a fresh callback; taps are left to the click listener.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (compoundButton.isPressed())
                            return;
                        // The new state picks the retry: checked adds the competition with a
                        // freshly built alert level, unchecked deletes it.
                        if (isChecked) {

                            if (item != null && item.getType() != null) {
                                item.setAlertLevelObject(Builder.getMasterProfileCompetitions(convertView.getContext(),
                                        item.getType()));
                            } else if (item != null) {
                                item.setAlertLevelObject(new AlertLevel());
                            }
                            // Each retry gets new callbacks, so another failure reverts the
                            // checkbox again and reinstalls this listener.
                            FavoriteDB.addCompetition(convertView.getContext(), item,
                                    getSaveCallback(convertView.getContext(), item, convertView));
                        } else {
                            FavoriteDB.deleteCompetition(convertView.getContext(),
                                    item, getDeleteCallback(convertView.getContext(), item, convertView));
                        }
                    }
                });
            }
        };
    }

    /**
     * Counterpart of getSaveCallback for removals: success unchecks, failure restores the check
     * and installs the same kind of retry listener.
     */
    public FavoriteDB.DeleteCallback getDeleteCallback(final Context context, final Item item, final View convertView) {
        return new FavoriteDB.DeleteCallback() {
            @Override
            public void deleteOk() {
                checkBox.setChecked(false);
            }

            @Override
            public void deleteError(Errors errors) {
                // Detached first so restoring the check does not start another add.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (compoundButton.isPressed())
                            return;
                        if (checkBox.isChecked()) {

                            if (item != null && item.getType() != null) {
                                item.setAlertLevelObject(Builder.getMasterProfileCompetitions(convertView.getContext(),
                                        item.getType()));
                            } else if (item != null) {
                                item.setAlertLevelObject(new AlertLevel());
                            }
                            FavoriteDB.addCompetition(convertView.getContext(), item,
                                    getSaveCallback(convertView.getContext(), item, convertView));
                        } else {
                            FavoriteDB.deleteCompetition(convertView.getContext(),
                                    item, getDeleteCallback(convertView.getContext(), item, convertView));
                        }
                    }
                });
            }
        };
    }
}
