/*
 * Shows a match's play-by-play timeline in a RecyclerView, taking team ids, names and scores from
 * the shared memory's current result. initFragmentView reads the list type and scroll offset from
 * the arguments or the saved state and calls initRequest. The response is adapted to timeline
 * items and passed to updateList, which keeps only items of a recognised kind, in reverse order,
 * and then either builds the adapter or replaces its contents. While the fragment is resumed, a
 * Countdown repeats the request for non-post list types; it is cancelled on pause and stop. Errors
 * and empty results switch the screen to the fallback messages.
 */
package com.valroto.olympics.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.adapters.recycler.holders.PlayToPlayHolder;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;

import java.util.ArrayList;
import java.util.List;

/*
  Class that display and manage Play to play information. Show a RecyclerView and adapt the list
  to the respective UI
 */

public class PlayToPlayCardFragment extends MasterMainTabFragment {

    @BindView(R.id.competition_list)
    RecyclerView play_to_play_recycler_view;

    @BindView(R.id.gray_space)
    View gray_space;

    protected LinearLayoutManager mLinearLayoutManager;
    protected RecyclerAdapter adapter;

    protected PlayToPlay playToPlay;

    protected Countdown timer;

    /**
     * Last raw list received; updateList rebuilds master_list from it.
     */
    protected ArrayList<PlayToPlay> temp_plays = new ArrayList<>();

    /**
     * Filtered items shown by the adapter. It is also stored in and restored from the shared
     * memory, so a recreated fragment can skip a request.
     */
    protected ArrayList<MasterListItem> master_list = new ArrayList<>();

    /**
     * Defaults to post, and for post initCountDown never starts polling.
     */
    protected MasterMatchActivity.PlayToPlayType play_to_play_type = MasterMatchActivity.PlayToPlayType.post;

    protected String homeTeamID;
    protected int homeScore;
    protected int visitScore;
    protected String homeTeamName;
    protected String visitTeamName;

    /**
     * Number of items from the end of the list to scroll to when the adapter is first created;
     * read from the arguments, or 0 if absent.
     */
    protected int offset;


    /**
     * The arguments bundle is empty, so initFragmentView falls back to the post type and an offset
     * of 0.
     */
    public static PlayToPlayCardFragment newInstance() {
      PlayToPlayCardFragment playToPlayCardFragment = new PlayToPlayCardFragment();
      playToPlayCardFragment.setArguments(new Bundle());
      return playToPlayCardFragment;
    }

    // Overridden Methods --------------------------------------------------------------------------------

    @Override
    public  void initFragmentView(View v, Bundle savedInstanceState){
        play_to_play_recycler_view.setBackgroundColor(Color.WHITE);

        // Relies on getResult() being non-null; these values feed the adapter's score and team
        // display.
        homeTeamID = getSmartSaveMemory().getResult().getHomeTeam().getId();
        homeTeamName = getSmartSaveMemory().getResult().getHomeTeam().getTeamName();
        visitTeamName = getSmartSaveMemory().getResult().getVisitingTeam().getTeamName();
        homeScore = getSmartSaveMemory().getResult().getHomeScore();
        visitScore = getSmartSaveMemory().getResult().getVisitingScore();
        gray_space.setVisibility(View.VISIBLE);
        initloader();

        // A first creation always requests. A restore reuses the list held in shared memory and
        // requests again only when that is unavailable.
        if(savedInstanceState==null) {
            play_to_play_type = (MasterMatchActivity.PlayToPlayType) getArguments().getSerializable("master_play_to_play_type");
            offset = getArguments().getInt("offset", 0);
            if (play_to_play_type==null) play_to_play_type = MasterMatchActivity.PlayToPlayType.post;
            initRequest();
        }else{

            play_to_play_type = (MasterMatchActivity.PlayToPlayType) savedInstanceState.getSerializable("master_play_to_play_type");
            if (play_to_play_type==null) play_to_play_type = MasterMatchActivity.PlayToPlayType.post;
            this.master_list = getSmartSaveMemory().getMasterList();
            if (this.master_list == null || this.master_list.size() == 0 || playToPlay == null) {
                initRequest();
            }
        }

    }

