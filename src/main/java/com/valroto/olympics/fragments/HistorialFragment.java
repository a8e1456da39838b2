/*
 * Shows the head-to-head history between the two teams of one match. The match Result comes from
 * the fragment arguments or from saved state. initRequest fills the titles and asks RetrofitHelper
 * for past games, and the callback filters those games, tallies wins and draws, and then either
 * fills the recycler or shows the empty fallback. The counters winHome, winAway and draw are
 * shared by filterByAwayTeam, registerResult and setResultsSummary, so filtering must run before
 * the summary is read. Loader, empty and error states go through getSmartFallbackMessages and
 * toggle the scroll view that holds the content.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import android.support.v7.widget.DividerItemDecoration;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.ArrayList;
import java.util.List;

public class HistorialFragment extends MasterMainTabFragment {


    /**
     * Bundle key for the match Result, used both in the arguments and, through
     * onSaveInstanceState, in the restored state bundle.
     */
    public static final String _COMP = "_COMP";
    @BindView(R.id.history_season_label)
    SmartTextView history_season_label;
    @BindView(R.id.wins_home_team_title)
    SmartTextView wins_home_team_title;
    @BindView(R.id.wins_away_team_title)
    SmartTextView wins_away_team_title;
    @BindView(R.id.playerNestedScrollView)
    NestedScrollView playerNestedScrollView;
    @BindView(R.id.history_container)
    LinearLayout history_container;
    /**
     * Bound as optional, so it is left null when the layout has no view with this id; every other
     * bound view here is required.
     */
    @Nullable
    @BindView(R.id.hisotrial_recycler)
    RecyclerView historial_recycler;
    @BindView(R.id.draws_home_team)
    SmartTextView draws_home_team;
    @BindView(R.id.wins_away_team)
    SmartTextView wins_away_team;
    @BindView(R.id.wins_home_team)
    SmartTextView wins_home_team;
    protected RecyclerAdapter adapter;
    /**
     * Ids of the original home and visiting teams, set in initRequest before the request starts
     * and compared against each past game in registerResult.
     */
    String idHome, idAway;
    /**
     * Tallies from the original home team's side; reset at the start of each filterByAwayTeam pass
     * and read by setResultsSummary.
     */
    int winHome = 0, winAway = 0, draw = 0;
    private Result result;
    public static HistorialFragment newInstance(Result result) {
        HistorialFragment adminFragmentTwo = new HistorialFragment();
        Bundle args = new Bundle();
        args.putParcelable(_COMP,result);
        adminFragmentTwo.setArguments(args);
        return adminFragmentTwo;
    }
    /**
     * Besides the result, stores a SmartSaveMemory, the live play type and a flag to block the
     * action bar title, under keys this class does not read itself.
     */
    public static HistorialFragment newInstance(Result result, SmartSaveMemory saveMemory) {
        HistorialFragment fragment = new HistorialFragment();
        Bundle args = new Bundle();
        args.putParcelable("_SmartSaveMemory" , saveMemory);
        args.putSerializable("master_play_to_play_type", MasterMatchActivity.PlayToPlayType.live);
        args.putBoolean("master_block_title_in_actionbar", true);
        args.putParcelable(_COMP,result);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initFragmentView(View v, Bundle savedInstanceState) {
        // Hides the content and shows the loader first, so the content stays hidden until a
        // response arrives and hideLoader shows it.
        initloader();
        // On restore, the result is read from the bundle that onSaveInstanceState filled with the
        // arguments, so the same _COMP key applies in both branches.
        if(savedInstanceState!=null){
            Bundle dataSmartSaveMemory = savedInstanceState.getBundle("_SmartSaveMemoryBundle");
            result = dataSmartSaveMemory.getParcelable(_COMP);
        }else{
            result = getArguments().getParcelable(_COMP);
        }


         // Vertical offset of the history block inside the scroll view: the top of its grandparent
         // view plus its own top within its parent.
         int pos = ((View) history_container.getParent().getParent()).getTop() + history_container.getTop();
            // With nested scrolling off, the recycler scrolls together with the outer
            // NestedScrollView instead of on its own.
            historial_recycler.setNestedScrollingEnabled(false);
        historial_recycler.setNestedScrollingEnabled(false);
            playerNestedScrollView.smoothScrollTo(0, pos);
        initRequest();
    }

    public void setupRecycle(List<MasterListItem> listitems) {
        historial_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historial_recycler.addItemDecoration(new
                DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        historial_recycler.setHasFixedSize(true);
        historial_recycler.setVisibility(View.VISIBLE);

        // The adapter is created once, from the first list, and marked as historial; the identity
        // check avoids setting the same adapter on the recycler again.
        if(adapter == null){
            adapter = new RecyclerAdapter(getActivity(),listitems);
            adapter.setIsHistorial(true);
        }
        if(historial_recycler.getAdapter() != adapter){
            historial_recycler.setAdapter(adapter);
        }
    }

    public void initRequest(){
        showloader();
        ArrayList<String> leagues = new ArrayList<>();
        leagues.add(result.getCompetition().getId());
        String dateTodayQ = Tools.getToday("yyyy-MM-dd");

        ArrayList<String> teams = new ArrayList<>();
        teams.add(result.getHomeTeam().getId());
        idHome = result.getHomeTeam().getId();
        idAway = result.getVisitingTeam().getId();
        // Appends a new line with the team name to whatever text the title already shows, so the
        // label reads as caption over name.
        wins_home_team_title.setText(wins_home_team_title.getText()+"\n"+result.getHomeTeam().getTeamName());
        wins_away_team_title.setText(wins_away_team_title.getText()+"\n"+result.getVisitingTeam().getTeamName());

        // With no season the label is made INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if(result.getCompetition().getSeason() !=null){
            history_season_label.setText(history_season_label.getText()+" "+result.getCompetition().getSeason());
        }else{
            history_season_label.setVisibility(View.INVISIBLE);
        }


        // Requests past games for the home and visiting team ids; onError and onNext below each
        // end the loading state in their own way.
        RetrofitHelper.getHistorial( getActivity(),result.getHomeTeam().getId(), result.getVisitingTeam().getId(), new RetrofitSubscriber<List<Result>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // errorlist swaps the content for the error fallback, then the loader is hidden
                // through the fallback helper directly; hideLoader would make the scroll view
                // visible again.
                errorlist();
                getSmartFallbackMessages().hideLoader();
            }

            @Override
            public void onNext(List<Result> results) {
                super.onNext(results);
               // Filtering also recounts the tallies, so it must run before setResultsSummary.
               results= filterByAwayTeam(results);
                // The total of wins and draws picks the branch: two home wins, one away win and no
                // draws give 3 and fill the list, while kept games that registerResult did not
                // count leave 0 and show the empty fallback.
                if(setResultsSummary() != 0){
                    setupRecycle(Tools.prepareHistorial(results));
                    hideLoader();
                }else{
                    emptylist();
                    getSmartFallbackMessages().hideLoader();
                }



            }
        });
    }



    /**
     * Writes the three tallies to their labels and returns their sum, which the caller treats as
     * the number of games to show.
     */
    private int setResultsSummary() {
        wins_home_team.setText(winHome+"");
        wins_away_team.setText(winAway+"");
        draws_home_team.setText(draw+"");

        return winHome+winAway+draw;
    }
    private List<Result> parseList(List<com.valroto.olympics.utils.services.intellicore.results.Result> results) {
        List<Result> newResults = new ArrayList<>();

        return newResults;
    }

    /**
     * Keeps games where the match's visiting team appears on either side and counts each kept
     * game; the rest are dropped uncounted. For a match A against B, the games B v C and D v B are
     * kept and A v C is dropped.
     */
    private List<Result> filterByAwayTeam(List<Result> results) {
        List<Result> newResults = new ArrayList<>();
        winHome = winAway = draw = 0;
        for(int i =0; i<results.size();i++){
            Result res = results.get(i);
            if(res.getVisitingTeam().getId().equals(result.getVisitingTeam().getId())){
                registerResult(res);
                newResults.add(res);
            }else if(res.getHomeTeam().getId().equals(result.getVisitingTeam().getId())){
                registerResult(res);
                newResults.add(res);
            }

        }

        return newResults;
    }

    /**
     * Only games whose home side is one of the two match teams change a tally; any other game
     * leaves all three counters as they are.
     */
    private void registerResult(Result res) {

        // Home side equals the original home team, so the scores are used as they are.
        if(res.getHomeTeam().getId().equals(idHome)){
            int homeScore = res.getHomeScore();
            int awayScore = res.getVisitingScore();

            if(homeScore > awayScore){
                winHome++;
            }else if(homeScore < awayScore){
                winAway++;
            }else{
                draw++;
            }
        }else if(res.getHomeTeam().getId().equals(idAway)){
            //EL resultado es desde la perspectiva del local original
            int homeScore = res.getVisitingScore();
            int awayScore = res.getHomeScore();

            // Example: B hosted A and won 2 to 1; after the swap homeScore is 1 and awayScore is
            // 2, so winAway grows.
            if(homeScore > awayScore){
                winHome++;
                }else if(homeScore < awayScore){
                winAway++;
            }else{
                    draw++;
            }
        }
    }



    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the arguments bundle, not the current result field, under the key that
        // initFragmentView reads on restore.
        outState.putBundle("_SmartSaveMemoryBundle", getArguments());
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.inc_historial_teams;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.MATCH_TABS;
    }

    @Override
    public String getDebugTag() {
        return HistorialFragment.class.getSimpleName();
    }

    @Override
    public String getScreenName(){
        // Picks the section by match status, ignoring case: pre-game, final, and any other status
        // as live; without a result or a status the generic pre-match name is used.
        if(result != null && result.getStatus() != null){
            if(result.getStatus().equalsIgnoreCase("pre-game")){
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_PRE.getNomenclature(),result.getCompetition().getCompetitionName(),getMatchTitle(result).toLowerCase(),UIAManager.Section.TAB_HISTORIAL.getNomenclature());

            }else if(result.getStatus().equalsIgnoreCase("final")){
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_FINAL.getNomenclature(),result.getCompetition().getCompetitionName(),getMatchTitle(result).toLowerCase(),UIAManager.Section.TAB_HISTORIAL.getNomenclature());
            }else{
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_LIVE.getNomenclature(),result.getCompetition().getCompetitionName(),getMatchTitle(result).toLowerCase(),UIAManager.Section.TAB_HISTORIAL.getNomenclature());
            }

        }
        return UIAManager.replaceSection(UIAManager.Section.RESULTS_PRE.getNomenclature(),UIAManager.Section.TAB_HISTORIAL.getNomenclature());
    }

    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        // Content stays GONE until hideLoader shows it again.
        playerNestedScrollView.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        // Shows the content before hiding the loader; emptylist and errorlist instead keep it
        // GONE.
        playerNestedScrollView.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();

    }

    @Override
    public void reloader() {
        initloader();
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        // The null check covers the case where the bindings have already been cleared and this
        // field is null.
        if(playerNestedScrollView!=null)
            playerNestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if(playerNestedScrollView!=null)
            playerNestedScrollView.setVisibility(View.GONE);

    }

    @Override
    public void Recharge() {
        // Goes back to the loading state through reloader and initloader.
        super.Recharge();
        reloader();
    }

}
