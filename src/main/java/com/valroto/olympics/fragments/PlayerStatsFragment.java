/*
 * Shows a player's details and statistics for the current competition. initFragmentView calls
 * initloader, which reads the Player from the arguments under the Player class name. initRequest
 * then fills the detail text views and requests the stats by competition id and player id.
 * PlayerStatsTools turns the response into list items for a RecyclerView, and the empty or error
 * fallback is shown when stats are missing or the request fails. The fallback reload click runs
 * the same path again.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.playerstats.PlayerStatsTools;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.Player;
import com.valroto.olympics.utils.services.foxsportsla.ws.teamstats.TeamStats;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.List;

public class PlayerStatsFragment extends MasterMainTabFragment {

    // UI Views ------------------------------------------------------------------------------------------------------

    @BindView(R.id.recycler_stats_play) RecyclerView recyclerStatsPlay;
    @BindView(R.id.player_nationality_txt) SmartTextView playerNationalityTxt;
    @BindView(R.id.player_position_txt) SmartTextView playerPositionTxt;
    @BindView(R.id.player_birth_txt) SmartTextView playerBirthTxt;
    @BindView(R.id.player_height_txt) SmartTextView playerHeightTxt;
    @BindView(R.id.player_weight_txt) SmartTextView playerWeightTxt;
    /**
     * Container of the detail text views; hidden when no player is given.
     */
    @BindView(R.id.inc_player_info) LinearLayout lyPlayerInfo;
    // Member Variables ----------------------------------------------------------------------------------------------

    private RecyclerAdapter adapterStats;
    /**
     * Set from the arguments on each initloader call.
     */
    private Player player;


    // Overridden Methods --------------------------------------------------------------------------------------------

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_player_stats;
    }
    @Override
    public void updateSmartSaveMemory() {
        // this fragment does not save data
    }


    // Public Methods ------------------------------------------------------------------------------------------------
    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        showloader();
        // Without arguments no request is made and the loader stays visible.
        if (getArguments() !=null) {
            player = getArguments().getParcelable(Player.class.getName());
            initRequest();

        }
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
        recyclerStatsPlay.setVisibility(View.GONE);
    }

    @Override
    public void hideLoader() {
        getSmartFallbackMessages().hideLoader();
        recyclerStatsPlay.setVisibility(View.VISIBLE);

    }

    /**
     * Bound as the fallback reload click; it re-reads the arguments and repeats the request.
     */
    @OnClick(R.id.fallback_reload)
    @Override
    public void reloader() {
        initloader();
    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        recyclerStatsPlay.setVisibility(View.GONE);

    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        recyclerStatsPlay.setVisibility(View.GONE);

    }

    @Override
    public String getScreenName() {
        return this.getClass().getName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public void initFragmentView(View v, Bundle savedInstanceState) {
        initloader();
    }

    @Override
    public String getDebugTag() {
        return this.getClass().getName();
    }

    // Private Methods -----------------------------------------------------------------------------------------------

    private void initRequest() {
        // Detail fields are filled before the stats request, so they show while the request is in
        // progress; showloader hides only the stats list.
        setInfoPlayer();
        requestPlayerStats(getSmartSaveMemory().getCompetition().getId(), player.getId());
    }

    private void requestPlayerStats(String competitionId, String playerId) {
        RetrofitHelper.getPlayerStats(getContext(), competitionId, playerId, new RetrofitSubscriber<TeamStats>() {
            @Override
            public void onNext(TeamStats teamStats) {
                super.onNext(teamStats);
                hideLoader();
                // A response with null stats counts as empty, and a null response counts as an
                // error.
                if (teamStats != null && teamStats.getStats() != null) {
                    List<MasterListItem> playerMasterItemList = PlayerStatsTools.prepareTeamStats(getContext(), teamStats);
                    setupRecycleStats(playerMasterItemList);
                } else if (teamStats != null && teamStats.getStats() == null) {
                    emptylist();
                } else {
                    errorlist();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                hideLoader();
                errorlist();
            }

            @Override
            public void onCompleted() {
                // onCompleted also hides the loader, so it is dismissed whichever callback ends
                // the request.
                super.onCompleted();
                hideLoader();
            }
        });
    }

    private void setInfoPlayer() {
        if (player == null){
            lyPlayerInfo.setVisibility(View.GONE);
        }else{
            if (player.getBirthDate() !=null){
                // Joined as day/month/year, so day 5, month 3, year 1990 gives 5/3/1990.
                String date = player.getBirthDate().getDay() +
                        "/" + player.getBirthDate().getMonth() +
                        "/" + player.getBirthDate().getYear();
                playerBirthTxt.setText(date);
            } else {
                playerBirthTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
            }

            // When the position is null, the text view keeps its layout text, unlike the other
            // fields, which get the empty placeholder. The localized position is shown, but the
            // emptiness check uses the raw value.
            if (player.getPosition() !=null){
                playerPositionTxt.setText(player.getPosition(getContext()));
                if (player.getPosition().isEmpty()){
                    playerPositionTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
                }
            }

            // Nationality, weight and height fall back to the postmatch_lineup_empty placeholder
            // when null or empty; non-empty weight and height are formatted into their own value
            // templates.
            if (player.getCountry() !=null){
                playerNationalityTxt.setText(player.getCountry());
                if (player.getCountry().isEmpty()){
                    playerNationalityTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
                }
            }else {
                playerNationalityTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
            }

            if (player.getWeightStat() !=null){
                playerWeightTxt.setText(String.format(getString(R.string.player_weight_value), player.getWeightStat()));
                if (player.getWeightStat().isEmpty()){
                    playerWeightTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
                }
            }else {
                playerWeightTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
            }

            if (player.getHeight() !=null){
                playerHeightTxt.setText(String.format(getString(R.string.player_height_value), player.getHeight()));
                if (player.getHeight().isEmpty()){
                    playerHeightTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
                }
            }else {
                playerHeightTxt.setText(String.format(getString(R.string.postmatch_lineup_empty)));
            }
        }
    }

    private void setupRecycleStats(List<MasterListItem> playerMasterItemList) {
        // The layout manager and fixed size are set on every call. The adapter is created on the
        // first call only, and later calls leave the existing adapter as it is.
        recyclerStatsPlay.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerStatsPlay.setHasFixedSize(true);
        recyclerStatsPlay.setVisibility(View.VISIBLE);
        if (adapterStats == null) {
            adapterStats = new RecyclerAdapter(getActivity(), playerMasterItemList);
            recyclerStatsPlay.setAdapter(adapterStats);
        }
        // An empty item list hides the RecyclerView and shows the empty fallback instead.
        if (playerMasterItemList.size()==0){
            recyclerStatsPlay.setVisibility(View.GONE);
            emptylist();
        }
        // The list does not handle nested scrolling itself, leaving it to an enclosing scrolling
        // parent.
        recyclerStatsPlay.setNestedScrollingEnabled(false);
    }

}
