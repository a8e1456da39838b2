/*
 * Builds the team screen's tab pager once the base activity sets up the view. For every
 * TeamTabs.TopTabs entry it creates the tab's fragment from its class name and, when the tab needs
 * arguments, gives it a new SmartSaveMemory that carries the activity's team and competition. It
 * then adds the fragment to PrincipalPagerAdapter and adds a matching custom tab. Pages and tabs
 * are added in the same loop, so tab index i always shows page i, and two listeners keep the
 * selected tab and the visible page in step.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.enums.TeamTabs;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

/**
 * A team's page (ViewControler.goToTeamDetailsActivity): one tab per TeamTabs entry (squad, team
 * statistics, results, news), each given the team and its competition, with ISTEAMS set so the
 * results list is the team's. Built like CompetitionDetailsActivity's tabs.
 */
public class TeamDetailsActivity extends MasterBaseActivity {

    /**
     * Argument key that is set to true in every tab bundle the loop builds.
     */
    public static final String ISTEAMS = "ISTEAMS";

    TabLayout teamTabs;
    ViewPagerNoSwipe viewPager;

    protected PrincipalPagerAdapter adapter;

    @Override
    public String getDebugTag() {
        return TeamDetailsActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.TEAMS_TAB;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        teamTabs = findViewById(R.id.ChannelsTabs);
        viewPager = findViewById(R.id.ChannelsPager);
        // The title is only set when the layout has a toolbar and the saved memory holds a team;
        // otherwise the toolbar keeps its default title.
        if (toolbar != null && getSmartSaveMemory().getTeam() != null) {
            toolbar.setTitle(getSmartSaveMemory().getTeam().getTeamName());
        }
        adapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        for (TeamTabs.TopTabs tab : TeamTabs.TopTabs.values()) {
            MasterBaseFragment fragment = InstanceConstructor.makeInstance(getCurrentActivity(), tab.getInstanse().getName());
            // A tab whose fragment can't be created is skipped whole, so no tab header is added
            // for it and the tab and page indexes still line up.
            if (fragment == null) {
                continue;
            }
            if (tab.needArgs()) {
                Bundle bundle = new Bundle();
                // Each tab gets its own SmartSaveMemory, so its base title is that tab's localized
                // title while the team and competition are shared.
                SmartSaveMemory smartSaveMemory = new SmartSaveMemory();
                smartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
                smartSaveMemory.setTeam(getSmartSaveMemory().getTeam());
                smartSaveMemory.setCompetition(getSmartSaveMemory().getCompetition());
                // Fragments read the memory back under the "_SmartSaveMemory" key; the title flag
                // goes alongside it in the same bundle.
                bundle.putParcelable("_SmartSaveMemory", smartSaveMemory);
                bundle.putBoolean(ISTEAMS, true);
                bundle.putBoolean("master_block_title_in_actionbar", true);
                fragment.setArguments(bundle);
            }
            adapter.addFrag(fragment);
            // The tab view is inflated without a parent because setCustomView attaches it to the
            // tab.
            View customTab = getCurrentActivity().getLayoutInflater().inflate(R.layout.textview_sports_tab, null);
            ((TextView) ButterKnife.findById(customTab, R.id.tab_title)).setText(DictionaryDB.getLocalizable(getCurrentActivity(), tab.getTitle()));
            ((TextView) ButterKnife.findById(customTab, R.id.tab_title)).setTextColor(getResources().getColorStateList(R.color.tab_color));
            teamTabs.addTab(teamTabs.newTab().setCustomView(customTab));
        }
        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every tab's fragment is kept alive: with four tabs
        // the limit is four and no page is rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Together with the next line this links both ways: a swipe selects the tab, and a tap on
        // a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(teamTabs));
        teamTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_team_details;
    }
}
