/*
 * Binds one favourite-team row: it fills in the team label, country and logo, and turns taps
 * anywhere on the row into a toggle of that team's saved favourite state. A tap builds a Team from
 * the row's FavoriteTeam. It then looks up the team's competition through CompetitionsDB and adds
 * or deletes the team in FavoriteDB depending on whether it is already stored. The save and delete
 * callbacks move the checkbox to the result; on failure they restore the previous state and attach
 * a listener that retries when the box is toggled again. The three-argument bind must be used to
 * change showCheckbox, because the two-argument bind only reads it.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixtarex.foxsports.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.intellicore.favoriteTeam.FavoriteTeam;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class TopTeamHolder extends SmartRecycleHolders {
    @BindView(com.npaw.ima.R.id.title)
    TextView title;
    @BindView(com.valroto.olympics.R.id.country)
    TextView country;
    @BindView(com.valroto.olympics.R.id.overflow)
    ImageView overflow;
    @BindView(com.valroto.olympics.R.id.thumbnail)
    ImageView thumbnail;
    @BindView(com.valroto.olympics.R.id.checkBox)
    CheckBox checkBox;
    @Nullable
    @BindView(R.id.card_view)
    CardView cardView;
    private HashMap<String, Boolean> hashCheck;
    /**
     * Set only by the three-argument bind and read by the two-argument one, so calling bind(item,
     * position) directly on a recycled holder reuses the visibility chosen at the previous bind.
     */
    private boolean showCheckbox = false;

    public TopTeamHolder(View itemView) {
        super(itemView);
    }

    public void bind(MasterListItem masterListItem, int position , boolean isCheckedVisible) {
        showCheckbox = isCheckedVisible;
        bind(masterListItem, position);
    }

    @Override
    public void bind(final MasterListItem masterListItem, int position) {
        // The item must be a FavoriteTeam; any other MasterListItem throws ClassCastException here
        // before any view is updated.
        final FavoriteTeam favoriteTeam = ((FavoriteTeam) masterListItem);
        title.setText(favoriteTeam.getLabel());
        country.setText(favoriteTeam.getCountry());
        // Any exception while building the URL or starting the load is only printed, so the
        // thumbnail then keeps whatever drawable it already showed.
        try {
            String logoUrl = Tools.getVendorURLLogo(((FavoriteTeam) masterListItem).getOriginalID(), ((FavoriteTeam) masterListItem).getVendorID(), thumbnail.getContext());
            Drawable defaultDrawable = thumbnail.getContext().getResources().getDrawable(com.valroto.olympics.R.drawable.vc_default_team_icon);
            String newUrl = ImageDownloader.fixUrlAR(logoUrl);
            // The same default icon serves as placeholder and error image, so the row shows it
            // while loading and when the load fails.
            Picasso.get().load(newUrl).placeholder(defaultDrawable).error(defaultDrawable).into(thumbnail);
        } catch (Exception nullException) {
            nullException.printStackTrace();
        }


        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // cardView is bound as optional and may be null; openCompetition also returns early on
        // null views.
        if (cardView != null) {
            openCompetition(cardView, favoriteTeam);
        }
        // Every listed view gets its own toggle listener, so a tap on any part of the row has the
        // same effect, and each call gets its own Item instance.
        openCompetition(itemView, favoriteTeam);
        openCompetition(title, favoriteTeam);
        openCompetition(country, favoriteTeam);
        openCompetition(thumbnail, favoriteTeam);
        openCompetition(checkBox, favoriteTeam);


        // The listener is removed before restoring the state from the model, so that setChecked
        // does not fire a retry listener left by an earlier failed save or delete, which may
        // belong to another team since holders are recycled.
        checkBox.setOnCheckedChangeListener(null);
        if (favoriteTeam.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        if (showCheckbox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the view's click listener with one that toggles the team's favourite state; nothing
     * happens for a null view.
     */
    private void openCompetition(View view, final FavoriteTeam favoriteTeam) {
        if (view == null) return;
        // Created once per bound view and refilled on every tap; this same instance is captured by
        // the save and delete callbacks.
        final Item iteamFav = new Item();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Team team = new Team();
                team.setId(String.valueOf(favoriteTeam.getId()));
                team.setTeamName(favoriteTeam.getLabel());
                // The logo URL comes from the configured team_logo_url template, with [TEAM_ID]
                // replaced by the original ID; for example, "logos/[TEAM_ID].png" with ID "123"
                // becomes "logos/123.png".
                team.setTeamLogoUrl(ConfigurationDB.getService(title.getContext() , ConfigurationDB.Services.team_logo_url).getUrl().replace("[TEAM_ID]" , favoriteTeam.getOriginalID()));
                team.setIntellicore("");
                // The rest of the toggle runs in the competition callback; if no competition is
                // found for the team's competition ID, the tap has no effect.
                new CompetitionsDB(itemView.getContext())
                        .getCompetition(favoriteTeam.getCompetitionId(), new CompetitionsDB.Callback.SingleCompetition() {
                            @Override
                            public void onSingleCompetition(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition) {
                                if (competition == null) return;
                                team.setCountry(competition.getCountryName());
                                // Alert levels come from the master profile for the competition
                                // type; with no type, a fresh default AlertLevel is used.
                                if (competition.getType() != null){
                                    team.setAlertLevelObject(Builder.getMasterProfileTeams(itemView.getContext(), competition.getType()));
                                }else{
                                    team.setAlertLevelObject(new AlertLevel());
                                }
                                iteamFav.setCompetition(competition);
                                iteamFav.setTeam(team);

                                // The choice depends on what FavoriteDB already holds, not on the
                                // checkbox. The model flag is set before the result is known,
                                // while the checkbox moves only in the callbacks.
                                if (FavoriteDB.getTeamItem(itemView.getContext(), team) == null) {
                                    favoriteTeam.setChecked(true);
                                    FavoriteDB.addTeam(itemView.getContext(), competition, team, getSaveCallback(itemView.getContext(), iteamFav, itemView));
                                } else {
                                    favoriteTeam.setChecked(false);
                                    FavoriteDB.deleteTeam(itemView.getContext(), team, getDeleteCallback(itemView.getContext(), iteamFav, itemView));
                                }
                            }
                        });
            }
        });

    }

    /**
     * On success it checks the box; on failure it unchecks it and installs the retry listener
     * described below.
     */
    public FavoriteDB.SaveCallback getSaveCallback(final Context ctx, final Item item, final View convertView){
        return  new FavoriteDB.SaveCallback() {
            @Override
            public void saveOk() {
                checkBox.setChecked(true);
            }

            @Override
            public void saveError(Errors error) {
                // Detaching first keeps setChecked(false) from triggering any listener attached by
                // an earlier failure.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                // From now on, toggling the checkbox other than by a tap (taps go through the
                // click handler) retries directly with the Item captured on the failed tap, and
                // each retry builds a fresh callback pair.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Changes made during a press are ignored here, as are items that never
                        // received a team.
                        if(item.getTeam() == null || buttonView.isPressed()){ return; }
                        if(isChecked){
                            // Alert levels are recomputed the same way as on the tap path before
                            // saving again.
                            if (item.getCompetition() != null && item.getCompetition().getType() != null){
                                item.getTeam().setAlertLevelObject(Builder.getMasterProfileTeams(convertView.getContext(), item.getCompetition().getType()));
                            }else{
                                item.getTeam().setAlertLevelObject(new AlertLevel());
                            }
                            FavoriteDB.addTeam(convertView.getContext(), item.getCompetition(), item.getTeam(), getSaveCallback(convertView.getContext(), item, convertView));
                        }else{
                            FavoriteDB.deleteTeam(convertView.getContext(), item.getTeam(), getDeleteCallback(convertView.getContext(), item, convertView));
                        }
                    }
                });
            }
        };
    }

    /**
     * Mirrors getSaveCallback: on success it unchecks the box; on failure it re-checks it with the
     * listener detached and attaches the same kind of retry listener.
     */
    public FavoriteDB.DeleteCallback getDeleteCallback(final Context ctx, final Item item, final View convertView){
        return new FavoriteDB.DeleteCallback(){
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
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(item.getTeam() == null || buttonView.isPressed()){ return; }
                        if(isChecked){
                            if (item.getCompetition() != null && item.getCompetition().getType() != null){
                                item.getTeam().setAlertLevelObject(Builder.getMasterProfileTeams(convertView.getContext(), item.getCompetition().getType()));
                            }else{
                                item.getTeam().setAlertLevelObject(new AlertLevel());
                            }
                            FavoriteDB.addTeam(convertView.getContext(), item.getCompetition(), item.getTeam(), getSaveCallback(convertView.getContext(), item, convertView));
                        }else{
                            FavoriteDB.deleteTeam(convertView.getContext(), item.getTeam(), getDeleteCallback(convertView.getContext(), item, convertView));
                        }
                    }
                });
            }
        };
    }

    /**
     * Handles only action_add_favourite, showing a short toast and returning true; for other menu
     * items it returns false, leaving them to other handlers.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        View view;

        public MyMenuItemClickListener(View view) {
            this.view = view;
        }

        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case com.valroto.olympics.R.id.action_add_favourite:
                    Toast.makeText(this.view.getContext(), "Add to favourite", Toast.LENGTH_SHORT).show();

                    return true;

            }
            return false;
        }
    }
}
