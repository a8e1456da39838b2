/*
 * Shows one competition's detail screen: a collapsing header with the competition's shield, name
 * and color, and a row of tabs backed by fragments in a pager. The competition comes from
 * getSmartSaveMemory(). init() fetches a tab order map, then the competition's tab configuration,
 * and setupViewPager builds only the tabs that configuration enables, in that order. The steps run
 * strictly one after another through callbacks: header setup, optional palette recoloring, order
 * request, configuration request, pager setup, then a jump to a page chosen by intent extras. The
 * options menu toggles the competition as a favorite, and static expand/colapse let other code
 * move the app bar through a shared static reference.
 */
package com.valroto.olympics.activies;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.valroto.olympics.EPG.view.EPGFragmentChannels;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.BaseResultsFragment;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.CompetitionsStatisticsFragment;
import com.valroto.olympics.fragments.CompetitionsTeamCardFragment;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.fragments.NewsFragment;
import com.valroto.olympics.fragments.Results.Fragments.CompetitionResultsFragment;
import com.valroto.olympics.fragments.ResultsCardFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartPalette;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.SmartViewPagerActions;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.enums.CompetitionTabs;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.OrderTab;
import com.valroto.olympics.utils.services.foxsportsla.ws.intellicoretabs.IntellicoreTab;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.tooltips.TooltipHelper;
import com.valroto.olympics.utils.tooltips.TooltipType;
import com.valroto.olympics.utils.tooltips.TooltipsManager;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Hosts the competition tabs. positionTeams, positionResult, mapOrder and the theme color lists
 * are filled during setup and read later by page jumps and tab styling.
 */
public class CompetitionDetailsActivity extends MasterBaseActivity {

