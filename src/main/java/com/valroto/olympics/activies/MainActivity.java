/*
 * Runs the app's main screen, a tabbed ViewPager whose tab order comes from the configured menu
 * order; it also routes incoming deeplinks and chooses the starting tab from first-launch state,
 * saved pagination and login status. On resume it attaches either the radio mini controller or the
 * base mini controllers, and favorites are synced on resume, pause and every tab selection. Each
 * page change rebuilds the options menu, so the search item only appears on the page holding the
 * CompetitionsCardFragment, which receives the query text. Once the Play Services check passes, a
 * chain of tooltips runs, and each one is marked as seen when it is dismissed or finished.
 * Reselecting the tab at position 4 five times within five seconds opens a password dialog for a
 * debug screen.
 */
package com.valroto.olympics.activies;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.appsflyer.AppsFlyerLib;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.fragments.ResultPartnerFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.radio.RadioManager;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.SmartViewPagerActions;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.deeplinks.Deeplink;
import com.valroto.olympics.utils.deeplinks.HandleDeepLink;
import com.valroto.olympics.utils.enums.MainTabs;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPI;
import com.valroto.olympics.utils.favorites.db.sync.CountriesAvailable;
import com.valroto.olympics.utils.interfaces.SearchListener;
import com.valroto.olympics.utils.playservices.ActionUtilPlayServices;
import com.valroto.olympics.utils.playservices.UtilPlayServices;
import com.valroto.olympics.utils.schedule.notification.NotificationDeeplink;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.tooltips.TooltipHelper;
import com.valroto.olympics.utils.tooltips.TooltipType;
import com.valroto.olympics.utils.tooltips.TooltipsManager;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.valroto.playerv2.MiniPlayer;
import com.valroto.playerv2.PlayerActivity;
import com.valroto.trackers.clicks.HelperTrackingClicks;
import com.valroto.trackers.utils.DateSendTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import androidx.mediarouter.app.MediaRouteButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class MainActivity extends MasterBaseActivity implements SearchListener {

    @BindView(R.id.HomeTabs)
    TabLayout HomeTabs;
    @BindView(R.id.HomeViewPager)
    ViewPagerNoSwipe HomeViewPager;
    /**
     * Starting page index; stays -1 until initActivityView sets it, and it is also checked later
     * to decide whether the radio tooltip may appear.
     */
    private int select_default_tab_position = -1;
    private PrincipalPagerAdapter adapter;
    /**
     * Page index of the CompetitionsCardFragment, or -1 when no tab holds one; since the pager
     * never reports -1, search then stays hidden on every page.
     */
    private int pager_with_search = -1;
    private SearchView searchView;
    public RadioManager radioManager;
    private MenuItem itemProfile;

    /**
     * Static, so the tap count and its reset timer are shared by every instance of this activity;
     * the timer thread writes logoTaps back to 0.
     */
    private static int logoTaps;
    private static Timer resetTimer;
    private SmartViewPagerActions pagerActions;
    /**
     * Tabs in configured display order, filled once per setupViewPager call; each entry's position
     * here matches its page and tab position.
     */
    protected List<MainTabs.BottomTabs> bottomTabses = new ArrayList<>();

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_main_master;
    }

    @Override
    public String getDebugTag() {
        return MainActivity.class.getSimpleName();
    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        // Runs before anything below, which relies on the bound views and the saved-memory helper
        // the base class provides.
        super.initActivityView(savedInstanceState);
        FoxLogger.d(TAG, "savedInstanceState " + savedInstanceState);
        boolean isLogin = UserData.getCurrentUserData(this).userExist();
        // A user who is not logged in is treated as status id 1, so only logged-in users with
        // another status id get tab 2 as their default.
        int userStatus = isLogin ? UserData.getCurrentUserData(this).getCurrentUser().getUserStatus().getId() : 1;
        if (ContentTools.twentyHour(DateSendTrack.getDateSendTrackMobile(this)) || DateSendTrack.getFirstSendMobile(this)) {
            ContentTools.updateCustomerLocalytics(UserData.getCurrentUserData(this));
        }

        // Priority order: the first-launch case always opens tab 2; otherwise restored state wins,
        // then the login status. For example, a fresh start by a logged-in user with status id 3
        // opens tab 2, and a guest opens tab 0.
        if (TooltipsManager.getLaunch(this)) {
            select_default_tab_position = 2;
            TooltipsManager.firstLaunch(this);
        } else {
            if (savedInstanceState != null)
                select_default_tab_position = getSmartSaveMemory().getCurrentPagination();
            else if (isLogin && userStatus != 1)
                select_default_tab_position = 2;
            else
                select_default_tab_position = 0;
        }
        // Order matters: the pager and tabs must exist before pending notification actions and
        // deeplinks run, because those may switch pages.
        initSearchRequirements();
        setupViewPager();
        hasPendingActions();
        detectDeeplink();
        playServicesAvailable();
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside detectDeeplink would still return the intent that
        // first launched the activity.
        setIntent(intent);
        detectDeeplink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SyncFavoritesAPI.getInstance(this).sendData();
        // Created lazily and kept for the activity's lifetime; onDestroy stops its player.
        if (radioManager == null)
            radioManager = new RadioManager(getApplicationContext(), PlayerActivity.class);

        // The radio mini controller goes into R.id.bottomroot only while a radio is selected and
        // its last state is neither STOPPED nor IDLE; in every other case the base class mini
        // controllers are used.
        if (radioManager.radioIsSelected() && radioManager.getLastState() != RadioStatesEnum.STOPPED && radioManager.getLastState() != RadioStatesEnum.IDLE)
            radioManager.setMiniController(R.id.bottomroot, getSupportFragmentManager());
        else
            initMiniControllers();
    }

    @Override
    protected void onDestroy() {
        radioManager.stopPlayer();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The Play Services check runs again after any permission result, whatever the request
        // code was.
        playServicesAvailable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This request code is handled here and is not passed to super: success starts the
        // MiniPlayer service, and any other result shows a toast.
        if (requestCode == 29134) {
            if (resultCode == RESULT_OK) {
                startService(new Intent(this, MiniPlayer.class));
            } else {
                Toast.makeText(this, "Error mini player", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu); // Inflate the menu; this adds items to the action bar if it is present.
        setSearchView(menu.findItem(R.id.action_search));
        // The cast button is only set up when Play Services is available; otherwise
        // mMediaRouteMenuItem is not assigned in this method.
        if (UtilPlayServices.isAvailable(this)) {
            mMediaRouteMenuItem = menu.findItem(com.ixtarex.foxsports.R.id.media_route_menu_item);
            CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) mMediaRouteMenuItem.getActionView());
        }

        itemProfile = menu.findItem(R.id.action_profile);
        itemProfile.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The click is tracked only for an existing user, but the profile screen opens for
                // everyone.
                if (UserData.getCurrentUserData(getApplicationContext()).userExist())
                    new HelperTrackingClicks().openProfile();
                ViewControler.goToProfileActivity(getCurrentActivity());
                // Returning true consumes the click so that onOptionsItemSelected is not also
                // called for it.
                return true;
            }
        });

        return true;
    }

    /**
     * Toolbar background, cached on the first search expand and reused so that collapsing reverses
     * the same drawable.
     */
    private TransitionDrawable transition;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        itemProfile = menu.findItem(R.id.action_profile);
        // invalidateOptionsMenu on each page change causes onCreateOptionsMenu to run again, so
        // searchView is set fresh before this check.
        if (HomeViewPager.getCurrentItem() == pager_with_search) {
            searchItem.setVisible(true);
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    if (getSupportActionBar() != null && toolbar != null) {
                        // The toolbar background must be a TransitionDrawable; it is fetched once,
                        // then faded over 200 ms while the profile item is hidden during search.
                        if (transition == null)
                            transition = (TransitionDrawable) toolbar.getBackground();
                        transition.startTransition(200);
                        itemProfile.setVisible(false);
                    }
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    if (getSupportActionBar() != null) {
                        transition.reverseTransition(200);
                        itemProfile.setVisible(true);
                    }
                    return true;
                }
            });
            // The cast holds because pager_with_search was recorded as the index at which a
            // CompetitionsCardFragment was added.
            searchView.setOnQueryTextListener((CompetitionsCardFragment) adapter.getItem(HomeViewPager.getCurrentItem()));
        } else {
            // Clearing searchView tells HomeViewPagerOnPageSelected that there is no open search
            // to collapse.
            searchView = null;
            searchItem.setVisible(false);
        }

        return true;

    }

    @Override
    public void updateSearchSuggestions(String[] suggestions) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly after super, so the activity ends even when super only pops
        // a fragment.
        finish();
    }

    private void setSearchView(MenuItem item) {
        if (item == null)
            return;
        searchView = (SearchView) item.getActionView();
        // Integer.MAX_VALUE lets the expanded SearchView take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    private void detectDeeplink() {
        // The deeplink arrives as a parcelable extra under the key "DEEPLINK"; the push tracking
        // fields are read with "" as the default when they are missing.
        Deeplink deeplink = getIntent().getParcelableExtra("DEEPLINK");
        if (deeplink != null) {
            if (getIntent().getExtras() != null) {
                NewRelicHelper.sendTrackPushEvent(getIntent().getExtras().getString("event_type", ""),
                        getIntent().getExtras().getString("match_id", ""),
                        getIntent().getExtras().getString("offset", ""),
                        getIntent().getExtras().getString("source", ""),
                        getIntent().getExtras().getString("main_player", ""),
                        getIntent().getExtras().getString("defensive_player", ""), this);
            }
            HandleDeepLink.run(getCurrentActivity(), deeplink);
            // The extra is removed after handling so that a later detectDeeplink call on the same
            // intent does not run the deeplink again.
            getIntent().removeExtra("DEEPLINK");
        } else {
            // The rate box is considered only when there is no deeplink and showWhatsNewAlert
            // returns false.
            if (!showWhatsNewAlert())
                showRateBox();
        }
    }

    private void initSearchRequirements() {
    }

    private void hasPendingActions() {
        // Notification deeplinks are carried in the raw intent extras and are handled separately
        // from the "DEEPLINK" parcelable.
        if (NotificationDeeplink.hasDeeplink(getIntent().getExtras())) {
            NotificationDeeplink.initDeeplink(getCurrentActivity(), getIntent().getExtras());
        }
    }

    private void setupViewPager() {

        Map<Object, String> mapUnsorted = new HashMap<>();
        // Without a current activity, a config or a menu order, no tabs are built and the pager
        // gets no adapter.
        if (getCurrentActivity() == null || ConfigurationDB.getConfig(this) == null || ConfigurationDB.getConfig(this).getMenuOrder() == null) {
            return;
        }
        ConfigurationDB.getConfig(getCurrentActivity()).getMenuOrder();

        // The keys are the configured positions. Because HashMap replaces duplicate keys, two
        // sections with the same position keep only the later one; for example, if live and news
        // are both 2, only news gets a tab.
        mapUnsorted.put(ConfigurationDB.getConfig(getCurrentActivity()).getMenuOrder().getLive(), "live");
        mapUnsorted.put(ConfigurationDB.getConfig(getCurrentActivity()).getMenuOrder().getCompetitions(), "competitions");
        mapUnsorted.put(ConfigurationDB.getConfig(getCurrentActivity()).getMenuOrder().getFavorites(), "favorites");
        mapUnsorted.put(ConfigurationDB.getConfig(getCurrentActivity()).getMenuOrder().getNews(), "news");
        mapUnsorted.put(ConfigurationDB.getConfig(getCurrentActivity()).getMenuOrder().getResults(), "results");
        // sorted by the configured menu position
        Map<Object, String> map = new TreeMap<>(mapUnsorted);

        for (Map.Entry<Object, String> entry : map.entrySet()) {
            // Each section name is mapped to its tab enum in the ascending key order of the
            // TreeMap, so a menu order of results=0, live=1 puts RESULTS first.
            if (entry.getValue().equals("live"))
                bottomTabses.add(MainTabs.BottomTabs.LIVE);
            else if (entry.getValue().equals("competitions"))
                bottomTabses.add(MainTabs.BottomTabs.COMPETITION_GRID);
            else if (entry.getValue().equals("favorites"))
                bottomTabses.add(MainTabs.BottomTabs.FAVORITES);
            else if (entry.getValue().equals("news"))
                bottomTabses.add(MainTabs.BottomTabs.NEWS);
            else if (entry.getValue().equals("results"))
                bottomTabses.add(MainTabs.BottomTabs.RESULTS);
        }

        // The adapter and pagerActions are created once and reused if this method runs again.
        if (adapter == null)
            adapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        if (pagerActions == null)
            pagerActions = new SmartViewPagerActions();
        for (int i = 0; i < bottomTabses.size(); i++) {
            MainTabs.BottomTabs instanceTab = bottomTabses.get(i);

            // The fragment is built by reflection from the tab's class name; a null result drops
            // the tab, which shifts every later tab's index.
            MasterBaseFragment instanceTabFragment = InstanceConstructor.makeInstance(getCurrentActivity(), instanceTab.getInstance().getName());
            if (instanceTabFragment == null)
                continue; // skip tabs whose fragment can't be created

            if (instanceTab.needArgs()) {
                // Tabs that need arguments get a SmartSaveMemory under the key "_SmartSaveMemory"
                // whose base title is the tab's localized title.
                Bundle bundle = new Bundle();
                SmartSaveMemory memory = new SmartSaveMemory<>();
                memory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), instanceTab.getTitle()));
                bundle.putParcelable("_SmartSaveMemory", memory);
                instanceTabFragment.setArguments(bundle);
            }
            adapter.addFrag(instanceTabFragment);
            // Each tab's custom view shows the icon and the localized title; getTabViewByName
            // later finds tabs by matching this title text.
            View item = getCurrentActivity().getLayoutInflater().inflate(R.layout.custom_main_tab, null);
            ((ImageView) ButterKnife.findById(item, R.id.icon)).setImageResource(instanceTab.getIcon());
            ((SmartTextView) ButterKnife.findById(item, com.npaw.ima.R.id.title)).setText(DictionaryDB.getLocalizable(getCurrentActivity(), instanceTab.getTitle()));
            HomeTabs.addTab(HomeTabs.newTab().setCustomView(item));
            if (instanceTabFragment instanceof CompetitionsCardFragment) {
                // adapter.getCount() - 1 is the index of the fragment just added; for example, if
                // it is the third tab added, this is 2.
                pager_with_search = adapter.getCount() - 1;
            }
        }
        HomeViewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays created and the cast in
        // onPrepareOptionsMenu and the reload below act on live fragments.
        HomeViewPager.setOffscreenPageLimit(adapter.getCount());
        HomeTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabSelected " + tab.getPosition());
                HomeViewPager.setCurrentItem(tab.getPosition());
                // pagerActions hears about every selection, and ResultPartnerFragment pages are
                // also reloaded from 0 each time they are selected.
                pagerActions.change(tab.getPosition(), adapter);
                SyncFavoritesAPI.getInstance(MainActivity.this).sendData();
                if (adapter.getItem(tab.getPosition()) instanceof ResultPartnerFragment)
                    ((ResultPartnerFragment) adapter.getItem(tab.getPosition())).reloadFragment(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabUnselected " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabReselected " + tab.getPosition());
                // Position 4 is whichever section the configured order puts fifth; reselecting it
                // counts toward the debug dialog.
                if (tab.getPosition() == 4) {
                    debugView();
                }
                pagerActions.reset(tab.getPosition(), adapter);
            }
        });
        // Moves to the chosen starting page; pagerActions is then told about that page directly.
        HomeViewPager.setCurrentItem(select_default_tab_position);
        pagerActions.change(HomeViewPager.getCurrentItem(), adapter);
    }


    private void playServicesAvailable() {

        UtilPlayServices.isAvailableDialog(this, new ActionUtilPlayServices() {
            @Override
            public void onUpdate() {
                // The store listing is opened in a fresh task, and this activity finishes only if
                // startActivity does not throw; on failure the error is logged and the activity
                // stays open.
                Intent googleMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                googleMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                googleMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                googleMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(googleMarket);
                    finish();
                } catch (Exception ex) {
                    Log.e(getClass().getName(), ex.getLocalizedMessage());
                }
            }

            @Override
            public void onContinue() {

                // The tooltips start 300 ms later on a Handler bound to the calling thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToolTipsMainScreen();
                    }
                }, 300);
            }
        });
    }

    private void showTooltipRadio() {
        final View tabLive = getTabViewByName(R.string.menu_live);
        if (tabLive == null) return;
        // The live tab's selected state is saved so it can be restored after its tooltip; the tab
        // is highlighted even when no tooltip follows.
        final boolean lastSelected = tabLive.isSelected();

        tabLive.setSelected(true);
        // The radio tooltip only appears when the starting page was 2; when it closes, the
        // favorites tooltip runs next.
        if (select_default_tab_position == 2) {
            TooltipHelper.showTooltipCircle(this, tabLive, 152f, TooltipType.MAIN_RADIO_LIVE_TAB,
                    new MaterialTapTargetPrompt.PromptStateChangeListener() {
                        @Override
                        public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                            // tooltip live radio disappeared
                            if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                                // Marking happens on both dismiss and finish, so either way of
                                // closing counts the tooltip as seen.
                                TooltipsManager.markScreen(getCurrentActivity(), TooltipType.MAIN_RADIO_LIVE_TAB);
                                tabLive.setSelected(lastSelected);
                                final View tabFav = getTabViewByName(R.string.favs_section_title);
                                if (tabFav != null) {
                                    tabFav.setSelected(true);
                                    TooltipHelper.showTooltipCircle(getCurrentActivity(), tabFav, TooltipType.MAIN_FAV_TAB,
                                            new MaterialTapTargetPrompt.PromptStateChangeListener() {
                                                @Override
                                                public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                                                    if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                                                        TooltipsManager.markScreen(getCurrentActivity(), TooltipType.MAIN_FAV_TAB);
                                                        // The favorites tab is set to unselected rather than
                                                        // to its earlier state.
                                                        tabFav.setSelected(false);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    });
        }
    }


    private void showTooltipPersonalization() {
        CountriesAvailable countriesAvailable = new CountriesAvailable(getCurrentActivity());
        // When the country check fails, the personalization tooltip is skipped and the chain goes
        // on to the radio tooltip if it may still be shown.
        if (countriesAvailable.isCountryAvailable()) {
            // highlight the profile icon while its tooltip is shown
            if (itemProfile != null) {
                // The profile icon is tinted with the tab-selected color while its tooltip shows
                // and reset to white afterwards; this is skipped when the menu has not been
                // created yet.
                itemProfile.getIcon().setColorFilter(getCurrentActivity().getResources().getColor(R.color.tab_selected), PorterDuff.Mode.SRC_ATOP);
            }
            TooltipHelper.showTooltipCircle(getCurrentActivity(), R.id.action_profile, TooltipType.NOTIFICATION_PERSONALIZATION,
                    (prompt, state) -> {
                        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                            // tooltip notifications disappeared
                            TooltipsManager.markScreen(getCurrentActivity(), TooltipType.NOTIFICATION_PERSONALIZATION);
                            // restore the profile icon color
                            if (itemProfile != null) {
                                itemProfile.getIcon().setColorFilter(getCurrentActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                            }
                            // The radio tooltip is chained only after the personalization tooltip
                            // closes, so the two prompts never overlap.
                            if (TooltipsManager.canShow(MainActivity.this, TooltipType.MAIN_RADIO_LIVE_TAB)) {
                                showTooltipRadio();
                            }
                        }
                    });
        } else {
            if (TooltipsManager.canShow(this, TooltipType.MAIN_RADIO_LIVE_TAB)) {
                showTooltipRadio();
            }
        }
    }

    private void showToolTipsMainScreen() {
        // Only one entry point runs: the personalization chain when it may be shown, otherwise the
        // favorites tooltip alone, so in that second case the radio tooltip is not tried.
        if (TooltipsManager.canShow(this, TooltipType.NOTIFICATION_PERSONALIZATION))
            showTooltipPersonalization();
        else if (TooltipsManager.canShow(this, TooltipType.MAIN_FAV_TAB)) {
            final View tabFav = getTabViewByName(R.string.favs_section_title);
            if (tabFav != null) {
                tabFav.setSelected(true);
                TooltipHelper.showTooltipCircle(getCurrentActivity(), tabFav, TooltipType.MAIN_FAV_TAB,
                        new MaterialTapTargetPrompt.PromptStateChangeListener() {
                            @Override
                            public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                                if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                                    TooltipsManager.markScreen(getCurrentActivity(), TooltipType.MAIN_FAV_TAB);
                                    tabFav.setSelected(false);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The tab is matched when its title text equals the resource string, so it is found only if
     * the localized dictionary title equals that string; it returns null when no tab matches.
     */
    private View getTabViewByName(int titleResId) {

        for (int i = 0; i < HomeTabs.getTabCount(); i++) {
            SmartTextView title = (SmartTextView) HomeTabs.getTabAt(i).getCustomView().findViewById(com.npaw.ima.R.id.title);

            if (title.getText().equals(getResources().getString(titleResId))) {
                return HomeTabs.getTabAt(i).getCustomView();
            }
        }
        return null;
    }

    /**
     * ButterKnife routes the ViewPager's page-selected callback to this method.
     */
    @OnPageChange(R.id.HomeViewPager)
    void HomeViewPagerOnPageSelected(int position) {
        FoxLogger.d(TAG, "onPageSelected " + position);
        // The tab is selected only when it differs from the page, which keeps page-driven and
        // tab-driven changes from calling each other in a loop.
        if (HomeTabs.getSelectedTabPosition() != position)
            HomeTabs.getTabAt(position).select();
        // The menu is rebuilt so search visibility follows the new page, and any open search is
        // then closed and its focus cleared.
        invalidateOptionsMenu();
        if (searchView != null) {
            searchView.setIconified(true);
            searchView.clearFocus();
            searchView.onActionViewCollapsed();
            if (toolbar != null)
                toolbar.collapseActionView();
        }
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {
        // The page index is stored for restoration at startup, with 0 used when the pager is not
        // bound.
        getSmartSaveMemory().setCurrentPagination(HomeViewPager != null ? HomeViewPager.getCurrentItem() : 0);
    }

    @Override
    protected void onPause() {
        SyncFavoritesAPI.getInstance(this).sendData();
        super.onPause();
    }

    public PrincipalPagerAdapter getAdapter() {
        return adapter;
    }

    private void showRateBox() {
        FoxLogger.v("ratebox local active", String.valueOf(Tools.getRateAppStatus(getCurrentActivity())));
        FoxLogger.v("ratebox from service active", String.valueOf(ConfigurationDB.getConfig(getCurrentActivity()).isShowRateAppAndroid()));
        // Both the configured flag and the local rate status must be true, otherwise nothing
        // happens.
        if (!ConfigurationDB.getConfig(getCurrentActivity()).isShowRateAppAndroid() || !Tools.getRateAppStatus(getCurrentActivity())) {
            return;
        }

        // The first qualifying call only stores the start time and clears the first-time flag; the
        // dialog can appear only on later calls.
        if (Tools.getRateAppFirstTime(getCurrentActivity())) {
            FoxLogger.v("ratebox", "getRateAppFirstTime");
            Tools.saveRateAppFirstTime(getCurrentActivity(), false);
            Tools.saveRateAppTime(getCurrentActivity(), System.currentTimeMillis());
        } else {
            long last_save = Tools.getRateAppTime(getCurrentActivity());
            long actual_time = System.currentTimeMillis();
            long millis = actual_time - last_save;
            // Elapsed time is counted in whole hours and then whole days, each rounded down; for
            // example, 50 hours since the saved time gives 2 days.
            int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
            int days = 0;
            try {
                days = hours / 24;
            } catch (Exception ex1) {
                days = 0;
            }
            FoxLogger.v("ratebox days", String.valueOf(days));
            FoxLogger.v("ratebox hour", String.valueOf(hours));
            FoxLogger.v("ratebox last save", String.valueOf(last_save));
            FoxLogger.v("ratebox config interval", String.valueOf(ConfigurationDB.getConfig(getApplicationContext()).getRateAppIntervalDays()));
            // The dialog needs at least the configured interval of days, an existing user and a
            // true getRateAppFirstPlay. The saved time is not updated here, so once the interval
            // has passed, each qualifying call can show the dialog again.
            if (days >= ConfigurationDB.getConfig(getApplicationContext()).getRateAppIntervalDays() && UserData.getCurrentUserData(this).userExist() && Tools.getRateAppFirstPlay(this)) {
                Tools.showRateMyAppDialog(getCurrentActivity());
            }
        }
    }

    private boolean showWhatsNewAlert() {
        // The result is true only when a whats-new entry exists, its version is greater than the
        // local version, and it is enabled.
        if (ConfigurationDB.getConfig(getCurrentActivity()).getWhatsNew() == null) return false;
        FoxLogger.d("whatsnew-version-server", String.valueOf(ConfigurationDB.getConfig(getCurrentActivity()).getWhatsNew().getVersion()));
        FoxLogger.d("whatsnew-enabled", String.valueOf(ConfigurationDB.getConfig(getCurrentActivity()).getWhatsNew().isEnabled()));
        FoxLogger.d("whatsnew-version-local", String.valueOf(Tools.getPoliticsVersion(getCurrentActivity())));
        return ConfigurationDB.getConfig(getCurrentActivity()).getWhatsNew().getVersion() > Tools.getPoliticsVersion(getCurrentActivity()) &&
                ConfigurationDB.getConfig(getCurrentActivity()).getWhatsNew().isEnabled();
    }

    private void debugView() {
        FoxLogger.d(TAG, "onDebug " + logoTaps);
        // The first tap starts a 5-second window; the timer thread then resets the count and
        // cancels itself.
        if (logoTaps == 0) {
            resetTimer = new Timer();
            resetTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    logoTaps = 0;
                    resetTimer.cancel();
                }
            }, 5000);
        }
        logoTaps++;
        // The fifth reselection within the window opens the password dialog. For example, taps at
        // 0, 1, 2, 3 and 4 seconds open it, while a fifth tap after 5 seconds starts a new count
        // instead.
        if (logoTaps >= 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity(), R.style.AppCompatAlertDialogStyle);
            EditText editText = new EditText(getCurrentActivity());
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        getKeyDebug(editText.getText().toString());
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        break;
                }
            };
            builder.setView(editText).setMessage("Password debug").setPositiveButton("Ok", onClickListener).setNegativeButton("Cancel", onClickListener).setCancelable(false).create().show();
            // The count is reset and the pending timer cancelled, so the next tap starts a fresh
            // window.
            logoTaps = 0;
            resetTimer.cancel();
        }

    }

    public void getKeyDebug(String key) {
        // Day and year are formatted in the default locale, so their digits follow that locale.
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        // An int plus a String is string concatenation, so the expected key is the doubled day
        // number written as text followed by the year digits; any other input does nothing.
        if ((Integer.parseInt(day) * 2 + year).equals(key))
            ViewControler.goToDebugActivity(this.getCurrentActivity());
    }
}
