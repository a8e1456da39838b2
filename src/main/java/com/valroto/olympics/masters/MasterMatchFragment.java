/*
 * A base fragment for a match screen. When its activity is created, it binds a full result holder
 * and a status-specific mini holder to the stored result. It shows the collapsing toolbar only
 * when a result exists, then builds the tab pager. Subclasses supply the pages through
 * addFragmentsToTheViewPager, which setupViewPager calls after creating the adapter and before
 * attaching it to the pager. Tabs and pager are kept in step both ways: a selected tab moves the
 * pager and notifies pagerActions, and a selected page selects its tab.
 * select_default_tab_position only takes effect if it is set before setupViewPager runs.
 */
package com.valroto.olympics.masters;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.adapters.recycler.holders.ResultHolder;
import com.valroto.olympics.adapters.recycler.holders.ResultMiniHolder;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartViewPagerActions;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.views.SmartMatchCollapsingToolbarLayout;
import com.valroto.olympics.utils.views.SmartToolbar;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

public abstract class MasterMatchFragment extends MasterBaseFragment {
    /**
     * The page setupViewPager opens first; moveToPlayToPlayTab sets it to 1.
     */
    protected int select_default_tab_position = -1;
    /**
     * The adapter and pagerActions are created on the first setupViewPager call and reused
     * afterwards, so a later call keeps the same instances.
     */
    protected PrincipalPagerAdapter adapter;
    protected SmartViewPagerActions pagerActions;

    @BindView(R.id.collapsing_toolbar)
    protected SmartMatchCollapsingToolbarLayout collapsing_toolbar;

    @BindView(R.id.appbar)
    protected AppBarLayout appbar;

    @Nullable
    @BindView(R.id.play_now)
    protected FloatingActionButton play_now;

    @Nullable
    @BindView(R.id.match_box)
    protected RelativeLayout match_box;

