/*
 * newInstance serialises the team and the competition to JSON with Gson and stores them in the
 * arguments, and onCreateDialog parses them back, so the bundle is the only state shared between
 * the two. When both are given, the team decides the title and the alerts. With neither, the title
 * is empty and the list has no rows. The list rows get no click listener, and the button's
 * listener is null, so the button only closes the dialog.
 */
package com.valroto.olympics.activies;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom alerts of one favourite (CustomAlertsFragment): a dialog titled with the saved team's
 * name, or the saved competition's when there is no team, listing the custom alerts stored in its
 * alert level, with one button (the given text) that closes it. The favourite travels in the
 * arguments as JSON, so the dialog survives being recreated.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Argument keys. The team and liga keys are present only when a non-null value was passed to
     * newInstance.
     */
    private static final String ARG_BUTTON_TEXT = "custom_dialog_button_text";
    private static final String ARG_TEAM = "custom_dialog_team";
    private static final String ARG_LIGA = "custom_dialog_liga";

    /**
     * buttonTextRes is a string resource id, which setPositiveButton resolves later.
     */
    public static CustomDialog newInstance(int buttonTextRes, Team savedTeam, Item savedLiga) {
        CustomDialog dialog = new CustomDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_BUTTON_TEXT, buttonTextRes);
        Gson gson = new Gson();
        if (savedTeam != null) {
            args.putString(ARG_TEAM, gson.toJson(savedTeam));
        }
        if (savedLiga != null) {
            args.putString(ARG_LIGA, gson.toJson(savedLiga));
        }
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Gson gson = new Gson();
        // Each favourite is parsed only when newInstance stored its key, and stays null otherwise.
        Team team = args.getString(ARG_TEAM) != null ? gson.fromJson(args.getString(ARG_TEAM), Team.class) : null;
        Item liga = args.getString(ARG_LIGA) != null ? gson.fromJson(args.getString(ARG_LIGA), Item.class) : null;

        String title = "";
        AlertLevel alertLevel = null;
        if (team != null) {
            title = team.getTeamName();
            alertLevel = team.getAlertLevelObject();
        } else if (liga != null) {
            title = liga.getCompetitionName();
            alertLevel = liga.getAlertLevelObject();
        }
        // A missing alert level, or one without a customAlert list, gives an empty list, so the
        // dialog shows just the title and the button.
        List<String> alerts = alertLevel != null && alertLevel.customAlert != null ? alertLevel.customAlert : new ArrayList<String>();

        // The alerts become plain rows, and the positive button is labelled with the text from the
        // resource id stored in the arguments.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(alerts.toArray(new String[0]), null)
                .setPositiveButton(args.getInt(ARG_BUTTON_TEXT), null)
                .create();
    }
}
