/*
 * Shows the squad of one team in one competition as a vertical list of player rows, each inflated
 * from a row layout and filled with the player's number, full name and upper-case role. The team
 * and competition arrive as parcelable arguments from newInstance, or after recreation from the
 * bundle that onSaveInstanceState stored; initFragmentView restores them and starts the request.
 * The request callback clears the container, then either shows the empty fallback or fills the
 * rows and reveals the scroll view; on failure it shows the error fallback. The reload button,
 * reloader and Recharge all reset the loader and send a fresh request.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Competition;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.DefaultTeam;
import com.valroto.olympics.utils.services.intellicore.IntellicoreHelper;
import com.valroto.olympics.utils.services.intellicore.players.Player;

import java.util.List;

public class PlayersCardsFragment extends MasterMainTabFragment {
    /**
     * Keys used both in the arguments and in the saved copy of them, which lets the restore path
     * read either bundle the same way.
     */
    public static final String _TEAM = "TEAM";
    public static final String _COMP = "_COMP";
    private DefaultTeam team;
    private Competition competition;
    @BindView(R.id.playerContainer) LinearLayout playerContainer;
    @BindView(R.id.playerNestedScrollView) NestedScrollView playerNestedScrollView;

    /**
     * Packs both objects into the arguments so they survive fragment recreation; initFragmentView
     * reads them back with the same keys.
     */
    public static PlayersCardsFragment newInstance(DefaultTeam team, Competition competition) {

        Bundle args = new Bundle();
        args.putParcelable(_TEAM, team);
        args.putParcelable(_COMP, competition);
        PlayersCardsFragment fragment = new PlayersCardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.v7_card_view_team_details;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        initloader();
        // After recreation the fields come from the copy of the arguments saved under
        // _SmartSaveMemoryBundle rather than from getArguments.
        if(savedInstanceState!=null){
            team = savedInstanceState.getBundle("_SmartSaveMemoryBundle").getParcelable(_TEAM);
            competition = savedInstanceState.getBundle("_SmartSaveMemoryBundle").getParcelable(_COMP);
        }else{
            team = getArguments().getParcelable(_TEAM);
            competition = getArguments().getParcelable(_COMP);
        }
        // Must run after team and competition are set, since the request reads the competition id
        // and season and the team id.
        initRequest();
    }

    public void initRequest(){
        FoxLogger.d(TAG,"initRequest");
        showloader();

        IntellicoreHelper.getIntellicoreActors(getActivity(),
                competition.getId(),
                competition.getSeason(),
                team.getId(),
                new RetrofitSubscriber<List<Player>>() {
                    @Override
                    public void onNext(List<Player> arrayList) {
                        super.onNext(arrayList);

                        // Clearing first keeps a reload from appending a second copy of every row.
                        playerContainer.removeAllViews();

                        // An empty list ends here, with the empty fallback shown and the scroll
                        // view left hidden.
                        if(arrayList.size()==0){
                            emptylist();
                            return;
                        }

                        getSmartFallbackMessages().hideFallback();

                        for (int i = 0; i <arrayList.size();i++){

                            // Inflated with no parent, so the row root's layout attributes from
                            // the XML are not applied when it is created.
                            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.squad_player_item,
                                    null, false);

                            // Converted to text with String.valueOf, so a number of 10 is shown as
                            // "10".
                            String playerNumber = String.valueOf(arrayList.get(i).getNumber());
                            ((TextView) ButterKnife.findById(convertView, R.id.value_player_order)).setText(playerNumber);
                            ((TextView) ButterKnife.findById(convertView, R.id.value_player_name)).setText(arrayList.get(i).getFullname());

                            // A missing role makes toUpperCase throw; the catch then puts the
                            // placeholder string in the role field, and the row is still added.
                            try {
                                String role = arrayList.get(i).getRole().toUpperCase();
                                ((TextView) ButterKnife.findById(convertView, R.id.value_player_qty)).setText(role);
                            }catch (Exception e){
                                ((TextView) ButterKnife.findById(convertView, R.id.value_player_qty)).setText(R.string.postmatch_lineup_empty);
                                e.printStackTrace();
                            }
                            playerContainer.addView(convertView);
                        }
                        // Runs only after every row is added, and also makes the scroll view
                        // visible.
                        hideLoader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loader is hidden first, then errorlist hides the scroll
                        // view that hideLoader just made visible and shows the error fallback.
                        super.onError(e);
                        hideLoader();
                        errorlist();
                    }
                });
    }

    @Override public String getScreenName() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the original arguments, not the current fields; since the fields are read only
        // from those arguments, restoring yields the same team and competition.
        outState.putBundle("_SmartSaveMemoryBundle",getArguments());
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public String getDebugTag() {
        return PlayersCardsFragment.class.getSimpleName();
    }

    /**
     * Hides the list and any fallback message before showing the loader, so every reload starts
     * from a blank screen.
     */
    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        playerNestedScrollView.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        playerNestedScrollView.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public void reloader() {
        initloader();
        initRequest();
    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();

        // Skipped when the scroll view field is null, as it is once the bindings are cleared.
        if(playerNestedScrollView!=null) playerNestedScrollView.setVisibility(View.GONE);

    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if(playerNestedScrollView!=null) playerNestedScrollView.setVisibility(View.GONE);

    }

    @Override
    public void Recharge() {
        super.Recharge();
        reloader();
    }

    /**
     * Bound to the fallback reload button; retries the whole load.
     */
    @OnClick(R.id.fallback_reload)
    void reloadList(){
        reloader();
    }
}
