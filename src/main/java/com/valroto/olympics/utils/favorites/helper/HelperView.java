/*
 * Binds favourite-list row views for a competition or a team: it sets the name text, loads the
 * badge with Picasso over a default icon, and ties a checkbox to FavoriteDB. The checkbox state is
 * first restored from FavoriteDB.exist with no listener attached. A listener is then set that, on
 * check, attaches an alert level and adds the item, and on uncheck deletes it, reporting through
 * the caller's save or delete callback. The view passed in is returned so adapters can reuse it.
 */
package com.valroto.olympics.utils.favorites.helper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.favorites.FavoriteGroup;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.squareup.picasso.Picasso;

public class HelperView {


    /**
     * Fills a competition row from favoriteGroup's competition, with the shield image as its
     * badge.
     */
    public static View competitionView(View baseConvertView, final FavoriteGroup favoriteGroup, final FavoriteDB.SaveCallback saveCallback, final FavoriteDB.DeleteCallback deleteCallback) {
        TextView competitionName = ButterKnife.findById(baseConvertView, R.id.competition_name);
        competitionName.setText(favoriteGroup.getCompetition().getCompetitionName());
        // Any exception raised while building the image request is printed, and the name and
        // checkbox are still bound.
        try {
            Drawable defaultTeamDrawable = baseConvertView.getContext().getResources().getDrawable(R.drawable.vc_default_competition_icon);
            String shieldUrl = ImageDownloader.fixUrlAR(favoriteGroup.getCompetition().getShield());


            Picasso.get().load(shieldUrl)
                    .placeholder(defaultTeamDrawable)
                    .error(defaultTeamDrawable)
                    .into(((ImageView) ButterKnife.findById(baseConvertView, R.id.teamBadge)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checkbox is optional in the layout; without it the row shows only the name and
        // badge.
        if (ButterKnife.findById(baseConvertView, R.id.base_check) != null) {
            CheckBox competitionCheck = ButterKnife.findById(baseConvertView, R.id.base_check);
            // Detaching the old listener before setChecked stops a recycled view from firing the
            // previous item's add or delete while its state is restored.
            competitionCheck.setOnCheckedChangeListener(null);
            if (FavoriteDB.exist(baseConvertView.getContext(), favoriteGroup.getCompetition())) {
                competitionCheck.setChecked(true);
            } else {
                competitionCheck.setChecked(false);
            }
            competitionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When the competition has a type, its alert level comes from the master
                    // competition profile for that type; otherwise an empty AlertLevel is attached
                    // before saving.
                    if (isChecked) {
                        Item competition = favoriteGroup.getCompetition();
                        if (competition != null && competition.getType() != null) {
                            competition.setAlertLevelObject(Builder.getMasterProfileCompetitions(baseConvertView.getContext(), competition.getType()));
                        } else {
                            competition.setAlertLevelObject(new AlertLevel());
                        }
                        FavoriteDB.addCompetition(baseConvertView.getContext(), competition, saveCallback);
                    } else {
                        FavoriteDB.deleteCompetition(baseConvertView.getContext(), favoriteGroup.getCompetition(), deleteCallback);
                    }
                }
            });
        }
        return baseConvertView;
    }

    /**
     * Same as the six-argument teamView with the alert checkbox shown.
     */
    public static View teamView(View baseConvertView, final Team team, final Item competition, final FavoriteDB.SaveCallback saveCallback, final FavoriteDB.DeleteCallback deleteCallback) {
        return teamView(baseConvertView, team, competition, saveCallback, deleteCallback, true);
    }

    public static View teamView(View baseConvertView, final Team team, final Item competition, final FavoriteDB.SaveCallback saveCallback, final FavoriteDB.DeleteCallback deleteCallback, boolean showAlert) {
        TextView competitionName = ButterKnife.findById(baseConvertView, R.id.competition_name);
        competitionName.setText(team.getTeamName());
        try {
            Drawable defaultTeamDrawable = baseConvertView.getContext().getResources().getDrawable(R.drawable.vc_default_team_icon);
            String logoUrl = ImageDownloader.fixUrlAR(team.getTeamLogoUrl());
            Picasso.get().load(logoUrl)
                    .placeholder(defaultTeamDrawable)
                    .error(defaultTeamDrawable)
                    .into(((ImageView) ButterKnife.findById(baseConvertView, R.id.teamBadge)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CheckBox competitionCheck = (CheckBox) ButterKnife.findById(baseConvertView, R.id.base_check);
        // A second checkbox in the row, used here only as the alert indicator whose visibility
        // showAlert sets.
        final CheckBox alertImage = (CheckBox) ButterKnife.findById(baseConvertView, R.id.checkBox);
        if (competitionCheck != null) {
            competitionCheck.setOnCheckedChangeListener(null);
            if (FavoriteDB.exist(baseConvertView.getContext(), team)) {
                competitionCheck.setChecked(true);
            } else {
                competitionCheck.setChecked(false);
            }
            competitionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // A team's alert level depends on the competition's type, not the team's;
                        // a null competition or type gives an empty AlertLevel, and competition is
                        // passed to addTeam as given.
                        if (competition != null && competition.getType() != null) {
                            team.setAlertLevelObject(Builder.getMasterProfileTeams(baseConvertView.getContext(), competition.getType()));
                        } else {
                            team.setAlertLevelObject(new AlertLevel());
                        }
                        FavoriteDB.addTeam(baseConvertView.getContext(), competition, team, saveCallback);
                    } else {
                        FavoriteDB.deleteTeam(baseConvertView.getContext(), team, deleteCallback);
                    }
                }
            });
        }
        // showAlert only changes the alert checkbox's visibility; no listener is attached to it
        // here.
        if (showAlert) {
            alertImage.setVisibility(View.VISIBLE);
        } else {
            alertImage.setVisibility(View.GONE);
        }
        return baseConvertView;
    }
}
