/*
 * Builds the top-plays list for a match from temp_plays, inherited from PlayToPlayCardFragment,
 * and shows it in the inherited recycler view. It keeps only plays whose kind is a recognized
 * event in the switch, puts the newest first and either creates the adapter or refills the
 * existing one. getScreenName builds the analytics screen name from the match status: "pre-game",
 * "final" or anything else, which counts as live.
 */
package com.valroto.olympics.fragments;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.adapters.recycler.holders.PlayToPlayHolder;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.admanager.UIAManager;

import java.util.ArrayList;

public class BestPlayToPlayCardFragment extends PlayToPlayCardFragment {


    @Override
    public void updateList() {

        // Creates the list on first use so the later size check and adapter calls never see null.
        if(master_list == null)
            master_list = new ArrayList<>();

        // master_list is cleared only when new plays exist; when temp_plays is null the previous
        // contents are shown again.
        if(temp_plays != null){
            master_list.clear();
            for (int i = 0; i < temp_plays.size(); i++) {

            try {

                // Kinds that are not valid events are logged and skipped.
                if(PlayToPlayHolder.WsEvent.isValidWsEvent(temp_plays.get(i).getKind())){
                    PlayToPlayHolder.WsEvent e = PlayToPlayHolder.WsEvent.getWsEvent(temp_plays.get(i).getKind());


                    // Each accepted play goes to index 0, so the list ends up in reverse of
                    // temp_plays; for example, temp_plays [goal, yellow card, red card] becomes
                    // [red card, yellow card, goal]. Valid kinds without a case here are dropped.
                    switch (e) {
                        case GOAL:
                        case OWN_GOAL:
                        case PENALTI_OK:
                            master_list.add(0, temp_plays.get(i));
                            break;
                        case SHOTOUT_GOAL:
                        case SHOTOUT_SAVE:
                        case SHOTOUT_MISS:
                            master_list.add(0, temp_plays.get(i));
                            break;
                        case YELLOW_CARD:
                            master_list.add(0, temp_plays.get(i));
                            break;
                        case RED_CARD:
                            master_list.add(0, temp_plays.get(i));
                            break;
                        case SUBSTITUTION:
                            master_list.add(0, temp_plays.get(i));
                            break;
                        case INJURY:
                            master_list.add(0, temp_plays.get(i));
                            break;
                        case PENALTI_NOT_OK:
                            master_list.add(0, temp_plays.get(i));
                            break;

                    }
                }else{
                    FoxLogger.e(TAG, "invalida wsevent "+temp_plays.get(i));
                }


            }catch (Exception e){
                // A failure on one play is printed and that play skipped, and the loop goes on
                // with the rest.
                e.printStackTrace();
            }
        }
       }

        // No kept plays shows the empty state instead of touching the adapter.
        if (master_list.size() == 0) {
            emptylist();


        } else {
            // The recycler view is set up once, on the first non-empty update; later updates
            // refill the existing adapter.
            if (adapter == null) {
                mLinearLayoutManager = new LinearLayoutManager(this.getActivity());
                play_to_play_recycler_view.setHasFixedSize(true);
                play_to_play_recycler_view.setLayoutManager(mLinearLayoutManager);
                play_to_play_recycler_view.setItemAnimator(new DefaultItemAnimator());

                // The adapter gets a copy, so later clears of master_list do not change its
                // contents until addItemsAndReplace runs.
                adapter = new RecyclerAdapter(getActivity(), new ArrayList(master_list));
                adapter.setTopPlayToPlay(true);
                // Passes the match's team and score data to the adapter, and repeats this on every
                // refresh so scores stay current.
                adapter.setPlayToPlay(homeTeamID, homeScore, visitScore, homeTeamName, visitTeamName);
                play_to_play_recycler_view.setAdapter(adapter);

            } else {
                adapter.addItemsAndReplace(master_list);
                adapter.setTopPlayToPlay(true);
                adapter.setPlayToPlay(homeTeamID, homeScore, visitScore, homeTeamName, visitTeamName);
                adapter.notifyDataSetChanged();
            }
        }

        hideLoader();

    }


    @Override
    public String getScreenName() {
        String SCREEN_NAME = "";

        // Without a result or a status, the pre-game name is used with only the section tab filled
        // in, and no competition or match title.
        if (getSmartSaveMemory().getResult() != null && getSmartSaveMemory().getResult().getStatus() != null) {
            if (getSmartSaveMemory().getResult().getStatus().equalsIgnoreCase("pre-game")) {
                SCREEN_NAME = UIAManager.Section.RESULTS_PRE.getNomenclature();
                SCREEN_NAME = UIAManager.replaceSectionCompetitions(SCREEN_NAME, getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(),UIAManager.Section.TAB_RESUME.getNomenclature());
            } else if (getSmartSaveMemory().getResult().getStatus().equalsIgnoreCase("final")) {
                SCREEN_NAME = UIAManager.Section.RESULTS_FINAL.getNomenclature();
                SCREEN_NAME = UIAManager.replaceSectionCompetitions(SCREEN_NAME, getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(),UIAManager.Section.TAB_RESUME.getNomenclature());
            } else {
                SCREEN_NAME = UIAManager.Section.RESULTS_LIVE.getNomenclature();
                SCREEN_NAME = UIAManager.replaceSectionCompetitions(SCREEN_NAME, getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(),UIAManager.Section.TAB_RESUME.getNomenclature());
            }


        } else {
            SCREEN_NAME = UIAManager.Section.RESULTS_PRE.getNomenclature();
            SCREEN_NAME = UIAManager.replaceSection(SCREEN_NAME,UIAManager.Section.TAB_RESUME.getNomenclature());
        }

        return SCREEN_NAME;
    }
}
