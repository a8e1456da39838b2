/*
 * Shows the lineups of a match's two teams, or of a single team, in one switchable list.
 * initFragmentView reads the match result and type from the arguments or saved state. For a match,
 * lineup either asks the formation service (any type other than PRE) or goes straight to team
 * rosters. The roster path loads the visiting team first and then chains to the home team, and
 * each response builds a RecyclerAdapter. Both adapters are shown through lineup_recycle_home, the
 * two buttons swap which one is attached, isHomeSelected records the choice, and the loader and
 * fallback views are toggled around each request.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Formation;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.TeamDetails;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.views.localizables.SmartButton;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LineupFragment extends MasterMainTabFragment {
    /**
     * Argument and saved-state keys: _COMP holds the match Result and _TYPEMATCH the service TYPE.
     */
    public static final String _COMP = "_COMP";
    public static final String _ISHOMESELECTED = "_ISHOMESELECTED";
    public static final String _TEAM = "TEAM";
    public static final String _TYPEMATCH = "_TYPEMATCH";

    /**
     * Minimal factory: only the match result and its type go into the arguments.
     */
    public static LineupFragment newInstance(Result compResult, RetrofitManager.PlayToPlayService.TYPE type) {
        LineupFragment fragment = new LineupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(_COMP, compResult);
        bundle.putSerializable(_TYPEMATCH, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores a SmartSaveMemory, a live play-to-play type and a flag to block the action bar
     * title, alongside the same match arguments.
     */
    public static LineupFragment newInstance(Result compResult, SmartSaveMemory smartSaveMemory, RetrofitManager.PlayToPlayService.TYPE type) {
        LineupFragment fragment = new LineupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);
        bundle.putSerializable("master_play_to_play_type", MasterMatchActivity.PlayToPlayType.live);
        bundle.putSerializable(_TYPEMATCH, type);
        bundle.putBoolean("master_block_title_in_actionbar", true);
        bundle.putParcelable(_COMP, compResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Match being shown; null means a team-only screen, where the team and competition come from
     * SmartSaveMemory instead.
     */
    private Result result;
    private Team team;

    @BindView(R.id.container_buttons)
    RelativeLayout container_buttons;
    /**
     * Bound optionally, so it may be null if the layout lacks the id; it is the one list that
     * displays either side's adapter.
     */
    @Nullable
    @BindView(R.id.lineup_recycle_home)
    RecyclerView lineup_recycle_home;
    /**
     * Kept hidden and only given layout and scroll settings, since away data is shown through
     * lineup_recycle_home.
     */
    @BindView(R.id.lineup_recycle_away)
    RecyclerView lineup_recycle_away;
    @BindView(R.id.content_lineup)
    RelativeLayout content_lineup;
    @BindView(R.id.content_fallback)
    RelativeLayout content_fallback;
    @BindView(R.id.squad_formation_image_away)
    ImageView squad_away;
    @BindView(R.id.squad_formation_image_home)
    ImageView squad_home;
    @BindView(R.id.inc_prematch_squad_field)
    RelativeLayout squad_field;
    @BindView(R.id.prematch_away_squad_btn)
    SmartButton away_squad_btn;
    @BindView(R.id.prematch_home_squad_btn)
    SmartButton home_squad_btn;
    @BindView(R.id.playerNestedScrollView)
    NestedScrollView playerNestedScrollView;

    public RetrofitManager.PlayToPlayService.TYPE type;

    public LineupFragment() {
    }

    /**
     * Home and away adapters, rebuilt on each response; flipSquadHome and flipSquadAway attach one
     * of them to lineup_recycle_home.
     */
    protected RecyclerAdapter adapter;
    protected RecyclerAdapter adapter_away;

    /**
     * Which side is on screen; starts on home and is written to saved state.
     */
    protected boolean isHomeSelected = true;

    @Override
    public void updateSmartSaveMemory() {
    }

    @Override
    public void initFragmentView(final View view, final Bundle savedInstanceState) {
        initloader();
        // On restore the result comes from the copy of the arguments that onSaveInstanceState
        // stored, while the type still comes from the live arguments.
        if (savedInstanceState != null) {
            result = savedInstanceState.getBundle("_SmartSaveMemoryBundle").getParcelable(_COMP);
            type = (RetrofitManager.PlayToPlayService.TYPE) getArguments().getSerializable(LineupFragment._TYPEMATCH);
        } else {
            result = getArguments().getParcelable(_COMP);
            team = getArguments().getParcelable(_TEAM);
            type = (RetrofitManager.PlayToPlayService.TYPE) getArguments().getSerializable(_TYPEMATCH);
        }

        if (isResult()) {
            // Both adapters null means no data has loaded in this instance yet, so home is the
            // default; otherwise the side the user picked is kept, because fields outlive a
            // rebuilt view.
            if (adapter_away == null && adapter == null) {
                /* Switch Button Logic */
                away_squad_btn.setSelected(!true);
                home_squad_btn.setSelected(true);
            } else {
                away_squad_btn.setSelected(!isHomeSelected);
                home_squad_btn.setSelected(isHomeSelected);
            }

            lineup();
        } else {
            // Team-only screen: no switch, no formation images and no away list, and the single
            // team is loaded as the home list.
            container_buttons.setVisibility(View.GONE);
            squad_away.setVisibility(View.GONE);
            squad_home.setVisibility(View.GONE);
            squad_field.setVisibility(View.GONE);
            lineup_recycle_away.setVisibility(View.GONE);

            // Without a team id nothing can be requested, so the error fallback is shown directly.
            if (getSmartSaveMemory().getTeam().getId() != null) {
                adaptLineUp(getSmartSaveMemory().getTeam().getId(), true);
            } else {
                getSmartFallbackMessages().showErrorFallback();
            }
        }
    }

    private boolean isResult() {
        return result != null;
    }

    public void setupRecycleHome(List<MasterListItem> list) {
        lineup_recycle_home.setLayoutManager(new LinearLayoutManager(getActivity()));
        lineup_recycle_home.setVisibility(View.VISIBLE);
        // The adapter is rebuilt on every call, so a reload or a rebuilt view shows the latest
        // list.
        {
            adapter = new RecyclerAdapter(getActivity(), list);

            // Records the match, its home team and its competition in the shared SmartSaveMemory,
            // so the home adapter's items carry that context.
            if (result != null) {
                getSmartSaveMemory().setResult(result);
                getSmartSaveMemory().setTeam(Tools.getCompetitionTeamFromDefaultTeam(result.getHomeTeam()));
                getSmartSaveMemory().setCompetition(Tools.convertCompetitionToItem(result.getCompetition()));
            }
            adapter.setSmartSaveMemory(getSmartSaveMemory());
            // Attaches only when home is the chosen side, so a late home response does not replace
            // the away list the user is viewing.
            if (isHomeSelected) {
                lineup_recycle_home.setAdapter(adapter);
            }
        }
        enableSmoothScroll(lineup_recycle_home);
    }

    public void setupRecycleAway(List<MasterListItem> list) {
        lineup_recycle_away.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Stays hidden; its adapter is shown through lineup_recycle_home when the away button is
        // selected.
        lineup_recycle_away.setVisibility(View.GONE);
        {
            adapter_away = new RecyclerAdapter(getActivity(), list);
            if (result != null) {
                // A separate memory for the visiting team leaves the shared one pointing at the
                // home team, while the competition, base title and result are copied in.
                SmartSaveMemory awayMemory = new SmartSaveMemory<>();
                awayMemory.setCompetition(Tools.convertCompetitionToItem(result.getCompetition()));
                awayMemory.setTeam(Tools.getCompetitionTeamFromDefaultTeam(result.getVisitingTeam()));
                awayMemory.setBaseTitle(getSmartSaveMemory().getBaseTitle());
                awayMemory.setResult(result);

                adapter_away.setSmartSaveMemory(awayMemory);
            } else {
                adapter_away.setSmartSaveMemory(getSmartSaveMemory());
            }
            if (!isHomeSelected) {
                lineup_recycle_home.setAdapter(adapter_away);
            }
        }
        enableSmoothScroll(lineup_recycle_away);
    }

    /**
     * With nested scrolling off, the outer NestedScrollView does all the scrolling, so the list
     * moves with the page instead of scrolling inside it.
     */
    private void enableSmoothScroll(RecyclerView componentTarget) {
        componentTarget.setNestedScrollingEnabled(false);
    }

    public void lineup() {
        showloader();
        // Offset of content_lineup inside the scroll view, taken as its own top plus its
        // grandparent's top; scrolling there brings the lineup into view.
        int scrollY = ((View) content_lineup.getParent().getParent()).getTop()
                + content_lineup.getTop();
        lineup_recycle_away.setNestedScrollingEnabled(false);
        lineup_recycle_home.setNestedScrollingEnabled(false);
        playerNestedScrollView.smoothScrollTo(0, scrollY);
        away_squad_btn.setText(result.getVisitingTeam().getTeamName());
        home_squad_btn.setText(result.getHomeTeam().getTeamName());
        // Pre-match has no formation, so team rosters are fetched, visiting team first;
        // adaptLineUp then chains on to the home team.
        if (type == RetrofitManager.PlayToPlayService.TYPE.PRE) {
            adaptLineUp(result.getVisitingTeam().getId(), false);
            squad_away.setVisibility(View.GONE);
            squad_home.setVisibility(View.GONE);
            squad_field.setVisibility(View.GONE);
        } else {
            liveLineUp();
        }
    }

    private void liveLineUp() {
        RetrofitHelper.getFormationService(getActivity(), result.getId(), type, new RetrofitSubscriber<Formation>() {
            @Override
            public void onNext(Formation formation) {
                super.onNext(formation);

                // Formation data is used only when both sides have players; otherwise this falls
                // back to the same roster chain as pre-match, with the formation images hidden.
                if (formation.getVisitingTeam().getPlayers().size() > 0 && formation.getHomeTeam().getPlayers().size() > 0) {
                    setupRecycleHome(Tools.prepareLiveActorLineUp(formation.getHomeTeam().getPlayers(), formation.getHomeTeam().getTeamManager().getManagerName(), getActivity()));
                    setupRecycleAway(Tools.prepareLiveActorLineUp(formation.getVisitingTeam().getPlayers(), formation.getVisitingTeam().getTeamManager().getManagerName(), getActivity()));
                    setImageFormation(squad_away, formation.getVisitingTeam().getFormation());
                    setImageFormation(squad_home, formation.getHomeTeam().getFormation());
                    // Clears any earlier error and reveals the content now that both lists are
                    // built.
                    getSmartFallbackMessages().hideFallback();
                    content_fallback.setVisibility(View.GONE);
                    hideLoader();
                } else {
                    squad_field.setVisibility(View.GONE);
                    squad_away.setVisibility(View.GONE);
                    squad_home.setVisibility(View.GONE);
                    adaptLineUp(result.getVisitingTeam().getId(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                squad_field.setVisibility(View.GONE);
                squad_away.setVisibility(View.GONE);
                squad_home.setVisibility(View.GONE);
                adaptLineUp(result.getVisitingTeam().getId(), false);
            }
        });
    }

    private void adaptLineUp(String id, final boolean isHome) {
        // The competition id comes from the match when there is one, else from SmartSaveMemory on
        // team-only screens.
        String idCompetition = isResult() ? result.getCompetition().getId() : getSmartSaveMemory().getCompetition().getId();
        RetrofitHelper.getTeamDetailsService(getActivity(), idCompetition, id, new RetrofitSubscriber<TeamDetails>() {
            @Override
            public void onNext(TeamDetails next) {
                super.onNext(next);
                if (isHome) {
                    setupRecycleHome(Tools.prepareActorLineUp(next.getPlayers(), next.getManagerInfo().getManagerName(), getActivity()));
                } else {
                    setupRecycleAway(Tools.prepareActorLineUp(next.getPlayers(), next.getManagerInfo().getManagerName(), getActivity()));
                }

                // Chain step: once the visiting roster arrives, the home roster is requested.
                // Team-only calls pass isHome true, so they never reach this line and never need
                // result.
                if (!isHome) {
                    adaptLineUp(result.getHomeTeam().getId(), true);
                }
                // Runs after every response, so during the chain the content becomes visible after
                // the first, visiting-team response.
                hideLoader();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                errorlist();
            }
        });
    }


    /**
     * Fills the [FORMATION] placeholder of the configured URL template, e.g. template
     * "base/[FORMATION]" with formation "f" loads "base/f". The away image is then mirrored
     * horizontally by a scaleX of -1.
     */
    private void setImageFormation(ImageView img, String formation) {
        String path = ConfigurationDB.getService(getContext(), ConfigurationDB.Services.team_formation_url).getUrl();
        path = path.replace("[FORMATION]", formation);
        Picasso.get().load(path).into(img);
        if (img.equals(this.squad_away)) {
            img.setScaleX(-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("_SmartSaveMemoryBundle", getArguments());
        outState.putBoolean(_ISHOMESELECTED, isHomeSelected);
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public String getDebugTag() {
        return LineupFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.inc_lineup;
    }

    @Override
    public String getScreenName() {
        if (result != null && result.getStatus() != null) {
            if (result.getStatus().equalsIgnoreCase("pre-game"))
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_PRE.getNomenclature(), result.getCompetition().getCompetitionName(), getMatchTitle(result).toLowerCase(), UIAManager.Section.TAB_LINEUP.getNomenclature());

            if (result.getStatus().equalsIgnoreCase("final"))
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_FINAL.getNomenclature(), result.getCompetition().getCompetitionName(), getMatchTitle(result).toLowerCase(), UIAManager.Section.TAB_LINEUP.getNomenclature());

            return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_LIVE.getNomenclature(), result.getCompetition().getCompetitionName(), getMatchTitle(result).toLowerCase(), UIAManager.Section.TAB_LINEUP.getNomenclature());
        } else {
            return UIAManager.replaceSection(UIAManager.Section.TEAM_PLAYERS.getNomenclature(), getSmartSaveMemory().getTeam().getTeamName());
        }
    }

    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        content_fallback.setVisibility(View.GONE);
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
    }

    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        content_fallback.setVisibility(View.VISIBLE);
        // The null check is needed because unbind clears bound fields, so a call after the view is
        // gone would otherwise throw.
        if (playerNestedScrollView != null)
            playerNestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        content_fallback.setVisibility(View.VISIBLE);
        if (playerNestedScrollView != null)
            playerNestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void Recharge() {
        super.Recharge();
        reloader();
    }


    /**
     * Both buttons swap the adapter on the one visible list rather than toggling two lists, and
     * they show the matching formation image; the selected state marks the active button.
     */
    @OnClick(R.id.prematch_home_squad_btn)
    void flipSquadHome() {
        isHomeSelected = true;
        lineup_recycle_home.setAdapter(adapter);
        squad_away.setVisibility(View.GONE);
        squad_home.setVisibility(View.VISIBLE);
        away_squad_btn.setSelected(!true);
        home_squad_btn.setSelected(true);
    }

    @OnClick(R.id.prematch_away_squad_btn)
    void flipSquadAway() {
        isHomeSelected = false;
        lineup_recycle_home.setAdapter(adapter_away);
        squad_away.setVisibility(View.VISIBLE);
        squad_home.setVisibility(View.GONE);
        away_squad_btn.setSelected(true);
        home_squad_btn.setSelected(!true);
    }
}
