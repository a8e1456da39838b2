/*
 * Shows a paginated news feed in a RecyclerView, optionally filtered by a competition picked in a
 * spinner, and polls for newer news while the fragment is resumed. Every request goes through
 * RetrofitHelper.getNews with the stored competition, team and selected category. Fetched entries
 * pile up in list, and updateList passes the whole list through Tools.prepareNews into the
 * adapter, which is backed by listAdapter. A Countdown compares the id of the first shown entry
 * with the first entry of page "0"; when they differ, it stops itself and fades in an updater
 * pill. Tapping the pill reloads from page 0, and scroll direction hides or shows it once a
 * fade-in has completed. Any notification from the shared ObservableReloader also triggers a full
 * reload.
 */
package com.valroto.olympics.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.observables.ObservableReloader;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.Countdown;
import android.support.v7.widget.DividerItemDecoration;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.news.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.news.News;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.tooltips.TooltipHelper;
import com.valroto.olympics.utils.tooltips.TooltipType;
import com.valroto.olympics.utils.tooltips.TooltipsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class NewsFragment extends MasterMainTabFragment implements Observer {

    @BindView(R.id.news_list)
    RecyclerView news_list;
    @BindView(R.id.spinner_competition)
    Spinner        spinner_competition;
    @BindView(R.id.newspill_updater_container)
    RelativeLayout newspill_updater_container;
    @BindView(R.id.tooltipSelector)
    AppCompatImageView tooltipSelector;
    protected RecyclerAdapter adapter;
    /**
     * Raw entries collected across every loaded page; this is what onSaveInstanceState stores and
     * what updateList re-prepares each time.
     */
    protected ArrayList< MasterListItem > list = new ArrayList< MasterListItem >();
    /**
     * Backing list handed to the RecyclerAdapter; the countdown reads its first element as the
     * newest entry on screen.
     */
    protected ArrayList< MasterListItem > listAdapter = new ArrayList< MasterListItem >();
    LinearLayoutManager linearManager;
    protected   NewsType       current_news_type;
    protected   Countdown timer;
    protected   Entry        header_news;
    /**
     * Set when the pill is tapped away from the top; while set, onScrolled ignores direction and
     * reloads once the first visible position reaches 0.
     */
    private     boolean      smoothScrollToPositionActivated = false;
    private     boolean      firsttime_animation             = true;
    /**
     * Stays false until a fade-in finishes, and initCountDown resets it; while false, scrolling
     * never animates the pill.
     */
    private     boolean      valid_popup_animation           = false;
    /**
     * False while a fade runs, so scroll events cannot start a second fade on top of it.
     */
    private     boolean      valid_animation                 = true;
    /**
     * Direction of the last fade, so repeated scroll events in the same direction don't restart
     * the same animation.
     */
    private     String       last_animation                  = "";
    private     String       _animation_down                 = "SCROLLING DOWN";
    private     String       _animation_up                   = "SCROLLING UP";
    private     String       keyPagination                   = "save_pagination";
    private     Handler      handler_animation               = new Handler();
    /**
     * Refreshed on every scroll event; PullToRefresh uses it to choose between reloading at once
     * and scrolling to the top first.
     */
    private     int          mFirstVisibleItem               = 0;
    /**
     * Null means no filter (the "*" header entry); every getNews call passes it as the category.
     */
    private String categorySelected = null;
    private ObservableReloader observableReloader;

    /**
     * Spinner labels in display order, with the header label always at index 0.
     */
    ArrayList<String> competitions_list_spinner = new ArrayList<>();
    /**
     * Maps each spinner label to its category id, and the header label to "*". Two competitions
     * with the same label share one key, so the later id wins.
     */
    Map < String, String > competitions_list = new HashMap< String, String >();
    /**
     * Makes the first onItemSelected callback only record the selection and not reload the list.
     */
    private boolean firstTime = true;

    public NewsFragment() {
    }

    public static NewsFragment newInstance() {
        // Supplies an empty arguments bundle, so getArguments() in initFragmentView returns a
        // bundle rather than null.
        NewsFragment    f    = new NewsFragment();
        final Bundle    args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_news;
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        // The list is hidden behind the loader before any data exists; hideLoader shows it again
        // once a request ends.
        initloader();
        initSpinnerData();
        final int currentPages;
        if (savedInstanceState == null) {
            // A fresh start begins at page 0 and fetches it at once.
            currentPages = 0;
            current_news_type = (NewsType) getArguments().getSerializable("master_current_news_type");
            initRequest();
        } else {
            list = savedInstanceState.getParcelableArrayList("master_memory_list");
            // The adapter resumes one below the saved page count: a saved value of 3 gives 2.
            currentPages = savedInstanceState.getInt(keyPagination) - 1;
            current_news_type = (NewsType) savedInstanceState.getSerializable("master_current_news_type");
            // A restore with no saved entries falls back to fetching page 0.
            if (list == null || list.size() == 0) {
                initRequest();
            }
        }
        linearManager = new LinearLayoutManager(getActivity());
        // The adapter is given listAdapter, not list; list reaches it only through updateList.
        adapter = new RecyclerAdapter(getActivity(), listAdapter, getPaginationListener());
        adapter.updatePages(currentPages);
        // The list uses linearManager, so findFirstVisibleItemPosition() on it tracks this list's
        // scroll position.
        news_list.setLayoutManager(linearManager);
        news_list.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        news_list.setHasFixedSize(true);
        news_list.setAdapter(adapter);
        news_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Previous first visible position for this listener, starting at 0, used to tell the
            // scroll direction.
            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mFirstVisibleItem = linearManager.findFirstVisibleItemPosition();
                if (valid_popup_animation) {
                    // While a tap-driven scroll to the top is running, events are swallowed until
                    // position 0 is reached, then the same steps as a tap at the top run.
                    if (smoothScrollToPositionActivated) {
                        if (mFirstVisibleItem <= 0) {
                            smoothScrollToPositionActivated = false;
                            prepareFadeOut();
                            initCountDown();
                            resetAndInitRequest();
                        } else {
                            return;
                        }
                    }

                    // A growing first visible index means scrolling down, which hides the pill. A
                    // shrinking one means scrolling up, which shows it. Each needs no fade in
                    // progress and a different last direction.
                    if (mLastFirstVisibleItem < mFirstVisibleItem) {
                        if (newspill_updater_container.getVisibility() != View.GONE && valid_animation && !last_animation.equals(_animation_down)) {
                            prepareFadeOut();
                        }
                    } else if (mLastFirstVisibleItem > mFirstVisibleItem) {
                        if (newspill_updater_container.getVisibility() != View.VISIBLE && valid_animation && !last_animation.equals(_animation_up)) {
                            prepareFadeIn();
                        }
                    }
                }
                // Updated on every event, even when animations are disabled, so direction is
                // always measured against the previous event.
                mLastFirstVisibleItem = mFirstVisibleItem;
            }
        });
        // A restored list is shown right away, without a network call.
        if (list.size() > 0) {
            updateCurrentList();
        }

        // Registered after the views exist, because update() calls resetAndInitRequest, which
        // touches news_list and adapter.
        observableReloader = ObservableReloader.GETINSTANCE();
        observableReloader.addObserver(this);
    }

    @Override
    public void onDestroy() {
        // deleteObserver(this) detaches only this fragment from the shared ObservableReloader
        // instance.
        if (observableReloader != null)
            observableReloader.deleteObserver(this);
        super.onDestroy();
    }

    private void initSpinnerData() {
        // The filter is offered only on the general feed; with a team or competition in memory the
        // spinner is hidden and categorySelected stays null.
        if (getSmartSaveMemory().getTeam() == null && getSmartSaveMemory().getCompetition() == null) {
            spinner_competition.setVisibility(View.VISIBLE);
            String headerText = DictionaryDB.getLocalizable(getContext(), R.string.news_filter_button);
            competitions_list_spinner.clear();
            competitions_list.clear();
            competitions_list_spinner.add(headerText);
            // "*" marks the no-filter header; onItemSelected turns it back into a null category.
            competitions_list.put(headerText, "*");
            spinner_competition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                    String previousSelected = categorySelected;

                    // The chosen label is looked up in competitions_list. The header clears the
                    // filter, and any other label sets its id and sends a filter analytics event.
                    if(competitions_list.get(competitions_list_spinner.get(position)).equals("*")){
                        categorySelected = null;
                    }else{
                        categorySelected = competitions_list.get(competitions_list_spinner.get(position));
                        UIAManager.sendEvent(getContext(), getTrackerAnalytics(), UIAManager.Events.ACTION_COMPETITIONS_FILTER.getNomenclature(), competitions_list_spinner.get(position), UIAManager.Events.ACTION_OPEN_NEW.getNomenclature());
                    }

                    // Reloads only on a real change: null to an id, one id to another, or an id
                    // back to null. Choosing the current value again does nothing.
                    if(!firstTime) {
                        if(categorySelected != null) {
                            if(!categorySelected.equals(previousSelected)) {
                                changeList();
                            }
                        }else {
                            if(previousSelected != null)
                                changeList();
                        }
                    }
                    firstTime = false;
                }

                @Override
                public void onNothingSelected(AdapterView <?> parent) {

                }
            });

            // Logs an analytics event when the finger lifts, and returns false so the spinner
            // still handles the touch and opens.
            this.spinner_competition.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    UIAManager.sendEvent(getContext(), getTrackerAnalytics(), UIAManager.Events.ACTION_COMPETITIONS_FILTER.getNomenclature(), "", UIAManager.Events.ACTION_OPEN_NEW.getNomenclature());
                }
                return false;
            });

            final ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, competitions_list_spinner );
            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinner_competition.setAdapter(dataAdapter);
            CompetitionsDB competitionsDB = new CompetitionsDB(getActivity());
            // Competitions are appended after the header when CompetitionsDB calls back; the
            // adapter is then told to redraw with them.
            competitionsDB.getCompetitions(list -> {
                for (int i = 0; i < list.size(); i++) {
                    final Item item = list.get(i);
                    // With country code "br", the Portuguese name is used when it is present and
                    // non-empty; otherwise the default name is used.
                    if (SmartCountryCode.getCountryCode(getActivity()).equals("br") && item.getCompetitionNamePt() != null && !item.getCompetitionNamePt().isEmpty()) {
                        competitions_list_spinner.add(item.getCompetitionNamePt());
                        competitions_list.put(item.getCompetitionNamePt(),item.categoryIdEs);
                    } else {
                        competitions_list_spinner.add(item.getCompetitionName());
                        competitions_list.put(item.getCompetitionName(),item.categoryIdEs);
                    }
                }
                dataAdapter.notifyDataSetChanged();
            });
        } else {
            spinner_competition.setVisibility(View.GONE);
        }
    }

    private void showTooltipSpinner() {
        // Skipped when a competition is in memory, matching the case where the spinner is hidden.
        if (tooltipSelector != null && getSmartSaveMemory().getCompetition() == null) {
            tooltipSelector.setVisibility(View.VISIBLE);
            // The prompt opens 300 ms after the anchor becomes visible; dismissing or finishing it
            // marks the tooltip as seen and hides the anchor again.
            new Handler().postDelayed(() -> TooltipHelper.showTooltipCircle(getActivity(), tooltipSelector, TooltipType.NEWS_FILTER, (prompt, state) -> {
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                    TooltipsManager.markScreen(getActivity(), TooltipType.NEWS_FILTER);
                    tooltipSelector.setVisibility(View.GONE);
                }
            }), 300);
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // On becoming visible, an interstitial is requested for the competition news section with
        // its slug, or for home news with an empty slug, and the filter tooltip is offered.
        if (visible) {
            if (getSmartSaveMemory().getCompetition() != null) {
                showInterstitial(UIAManager.Section.COMPETITION_NEWS, getActivity(), getSmartSaveMemory().getCompetition().getCompetitionSlug());
            } else {
                showInterstitial(UIAManager.Section.HOME_NEWS, getActivity(), "");
            }
            showTooltipSpinner();
        }
    }

    private void prepareFadeIn() {
        last_animation = _animation_up;
        FoxLogger.i(TAG, last_animation);
        valid_animation = false;
        // Clears any running fade-out first, so the fade-in starts from a clean state.
        newspill_updater_container.clearAnimation();
        newspill_updater_container.startAnimation(fadeIn());
    }

    private void prepareFadeOut() {
        last_animation = _animation_down;
        FoxLogger.i(TAG, last_animation);
        // Blocks further scroll-driven fades until this animation's end callback sets the flag
        // again.
        valid_animation = false;
        newspill_updater_container.startAnimation(fadeOut());
    }

    private Animation fadeIn() {
        int resanim = R.anim.fadein_zoomin;
        // The first pill animation uses the plain fade; later fade-ins use the zoom variant.
        // fadeOut clears the same flag, so a fade-in that follows a fade-out zooms.
        if (firsttime_animation) {
            firsttime_animation = false;
            resanim = R.anim.fadein;
        }
        Animation anim = AnimationUtils.loadAnimation(newspill_updater_container.getContext(), resanim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                newspill_updater_container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A completed fade-in is what enables scroll-driven hiding and showing of the
                // pill.
                valid_popup_animation = true;
                valid_animation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
        return anim;
    }

    private Animation fadeOut() {
        if (firsttime_animation) {
            firsttime_animation = false;
        }
        Animation anim = AnimationUtils.loadAnimation(newspill_updater_container.getContext(), R.anim.fadeout_zoomout);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at start so a pill that is already GONE still shows the fade; it is
                // set GONE when the animation ends.
                newspill_updater_container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newspill_updater_container.setVisibility(View.GONE);
                valid_animation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
        return anim;
    }

    /**
     * The timer is created once and reused; later calls only restart it. The interval is read from
     * configuration, falling back to 1 minute if that read throws or gives no interval.
     */
    synchronized public void initCountDown() {
        // Turns off scroll-driven pill animations until the next fade-in, which only follows a
        // detected update.
        valid_popup_animation = false;
        if (timer == null) {
            int minutes = 1;
            try {
                minutes = ConfigurationDB.getConfig(getActivity()).getNewsUpdateInterval();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A zero or negative configured interval is replaced by 1 minute.
            if (minutes <= 0)
                minutes = 1;
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    // The newest entry on screen is re-read on each tick, so after a reload the
                    // comparison uses the new first item.
                    if (listAdapter.size() > 0) {
                        header_news = (Entry) listAdapter.get(0);
                    }
                    // If nothing has ever been shown, header_news stays null and no check request
                    // is made.
                    if (header_news != null) {
                        RetrofitHelper.getNews(getContext(), getSmartSaveMemory().getCompetition(), getSmartSaveMemory().getTeam(), "0", categorySelected, new RetrofitSubscriber< News >() {
                            @Override
                            public void onNext(News news) {
                                super.onNext(news);
                                // The timer is stopped when a check finds newer news and is
                                // restarted only by initCountDown, for example on resume or after
                                // a refresh.
                                ArrayList< Entry > newList = news.getEntries();
                                // Only the first entry's id is compared. A new top entry cancels
                                // the timer and shows the pill 100 ms later.
                                if (newList != null && !newList.isEmpty() && header_news.getId() != newList.get(0).getId()) {
                                    timer.cancel();
                                    handler_animation.postDelayed(() -> prepareFadeIn(), 100);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    }
                }
            }, Countdown.getMinuteToMilliseconds(minutes));
        }
        // Runs on every call, so onResume and each refresh restart the same timer instance.
        timer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        initCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            // Polling stops whenever the fragment leaves the foreground; onResume restarts it.
            timer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    public LastItemListener getPaginationListener() {
        // The listener is created once and kept in the pagination field, so each call returns the
        // same instance.
        if (pagination == null) {
            pagination = new LastItemListener() {

                @Override
                public void onFirts(int position) {

                }

                @Override
                public void onLastItem(int pos) {
                    // When offline, pagination is reset and no request is sent.
                    if (!validateNetworkStatus(false)) {
                        adapter.resetPagination();
                        return;
                    }
                    Entry entry = null;
                    // A page is requested only when the item at pos is an Entry; for any other
                    // item type only the log line runs.
                    if (adapter.getItem(pos) instanceof Entry) {
                        entry = (Entry) adapter.getItem(pos);
                        if (entry != null) {
                            getSmartFallbackMessages().showloader(listAdapter, adapter, news_list, RetrofitManager.NewsService.WAYS.DOWN);
                            Log.d("pagNew", String.valueOf("adapter count: " + adapter.getItemCount()));
                            // The next page is the adapter's page count plus one: with 2 pages
                            // loaded, page "3" is requested and a loader is shown at the bottom.
                            initRequest(RetrofitManager.NewsService.WAYS.DOWN, String.valueOf((adapter.getPages() + 1)));
                        }
                    }
                    FoxLogger.d(TAG, "onLastItem " + entry);
                }

            };
        }
        return pagination;
    }

    @OnClick(R.id.newspill_updater_container)
    void PullToRefresh() {
        // At the top, the pill hides, polling restarts and the list reloads at once. Further down,
        // the list scrolls to the top first and onScrolled does the reload when position 0
        // appears.
        if (mFirstVisibleItem <= 0) {
            smoothScrollToPositionActivated = false;
            prepareFadeOut();
            initCountDown();
            resetAndInitRequest();
        } else {
            if (news_list != null && adapter != null && adapter.getItemCount() > 0) {
                smoothScrollToPositionActivated = true;
                news_list.smoothScrollToPosition(0);
            }
        }
    }

    public void resetAndInitRequest() {
        initloader();
        if (news_list != null && adapter != null && adapter.getItemCount() > 0) {
            news_list.smoothScrollToPosition(0);
        }
        // The adapter and list are emptied before the request, so page 0 replaces the old entries
        // instead of being appended to them.
        if (adapter != null) {
            adapter.resetPagination();
            adapter.clearDataSet();
        }
        if (list == null) {
            list = new ArrayList< MasterListItem >();
        } else {
            list.clear();
        }
        initRequest();
        SendAnalytics();
    }

    public void initRequest() {
        initRequest(null, "0");
    }

    /**
     * The page is sent as a string. On success the entries are appended to list.
     */
    public void initRequest(RetrofitManager.NewsService.WAYS ways, String page) {
        if (list == null) {
            list = new ArrayList< MasterListItem >();
        }
        RetrofitHelper.getNews(getContext(), getSmartSaveMemory().getCompetition(), getSmartSaveMemory().getTeam(), page, categorySelected, new RetrofitSubscriber< News >() {
            @Override
            public void onNext(News news) {
                super.onNext(news);
                updateList(news.getEntries());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                // A failure with entries already loaded keeps them and only resets pagination;
                // with none loaded, the error fallback replaces the list.
                if (list != null && list.size() != 0) {
                    if (adapter != null) {
                        adapter.resetPagination();
                    }
                } else {
                    errorlist();
                }
            }
        });
    }

    public void changeList() {
        initloader();
        // Unlike resetAndInitRequest, the old entries are cleared only after the filtered page
        // arrives, so on failure the previous items stay in list.
        RetrofitHelper.getNews(getContext(), getSmartSaveMemory().getCompetition(), getSmartSaveMemory().getTeam(), "0", categorySelected, new RetrofitSubscriber< News >() {
            @Override
            public void onNext(News news) {
                super.onNext(news);
                adapter.resetPagination();
                news_list.smoothScrollToPosition(0);
                list.clear();
                adapter.notifyDataSetChanged();
                updateList(news.getEntries());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoader();
                if (list != null && list.size() != 0) {
                    if (adapter != null) {
                        adapter.resetPagination();
                    }
                } else {
                    errorlist();
                }
            }
        });
    }

    public void updateList() {
        if (list.isEmpty()) {
            emptylist();
        } else {
            // The whole accumulated list is prepared and replaces the adapter contents on every
            // call, not only the newly added entries.
            adapter.addItemsAndReplace(Tools.prepareNews(getActivity(), list, getSmartSaveMemory().getCompetition()));
            getSmartFallbackMessages().hideFallback();
        }
        FoxLogger.d(TAG, "updateList" + list.size());
        hideLoader();
    }

    public void updateList(ArrayList< Entry > newItems) {
        // Appends, never replaces; callers that want a fresh list must clear list first.
        list.addAll(newItems);
        updateList();
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("master_memory_list", list);
        outState.putSerializable("master_current_news_type", current_news_type);
        // The page count is stored here and restored minus one in initFragmentView.
        outState.putInt(keyPagination, adapter.getPages());
        FoxLogger.d(TAG, "onSaveInstanceState");
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.HOME_NEWS;
    }

    @Override
    public String getDebugTag() {
        return NewsFragment.class.getSimpleName();
    }

    public void updateCurrentList() {
        // Existing entries are redisplayed; with none, page 0 is fetched.
        if (list != null && list.size() > 0) {
            updateList();
        } else {
            reloader();
        }
    }

    @Override
    public void Recharge() {
        super.Recharge();
        // A failure while scrolling or resetting is printed and does not stop updateCurrentList
        // from running.
        try {
            if (news_list != null && adapter != null && adapter.getItemCount() > 0) {
                news_list.smoothScrollToPosition(0);
            }
            if (adapter != null) {
                adapter.resetPagination();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCurrentList();
    }

    @Override
    public void initloader() {
        getSmartFallbackMessages().hideFallback();
        // The list stays hidden until hideLoader, emptylist or errorlist changes the view state.
        news_list.setVisibility(View.GONE);
        showloader();
    }

    @Override
    public void showloader() {

    }

    @Override
    public void hideLoader() {
        news_list.setVisibility(View.VISIBLE);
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
        // The empty and error fallbacks both hide the list, so only the fallback view is shown.
        if (news_list != null) {
            news_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorlist() {
        getSmartFallbackMessages().showErrorFallback();
        if (news_list != null) {
            news_list.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        String screenName = "";
        // A competition without a team gives the competition section with the lowercased slug. A
        // team under a competition gives the team section with the team name. With no competition,
        // the home news section is used.
        if (getSmartSaveMemory().getCompetition() != null) {
            if (getSmartSaveMemory().getTeam() == null) {
                screenName = UIAManager.Section.COMPETITION_NEWS.getNomenclature();
                screenName = UIAManager.replaceSection(screenName, getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
            } else {
                screenName = UIAManager.Section.TEAM_NEWS.getNomenclature();
                screenName = UIAManager.replaceSection(screenName, getSmartSaveMemory().getTeam().getTeamName());
            }
        } else {
            screenName = UIAManager.Section.HOME_NEWS.getNomenclature();
        }
        return screenName;
    }

    @OnClick(R.id.fallback_button)
    void reloadList() {
        reloader();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any ObservableReloader notification, whatever its argument, clears everything and
        // reloads from page 0.
        if(o instanceof ObservableReloader){
            Log.e(getClass().getName(), "ChangeData2");
            this.resetAndInitRequest();
        }
    }

    /**
     * Read from arguments or saved state and saved again; no other use appears here.
     */
    public enum NewsType {
        news,
        sports_news
    }
}
