/*
 * Shows one player's details under a toolbar carrying the team's name and logo, with a tab bar
 * over pages built from the PlayerTabs enum. initActivityView reads the player from the launching
 * intent first, because the name label, tab arguments and screen-view report all use that field.
 * The team comes from the shared save-memory object. Tabs and pages are added together in enum
 * order, so tab index and page index line up. The tab layout and pager listen to each other to
 * stay in step.
 */
package com.valroto.olympics.activies;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseFragment;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.InstanceConstructor;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartViewPagerActions;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.enums.PlayerTabs;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.Player;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.squareup.picasso.Picasso;

public class PlayerDetailActivity extends MasterBaseActivity {
    @BindView(R.id.back_screen)
    ImageView backScreen;
    @BindView(R.id.team_shield_toolbar)
    ImageView teamShieldToolbar;
    @BindView(R.id.player_name)
    TextView playerName;
    @BindView(R.id.player_team)
    TextView playerTeam;
    @BindView(R.id.super_title)
    SmartTextView superTitle;
    @BindView(R.id.ChannelsTabs)
    TabLayout sportTabs;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ChannelsPager)
    ViewPagerNoSwipe viewPager;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tabs_progressbar)
    RelativeLayout tabsProgressbar;

    private PrincipalPagerAdapter mViewPagerAdapter;
    private SmartViewPagerActions mPagerActions;
    /**
     * Null when the intent has no extras or no player under the class-name key. In that case the
     * name label and screen-view report are skipped, and tab arguments carry null.
     */
    private Player player;

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // Must run before the toolbar and pager setup, which both read the player field.
        initPlayer();
        setCustomToolbar();
        setImageTeam();
        setupViewPagerAdapter();
        if (player!=null)
            ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.replaceSection(UIAManager.Section.PLAYERS_PLAYER.getNomenclature(), player.getPlayerName()), getDebugTag(), getCurrentActivity());
    }
    @Override  public String getDebugTag() {  return this.getClass().getName(); }
    @Override  public int getLayoutResourceID() {  return R.layout.activity_player_detail; }
    @Override public boolean onCreateOptionsMenu(Menu menu) {return true;    }
    @Override  public SmartFallbackMessages.MessageCase getSmartFallbackCase() { return null;    }
    @Override
    protected void initActionBar() {
        super.initActionBar();
        if (toolbar != null)
            toolbar.setNavigationIcon(R.drawable.vc_arrow_back);
    }

    private void setImageTeam() {
        Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.vc_default_team_icon);
        // The default team icon is shown while the logo loads and also if loading fails.
        Picasso.get().load(ImageDownloader.fixUrlAR(getSmartSaveMemory().getTeam().getTeamLogoUrl())).placeholder(placeholder).error(placeholder).into(teamShieldToolbar);
    }

    private void setCustomToolbar() {
        // The toolbar title changes only for a non-null team name, while the team label below is
        // set in every case.
        if (toolbar != null && getSmartSaveMemory().getTeam().getTeamName()!=null)
            toolbar.setTitle(getSmartSaveMemory().getTeam().getTeamName());
        playerTeam.setText(getSmartSaveMemory().getTeam().getTeamName());
        if (player != null)
            playerName.setText(player.getPlayerName());
    }

    private void initPlayer(){
        if (getIntent().getExtras()!=null)
            player =  getIntent().getExtras().getParcelable(Player.class.getName());
    }

    private void setupViewPagerAdapter() {
        PlayerTabs[] playerTabsArray = PlayerTabs.values();
        mViewPagerAdapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        mPagerActions = new SmartViewPagerActions();
        // Each enum constant names a fragment class that is instantiated by name. A null result
        // skips both the page and its tab, which keeps the two lists aligned.
        for (int x = 0; x < playerTabsArray.length; x++) {
            PlayerTabs itemTabsPlayerEnum = playerTabsArray[x];
            MasterBaseFragment fragment = InstanceConstructor.makeInstance(getCurrentActivity(), itemTabsPlayerEnum.getInstance().getName());
            if (fragment != null) {
                // Only tabs flagged for arguments receive the save-memory object and the player,
                // stored under "_SmartSaveMemory" and the Player class name respectively.
                if (itemTabsPlayerEnum.isArgs()) {
                    Bundle fragmentArgs = new Bundle();
                    fragmentArgs.putParcelable("_SmartSaveMemory", getSmartSaveMemory());
                    fragmentArgs.putParcelable(Player.class.getName(), player);
                    fragment.setArguments(fragmentArgs);
                }
                mViewPagerAdapter.addFrag(fragment);
                setTitleFragment(itemTabsPlayerEnum);
            }
        }
        // Fixed mode with a transparent indicator leaves the selected tab marked only by the text
        // color selector set on each tab title.
        sportTabs.setTabMode(TabLayout.MODE_FIXED);
        sportTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(getCurrentActivity(), android.R.color.transparent));
        viewPager.swipe(ViewPagerNoSwipe.Swipe.enable);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(sportTabs));
        sportTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // A limit equal to the page count keeps every tab fragment alive once created, instead of
        // releasing pages that are swiped away.
        viewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
    }

    private void setTitleFragment(PlayerTabs itemTabsTeam) {
        // Inflated without a parent because the tab itself takes the view as its custom view.
        View view = getCurrentActivity().getLayoutInflater().inflate(R.layout.textview_sports_tab, null);
        TextView tabTitle = ButterKnife.findById(view, R.id.tab_title);
        tabTitle.setText(DictionaryDB.getLocalizable(getCurrentActivity(), itemTabsTeam.getTitle()));
        tabTitle.setTextColor(ContextCompat.getColorStateList(getCurrentActivity(), R.color.tab_team_selector));
        sportTabs.addTab(sportTabs.newTab().setCustomView(view));
    }

    @Override
    public void updateSmartSaveMemory() {

    }
}