    @Override
    public  void initloader() {
        // Hides any fallback message and the list before showing the loading indicator; hideLoader
        // makes the list visible again.
        getSmartFallbackMessages().hideFallback();
        play_to_play_recycler_view.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public  void showloader(){
        getSmartFallbackMessages().showloader();
    }

    @Override
    public  void hideLoader(){
        play_to_play_recycler_view.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    @Override
    public  void reloader() {
        // Reached from the fallback reload click, Recharge, a countdown tick while the adapter is
        // empty, and updateCurrentList.
        initloader();
        initRequest();
    }

    @Override
    public  void emptylist(){
        getSmartFallbackMessages().showEmptyFallback();
        // The null check guards against calls made after the bound views have been cleared.
        if(play_to_play_recycler_view !=null) {
            play_to_play_recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public  void errorlist(){
        getSmartFallbackMessages().showErrorFallback();
        if(play_to_play_recycler_view !=null) {
            play_to_play_recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName(){
        // The screen name depends on match status. Pre-game, final, and any other status (treated
        // as live) each combine the competition name, the lowercased match title and the
        // play-to-play tab. Without a result or a status, only the pre-game section is used.
        if (getSmartSaveMemory().getResult()!=null && getSmartSaveMemory().getResult().getStatus()!=null) {
            if (getSmartSaveMemory().getResult().getStatus().equalsIgnoreCase("pre-game")) {
                return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_PRE.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), UIAManager.Section.TAB_PLAY_TO_PLAY.getNomenclature());

            } else {
                if (getSmartSaveMemory().getResult().getStatus().equalsIgnoreCase("final")) {
                    return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_FINAL.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), UIAManager.Section.TAB_PLAY_TO_PLAY.getNomenclature());
                } else {
                    return UIAManager.replaceSectionCompetitions(UIAManager.Section.RESULTS_LIVE.getNomenclature(), getSmartSaveMemory().getResult().getCompetition().getCompetitionName(), getMatchTitle(getSmartSaveMemory().getResult()).toLowerCase(), UIAManager.Section.TAB_PLAY_TO_PLAY.getNomenclature());
                }
            }
        }else{
            return UIAManager.replaceSection(UIAManager.Section.RESULTS_PRE.getNomenclature(), UIAManager.Section.TAB_PLAY_TO_PLAY.getNomenclature());
        }
    }

    @Override
    public  void Recharge(){
        // Runs the parent's recharge, then restarts loading and requesting from scratch.
        super.Recharge();
        reloader();
    }

    @Override
    public int getLayoutResourceID(){
        return R.layout.v7_card_view_competition;
    }

    @Override
    public void updateSmartSaveMemory() {
        // Stores the current list so that initFragmentView can reuse it after recreation.
        getSmartSaveMemory().setMasterList(master_list);
    }

    @Override
    public String getDebugTag(){
        return PlayToPlayCardFragment.class.getSimpleName();
    }

    // Public Methods ----------------------------------------------------------------------------

    public synchronized void initCountDown(){
        // Polls only for non-post types. The Countdown is created once and reused, so repeated
        // onResume calls restart the same timer rather than stacking new ones. On each tick, if
        // the adapter has items the list is refreshed in place through updateList; otherwise
        // reloader shows the loader and issues a full request.
        if(play_to_play_type!=null && play_to_play_type != MasterMatchActivity.PlayToPlayType.post) {
            if (timer == null) {
                timer = new Countdown(new Countdown.TimerResponses() {
                    @Override
                    public void next() {
                        if (adapter != null && adapter.getItemCount() != 0) {
                            RetrofitHelper.getPlayToPlayService(getActivity(), getSmartSaveMemory().getResult().getId(), play_to_play_type.getType(), new RetrofitSubscriber<com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play.PlayToPlay>() {
                                @Override
                                public void onNext(com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play.PlayToPlay mPlayToPlay) {
                                    super.onNext(mPlayToPlay);
                                    updateList(Tools.adaptPlayToPlay(mPlayToPlay.getPlays()));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    hideLoader();
                                    try {
                                        // A body of exactly [{}] means the service returned no
                                        // plays and is shown as the empty message. Other failures
                                        // show the error message only when nothing is listed yet,
                                        // so a failed poll keeps the current items on screen.
                                        if (getInterceptor().getFullBody().equals("[{}]")) {
                                            emptylist();
                                        } else {
                                            if (master_list == null || master_list.size() == 0) {
                                                errorlist();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // If reading the intercepted body throws, for example
                                        // because it is null, the error message is shown.
                                        e.printStackTrace();
                                        errorlist();
                                    }

                                }
                            });
                        } else {
                            reloader();
                        }

                    }
                });
            }
            // start is called on every resume, whether the timer is new or reused.
            timer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticks while the fragment is not in the foreground; onResume starts them again.
        if(timer!=null) timer.cancel();
    }
    @Override
    public void onStop() {
        super.onStop();
        if(timer!=null) timer.cancel();
    }

    public void initRequest() {
        FoxLogger.d(TAG,"initRequest");
        showloader();
        FoxLogger.d(TAG,"initRequest");
        showloader();
        // Fetches the plays for the current match id and list type. On success they are adapted to
        // timeline items and shown by updateList, which also hides the loader. Errors are handled
        // the same way as in the countdown.
        RetrofitHelper.getPlayToPlayService(getActivity(), getSmartSaveMemory().getResult().getId(), play_to_play_type.getType(), new RetrofitSubscriber<com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play.PlayToPlay>() {
            @Override
            public void onNext(com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play.PlayToPlay mPlayToPlay) {
                super.onNext(mPlayToPlay);
                updateList(Tools.adaptPlayToPlay(mPlayToPlay.getPlays()));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                try {
                    if (getInterceptor().getFullBody().equals("[{}]")) {
                        emptylist();
                    }else{
                        if (master_list == null || master_list.size() == 0) {
                            errorlist();
                        }
                    }
                } catch (Exception ex) {
                    e.printStackTrace();
                    errorlist();
                }

            }
        });
    }


    public void updateList(List<PlayToPlay> result) {
        // Copies the result into temp_plays so the no-argument updateList can rebuild from it
        // later.
        temp_plays.clear();
        temp_plays.addAll(result);
        updateList();
    }

    public void updateList() {
        // create a master list to manage all the cases.
        if (master_list == null)
            master_list = new ArrayList<>();
        // Each call rebuilds master_list from temp_plays. Inserting at index 0 reverses the
        // received order, so plays A, B, C become C, B, A. Items whose kind is not a recognised
        // event are logged and dropped, and an exception on one item skips only that item.
        if (temp_plays != null) {
            master_list.clear();
            for (int i = 0; i < temp_plays.size(); i++) {
                try {
                    if (PlayToPlayHolder.WsEvent.isValidWsEvent(temp_plays.get(i).getKind())) {
                        master_list.add(0, temp_plays.get(i));
                    } else {
                        FoxLogger.e(TAG, "invalida wsevent " + temp_plays.get(i).getKind());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // With nothing valid to show, the empty message replaces the list.
        if(master_list.size() == 0){
            emptylist();
        }else {
            getSmartFallbackMessages().hideFallback();

            // The first non-empty update configures the RecyclerView and gives the adapter a copy
            // of the list, so later edits to master_list do not reach it directly. Later updates
            // replace the adapter's items and redraw everything.
            if (adapter == null) {
                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                play_to_play_recycler_view.setHasFixedSize(true);
                play_to_play_recycler_view.setLayoutManager(mLinearLayoutManager);
                play_to_play_recycler_view.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerAdapter(getActivity(), new ArrayList<>(master_list));
                adapter.setPlayToPlay(homeTeamID, homeScore,visitScore,homeTeamName,visitTeamName);
                play_to_play_recycler_view.setAdapter(adapter);
                // Scrolls to offset items before the end: 20 items with offset 5 scroll to
                // position 15. An offset larger than the count skips the scroll.
                int position = adapter.getItemCount()-offset;
                if(position >=0){
                    play_to_play_recycler_view.scrollToPosition(position);
                }
            } else {
                adapter.addItemsAndReplace(master_list);
                adapter.setPlayToPlay(homeTeamID, homeScore,visitScore,homeTeamName,visitTeamName);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs on every path, dismissing the loading indicator.
        hideLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the list type is saved; the items come back through shared memory via
        // updateSmartSaveMemory.
        outState.putSerializable("master_play_to_play_type",play_to_play_type);
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.DEFAULT;
    }

    @OnClick(R.id.fallback_reload)
    void reloadList(){
        // Bound to the fallback reload view's click by the view binding class.
        reloader();
    }

    public void updateCurrentList() {
        // Redraws from the items already held when there are any, which avoids a network call;
        // otherwise it loads from scratch.
        if (master_list!=null && master_list.size()>0) {
            updateList();
        }else{
            reloader();
        }

    }

}
