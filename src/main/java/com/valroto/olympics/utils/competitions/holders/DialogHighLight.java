/*
 * Shows a borderless, full-width dialog that invites the user to add either a competition or a
 * national team to favorites. The title, message and logo come from localized strings and from the
 * given Item or Team. The constructor stores the data, onCreate binds the views and calls addInfo,
 * and each button click either dismisses the dialog or calls addFavorite. addFavorite saves
 * through FavoriteDB and dismisses once the save callback reports back. Static helpers read and
 * write two boolean flags in one private SharedPreferences file, one for the competition prompt
 * and one for the national-team prompt.
 */
package com.valroto.olympics.utils.competitions.holders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.squareup.picasso.Picasso;

public class DialogHighLight extends Dialog implements View.OnClickListener {

    /**
     * Name of the preferences file used by all four static helpers below; both keys that follow
     * are stored in it.
     */
    public final static String NAME_SHARED_PREFERENCIA = "PREFERENCE_COMPETITION_OR_TEAM_PROMOTE";
    public final static String KEY_PROMOTE_COMPETITION = "KEY_PROMOTE_COMPETITION_MLB";
    public final static String KEY_PROMETE_NATIONAL_TEAM = "KEY_PROMOTE_NATIONAL_TEAM";

    private TextView txtTitle, txtMsg;
    private Item competition;
    private Team team;
    private AppCompatButton btnAddFavorite;
    private Button btnCancel;
    private ImageView imgLogo;
    /**
     * When true, addInfo and addFavorite take the competition path; when false, they take the team
     * path.
     */
    private boolean isCompetition;

    /**
     * team may be null. competition is read in the competition branch of addInfo, and addFavorite
     * also passes it along when it saves a team.
     */
    public DialogHighLight(@NonNull Context context, Item competition, Team team, boolean isCompetition) {
        super(context);
        this.competition = competition;
        this.team = team;
        this.isCompetition = isCompetition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features cannot be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            // A transparent window background drops the default dialog frame, so only the layout's
            // own background shows.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Together with the empty onBackPressed, this leaves the two buttons as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.activyt_highlight_competition);

        txtTitle = (TextView) findViewById(R.id.highlighted_title);
        txtMsg = (TextView) findViewById(R.id.highlighted_msg);
        btnAddFavorite = (AppCompatButton) findViewById(R.id.addFavoriteHighLight);
        btnCancel = (Button) findViewById(R.id.cancelHighLight);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);

        btnAddFavorite.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Button labels are looked up through DictionaryDB by string resource id, not set directly
        // from the resources.
        btnAddFavorite.setText(DictionaryDB.getLocalizable(getContext(), R.string.highlight_competition_button));
        btnCancel.setText(DictionaryDB.getLocalizable(getContext(), R.string.welcome_skip_btn));

        // The views must be bound before addInfo, which writes into them.
        addInfo();
    }

    @Override
    public void onBackPressed() {
        //We won't do anything after pressing back
    }

    @Override
    public void show() {
        // The window is resized after super.show(), so the dialog spans the full screen width
        // while its height follows the content.
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference, so this listener reacts only to the two views
        // registered in onCreate.
        if (v == btnCancel) {
            dismiss();
        } else if (v == btnAddFavorite) {
            addFavorite();
        }
    }

    private void addInfo() {

        // The same default team icon is the placeholder while Picasso loads and the fallback when
        // the load fails.
        Drawable drawableDefault = getContext().getResources().getDrawable(R.drawable.vc_default_team_icon);
        if (isCompetition) {
            txtTitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.highlight_competition_title));
            String txtMsgText = DictionaryDB.getLocalizable(getContext(), R.string.highlight_competition_subtitle);
            // Every [COMPETITION] token is replaced. For example, "Follow [COMPETITION]" with the
            // competition name "MLB" becomes "Follow MLB".
            txtMsgText = txtMsgText.replace("[COMPETITION]", competition.getCompetitionName());
            txtMsg.setText(txtMsgText);

            // The shield URL goes through ImageDownloader.fixUrlAR, and Picasso then loads it
            // asynchronously into imgLogo.
            Picasso.get()
                    .load(ImageDownloader.fixUrlAR(competition.getShield()))
                    .placeholder(drawableDefault)
                    .error(drawableDefault)
                    .into(imgLogo);

        } else {
            // With no team, the title, message and logo keep whatever the layout defines.
            if (team != null) {
                String text = DictionaryDB.getLocalizable(getContext(), R.string.worldcup_addFav_team_title);
                // The [TEAM] token in the localized title is replaced by the team name.
                text = text.replace("[TEAM]", team.getTeamName());
                txtTitle.setText(text);
                txtMsg.setText(DictionaryDB.getLocalizable(getContext(), R.string.worldcup_addFav_team_message));

                Picasso.get()
                        .load(ImageDownloader.fixUrlAR(team.getTeamLogoUrl()))
                        .placeholder(drawableDefault)
                        .error(drawableDefault)
                        .into(imgLogo);
            }
        }
    }

    /**
     * The save is asynchronous. The dialog stays open until FavoriteDB calls saveOk or saveError,
     * and either outcome dismisses it.
     */
    private void addFavorite() {


        if (isCompetition) {

            if (competition != null) {
                // Before saving, the competition's type is set to the TYPE_FUTBOL_AMERICANO value
                // from UtilsAddFavorites.
                competition.setType(UtilsAddFavorites.Companion.getTYPE_FUTBOL_AMERICANO());

                FavoriteDB.addCompetition(getContext(), competition, new FavoriteDB.SaveCallback() {
                    @Override
                    public void saveOk() {
                        // The update_favorites broadcast is sent only after a successful save; on
                        // error the dialog just closes.
                        getContext().sendBroadcast(
                                new Intent("update_favorites").setAction("update_favorites")
                        );
                        dismiss();
                    }

                    @Override
                    public void saveError(Errors error) {
                        dismiss();
                    }
                });
                // Returning here keeps the team save below from also running.
                return;
            }
        }
        // Reached when isCompetition is false, or when it is true but competition is null. A team
        // is saved only if one was given; otherwise nothing happens and the dialog stays open.
        if (team != null) {
            FavoriteDB.addTeam(getContext(), competition, team, new FavoriteDB.SaveCallback() {
                @Override
                public void saveOk() {
                    getContext().sendBroadcast(
                            new Intent("update_favorites").setAction("update_favorites")
                    );
                    dismiss();
                }
                @Override
                public void saveError(Errors error) {
                    dismiss();
                }
            });
        }
    }

    public static boolean isShowNationalTeam(Context context){
        // A flag that was never written reads as false.
        SharedPreferences preferences = context.getSharedPreferences(NAME_SHARED_PREFERENCIA, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_PROMETE_NATIONAL_TEAM, false);
    }

    public static boolean isShowCompetition(Context context){
        SharedPreferences preferences = context.getSharedPreferences(NAME_SHARED_PREFERENCIA, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_PROMOTE_COMPETITION, false);
    }

    public static void setShowCompetition(Context context, boolean show){
        SharedPreferences preferences = context.getSharedPreferences(NAME_SHARED_PREFERENCIA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_PROMOTE_COMPETITION, show);
        // The same value is written with apply and then with commit; commit blocks until the value
        // is stored.
        editor.apply();
        editor.commit();
    }

    public static void setShowNationalTeam(Context context, boolean show){
        SharedPreferences preferences = context.getSharedPreferences(NAME_SHARED_PREFERENCIA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_PROMETE_NATIONAL_TEAM, show);
        editor.apply();
        editor.commit();
    }

}
