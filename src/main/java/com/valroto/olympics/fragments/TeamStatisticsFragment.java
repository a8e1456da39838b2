/*
 * Shows one team's statistics and its group standings for a selected competition, with a spinner
 * for switching between the competitions the team plays in. initFragmentView calls initloader,
 * which hides the container, shows the loader, and requests the team stats for the competition in
 * smart save memory plus the list of the team's competitions. When that list arrives,
 * initSpinnerData fills the spinner. Each selection then goes through
 * changeStatisticsCompetitions, which records shownCompetitionId and requests standings and stats
 * for that competition. Standings are requested only from this selection path. Their rows get this
 * fragment as touch listener, so tapping one calls expand, which opens competition details.
 */
package com.valroto.olympics.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Group;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Standings;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitionsteam.CompetitionsByTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.teamstats.TeamStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamStatisticsFragment extends MasterMainTabFragment implements Header.TouchListener {


    private boolean showHeader = false;

    @BindView(R.id.head_performance)
    RelativeLayout headPerformance;

    @BindView(R.id.head_stats)
    RelativeLayout headStats;

    @BindView(R.id.recycler_standings_team)
    RecyclerView recyclerStandingsTeam;

    @BindView(R.id.recycler_stats_teams)
    RecyclerView recyclerStatsTeams;
    @BindView(R.id.container)
    LinearLayout container;

    private RecyclerAdapter adapterStanding;
    private RecyclerAdapter adapterStats;

    /**
     * Holds the standings items last shown.
     */
    List<MasterListItem> equipos;
    @BindView(R.id.spinner_competition)
    Spinner spinner_competition;
    /**
     * Spinner labels by position. competitions_list maps each label to a competition id, so two
     * competitions with the same name share one map entry.
     */
    ArrayList<String> competitions_list_spinner = new ArrayList<>();
    Map<String, String> competitions_list = new HashMap<>();

    /**
     * Makes the first selection callback load the competition from smart save memory rather than
     * reading a spinner position.
     */
    private boolean firstTime = true;
    /** The competition whose standings and stats are shown, as picked in the spinner. */
    private String shownCompetitionId;

    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        container.setVisibility(View.GONE);
        showloader();
        // Sends the requests from here, so both initFragmentView and reloader fetch fresh data.
        initRequest(getSmartSaveMemory().getCompetition().getId(), getSmartSaveMemory().getTeam().getId());
    }

    @Override
    public void showloader() {
        getSmartFallbackMessages().showloader();
    }

    @Override
    public void hideLoader() {
        getSmartFallbackMessages().hideLoader();
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void reloader() {
        initloader();
    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        container.setVisibility(View.GONE);
    }

    @Override
    public void errorlist() {
        // Hides only the standings list. The container and the stats list stay visible.
        getSmartFallbackMessages().showErrorFallback();
        recyclerStandingsTeam.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return UIAManager.replaceSection(UIAManager.Section.TEAM_STATISTICS.getNomenclature(),
                getSmartSaveMemory().getTeam().getTeamName()
        );
    }

    @Override
    public void initFragmentView(View mFragmentView, Bundle savedInstanceState) {
        initloader();
    }

    @Override
    public String getDebugTag() {
        return TeamStatisticsFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.team_statistics_fragment;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        // Returns null instead of a MessageCase.
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    private void initRequest(String data, String id_team) {
        // Only stats and the competitions list are requested here. Standings follow once the
        // spinner reports a selection.
        requestTeamStat(data, id_team);
        requestCompetitionsTeam(id_team);
    }

    private void requestCompetitionsTeam(String team_id) {

        RetrofitHelper.getCompetitionsTeam(getActivity(), team_id, new RetrofitSubscriber<List<CompetitionsByTeam>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(List<CompetitionsByTeam> competitionsByTeamList) {
                super.onNext(competitionsByTeamList);
                // An empty list leaves the spinner unfilled, so no selection fires and standings
                // are never requested.
                if (competitionsByTeamList.size() > 0) {
                    initSpinnerData(competitionsByTeamList);
                }
            }
        });

    }

    private void requestTeamStat(String competitions_id, String team_id) {

        RetrofitHelper.getTeamStat(getActivity(), competitions_id, team_id, new RetrofitSubscriber<TeamStats>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // The loader is hidden when the stream completes. An error also hides it and shows
                // the error view.
                hideLoader();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                errorlist();
            }

            @Override
            public void onNext(TeamStats teamStats) {
                super.onNext(teamStats);

                // Each response rebuilds the stats list from scratch through setupRecycleStats.
                List<MasterListItem> listMaster = Tools.prepareTeamStats(getContext(), teamStats);
                setupRecycleStats(listMaster);
            }
        });
    }

    private void requestStandings(String competitions_id, String team_id) {

        RetrofitHelper.getStandings(getActivity(), competitions_id, new RetrofitSubscriber<Standings>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                errorlist();
            }

            @Override
            public void onNext(Standings standings) {
                super.onNext(standings);
                hideLoader();
                // A team not found in any group hides the standings list, with no empty
                // or error view.
                recyclerStandingsTeam.setVisibility(View.GONE);
                if (standings.getGroups().size() > 0) {
                    // Tools.getGroupTeam picks the group for team_id. When it returns null, the
                    // standings list stays hidden.
                    Group group = Tools.getGroupTeam(standings.getGroups(), team_id);
                    if (group != null) {
                        // Passes this fragment as the rows' touch listener, which is what leads to
                        // expand.
                        List<MasterListItem> listMaster = Tools.prepareStandings(getContext(), group, team_id, TeamStatisticsFragment.this);
                        equipos = listMaster;
                        setupRecycleStandings(listMaster);
                    }
                }
            }
        });

    }


    @Override
    public void expand(String competition_id, int level) {

        competition_id.toString();

        // When the flag is set in the arguments, the activity returns RESULT_OK and finishes
        // instead of opening a new screen. With no spinner pick yet, or with the saved competition
        // shown, the saved competition object is opened. Otherwise the competition is looked up by
        // id in CompetitionsDB, and a null result opens nothing.
        if (getArguments().getBoolean("flag_position_CompetitionDetailsActivity", false)) {

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        } else if (shownCompetitionId == null || shownCompetitionId.equals(getSmartSaveMemory().getCompetition().getId())) {
            getSmartSaveMemory().getCompetition().getType();
            ViewControler.goToCompetitonDetailsActivity(getContext(), getSmartSaveMemory().getCompetition());
        } else {
            CompetitionsDB.getInstance(getContext()).getCompetitionByFoxId(shownCompetitionId, competition -> {
                if (competition != null) ViewControler.goToCompetitonDetailsActivity(getContext(), competition);
            });
        }
    }


    public void setupRecycleStats(List<MasterListItem> equiposstd) {

        // Each call sets a new layout manager and adapter, so the previous rows are dropped
        // entirely.
        recyclerStatsTeams.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerStatsTeams.setHasFixedSize(true);
        recyclerStatsTeams.setVisibility(View.VISIBLE);


        adapterStats = new RecyclerAdapter(getActivity(), equiposstd);
        recyclerStatsTeams.setAdapter(adapterStats);

        // An empty stats list hides both the stats header and the list.
        if (equiposstd.size() == 0) {
            headStats.setVisibility(View.GONE);
            recyclerStatsTeams.setVisibility(View.GONE);

        }

        adapterStats.notifyDataSetChanged();

        enableSmoothScroll(recyclerStatsTeams);
    }

    public void setupRecycleStandings(List<MasterListItem> equiposstd) {

        recyclerStandingsTeam.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerStandingsTeam.setHasFixedSize(true);
        recyclerStandingsTeam.setVisibility(View.VISIBLE);


        adapterStanding = new RecyclerAdapter(getActivity(), equiposstd);
        recyclerStandingsTeam.smoothScrollToPosition(0);
        recyclerStandingsTeam.setAdapter(adapterStanding);

        adapterStanding.notifyDataSetChanged();

        enableSmoothScroll(recyclerStandingsTeam);
    }

    private void enableSmoothScroll(RecyclerView recycler) {
        // Turns off nested scrolling for the list.
        recycler.setNestedScrollingEnabled(false);
    }


    private void initSpinnerData(List<CompetitionsByTeam> competitionsByTeamList) {

        // The competition from smart save memory is always entry 0, so the spinner's first
        // selection matches the competition loaded by the first callback.
        String competition_name = getSmartSaveMemory().getCompetition().getCompetitionName();
        String competition_id = getSmartSaveMemory().getCompetition().getId();
        competitions_list_spinner.clear();
        competitions_list.clear();
        competitions_list_spinner.add(competition_name);
        competitions_list.put(competition_name, competition_id);

        spinner_competition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // After the first callback, the picked position is mapped to an id through the
                // label. For example, with labels [League A, Cup B], position 1 gives
                // competitions_list.get("Cup B").
                if (!firstTime)
                    changeStatisticsCompetitions(competitions_list.get(competitions_list_spinner.get(position)));
                else
                    changeStatisticsCompetitions(getSmartSaveMemory().getCompetition().getId());
                firstTime = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The ArrayAdapter wraps competitions_list_spinner itself, so labels added after
        // setAdapter show up once notifyDataSetChanged runs.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, competitions_list_spinner);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner_competition.setAdapter(adapter);

        // Calling this again rebuilds the lists from scratch.
        for (int i = 0; i < competitionsByTeamList.size(); i++) {

            // Skips the competition already placed at position 0, comparing by name, so it is not
            // listed twice.
            if (!getSmartSaveMemory().getCompetition().getCompetitionName().equals(competitionsByTeamList.get(i).getCompetitionName())) {
                competitions_list_spinner.add(competitionsByTeamList.get(i).getCompetitionName());
                competitions_list.put(competitionsByTeamList.get(i).getCompetitionName(), competitionsByTeamList.get(i).getId());
            }
        }
        adapter.notifyDataSetChanged();

    }

    private void changeStatisticsCompetitions(String competitions_id) {
        // Records the shown competition so that expand opens the details for that competition.
        shownCompetitionId = competitions_id;
        requestStandings(competitions_id, getSmartSaveMemory().getTeam().getId());
        requestTeamStat(competitions_id, getSmartSaveMemory().getTeam().getId());
    }

}
