/*
 * Shows both teams' starting line-ups for a match as rows of player cards. On view setup it reads
 * the play-to-play type from the arguments or the saved state, hides the content behind the
 * loader, and requests the formation for the current match id. A successful response fills in team
 * names and formation strings, then buildFormation turns each team's formation string into
 * inflated rows from getPlayerRow and labels each card through setPlayerView. A failure shows an
 * empty or an error fallback depending on the raw response body. Reload and Recharge repeat the
 * same loader-then-request sequence.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Formation;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.FormationTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.PlayerNumberCompetition;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormationPlayersCardsFragment extends MasterMainTabFragment {

    @Bind(R.id.playerNestedScrollView)
    NestedScrollView playerNestedScrollView;

    @Bind(R.id.match_squad)
    RelativeLayout match_squad;

    @Bind(R.id.formation_playersbox_home)
    LinearLayout formation_playersbox_home;

    @Bind(R.id.formation_playersbox_away)
    LinearLayout formation_playersbox_away;

    @Bind(R.id.formation_home_teamname)
    SmartTextView formation_home_teamname;

    @Bind(R.id.formation_home_team)
    SmartTextView formation_home_team;

    @Bind(R.id.formation_away_teamname)
    SmartTextView formation_away_teamname;

    @Bind(R.id.formation_away_team)
    SmartTextView formation_away_team;

    /**
     * Starts as post and is reset to post whenever neither the arguments nor the saved state
     * supply a value.
     */
    protected MasterMatchActivity.PlayToPlayType play_to_play_type = MasterMatchActivity.PlayToPlayType.post;

    public static FormationPlayersCardsFragment newInstance() {
        FormationPlayersCardsFragment fragment = new FormationPlayersCardsFragment();

        // The arguments Bundle is empty but non-null, so getArguments() in initFragmentView does
        // not fail; with this factory alone, the play-to-play key is absent and the type falls
        // back to post.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initFragmentView(View savedViewTabs, Bundle savedInstanceState) {

        // On first creation the type comes from the arguments; after recreation it comes from the
        // key written by onSaveInstanceState.
        if (savedInstanceState == null) {
            play_to_play_type = (MasterMatchActivity.PlayToPlayType) getArguments()
                    .getSerializable("master_play_to_play_type");

            if (play_to_play_type == null) {
                play_to_play_type = MasterMatchActivity.PlayToPlayType.post;
            }
        } else {
            play_to_play_type = (MasterMatchActivity.PlayToPlayType) savedInstanceState
                    .getSerializable("master_play_to_play_type");

            if (play_to_play_type == null) {
                play_to_play_type = MasterMatchActivity.PlayToPlayType.post;
            }
        }
        // initloader hides the scroll view before the request goes out, so stale or empty content
        // is not visible until onNext calls hideLoader.
        initloader();
        initRequest();
    }

    public void initRequest() {

        FoxLogger.d(TAG, "initRequest");

        showloader();

        // The request is keyed by the match id held in the smart save memory and by the type's
        // getType() value.
        RetrofitHelper.getFormationService(getActivity(), getSmartSaveMemory().getResult().getId(), play_to_play_type.getType(), new RetrofitSubscriber<Formation>() {
            @Override
            public void onNext(Formation result) {
                super.onNext(result);

                // If the view was unbound before the response arrived, the binder has nulled the
                // fields, so the method returns without touching views or hiding the loader.
                if (formation_home_teamname == null) return;

                formation_home_teamname.setText(getSmartSaveMemory().getResult().getHomeTeam().getTeamName());
                formation_away_teamname.setText(getSmartSaveMemory().getResult().getVisitingTeam().getTeamName());

                formation_home_team.setText(result.getHomeTeam().getFormation());
                formation_away_team.setText(result.getVisitingTeam().getFormation());

                // The flag makes the home side draw its goalkeeper first and its rows in formation
                // order, while the away side is drawn mirrored with its goalkeeper last.
                buildFormation(formation_playersbox_home, result.getHomeTeam(), true);
                buildFormation(formation_playersbox_away, result.getVisitingTeam(), false);

                hideLoader();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                try {
                    // A raw body of exactly "[{}]" is treated as no line-up available and shows
                    // the empty fallback. Any other failure shows the error fallback, and so does
                    // a failure to read the body.
                    if (getInterceptor().getFullBody().equals("[{}]"))
                    {
                        emptylist();
                    } else {
                        errorlist();
                    }
                } catch (Exception ex) {
                    e.printStackTrace();
                    errorlist();
                }
            }
        });
    }

    /**
     * Triggered through the debounced listener that the ViewBinder attaches to fallback_reload.
     */
    @OnClick(R.id.fallback_reload)
    void reloadList() {
        reloader();
    }

    private void buildFormation(LinearLayout parent, FormationTeam currentTeam, boolean isHomeTeam) {
        try {
            parent.removeAllViews();

            // Players are placed at index formationPosition - 1, so position 1 (the goalkeeper)
            // lands at index 0. A later player with the same position overwrites an earlier one,
            // and empty slots stay null so their cards are hidden. A position outside 1..11 throws
            // into the outer catch, leaving the parent empty because it was already cleared.
            Player[] players_order_by_pos = new Player[11];

            for (int i = 0; i < currentTeam.getPlayers().size(); i++) {
                players_order_by_pos[currentTeam.getPlayers().get(i).getFormationPosition() - 1] = currentTeam.getPlayers().get(i);
            }

            /* Portero */
            View portero_row = getPlayerRow(1);
            // Each row gets weight 1.0, so all rows share the parent's space equally along its
            // orientation; the layouts are inflated without a parent, so these params are set
            // here.
            portero_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            RelativeLayout portero_box = (RelativeLayout) portero_row;
            // Every row layout is assumed to have a RelativeLayout root whose first child is a
            // LinearLayout holding one card per player slot.
            LinearLayout portero_row_player = (LinearLayout) portero_box.getChildAt(0);

            setPlayerView(portero_row_player.getChildAt(0), players_order_by_pos[0]);

            if (isHomeTeam) parent.addView(portero_row);

            // For example "4-4-2" becomes ["4","4","2"]; for the away team the loop below inserts
            // each part at index 0, giving ["2","4","4"].
            List<String> formation = new ArrayList<>(Arrays.asList(currentTeam.getFormation().split("-")));

            if (!isHomeTeam) {
                List<String> revert_formation = new ArrayList<>(formation);
                formation.clear();
                for (int i = 0; i < revert_formation.size(); i++) {
                    formation.add(0, revert_formation.get(i));
                }
            }

            // For home "4-4-2" the counter is post-incremented, so the rows take indices 1-4, 5-8
            // and 9-10. For away "2-4-4" it is pre-decremented from 11, so the rows take 10-9, 8-5
            // and 4-1. More than ten outfield cards drive the index to 11 or -1, which throws into
            // the per-row catch and skips that row.
            int current_post_player = isHomeTeam ? 1 : 11;

            for (int i = 0; i < formation.size(); i++) {

                try {
                    // A part that is not a number throws NumberFormatException, and only that row
                    // is skipped.
                    int int_formation = Integer.parseInt(formation.get(i));

                    View row = getPlayerRow(int_formation);

                    // getPlayerRow returns null for counts outside 1..5; such a row is skipped
                    // without moving the counter, so later rows take the players that row would
                    // have had.
                    if (row != null) {

                        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                        RelativeLayout row_box = (RelativeLayout) row;
                        LinearLayout for_child = (LinearLayout) row_box.getChildAt(0);

                        for (int j = 0; j < for_child.getChildCount(); j++) {
                            if (!isHomeTeam) current_post_player--;
                            setPlayerView(for_child.getChildAt(j), players_order_by_pos[current_post_player]);
                            if (isHomeTeam) current_post_player++;
                        }

                        parent.addView(row);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!isHomeTeam) parent.addView(portero_row);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The weight is the number of player slots in the row and selects one of the
     * inc_match_formation_row1 to row5 layouts; any other value returns null.
     */
    private View getPlayerRow(int weight) {

        View row_player = null;

        switch (weight) {
            case 1: {
                row_player = LayoutInflater.from(getActivity()).inflate(R.layout.inc_match_formation_row1, null, false);
                break;
            }
            case 2: {
                row_player = LayoutInflater.from(getActivity()).inflate(R.layout.inc_match_formation_row2, null, false);
                break;
            }
            case 3: {
                row_player = LayoutInflater.from(getActivity()).inflate(R.layout.inc_match_formation_row3, null, false);
                break;
            }
            case 4: {
                row_player = LayoutInflater.from(getActivity()).inflate(R.layout.inc_match_formation_row4, null, false);
                break;
            }
            case 5: {
                row_player = LayoutInflater.from(getActivity()).inflate(R.layout.inc_match_formation_row5, null, false);
                break;
            }
            default:
                break;
        }

        return row_player;
    }

    /**
     * Each card shows its label in the view with id formation_home_team, for both teams. The
     * number starts as getPlayerNumber and is replaced by the first competition-specific number
     * whose competition id matches the current match's competition. The label reads "#10 Name"
     * when the number parses above zero and just the name for "0". A non-numeric number or a null
     * player hides the label.
     */
    private void setPlayerView(View parentView, Player currentPlayer) {
        try {

            if (currentPlayer != null) {

                try {

                    String playerNumber = String.valueOf(currentPlayer.getPlayerInfo().getPlayerNumber());

                    for (int j = 0; j < currentPlayer.getPlayerInfo().getPlayerNumberCompetition().size(); j++) {
                        if (currentPlayer.getPlayerInfo().getPlayerNumberCompetition().get(j).getCompetitionId().equals(getSmartSaveMemory().getResult().getCompetition().getId())) {
                            playerNumber = currentPlayer.getPlayerInfo().getPlayerNumberCompetition().get(j).getNumber();
                            break;
                        }
                    }

                    ((TextView) ButterKnife.findById(parentView, R.id.formation_home_team)).setText((Integer.parseInt(playerNumber) > 0 ? "#" + playerNumber + " " : "") + currentPlayer.getPlayerInfo().getPlayerName());
                } catch (Exception e) {
                    e.printStackTrace();
                    ButterKnife.findById(parentView, R.id.formation_home_team).setVisibility(View.GONE);
                }

            } else {
                ButterKnife.findById(parentView, R.id.formation_home_team).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the arguments under "_SmartSaveMemoryBundle" and the current type under the key
        // that initFragmentView reads back after recreation.
        outState.putBundle("_SmartSaveMemoryBundle", getArguments());
        outState.putSerializable("master_play_to_play_type", play_to_play_type);
    }

    @Override
    public String getDebugTag() {
        return FormationPlayersCardsFragment.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.inc_match_formation;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        // The scroll view stays gone until hideLoader makes it visible after a successful
        // response.
        playerNestedScrollView.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        // The null check is needed because onError calls this even when the view may already be
        // unbound.
        if (playerNestedScrollView != null) {
            playerNestedScrollView.setVisibility(View.VISIBLE);
        }
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void reloader()
    {
        // Same sequence as initFragmentView minus the type lookup, so the play-to-play type set
        // earlier is kept.
        initloader();
        initRequest();
    }

    @Override
    public void emptylist() {
        // emptylist and errorlist differ only in which fallback they show; both hide the line-up.
        getSmartFallbackMessages().showEmptyFallback();
        if (playerNestedScrollView != null) {
            playerNestedScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (playerNestedScrollView != null) {
            playerNestedScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void Recharge() {
        // Runs the parent's Recharge first, then a full reload of the formation.
        super.Recharge();
        reloader();
    }

}
