/*
 * Shows a news list for the favorites tab in a RecyclerView, with a loader, fallback messages and
 * a floating update button. initFragmentView first loads the favorite competition items sorted by
 * team name. It then restores the saved list and news type or calls initRequest, and attaches a
 * RecyclerAdapter whose pagination listener requests entries in the DOWN direction from the date
 * of the last-reached Entry. updateList feeds list through Tools.prepareNews into the adapter and
 * shows either the empty fallback or the list. A Countdown built from the configured update
 * interval is started in onResume and cancelled in onPause and onStop.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.HighlightsManager;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.news.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewsFavoritesFragment extends MasterMainTabFragment {


    /**
     * These three views are assigned by NewsFavoritesFragment_ViewBinding and set back to null by
     * its unbind, so they are only usable while bound.
     */
    @BindView(R.id.news_list)                   RecyclerView news_list;
    @BindView(R.id.newspill_updater_container)  RelativeLayout newspill_updater_container;
    @BindView(R.id.btn_update_news)             Button btn_updater_trigger;
    /**
     * header_news is only read by the countdown's log line.
     */
    protected Entry header_news;
    /**
     * Raw entries shown by the list, saved under "master_memory_list" so they survive recreation;
     * the adapter receives the result of Tools.prepareNews on them, not this list directly.
     */
    protected ArrayList<MasterListItem> list = new ArrayList<>();
    protected RecyclerAdapter adapter;
    protected Countdown timer;
    protected NewsType current_news_type;
    protected HighlightsManager.HeaderHolder header_view;
    /**
     * True when the update button was pressed while scrolled down and only a scroll to the top was
     * done; false when a reload was started from the top.
     */
    private boolean smoothScrollToPositionActivated = false;

    /**
     * The first fade of the update container clears this flag, so only the very first fade in uses
     * R.anim.fadein and later ones use R.anim.fadein_zoomin.
     */
    private boolean firsttime_animation = true;
    /**
     * Set true when a fade in ends and reset to false each time initCountDown runs.
     */
    private boolean valid_popup_animation = false;
    /**
     * False while a fade runs, true again once either fade ends.
     */
    private boolean valid_animation = true;
    private String last_animation = "";
    private String _animation_down = "SCROLLING DOWN";
    private String _animation_up = "SCROLLING UP";
    private Handler handler_animation = new Handler();
    /**
     * PullToRefresh treats any value at or below 0 as being at the top of the list.
     */
    private int mFirstVisibleItem = 0;
    /**
     * Filled once by initFavorites; the null check in initFragmentView keeps it from being
     * reloaded when the view is recreated.
     */
    List<Item> itemsListTeams;
    private int limit = 10;

    /**
     * Stored as a Serializable under "master_current_news_type" in both the arguments and the
     * saved state.
     */
    public enum NewsType{
        news,
        sports_news
    }

    /**
     * Returns this fragment with an empty argument bundle; initFragmentView later reads
     * "master_current_news_type" from the arguments, so that key is absent here.
     */
    public static NewsFavoritesFragment newInstance() {
        NewsFavoritesFragment fragment = new NewsFavoritesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initloader runs first so the list stays hidden behind the loader until hideLoader is called.
     * A restored list is reused unless it is null or empty. Either initRequest branch guarantees
     * list is non-null before the adapter takes it.
     */
    public void initFragmentView(View baseView, Bundle saveInstanceState){

        initloader();

        if(itemsListTeams==null){
            initFavorites();
        }

        if(saveInstanceState==null){
            // newInstance puts no such key, so on a fresh fragment getSerializable returns null
            // and current_news_type starts null.
            current_news_type = (NewsType) getArguments().getSerializable("master_current_news_type");
            initRequest();
        }else{
            list = saveInstanceState.getParcelableArrayList("master_memory_list");

            current_news_type = (NewsType) saveInstanceState.getSerializable("master_current_news_type");

            if(list==null || list.size()==0){
                initRequest();
            }

        }

        adapter = new RecyclerAdapter(getActivity(), list, getPaginationListener());
        news_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        news_list.setHasFixedSize(true);
        news_list.setAdapter(adapter);

        // Only a restored, non-empty list is rendered at once; otherwise the loader stays up.
        if(list.size() > 0){
            updateCurrentList();
        }

    }

    /**
     * Sorts the favorite competition items case-insensitively by team name, so "arsenal" comes
     * before "Barcelona". Every item must have a team with a non-null name or the comparator
     * throws.
     */
    public void initFavorites(){
        itemsListTeams = FavoriteDB.getCompetitionItems(getActivity()).getItems();
        Collections.sort(itemsListTeams, new Comparator<Item>() {
            @Override
            public int compare(Item item, Item item1) {
                return  item.getTeam().getTeamName().compareToIgnoreCase(item1.getTeam().getTeamName());
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each time the tab becomes visible, an interstitial is shown for the competition news
        // section with the competition slug, or for home news with an empty slug when no
        // competition is stored.
        if(menuVisible){
            if(getSmartSaveMemory().getCompetition()!=null){
                showInterstitial(UIAManager.Section.COMPETITION_NEWS, getActivity(), getSmartSaveMemory().getCompetition().getCompetitionSlug());
            }else{
                showInterstitial(UIAManager.Section.HOME_NEWS, getActivity(), "");
            }
        }
    }

    /**
     * Clears any running animation on the container before fading it in, so the fade in replaces a
     * fade out still in progress.
     */
    private void prepareFadeIn(){
        last_animation=_animation_up;
        FoxLogger.i(TAG,last_animation);
        valid_animation = false;
        newspill_updater_container.clearAnimation();
        newspill_updater_container.startAnimation(fadeIn());
    }

    private void prepareFadeOut(){
        last_animation=_animation_down;
        FoxLogger.i(TAG,last_animation);
        valid_animation = false;
        newspill_updater_container.startAnimation(fadeOut());
    }

    /**
     * The container is made visible when the animation starts. At the end both
     * valid_popup_animation and valid_animation are set true.
     */
    private Animation fadeIn(){
        Animation fadeIn;

        int _fadeInFrame;
        if(firsttime_animation){
            firsttime_animation=false;
            _fadeInFrame = R.anim.fadein;
        }else{
            _fadeInFrame = R.anim.fadein_zoomin;
        }

        fadeIn = AnimationUtils.loadAnimation(newspill_updater_container.getContext(), _fadeInFrame);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                newspill_updater_container.setVisibility(View.VISIBLE);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                valid_popup_animation = true;
                valid_animation = true;
            }

        });

        return  fadeIn;
    }

    /**
     * Both branches load R.anim.fadeout_zoomout. At the end the container is set to GONE so it
     * takes no layout space.
     */
    private Animation fadeOut(){
        Animation fadeOut;

        int _fadeOutFrame;

        if(firsttime_animation){
            firsttime_animation=false;
            _fadeOutFrame = R.anim.fadeout_zoomout;
        }else{
            _fadeOutFrame = R.anim.fadeout_zoomout;
        }

        fadeOut = AnimationUtils.loadAnimation(newspill_updater_container.getContext(), _fadeOutFrame);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                newspill_updater_container.setVisibility(View.VISIBLE);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                newspill_updater_container.setVisibility(View.GONE);
                valid_animation = true;
            }

        });

        return  fadeOut;
    }

    /**
     * Synchronized so two callers cannot both create a timer. The interval is read in minutes from
     * ConfigurationDB and stays 1 if that read throws; for example 5 is passed through
     * Countdown.getMinuteToMilliseconds(5). An existing timer is reused and started again.
     */
    public synchronized void initCountDown(){

        valid_popup_animation = false;

        if(timer==null){

            int _interval=1;

            try {
                _interval = ConfigurationDB.getConfig(getActivity()).getNewsUpdateInterval();
            } catch (Exception e) {
                e.printStackTrace();
            }

            timer = new Countdown(new Countdown.TimerResponses() {

                public void  next(){
                    FoxLogger.d(TAG, "onFirstItem "+header_news);
                }

            }, Countdown.getMinuteToMilliseconds(_interval));
        }

        timer.start();
    }

    public void onResume(){
        super.onResume();
        initCountDown();
    }

    /**
     * The timer is cancelled but kept, so the next onResume restarts the same instance.
     */
    @Override
    public void onPause(){
        super.onPause();

        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(timer!=null){
            timer.cancel();
        }
    }

    /**
     * Built once and cached in the inherited pagination field. On reaching the last item with
     * network available, an Entry at that position triggers the loader and a DOWN request from its
     * date; other item types are skipped. Without network the adapter's pagination is reset
     * instead.
     */
    public LastItemListener getPaginationListener() {
        if(pagination==null){
            pagination =  new LastItemListener() {
                public void onLastItem(int position) {

                    if(validateNetworkStatus(false)){

                        Entry _item = null;

                        Object object = adapter.getItem(position);
                        if(object instanceof Entry){
                            _item = (Entry) adapter.getItem(position);

                            if(_item!=null){
                                showloader();
                                initRequest(RetrofitManager.NewsService.WAYS.DOWN,  _item.getDate());
                            }

                        }

                        FoxLogger.d(TAG, "onLastItem "+_item);
                    }else{
                        adapter.resetPagination();
                    }

                }

                public void onFirts(int position) {
                }
            };
        }

        return pagination;
    }

    /**
     * At the top, the update container fades out, the countdown restarts and the list is cleared
     * and reloaded. When scrolled down, it only scrolls back to position 0.
     */
    @OnClick(R.id.btn_update_news)
    void PullToRefresh(){
        if(mFirstVisibleItem<=0){
            smoothScrollToPositionActivated = false;
            prepareFadeOut();
            initCountDown();
            resetAndInitRequest();
        }else{

            if(news_list!=null && adapter!=null && adapter.getItemCount()>0){
                smoothScrollToPositionActivated = true;
                news_list.smoothScrollToPosition(0);
            }

        }
    }

    /**
     * The order is loader, scroll to top, pagination reset, clearing of list, request, then
     * analytics.
     */
    public void resetAndInitRequest(){

        initloader();

        if(news_list!=null && adapter!=null && adapter.getItemCount()>0){
            news_list.smoothScrollToPosition(0);
        }

        if(adapter!=null){
            adapter.resetPagination();
        }

        if(list == null){
            list = new ArrayList<>();
        }else{
            list.clear();
        }

        initRequest();

        SendAnalytics();

    }

    public void initRequest(){
       initRequest(null,  null);
    }

    /**
     * Makes sure list exists.
     */
    public void initRequest(RetrofitManager.NewsService.WAYS way, String date){

        if(list == null){
            list = new ArrayList<>();
        }

    }

    /**
     * isClean is taken from the raw list before it is prepared, so an empty list shows the empty
     * fallback and a non-empty one hides any fallback.
     */
    public void updateList(){

        boolean isClean = list.size()==0 ? true : false;

        adapter.addItemsAndReplace(Tools.prepareNews(getActivity(), list, getSmartSaveMemory().getCompetition()));

        if(isClean){
            emptylist();
        }else{
            getSmartFallbackMessages().hideFallback();
        }

        FoxLogger.d(TAG,"updateList" + list.size());

        hideLoader();

    }

    /**
     * Appends rather than replaces, so paged results accumulate and the whole list is prepared
     * again on each call.
     */
    public void updateList(ArrayList<Entry> data){
        list.addAll(data);
        updateList();
    }

    /**
     * Writes the two keys that initFragmentView reads back when saveInstanceState is not null.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelableArrayList("master_memory_list",list);
        bundle.putSerializable("master_current_news_type",current_news_type);
        FoxLogger.d(TAG,"onSaveInstanceState");
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.HOME_NEWS;
    }

    public String getDebugTag(){
        return NewsFragment.class.getSimpleName();
    }

    /**
     * Renders the stored list if it has entries, otherwise shows the loader and requests again.
     */
    public void updateCurrentList(){

        if(list!=null && list.size()>0){
            updateList();
        }else{
            reloader();
        }

    }

    /**
     * The scroll and pagination reset are wrapped so an exception there still lets
     * updateCurrentList run.
     */
    @Override
    public void Recharge() {
        super.Recharge();

        try {

            if(news_list!=null && adapter!=null && adapter.getItemCount()>0){
                news_list.smoothScrollToPosition(0);
            }

            if(adapter!=null){
                adapter.resetPagination();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        updateCurrentList();
    }

    /**
     * Hides any fallback and the list and shows the loader; only hideLoader makes the list visible
     * again.
     */
    public void initloader(){

        getSmartFallbackMessages().hideFallback();
        news_list.setVisibility(View.GONE);
        showloader();

    }

    public void showloader(){
        getSmartFallbackMessages().showloader();
    }

    public void hideLoader(){
        news_list.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideLoader();
    }

    public void reloader(){
        initloader();
        initRequest();
    }

    public void emptylist(){
        getSmartFallbackMessages().showEmptyFallback();
        if(news_list!=null){
            news_list.setVisibility(View.GONE);
        }
    }

    public void errorlist(){
        getSmartFallbackMessages().showErrorFallback();
        if(news_list!=null){
            news_list.setVisibility(View.GONE);
        }
    }

    /**
     * With competition slug "Premier" and team "Arsenal", the competition news nomenclature gets
     * "premier/" plus the TAB_TEAMS nomenclature plus "/arsenal"; without a team it gets just
     * "premier"; without a competition the home news nomenclature is returned.
     */
    public String getScreenName(){

            if(getSmartSaveMemory().getCompetition()!=null){

                if(getSmartSaveMemory().getTeam() == null){
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_NEWS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                }else{
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_NEWS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase() + "/"+
                            UIAManager.Section.TAB_TEAMS.getNomenclature() + "/" +
                            getSmartSaveMemory().getTeam().getTeamName().toLowerCase());
                }
            }else{
                return UIAManager.Section.HOME_NEWS.getNomenclature();
            }

    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_news;
    }

    /**
     * Bound to the fallback's reload button and performs the same loader-and-request sequence as
     * reloader.
     */
    @OnClick(R.id.fallback_reload)
    void reloadList(){
        reloader();
    }

}