    @Nullable
    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.toolbar)
    protected SmartToolbar arrow_back;

    @BindView(R.id.gradient)
    protected RelativeLayout gradient;

    @BindView(R.id.tabs)
    protected TabLayout tabs;

    @BindView(R.id.viewPager)
    protected ViewPagerNoSwipe viewPager;

    @Nullable
    @BindView(R.id.countDown)
    protected RelativeLayout countDown;

    @Nullable
    @BindView(R.id.materialup_resume)
    protected RelativeLayout materialup_resume;

    @Nullable
    @BindView(R.id.mini_postmatch_data)
    protected LinearLayout mini_postmatch_data;

    @Nullable
    @BindView(R.id.mini_livedata_data)
    protected LinearLayout mini_livedata_data;

    @Nullable
    @BindView(R.id.mini_predata_data)
    protected LinearLayout mini_predata_data;

    @BindView(R.id.matchbox)
    protected RelativeLayout matchbox;

    @Nullable
    @BindView(R.id.otherViews)
    protected RelativeLayout otherViews;

    /**
     * Joins the two team names, for example home "A" and visiting "B" give "A vs. B".
     */
    public static String getMatchTitle(Result result) {
        return result.getHomeTeam().getTeamName() + " vs. " + result.getVisitingTeam().getTeamName();
    }

    @CallSuper
    @Override
    public void updateSmartSaveMemory() {

    }


    /**
     * Stored and read back only through SetPlayToPLayOffset and GetPlayToPlayOffset; nothing in
     * this class uses it otherwise.
     */
    protected int PlayToPlayOffset = 0;


    public void setupViewPager() {
        FragmentActivity activity = getActivity();


        if (adapter == null) {
            adapter = new PrincipalPagerAdapter(getChildFragmentManager(), activity);
        }

        if (pagerActions == null) {
            pagerActions = new SmartViewPagerActions();
        }

        // The subclass fills the adapter before viewPager.setAdapter, so the pager already has its
        // pages when it is attached.
        addFragmentsToTheViewPager();


        viewPager.setAdapter(adapter);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabSelected " + tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
                // Selecting a tab both moves the pager and tells pagerActions which page became
                // current.
                pagerActions.change(tab.getPosition(), adapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabUnselected " + tab.getPosition());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                FoxLogger.d(TAG, "onTabReselected " + tab.getPosition());
                // A reselected tab is reset rather than changed again.
                pagerActions.reset(tab.getPosition(), adapter);

            }
        });

        viewPager.setCurrentItem(select_default_tab_position);
        // Passes the position the pager actually holds after setCurrentItem, not the requested
        // value.
        pagerActions.change(viewPager.getCurrentItem(), adapter);
    }

    public abstract void addFragmentsToTheViewPager();

    public void moveToPlayToPlayTab() {
        // Has effect only if called before setupViewPager reads the field.
        select_default_tab_position = 1;
    }

    public void SetPlayToPLayOffset(int offset) {
        this.PlayToPlayOffset = offset;
    }

    public int GetPlayToPlayOffset() {
        return PlayToPlayOffset;
    }

    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    void viewPagerOnPageSelected(int position) {
        FoxLogger.d(TAG, "onPageSelected " + position);

        // The guard skips reselecting a tab that already matches, so a tab-driven page change does
        // not loop back into onTabSelected.
        if (tabs.getSelectedTabPosition() != position)
            tabs.getTabAt(position).select();
    }

    protected ResultHolder resultHolder;
    protected ResultMiniHolder resultMiniHolder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Holders are built once per bound view and kept while the view stays; a rebuilt view
        // gets new holders.
        if (resultHolder == null || resultHolder.itemView != matchbox)
            resultHolder = new ResultHolder(matchbox);

        // getResultMiniHolder picks its layout from the result status, so a status change yields a
        // different view and a new mini holder.
        if (resultMiniHolder == null || resultMiniHolder.itemView != getResultMiniHolder())
            resultMiniHolder = new ResultMiniHolder(getResultMiniHolder());


        // With no stored result, both the summary and the mini layout are hidden.
        if (getSmartSaveMemory().getResult() != null) {
            getResultMiniHolder().setVisibility(View.VISIBLE);
        } else {
            materialup_resume.setVisibility(View.GONE);
            getResultMiniHolder().setVisibility(View.GONE);
        }

        // The button starts hidden; initCollapsingToolbar hands it to the toolbar only for a live
        // match.
        play_now.setVisibility(View.GONE);

        if (getSmartSaveMemory().getResult() != null) {
            resultHolder.bind(getSmartSaveMemory().getResult(), -1, getActivity());
            resultMiniHolder.bind(getSmartSaveMemory().getResult(), -1);
        }

        // With a result, the toolbar is set up and the back view becomes INVISIBLE, keeping its
        // space; without one it is GONE.
        if (getSmartSaveMemory().getResult() != null) {
            initCollapsingToolbar();
            arrow_back.setVisibility(View.INVISIBLE);
        } else
            arrow_back.setVisibility(View.GONE);

        setupViewPager();
        gradient.setVisibility(View.GONE);
    }

    /**
     * Maps PRE to the pre layout, LIVE to the live layout and FINAL to the post layout; a null
     * result or any other status falls back to the pre layout.
     */
    public LinearLayout getResultMiniHolder() {
        Result result = getSmartSaveMemory().getResult();
        if (result != null) {
            switch (result.getRealStatus()) {
                case PRE:
                    return mini_predata_data;
                case LIVE:
                    return mini_livedata_data;
                case FINAL:
                    return mini_postmatch_data;
                default:
                    return mini_predata_data;
            }

        }

        return mini_predata_data;
    }


    /**
     * Ties each local type to the matching play-to-play service type.
     */
    public enum PlayToPlayType {
        live(RetrofitManager.PlayToPlayService.TYPE.LIVE), post(RetrofitManager.PlayToPlayService.TYPE.POST);

        RetrofitManager.PlayToPlayService.TYPE type;

        PlayToPlayType(RetrofitManager.PlayToPlayService.TYPE type) {
            this.type = type;
        }

        public RetrofitManager.PlayToPlayService.TYPE getType() {
            return type;
        }
    }

    /**
     * Scales dp by screen density and rounds, for example 16dp at density 2.0 gives 32px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Wires the app bar, the button (live matches only) and the summary view into the toolbar
     * before calling init, so init sees every part; the offset listener only logs.
     */
    private void initCollapsingToolbar() {

        // hiding & showing the header when toolbar expanded/collapsed
        collapsing_toolbar.setAppBarLayout(appbar);
        if (getSmartSaveMemory().getResult() != null && getSmartSaveMemory().getResult().getRealStatus() == Result.Status.LIVE)
            collapsing_toolbar.setFloatingActionButton(play_now);
        collapsing_toolbar.setMaterialUpResume(materialup_resume);
        collapsing_toolbar.setOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                FoxLogger.d(TAG, "onOffsetChanged verticalOffset " + verticalOffset);
            }
        });

        collapsing_toolbar.init();

    }

    @Override
    public String getDebugTag() {
        return null;
    }


}
