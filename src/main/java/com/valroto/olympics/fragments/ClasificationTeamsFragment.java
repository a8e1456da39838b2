/*
 * Shows a competition's standings table inside a tab fragment, built either from a match Result or
 * from a Competition alone. initFragmentView reads the result and competition from the arguments
 * or from the bundle saved by onSaveInstanceState, scrolls to the table and calls initRequest.
 * initRequest fetches Standings through RetrofitHelper. Its subscriber turns them into list items
 * for setupRecycle, or switches to the empty or error fallback. The loader methods move the view
 * between two states: the scroll view is hidden while loading and shown again by hideLoader.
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
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Standings;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Competition;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

import java.util.List;

public class ClasificationTeamsFragment extends MasterMainTabFragment {

    /**
     * Argument key for the match Result; _COMP below is the key for a standalone Competition.
     */
    public static final String _TEAM = "TEAM";
    public static final String _COMP  = "_COMP";
    /**
     * Created only by the first setupRecycle call; later calls keep this adapter and its original
     * list.
     */
    protected RecyclerAdapter adapter;

    /**
     * Bound with an optional lookup, yet initFragmentView and setupRecycle use it without a null
     * check, so the layout must contain this view.
     */
    @Nullable @BindView(R.id.clasification_recycler)RecyclerView  clasification_recycler;

    @BindView(R.id.playerNestedScrollView) NestedScrollView playerNestedScrollView;
    @BindView(R.id.clasiiication_container) LinearLayout clasiiication_container;
    private Result result;
    private Competition competition;
    public static ClasificationTeamsFragment newInstance(Result result) {
        ClasificationTeamsFragment fragment = new ClasificationTeamsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(_TEAM,result);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Besides the result, stores extra keys under literal string names, including a live play type
     * and a flag to block the action bar title.
     */
    public static ClasificationTeamsFragment newInstance(Result result, SmartSaveMemory smartSaveMemory) {
        ClasificationTeamsFragment fragment = new ClasificationTeamsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("_SmartSaveMemory",smartSaveMemory);
        bundle.putSerializable("master_play_to_play_type", MasterMatchActivity.PlayToPlayType.live);
        bundle.putBoolean("master_block_title_in_actionbar",true);
        bundle.putParcelable(_TEAM,result);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * With only a competition, result stays null, so standings are prepared without team ids and
     * getScreenName uses the competition slug.
     */
    public static ClasificationTeamsFragment newInstance(Competition competition) {
        ClasificationTeamsFragment fragment = new ClasificationTeamsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(_COMP,competition);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        initloader();
        // The saved bundle is the arguments bundle itself (see onSaveInstanceState), so both
        // branches read the same keys.
        if(savedInstanceState!=null) {
            result = savedInstanceState.getBundle("_SmartSaveMemoryBundle").getParcelable(_TEAM);
            competition = savedInstanceState.getBundle("_SmartSaveMemoryBundle").getParcelable(_COMP);
        }else{
            result = getArguments().getParcelable(_TEAM);
            competition = getArguments().getParcelable(_COMP);
        }
        // A result's own competition replaces any stored one, so result-based instances need no
        // _COMP entry.
        if (result != null) {
            competition = result.getCompetition();
        }
        // scroll so that the classification container is in view
        int scrollY=((View)(clasiiication_container.getParent().getParent())).getTop()+clasiiication_container.getTop();
        clasification_recycler.setNestedScrollingEnabled(false);
        clasification_recycler.setNestedScrollingEnabled(false);
        // The target offset adds the grandparent's top to the container's own top, e.g. 200 + 50
        // scrolls to y = 250.
        playerNestedScrollView.smoothScrollTo(0, scrollY);
        // Needs a non-null competition, taken either from the arguments or from the result.
        initRequest(competition.getId());
    }
    @Override
    public void updateSmartSaveMemory() {

    }

    public void setupRecycle(List<MasterListItem> list){
        clasification_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        clasification_recycler.setHasFixedSize(true);
        clasification_recycler.setVisibility(View.VISIBLE);
        if(adapter==null) {
            adapter = new RecyclerAdapter(getActivity(), list);
            adapter.setCompetition(Tools.convertCompetitionToItem(competition));
            clasification_recycler.setAdapter(adapter);
        }

    }
    public void initRequest(String id){
        showloader();
        RetrofitHelper.getStandings(getActivity(), id, new RetrofitSubscriber<Standings>(){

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
                // An empty group list counts as no data and goes to the empty fallback, not to the
                // table.
                if(standings.getGroups().size()>=1) {
                    if(result==null) {
                        setupRecycle(Tools.prepareStandings(getActivity(), standings));
                    }else{

                        // For a match, the home and visiting team ids are passed along with the
                        // standings to build the list.
                        setupRecycle(Tools.prepareStandings(getActivity(), standings,result.getHomeTeam().getId(),result.getVisitingTeam().getId()));
                    }
                    hideLoader();
                }else{
                    // hideLoader makes the scroll view visible, so it must run before emptylist,
                    // which hides it again; onError keeps the same order.
                    hideLoader();
                    emptylist();
                }
            }
        });

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the arguments are saved, so the restored state is the state at creation, not any
        // fields changed later.
        outState.putBundle("_SmartSaveMemoryBundle",this.getArguments());
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.clasification_fragment;
    }

    @Override
    public String getDebugTag() {
        return LineupFragment.class.getSimpleName();
    }

    @Override
    public String getScreenName() {
        // Status is compared case-insensitively: "pre-game" maps to RESULTS_PRE, "final" to
        // RESULTS_FINAL, and any other non-null status to RESULTS_LIVE.
        if(result!=null && result.getStatus()!=null){
            if (result.getStatus().equalsIgnoreCase("pre-game")) {
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_PRE.getNomenclature(),result.getCompetition().getCompetitionName(), getMatchTitle(result).toLowerCase(),UIAManager.Section.TAB_CLASIFICATION.getNomenclature());
            } else {
                if (result.getStatus().equalsIgnoreCase("final")) {
                    return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_FINAL.getNomenclature(),result.getCompetition().getCompetitionName(), getMatchTitle(result).toLowerCase(),UIAManager.Section.TAB_CLASIFICATION.getNomenclature());
                } else {
                    return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_LIVE.getNomenclature(),result.getCompetition().getCompetitionName(), getMatchTitle(result).toLowerCase(),UIAManager.Section.TAB_CLASIFICATION.getNomenclature());
                }
            }
        }
        // Reached when there is no result or its status is null; it needs the competition to be
        // set.
        return UIAManager.replaceSection(UIAManager.Section.COMPETITION_POSITIONS.getNomenclature(),competition.getCompetitionSlug().toLowerCase());
    }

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
        // Only resets the loader views; no standings request is started here.
        initloader();
    }


    @Override
    public void emptylist() {
        getSmartFallbackMessages().showEmptyFallback();
        // The null check keeps this working if the view is no longer bound when the callback
        // arrives.
        if (playerNestedScrollView != null) playerNestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (playerNestedScrollView != null) playerNestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void Recharge() {
        super.Recharge();
        reloader();
    }

}
