/*
 * Shows one competition row: its name, a badge image loaded over the network with a sport-specific
 * fallback icon, and, when requested, a favorite checkbox. bind works in one of two modes. With
 * the checkbox, taps on the row, badge, name or checkbox add or remove the competition in
 * FavoriteDB; without it, the same taps open the competition detail screen. FavoriteDB answers
 * through the save and delete callbacks built here, which set the final checkbox state and send
 * analytics on a successful add unless in onboarding. On failure they install a checked-change
 * listener that retries the operation.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.squareup.picasso.Picasso;

public class FullCompetitionHolder extends SmartRecycleHolders {

    @BindView(R.id.competition_name)
    TextView competition_name;

    @BindView(R.id.teamBadge)
    ImageView teamBadge;

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Set by the four-argument bind before it delegates; the two-argument bind reads it, so
     * calling that one directly reuses whatever mode the previous bind left.
     */
    private boolean showCheckbox = false;

    /**
     * When true, a successful add updates the checkbox but sends no analytics events.
     */
    private boolean isOnBoarding = false;

    public FullCompetitionHolder(View itemView) {
        super(itemView);
    }

    /**
     * Adapter entry point: the flags are stored first because bind(item, pos) and the callbacks it
     * creates read them from the fields.
     */
    public void bind(MasterListItem item, int pos, boolean showCheckbox, boolean isOnboarding) {
        this.showCheckbox = showCheckbox;
        isOnBoarding = isOnboarding;
        bind(item, pos);
    }

    @Override
    public void bind(MasterListItem item, int pos) {
        // The cast assumes only competition Item objects reach this holder; any other
        // MasterListItem throws ClassCastException.
        final Item competition = (Item) item;
        competition_name.setText(competition.getCompetitionName());

        try {

            // Football is the fallback icon; the motor, mlb, nfl and tenis types, compared
            // case-insensitively, swap in their own icon, which Picasso shows while loading and if
            // the load fails.
            Drawable drawable = teamBadge.getContext().getResources().getDrawable(R.drawable.vc_default_football_icon);
            // A null type throws here; the catch below logs it and no image request is made for
            // the badge.
            if (competition.getType().equalsIgnoreCase("motor")) {
                drawable = teamBadge.getContext().getResources().getDrawable(R.drawable.vc_default_motor_icon);
            } else if (competition.getType().equalsIgnoreCase("mlb")) {
                drawable = teamBadge.getContext().getResources().getDrawable(R.drawable.vc_default_mlb_icon);
            } else if (competition.getType().equalsIgnoreCase("nfl")) {
                drawable = teamBadge.getContext().getResources().getDrawable(R.drawable.vc_default_nfl_icon);
            } else if (competition.getType().equalsIgnoreCase("tenis")) {
                drawable = teamBadge.getContext().getResources().getDrawable(R.drawable.vc_default_tenis_icon);
            }
            Picasso.get().load(ImageDownloader.fixUrlAR(competition.getShield())).placeholder(drawable).error(drawable).into(teamBadge);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showCheckbox) {
            checkBox.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked so that a retry listener left by an
            // earlier failed save or delete does not fire and write to the database while the row
            // is rebound.
            checkBox.setOnCheckedChangeListener(null);
            // The checkbox reflects whether FavoriteDB currently holds the competition, not any
            // earlier tap.
            if (FavoriteDB.getCompetitionItem(itemView.getContext(), competition) == null) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
            // The same toggle action goes on the whole row and its children so a tap anywhere
            // flips the favorite; a tap on the checkbox toggles it visually first, and the
            // callbacks then set the real outcome.
            openCompetitionAdd(itemView, competition);
            openCompetitionAdd(teamBadge, competition);
            openCompetitionAdd(competition_name, competition);
            openCompetitionAdd(checkBox, competition);
        } else {
            // In browsing mode the checkbox is hidden and taps navigate to the detail screen
            // instead.
            checkBox.setVisibility(View.GONE);
            openCompetition(itemView, competition);
            openCompetition(teamBadge, competition);
            openCompetition(competition_name, competition);
        }
    }

    private void openCompetition(View view, final Item competition) {
        // A null view is ignored rather than throwing.
        if (view == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewControler.goToCompetitonDetailsActivity(view.getContext(), competition);
            }
        });
    }

    private void openCompetitionAdd(View view, final Item competition) {
        if (view == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add or remove is decided by a fresh FavoriteDB lookup at tap time, so the action
                // follows the stored state rather than the checkbox.
                if (FavoriteDB.getCompetitionItem(itemView.getContext(), competition) == null) {
                    // Before saving, the competition gets the alert profile Builder returns for
                    // its type, or an empty AlertLevel when the type is null.
                    if (competition != null && competition.getType() != null) {
                        competition.setAlertLevelObject(Builder.getMasterProfileCompetitions(itemView.getContext(), competition.getType()));
                    } else {
                        if (competition != null)
                            competition.setAlertLevelObject(new AlertLevel());
                    }
                    FavoriteDB.addCompetition(itemView.getContext(), competition, getSaveCallback(itemView.getContext(), competition, itemView));
                } else {
                    FavoriteDB.deleteCompetition(itemView.getContext(), competition, getDeleteCallback(itemView.getContext(), competition, itemView));
                }
            }
        });
    }

    /**
     * Builds the callback FavoriteDB invokes after an add; local_context is used for analytics and
     * convertView supplies the context for any retry.
     */
    public FavoriteDB.SaveCallback getSaveCallback(final Context local_context, final Item item, final View convertView) {
        return new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                checkBox.setChecked(true);
                if (isOnBoarding)
                    return;
                // The event label is the add-favorite template with {name} replaced by the
                // competition name, and the same label goes to both UIAManager and Segment.
                String saveEvent = UIAManager.Events.LABEL_ADD_FAVORITE_FAVORITES_COMPETITION.getNomenclature().replace("{name}", item.getCompetitionName());
                UIAManager.sendEvent(local_context, MasterBaseApplication.getDefaultTracker(local_context), UIAManager.Events.ADD_FAVORITE.getNomenclature(), saveEvent, UIAManager.Events.CATEGORY_FAVORITES.getNomenclature());
                SegmentApi.getApi(local_context).addFavorite(saveEvent);
            }

            @Override
            public void saveError(Errors error) {

                // Detaching the listener first keeps this reset to unchecked from triggering a
                // retry listener installed by an earlier failure.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);

                // After a failed save, toggling the checkbox other than by a tap (taps go through
                // the click listener) retries through the same add and delete path with fresh
                // callbacks.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (compoundButton.isPressed())
                            return;
                        if (isChecked) {
                            if (item != null && item.getType() != null) {
                                item.setAlertLevelObject(Builder.getMasterProfileCompetitions(convertView.getContext(), item.getType()));
                            } else {
                                if (item != null)
                                    item.setAlertLevelObject(new AlertLevel());
                            }
                            FavoriteDB.addCompetition(convertView.getContext(), item, getSaveCallback(convertView.getContext(), item, convertView));
                        } else {
                            FavoriteDB.deleteCompetition(convertView.getContext(), item, getDeleteCallback(convertView.getContext(), item, convertView));
                        }
                    }
                });

            }
        };
    }

    /**
     * Builds the callback for a delete: success unchecks the box, and failure puts it back to
     * checked and installs a retry listener that mirrors the one from saveError.
     */
    public FavoriteDB.DeleteCallback getDeleteCallback(final Context context, final Item item, final View convertView) {
        return new FavoriteDB.DeleteCallback() {
            @Override
            public void deleteOk() {
                checkBox.setChecked(false);
            }

            @Override
            public void deleteError(Errors error) {
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (compoundButton.isPressed())
                            return;
                        // Reads the checkbox itself rather than isChecked; both hold the new state
                        // at this point.
                        if (checkBox.isChecked()) {
                            if (item != null && item.getType() != null) {
                                item.setAlertLevelObject(Builder.getMasterProfileCompetitions(convertView.getContext(), item.getType()));
                            } else {
                                if (item != null)
                                    item.setAlertLevelObject(new AlertLevel());
                            }
                            FavoriteDB.addCompetition(convertView.getContext(), item, getSaveCallback(convertView.getContext(), item, convertView));
                        } else {
                            FavoriteDB.deleteCompetition(convertView.getContext(), item, getDeleteCallback(convertView.getContext(), item, convertView));
                        }
                    }
                });
            }
        };
    }
}