    /**
     * Boolean intent extra. When extras exist and neither the teams nor the results flag is set, a
     * missing value counts as true, so setPagePosition runs after setup.
     */
    public static final String FLAG_POSITION = "flag_position_CompetitionDetailsActivity";
    /**
     * Static copy of the app bar so the static expand and colapse methods can reach it without an
     * activity instance; it holds whichever screen last ran initActivityView.
     */
    static AppBarLayout staticAppBarLayout;
    @BindView(R.id.ChannelsTabs)
    TabLayout sportTabs;
    @BindView(R.id.ChannelsPager)
    ViewPagerNoSwipe viewPager;
    /**
     * Nullable binding, so the layout may lack this view; a null bar makes expand/colapse throw
     * inside their own catch blocks and do nothing.
     */
    @Nullable
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_backdrop)
    ImageView competition_header_background;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.tabs_progressbar)
    RelativeLayout tabs_progressbar;
    @BindView(R.id.competition_shield_toolbar)
    ImageView competition_shield_toolbar;
    @BindView(R.id.competition_title_toolbar)
    TextView competition_title_toolbar;
    protected PrincipalPagerAdapter adapter;
    /**
     * Created lazily in setupViewPager and told about every page change, both from tab clicks and
     * from the programmatic jumps below.
     */
    protected SmartViewPagerActions pagerActions;
    /**
     * Off by default, so the palette step is skipped and init() runs at once; only when true are
     * themeColorStateList and its twin filled from the shield's swatch.
     */
    protected boolean usePalette = false;
    protected ColorStateList themeColorStateList;
    protected ColorStateList themeColorStateListBack;
    /**
     * Maps a tab key to its sort position for the current competition type. putEntries rebuilds
     * it; if the order request fails it stays null and the tabs keep enum order.
     */
    protected HashMap<String, Integer> mapOrder;
    /**
     * Boolean intent extras asking the screen to open on the teams or results web tab once the
     * pager is built.
     */
    public static final String FLAG_TEAMS_POSITION = "TEAM_POSITION";
    public static final String FLAG_RESULTS_POSITION = "RESULT_POSITION";
    public static String ISCOMPETITION = "ISCOMPETITION";
    public static final int REQUEST_TABLE_POSITION = 1;
    /**
     * Pager indexes of the teams and results web tabs, recorded while building. -1 means that tab
     * was not built, and the matching setPage method then does nothing.
     */
    private int positionTeams = -1;
    private int positionResult = -1;

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        // Saved first so that expand and colapse act on this screen's bar.
        staticAppBarLayout=appBarLayout;
        super.initActivityView(savedInstanceState);
        // The title comes from the stored competition; a null name leaves whatever title the base
        // class set.
        if(toolbar!=null && getSmartSaveMemory().getCompetition().getCompetitionName()!=null){
            toolbar.setTitle(  getSmartSaveMemory().getCompetition().getCompetitionName());
        }
        try {
            // The default team icon serves as both placeholder and error image, so the shield view
            // is never blank; any exception while starting the load is printed and setup
            // continues.
            Drawable shieldIcon = competition_shield_toolbar.getContext().getResources().getDrawable(R.drawable.vc_default_team_icon_light);
            Picasso.get()
                    .load(ImageDownloader.fixUrlAR(getSmartSaveMemory().getCompetition().getCompetitionShieldAlternative()))
                    .placeholder(shieldIcon)
                    .error(shieldIcon)
                    .into(competition_shield_toolbar);
        }catch (Exception e){
            e.printStackTrace();
        }
        competition_title_toolbar.setText(getSmartSaveMemory().getCompetition().getCompetitionName());

        // Only a seven-character hex string such as "#1A2B3C" is parsed. Null, empty or other
        // lengths, including a nine-character form with alpha, fall back to the team_default color
        // for both the status bar scrim and the header background.
        if (getSmartSaveMemory().getCompetition().getHexcode() != null && !getSmartSaveMemory().getCompetition().getHexcode().isEmpty() && getSmartSaveMemory().getCompetition().getHexcode().length() == 7) {
            mainCollapsing.setStatusBarScrimColor(Color.parseColor(getSmartSaveMemory().getCompetition().getHexcode()));
            competition_header_background.setBackgroundColor(Color.parseColor(getSmartSaveMemory().getCompetition().getHexcode()));
        } else {
            mainCollapsing.setStatusBarScrimColor(getResources().getColor(R.color.team_default));
            competition_header_background.setBackgroundColor(getResources().getColor(R.color.team_default));
        }
        // Both palette callbacks end in init(), so the tab requests start once whichever way the
        // palette lookup ends.
        if (usePalette) {
            SmartPalette.byUrl(getCurrentActivity(), getSmartSaveMemory().getCompetition().getShield(), new SmartPalette.PaletteResponse() {
                @Override
                public void complete(Palette.Swatch swatch) {
                    FoxLogger.d(TAG, "swatch " + swatch.toString());

                    // The swatch's RGB color fills both the toolbar and the tab strip, with white
                    // title text and a white indicator on top.
                    toolbar.setBackgroundColor(swatch.getRgb());
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));

                    sportTabs.setBackgroundColor(swatch.getRgb());
                    sportTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));

                    // Two state rows: a selected tab matches the first and gets the first color,
                    // white; every other state matches the empty row and gets white_50.
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_selected},
                            new int[]{} //Default
                    };

                    int[] colors = new int[]{
                            getResources().getColor(R.color.white),
                            getResources().getColor(R.color.white_50),};

                    int[] backColors = new int[]{
                            getResources().getColor(R.color.white),
                            getResources().getColor(R.color.white_50),};

                    themeColorStateListBack = new ColorStateList(states, backColors);
                    themeColorStateList = new ColorStateList(states, colors);

                    // Recolors the tabs that already exist; tabs added later in setupViewPager
                    // read themeColorStateList themselves.
                    for (int i = 0; i < sportTabs.getTabCount(); i++) {
                        View customNb = sportTabs.getTabAt(i).getCustomView();
                        TextView titleTab = ButterKnife.findById(customNb, R.id.tab_title);
                        titleTab.setTextColor(themeColorStateList);
                    }

                    init();
                }

                @Override
                public void error() {
                    init();
                }
            });
        } else {
            init();
        }
    }

    /**
     * Builds mapOrder from the list filed under the competition type, lowercased. For example,
     * type "Futbol" reads entries.get("futbol"), and its items {results,1} and {news,2} become
     * results→1, news→2. A null competition or type, or no list for that type, leaves the map
     * empty, which setupViewPager treats as unsorted. Tab names are stored as sent while the
     * comparator looks keys up lowercased, so only lowercase names take effect.
     */
    private void putEntries(HashMap<String,List<OrderTab>> entries) {
        mapOrder = new HashMap<>();
        if(getSmartSaveMemory().getCompetition()!=null && getSmartSaveMemory().getCompetition().getType()!=null) {
            Log.d("TypeCompetition",getSmartSaveMemory().getCompetition().getType());
            List<OrderTab> list = entries.get(getSmartSaveMemory().getCompetition().getType().toLowerCase());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    OrderTab ot = list.get(i);
                    mapOrder.put(ot.getTab(), ot.getOrder());
                }
            }
        }
    }

    /**
     * Shows the tab spinner and the loader, then requests the order map. Success and failure both
     * continue to competitionTab, so a failed order request only costs the custom ordering.
     */
    public void init() {
        tabs_progressbar.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().showloader();
        RetrofitHelper.getOrderTabs(getCurrentActivity(), new RetrofitSubscriber<HashMap<String,List<OrderTab>>>() {
            @Override
            public void onNext(HashMap<String,List<OrderTab>> entries) {
                super.onNext(entries);
                if (entries != null) {
                    putEntries(entries);
                    competitionTab();
                }else{
                    // A null payload is routed through onError so it takes the same path as a
                    // network failure, including the superclass handling.
                    onError(new Throwable("competition tab == 0"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                competitionTab();
            }
        });
    }

    /**
     * Requests the tab configuration for the competition id. A null list is sent through onError,
     * and the error path passes null to validateLiveTab, which shows the error fallback.
     */
    private void competitionTab() {
        RetrofitHelper.getCompetitionTabsIntellicoreService(getCurrentActivity(), getSmartSaveMemory().getCompetition().getId(), new RetrofitSubscriber<List<IntellicoreTab>>() {
            @Override
            public void onNext(List<IntellicoreTab> intellicoreTabs) {
                super.onNext(intellicoreTabs);
                if(intellicoreTabs!=null){
                    validateLiveTab(intellicoreTabs);
                } else {
                    onError(new Throwable("competition tab == 0"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                validateLiveTab(null);
            }
        });
    }

    // Whether the tab is enabled in the competition's tab configuration
    private boolean useInstance(MasterBaseFragment masterBaseFragment, CompetitionTabs.TopTabs tab, List<IntellicoreTab> intellicoreTabs) {
        // A null configuration allows every tab; in this screen setupViewPager never passes null
        // because validateLiveTab stops first.
        if (intellicoreTabs == null) {
            return true;
        }
        // Only the first IntellicoreTab entry is consulted. Each check below returns false when
        // the matching section is missing or its status is off; fragment types and titles that
        // match no check fall through to true. Any exception, for example a null getTabs(), is
        // printed and also yields true.
        try {
            if (masterBaseFragment instanceof ClasificationTeamsFragment
                    && (intellicoreTabs.get(0).getTabs().getPositions() == null || !intellicoreTabs.get(0).getTabs().getPositions().isStatus())) {
                return false;
            }
            if (masterBaseFragment instanceof ResultsCardFragment) {
                switch (tab.getTitle()) {
                    case R.string.competitions_tab_results:
                        if (intellicoreTabs.get(0).getTabs().getResults() == null || !intellicoreTabs.get(0).getTabs().getResults().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_nextEvents:
                        if (intellicoreTabs.get(0).getTabs().getNextMatches() == null || !intellicoreTabs.get(0).getTabs().getNextMatches().isStatus())
                            return false;
                        break;
                }
            }
            // The channel guide fragment is never offered here once a configuration exists.
            if (masterBaseFragment instanceof EPGFragmentChannels) {
                return false;
            }
            // One fragment class serves several titles, so the tab title picks which section gates
            // it.
            if (masterBaseFragment instanceof CompetitionsStatisticsFragment) {
                switch (tab.getTitle()) {
                    case R.string.competitions_tab_competitionstats:
                        if(!(intellicoreTabs.get(0).getTabs().getStatistics() != null && intellicoreTabs.get(0).getTabs().getStatistics().isStatus())) {
                            return false;
                        }
                        break;
                    case R.string.competitions_tab_topScorers:
                        if(!(intellicoreTabs.get(0).getTabs().getScorers() != null && intellicoreTabs.get(0).getTabs().getScorers().isStatus())) {
                            return false;
                        }
                        break;
                    case R.string.competitions_tab_stats:
                        if(!(intellicoreTabs.get(0).getTabs().getStats() != null && intellicoreTabs.get(0).getTabs().getStats().isStatus())) {
                            return false;
                        }
                        break;
                }
            }

            if (masterBaseFragment instanceof NewsFragment
                    && (intellicoreTabs.get(0).getTabs().getNews() == null || !intellicoreTabs.get(0).getTabs().getNews().isStatus())) {
                return false;
            }

            if (masterBaseFragment instanceof CompetitionsTeamCardFragment
                    && (intellicoreTabs.get(0).getTabs().getTeams() == null || !intellicoreTabs.get(0).getTabs().getTeams().isStatus())) {
                return false;
            }
            // Web tabs are gated by the section that matches their title; a title with no case
            // stays allowed.
            if (masterBaseFragment instanceof DynamicWebview) {
                switch (tab.getTitle()) {
                    case R.string.competitions_tab_ranking:
                        if (intellicoreTabs.get(0).getTabs().getRanking() == null || !intellicoreTabs.get(0).getTabs().getRanking().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_players:
                        if (intellicoreTabs.get(0).getTabs().getPlayers() == null || !intellicoreTabs.get(0).getTabs().getPlayers().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_results:
                        if (intellicoreTabs.get(0).getTabs().getResults() == null || !intellicoreTabs.get(0).getTabs().getResults().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_positions:
                        if (intellicoreTabs.get(0).getTabs().getPositions() == null || !intellicoreTabs.get(0).getTabs().getPositions().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_injuries:
                        if (intellicoreTabs.get(0).getTabs().getInjuries() == null || !intellicoreTabs.get(0).getTabs().getInjuries().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_stats:
                        if (intellicoreTabs.get(0).getTabs().getStats() == null || !intellicoreTabs.get(0).getTabs().getStats().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_competitionstats:
                        // The wildcard tab shares the competitionstats title, so its key decides:
                        // WILDCARD checks the wildcard section and breaks before the statistics
                        // check.
                        if(tab.getKey().equalsIgnoreCase(CompetitionTabs.TopTabs.WILDCARD.getKey())) {
                            if (intellicoreTabs.get(0).getTabs().getWildcard() == null || !intellicoreTabs.get(0).getTabs().getWildcard().isStatus())
                                return false;
                            break;
                        }
                        if(!(intellicoreTabs.get(0).getTabs().getStatistics() != null && intellicoreTabs.get(0).getTabs().getStatistics().isStatus())) {
                            return false;
                        }
                        break;
                    case R.string.competitions_tab_teams:
                        if (intellicoreTabs.get(0).getTabs().getTeams() == null || !intellicoreTabs.get(0).getTabs().getTeams().isStatus())
                            return false;
                        break;
                    case R.string.competitions_tab_transfers:
                        if (intellicoreTabs.get(0).getTabs().getTransfers() == null || !intellicoreTabs.get(0).getTabs().getTransfers().isStatus())
                            return false;
                        break;
                    case R.string.competitions_dakar_tab_riders:
                        if (intellicoreTabs.get(0).getTabs().getPilots() == null || !intellicoreTabs.get(0).getTabs().getPilots().isStatus())
                            return false;
                        break;
                    case R.string.competitions_dakar_tab_calendar:
                        if (intellicoreTabs.get(0).getTabs().getCalendar() == null || !intellicoreTabs.get(0).getTabs().getCalendar().isStatus())
                            return false;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A null list shows the error fallback, an empty one the empty fallback; both hide the pager
     * and the loader and return. A non-empty list goes on to setupViewPager.
     */
    private void validateLiveTab(List<IntellicoreTab> intellicoreTabs){
        getSmartFallbackMessages().hideFallback();
        if (intellicoreTabs == null) {
            viewPager.setVisibility(View.GONE);
            getSmartFallbackMessages().hideLoader();
            getSmartFallbackMessages().showErrorFallback();
            return;
        } else if (intellicoreTabs.size() < 1) {
            viewPager.setVisibility(View.GONE);
            getSmartFallbackMessages().hideLoader();
            getSmartFallbackMessages().showEmptyFallback();
            return;
        }
        // Either result of the live check leads to the same setupViewPager call.
        if (intellicoreTabs.get(0).getTabs().getLive() != null && intellicoreTabs.get(0).getTabs().getLive().isStatus()) {
            setupViewPager(intellicoreTabs);
        } else {
            setupViewPager(intellicoreTabs);
        }
    }

    /**
     * Adds one page and one tab for each enum entry that has a fragment and passes the
     * configuration checks.
     */
    private void setupViewPager(List<IntellicoreTab> intellicoreTabs) {
        sportTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Adapter and page actions are created once and reused.
        if (adapter == null) adapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        if (pagerActions == null) pagerActions = new SmartViewPagerActions();

        // values() returns a fresh array, so sorting it in place leaves the enum untouched.
        CompetitionTabs.TopTabs[] tabs = CompetitionTabs.TopTabs.values();
        if(mapOrder!=null && mapOrder.size()>0) {
            // Keys missing from mapOrder count as 99 and sort after every listed tab. With
            // results→1 and news→2, the tab keyed "results" comes first, "news" second, and the
            // rest follow. Arrays.sort on objects is stable, so tabs with equal positions keep
            // enum order.
            Arrays.sort(tabs, new Comparator<CompetitionTabs.TopTabs>() {
                @Override
                public int compare(CompetitionTabs.TopTabs o1, CompetitionTabs.TopTabs o2) {
                    Integer first = mapOrder.get(o1.getKey().toLowerCase());
                    Integer second = mapOrder.get(o2.getKey().toLowerCase());
                    if (first == null)
                        first = 99;
                    if (second == null)
                        second = 99;
                    if (first > second) {
                        return 1;
                    } else if (first == second) {
                        return 0;
                    } else {
                        return -1;
                    }

                }
            });
        }

        for (int i = 0; i < tabs.length; i++) {

            CompetitionTabs.TopTabs tab = tabs[i];
            // Instantiates the fragment class named by the tab entry; a null result is skipped by
            // the check further down.
            MasterBaseFragment dynamicWebview = InstanceConstructor.makeInstance(getCurrentActivity(), tab.getInstanse().getName());

            // Because && binds tighter than ||, this skips the native results fragment when the
            // results section is missing, or when it is on and has a non-empty URL. The next check
            // skips the web results tab when the section is missing, or on with an empty URL. An
            // enabled section therefore yields one results tab: native for an empty URL, web
            // otherwise. The two teams checks below follow the same pattern.
            if (dynamicWebview instanceof CompetitionResultsFragment && (intellicoreTabs.get(0).getTabs().getResults() == null || intellicoreTabs.get(0).getTabs().getResults().isStatus() && !intellicoreTabs.get(0).getTabs().getResults().getUrl().isEmpty())) {
                continue;

            }
            if (dynamicWebview instanceof DynamicWebview && getString(tab.getTitle()).equalsIgnoreCase(getString(R.string.competitions_tab_results)) && (intellicoreTabs.get(0).getTabs().getResults() == null || intellicoreTabs.get(0).getTabs().getResults().isStatus() && intellicoreTabs.get(0).getTabs().getResults().getUrl().isEmpty())) {
                continue;
            }
            if (dynamicWebview instanceof CompetitionsTeamCardFragment && (intellicoreTabs.get(0).getTabs().getTeams() == null || intellicoreTabs.get(0).getTabs().getTeams().isStatus() && !intellicoreTabs.get(0).getTabs().getTeams().getUrl().isEmpty())) {
                continue;
            }
            if (dynamicWebview instanceof DynamicWebview && getString(tab.getTitle()).equalsIgnoreCase(getString(R.string.competitions_tab_teams)) && (intellicoreTabs.get(0).getTabs().getTeams() == null || intellicoreTabs.get(0).getTabs().getTeams().isStatus() && intellicoreTabs.get(0).getTabs().getTeams().getUrl().isEmpty())) {
                continue;
            }

            // A tab is built only when its fragment exists and useInstance allows it.
            if (dynamicWebview != null && useInstance(dynamicWebview, tab, intellicoreTabs)) {
                if (tab.needArgs()) {
                    Bundle bundle = new Bundle();

                    // Each tab gets its own SmartSaveMemory with the localized tab title and the
                    // shared competition, passed under "_SmartSaveMemory".
                    SmartSaveMemory smartSaveMemory = new SmartSaveMemory();
                    smartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
                    smartSaveMemory.setCompetition(getSmartSaveMemory().getCompetition());

                    bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);
                    bundle.putBoolean(ISCOMPETITION, true);

                    if (dynamicWebview instanceof ResultsCardFragment) {
                        // A results card under the results title is marked as past results when a
                        // results section exists.
                        if (tab.getTitle() == R.string.competitions_tab_results && intellicoreTabs.get(0).getTabs().getResults() != null) {
                            bundle.putSerializable("master_result_type", BaseResultsFragment.ResultType.post);
                        }
                    }
                    if (dynamicWebview instanceof ClasificationTeamsFragment) {
                        // A missing type is set to "futbol" on the stored competition itself, so
                        // later reads see it too. Football keeps the native standings fragment
                        // with a converted competition. Any other type swaps in a web fragment
                        // loaded from the positions URL; the swap comes after useInstance approved
                        // the original fragment, and the new instance receives this same bundle.
                        if (getSmartSaveMemory().getCompetition().getType() == null) {
                            getSmartSaveMemory().getCompetition().setType("futbol");
                        }
                        if (getSmartSaveMemory().getCompetition().getType().equals("futbol")) {
                            bundle.putParcelable("_COMP", Tools.convertCompetition(getSmartSaveMemory().getCompetition()));
                            bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);
                        } else {
                            if (intellicoreTabs.get(0).getTabs().getPositions() != null) {
                                dynamicWebview = InstanceConstructor.makeInstance(getCurrentActivity(), DynamicWebview.class.getName());
                                // Placeholders are filled by plain text replacement: a URL ending
                                // "c=[COMPETITION_ID]&l=[LANG]" with id "42" and language "es"
                                // becomes "c=42&l=es".
                                bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getPositions().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_position);
                            }
                        }
                    }
                    if (dynamicWebview instanceof CompetitionsStatisticsFragment) {
                        switch (tab.getTitle()){
                            // Competition stats request seven stat types, and top scorers request
                            // only goals; other titles add no list.
                            case R.string.competitions_tab_competitionstats:
                                bundle.putString("COMPETITION", getSmartSaveMemory().getCompetition().getId());
                                ArrayList<String> competitionStats = new ArrayList<>();
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.assists.getValue());
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.yellow_card.getValue());
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.red_card.getValue());
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.fouls_suffered.getValue());
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.minutes.getValue());
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.shots.getValue());
                                competitionStats.add(CompetitionsStatisticsFragment.TypesStats.passes.getValue());
                                bundle.putStringArrayList("LIST", competitionStats);
                                break;
                            case R.string.competitions_tab_topScorers:
                                bundle.putString("COMPETITION", getSmartSaveMemory().getCompetition().getId());
                                ArrayList<String> scorerStats = new ArrayList<>();
                                scorerStats.add(CompetitionsStatisticsFragment.TypesStats.goals.getValue());
                                bundle.putStringArrayList("LIST", scorerStats);
                                break;
                        }
                    }
                    if (dynamicWebview instanceof DynamicWebview) {
                        switch (tab.getTitle()) {
                            case R.string.competitions_tab_ranking:
                                if (intellicoreTabs.get(0).getTabs().getRanking() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getRanking().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_ranking);
                                }
                                break;
                            case R.string.competitions_tab_players:
                                if (intellicoreTabs.get(0).getTabs().getPlayers() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getPlayers().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_players);
                                }
                                break;
                            case R.string.competitions_tab_results:
                                if (intellicoreTabs.get(0).getTabs().getResults() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getResults().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_results);
                                    // adapter.getCount() is read before addFrag below, so it
                                    // equals the index this page will get; with three pages
                                    // already added, the results tab lands at index 3.
                                    positionResult = adapter.getCount();
                                }
                                break;
                            case R.string.competitions_tab_positions:
                                if (intellicoreTabs.get(0).getTabs().getPositions() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getPositions().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_position);
                                }
                                break;
                            case R.string.competitions_tab_injuries:
                                if (intellicoreTabs.get(0).getTabs().getInjuries() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getInjuries().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_injuries);
                                }
                                break;
                            case R.string.competitions_tab_stats:
                                if (intellicoreTabs.get(0).getTabs().getStats() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getStats().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_statictics);
                                }
                                break;
                            case R.string.competitions_tab_competitionstats:
                                // WILDCARD-keyed tabs read the wildcard section and break out of
                                // the switch; any other key with this title reads statistics.
                                if(tab.getKey().equalsIgnoreCase(CompetitionTabs.TopTabs.WILDCARD.getKey())) {
                                    if (intellicoreTabs.get(0).getTabs().getWildcard() != null) {
                                        bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getWildcard().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                        bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_statictics);
                                    }
                                    break;
                                }
                                if (intellicoreTabs.get(0).getTabs().getStatistics() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getStatistics().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_statictics);
                                }
                                break;
                            case R.string.competitions_tab_teams:
                                if (intellicoreTabs.get(0).getTabs().getTeams() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getTeams().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_team);
                                    // Recorded the same way as positionResult, giving setPageTeams
                                    // the index of this page.
                                    positionTeams = adapter.getCount();
                                }
                                break;
                            case R.string.competitions_tab_transfers:
                                if (intellicoreTabs.get(0).getTabs().getTransfers() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getTransfers().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_transfers);
                                }
                                break;
                            case R.string.competitions_dakar_tab_riders:
                                if (intellicoreTabs.get(0).getTabs().getPilots() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getPilots().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_drivers_motor);
                                }
                                break;
                            case R.string.competitions_dakar_tab_calendar:
                                if (intellicoreTabs.get(0).getTabs().getCalendar() != null) {
                                    bundle.putString("master_init_url", intellicoreTabs.get(0).getTabs().getCalendar().getUrl().replace("[COMPETITION_ID]", getSmartSaveMemory().getCompetition().getId()).replace("[LANG]", DictionaryDB.getLang()));
                                    bundle.putSerializable("master_current_webview_type", DynamicWebview.WebViewType.widgets_calendar_motor);
                                }
                                break;
                        }
                    }

                    // Only tabs that need arguments get a bundle; the others are added with none.
                    bundle.putBoolean("master_block_title_in_actionbar", true);
                    dynamicWebview.setArguments(bundle);
                }

                // The page and its tab are added in the same pass, so tab index and page index
                // stay equal; the tab listener and the page-change handler rely on that.
                adapter.addFrag(dynamicWebview);
                View customTab = getCurrentActivity().getLayoutInflater().inflate(R.layout.textview_sports_tab, null);
                // The wildcard tab shows the name sent in its section; every other tab shows its
                // localized title.
                if(tab.getKey().equalsIgnoreCase(CompetitionTabs.TopTabs.WILDCARD.getKey()) && intellicoreTabs.get(0).getTabs().getWildcard() != null) {
                    ((TextView) ButterKnife.findById(customTab, R.id.tab_title)).setText(intellicoreTabs.get(0).getTabs().getWildcard().getName());
                }else {
                    ((TextView) ButterKnife.findById(customTab, R.id.tab_title)).setText(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
                }
                // Palette colors win when present; otherwise the tab_color state list applies. A
                // failure is printed and the tab is still added.
                try {
                    if (themeColorStateList != null) {
                        ((TextView) ButterKnife.findById(customTab, R.id.tab_title)).setTextColor(themeColorStateList);
                    } else {
                        ((TextView) ButterKnife.findById(customTab, R.id.tab_title)).setTextColor(getResources().getColorStateList(R.color.tab_color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sportTabs.addTab(sportTabs.newTab().setCustomView(customTab));
            }
        }

        // Swiping is turned on once the pages are in place.
        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page is kept once created instead of being
        // rebuilt when scrolled out of range.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // Selecting a tab moves the pager and reports the page to pagerActions; reselecting the
        // current tab asks pagerActions to reset that page.
        sportTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabSelected " + tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
                pagerActions.change(tab.getPosition(), adapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabUnselected " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabReselected " + tab.getPosition());
                pagerActions.reset(tab.getPosition(), adapter);
            }
        });

        // Page 0 is reported to pagerActions directly because it is chosen here in code rather
        // than by a tab click.
        viewPager.setCurrentItem(0);
        pagerActions.change(viewPager.getCurrentItem(), adapter);
        // Spinner and loader are hidden before any jump, so the jump happens on a visible pager.
        tabs_progressbar.setVisibility(View.GONE);
        getSmartFallbackMessages().hideLoader();
        // Checked in order: the teams flag, then results, then FLAG_POSITION, which defaults to
        // true. Without any extras no jump happens and page 0 stays.
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean(FLAG_TEAMS_POSITION,false)){
            setPageTeams();
        }else if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean(FLAG_RESULTS_POSITION,false)){
            setPageResults();
        }else if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean(FLAG_POSITION,true)){
            setPagePosition();
        }
    }

    /**
     * Keeps the tab strip in step with swipes. The tab is selected only when it differs from the
     * page; selecting it fires onTabSelected, which sets the same page, and the positions then
     * match, which ends the exchange. The selection is posted 100 ms later on a new Handler.
     */
    @OnPageChange(R.id.ChannelsPager)
    void SportsPagerOnPageSelected(final int position) {
        FoxLogger.d(TAG, "onPageSelected " + position);
        if (sportTabs.getSelectedTabPosition() != position) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sportTabs.getTabAt(position).select();
                }
            }, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity that reports RESULT_OK, whatever its request code, moves the
        // pager to the results page.
        if (resultCode == RESULT_OK) {
            setPagePosition();
        }
    }

    private void setPageTeams() {
        // Jumps only when the teams web tab was built, and reports the new page to pagerActions
        // just as a tab click would.
        if(positionTeams >= 0){
            viewPager.setCurrentItem(positionTeams);
            pagerActions.change(viewPager.getCurrentItem(), adapter);
        }
    }

    private void setPageResults() {
        if(positionResult >= 0){
            viewPager.setCurrentItem(positionResult);
            pagerActions.change(viewPager.getCurrentItem(), adapter);
        }
    }

    private void setPagePosition() {
        // Leaves the user on the standings page if it is current. Otherwise opens the first
        // CompetitionResultsFragment page, and stays put when there is none.
        if(adapter.getItem(viewPager.getCurrentItem()) instanceof ClasificationTeamsFragment) return;
        int pos = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CompetitionResultsFragment){
                pos = i;
                break;
            }
        }
        if(pos >= 0){
            viewPager.setCurrentItem(pos);
            pagerActions.change(viewPager.getCurrentItem(), adapter);
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_competition_detail;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.FAVORITES_ONBOARDING;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public String getDebugTag() {
        return CompetitionDetailsActivity.class.getSimpleName();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // Replaces the navigation icon set by the base class with a white arrow, when a toolbar
        // exists.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.vc_arrow_white);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the main menu but hides profile, search and notifications; the favorite item
        // shows only when UtilsAddFavorites allows it for this competition.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_profile).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        final MenuItem favorite = menu.findItem(R.id.action_favs);
        if(UtilsAddFavorites.Companion.isAllowToFavorite(getSmartSaveMemory().getCompetition())) {
            favorite.setVisible(true);
        }else{
            favorite.setVisible(false);
        }

        // The starting icon shows whether the competition is already stored in FavoriteDB.
        if (FavoriteDB.getCompetitionItem(getCurrentActivity(), getSmartSaveMemory().getCompetition()) == null)
            favorite.setIcon(R.drawable.ic_fav_off);
        else
            favorite.setIcon(R.drawable.ic_fav_on);
        favorite.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each click checks FavoriteDB again and toggles. A missing entry is added, and on
                // success the icon turns on and an add-favorite event, its label carrying the
                // competition name in place of "{name}", goes to UIAManager and SegmentApi. An
                // existing entry is deleted and the icon turns off. The error callbacks leave the
                // icon unchanged.
                if (FavoriteDB.getCompetitionItem(getCurrentActivity(), getSmartSaveMemory().getCompetition()) == null) {
                    FavoriteDB.addCompetition(getCurrentActivity(), getSmartSaveMemory().getCompetition(), new FavoriteDB.SaveCallback() {
                        @Override
                        public void saveOk() {
                            favorite.setIcon(R.drawable.ic_fav_on);
                            String eventLabel=UIAManager.Events.LABEL_ADD_FAVORITE_COMPETITION.getNomenclature().replace("{name}",getSmartSaveMemory().getCompetition().getCompetitionName());
                            UIAManager.sendEvent(getApplicationContext(),getTrackerAnalytics(),UIAManager.Events.ADD_FAVORITE.getNomenclature(),eventLabel,UIAManager.Events.CATEGORY_FAVORITES.getNomenclature());
                            SegmentApi.getApi(getApplicationContext()).addFavorite(eventLabel);
                        }

                        @Override
                        public void saveError(Errors errors) {

                        }
                    });
                } else {
                    FavoriteDB.deleteCompetition(getCurrentActivity(), getSmartSaveMemory().getCompetition(), new FavoriteDB.DeleteCallback() {
                        @Override
                        public void deleteOk() {
                            favorite.setIcon(R.drawable.ic_fav_off);
                        }

                        @Override
                        public void deleteError(Errors errors) {

                        }
                    });
                }
                return true;
            }
        });
        menu.findItem(R.id.action_notifications).setVisible(false);

        // The tooltip shows only when TooltipsManager allows it and the favorite item is visible.
        // The icon is tinted with tab_selected while the prompt is up.
        if(TooltipsManager.canShow(this, TooltipType.ADD_FAV_COMPETITION_OR_TEAM) && favorite != null
                && favorite.isVisible()) {
            favorite.getIcon().setColorFilter(getCurrentActivity().getResources().getColor(R.color.tab_selected), PorterDuff.Mode.SRC_ATOP);
            TooltipHelper.showTooltipCircle(this, toolbar.getChildAt(4), TooltipType.ADD_FAV_COMPETITION_OR_TEAM, new MaterialTapTargetPrompt.PromptStateChangeListener() {
                @Override
                public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                    if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                        // Once the prompt is dismissed or finished, the icon returns to white and
                        // the screen is marked in TooltipsManager.
                        favorite.getIcon().setColorFilter(getCurrentActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        TooltipsManager.markScreen(getCurrentActivity(), TooltipType.ADD_FAV_COMPETITION_OR_TEAM);
                    }
                }
            });
        }

        return true;
    }

    public static void expand(){
        try {
            // The bar counts as fully open when height minus bottom is 0: a 300 px bar with bottom
            // 300 gives 0 and is collapsed with animation, while bottom 120 gives 180 and nothing
            // happens. Exceptions, including a null static bar, are printed.
            boolean isExpanded = (staticAppBarLayout.getHeight() - staticAppBarLayout.getBottom()) == 0;
            if (isExpanded) {
                staticAppBarLayout.setExpanded(false, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void colapse(){
        try {
            // The reverse test of expand(): a nonzero difference, such as 300 minus 120, opens the
            // bar with animation, and a fully open bar is left alone.
            boolean isCollapsed = (staticAppBarLayout.getHeight() - staticAppBarLayout.getBottom()) != 0;
            if (isCollapsed) {
                staticAppBarLayout.setExpanded(true, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
