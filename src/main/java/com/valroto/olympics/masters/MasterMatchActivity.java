/*
 * Sets up the shared screen for a single match: a score header, a smaller score block, a
 * collapsing toolbar, cast buttons, a video player area that can switch to fullscreen, and a tab
 * strip tied to a paged fragment area. initActivityView binds the current result from
 * getSmartSaveMemory() into both holders, then sets up the toolbar and the pager, and records the
 * player's original size. Subclasses supply the pages in addFragmentsToTheViewPager, which
 * setupViewPager calls after creating the adapter. Tapping the player toggles fullscreen: the
 * pager is first scrolled back to page 0, then the layout and the requested orientation change.
 * Tab and page selections are mirrored both ways.
 */
package com.valroto.olympics.masters;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import androidx.mediarouter.app.MediaRouteButton;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.valroto.olympics.utils.playservices.UtilPlayServices;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;
import com.valroto.olympics.utils.views.SmartMatchCollapsingToolbarLayout;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.google.android.gms.cast.framework.CastButtonFactory;

public abstract class MasterMatchActivity extends MasterBaseActivity {
    /**
     * Below API 9 the fixed orientation constants are used; from API 9 on, the sensor variants let
     * the device be held either way round within the same orientation.
     */
    private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    private static final int LANDSCAPE_ORIENTATION = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    /**
     * Pairs each play-by-play mode with the matching request type of the play-by-play service,
     * exposed through getType().
     */
    public enum PlayToPlayType {
        live(RetrofitManager.PlayToPlayService.TYPE.LIVE),
        post(RetrofitManager.PlayToPlayService.TYPE.POST);
        RetrofitManager.PlayToPlayService.TYPE type;

        PlayToPlayType(RetrofitManager.PlayToPlayService.TYPE type) {
            this.type = type;
        }

        public RetrofitManager.PlayToPlayService.TYPE getType() {
            return type;
        }
    }

    @BindView(R.id.collapsing_toolbar)
    protected SmartMatchCollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.appbar)
    protected AppBarLayout appbar;
    @Nullable
    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;
    @Nullable
    @BindView(R.id.play_now)
    protected FloatingActionButton play_now;
    @Nullable
    @BindView(R.id.materialup_resume)
    protected RelativeLayout materialup_resume;
    @Nullable
    @BindView(R.id.media_route_menu_item_default)
    protected MediaRouteButton media_route_menu_item_default;
    @Nullable
    @BindView(R.id.media_route_menu_item_live)
    protected MediaRouteButton media_route_menu_item_live;
    @Nullable
    @BindView(R.id.match_box)
    protected RelativeLayout match_box;
    @Nullable
    @BindView(R.id.match_datebox)
    protected LinearLayout match_datebox;
    @Nullable
    @BindView(R.id.player_container)
    protected RelativeLayoutAspectRatio player_container;
    @Nullable
    @BindView(R.id.media_route_menu_item2)
    public MediaRouteButton mediaButtonPlayer;
    @Nullable
    @BindView(R.id.otherViews)
    protected RelativeLayout otherViews;
    @Nullable
    @BindView(R.id.countDown)
    protected RelativeLayout countDown;
    @Nullable
    @BindView(R.id.competition_name)
    protected SmartTextView competition_name;
    @BindView(R.id.matchbox)
    protected RelativeLayout matchbox;
    @Nullable
    @BindView(R.id.mini_predata_data)
    protected LinearLayout mini_predata_data;
    @Nullable
    @BindView(R.id.mini_livedata_data)
    protected LinearLayout mini_livedata_data;
    @Nullable
    @BindView(R.id.mini_postmatch_data)
    protected LinearLayout mini_postmatch_data;

    @BindView(R.id.tabs)
    protected TabLayout tabs;
    @BindView(R.id.viewPager)
    protected ViewPagerNoSwipe viewPager;

    protected PrincipalPagerAdapter adapter;
    protected ResultMiniHolder resultMiniHolder;
    protected ResultHolder resultHolder;
    protected SmartViewPagerActions pagerActions;

    /**
     * A value of -1 means no tab was asked for; ViewPager clamps a negative index to 0, so the
     * first page opens.
     */
    protected int select_default_tab_position = -1;
    protected boolean localFullscreen;
    protected int PlayToPlayOffset = 0;

    /**
     * Original sizes of the player and of the views around it, kept so leaving fullscreen can
     * restore them; -1 marks "not read yet".
     */
    private int playerParamsWidth = -1;
    private int playerParamsHeight = -1;
    private int playerParamsWidthOther = -1;
    private int playerParamsHeightOther = -1;

    @Override
    public int getLayoutResourceID() {
        return R.layout.match_simple_toolbar;
    }

    /**
     * Empty here, but marked CallSuper so overrides must still call it.
     */
    @Override
    @CallSuper
    public void updateSmartSaveMemory() {
    }

    @Override
    @CallSuper
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);

        // This runs after super.initActivityView, which is expected to have bound the views.
        match_datebox.setVisibility(View.VISIBLE);

        // Cast buttons are wired only when Play Services is available; each button is optional in
        // the layout, so it is checked for null.
        if (UtilPlayServices.isAvailable(this)) {
            if (media_route_menu_item_default != null) {
                CastButtonFactory.setUpMediaRouteButton(this, media_route_menu_item_default);
            }
            if (media_route_menu_item_live != null) {
                CastButtonFactory.setUpMediaRouteButton(this, media_route_menu_item_live);
            }
            if (mediaButtonPlayer != null) {
                CastButtonFactory.setUpMediaRouteButton(this, mediaButtonPlayer);
            }

        }
        // The holders are created only once, so running initActivityView again rebinds the same
        // holders instead of building new ones.
        if (resultHolder == null) {
            resultHolder = new ResultHolder(matchbox);
        }
        if (resultMiniHolder == null) {
            resultMiniHolder = new ResultMiniHolder(getResultMiniHolder());
        }

        // getResultMiniHolder picks the container that matches the match status, so only that one
        // is shown and filled.
        getResultMiniHolder().setVisibility(View.VISIBLE);
        play_now.setVisibility(View.GONE);
        resultHolder.bind(getSmartSaveMemory().getResult(), -1, this.getCurrentActivity());
        resultMiniHolder.bind(getSmartSaveMemory().getResult(), -1);

        initCollapsingToolbar();
        // setupViewPager relies on the adapter and tabs being ready, and it calls the subclass's
        // addFragmentsToTheViewPager.
        this.setupViewPager();

        // The size is read only while the stored value is zero or below. The -1 sentinel,
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) all count, so those are read again on every
        // call. Fixed pixel sizes are kept, so the fullscreen MATCH_PARENT values never replace
        // them.
        if ((playerParamsWidth <= 0) || (playerParamsHeight <= 0)) {
            playerParamsWidth = player_container.getLayoutParams().width;
            playerParamsHeight = player_container.getLayoutParams().height;
        }
        if ((playerParamsWidthOther <= 0) || (playerParamsHeightOther <= 0)) {
            playerParamsWidthOther = otherViews.getLayoutParams().width;
            playerParamsHeightOther = otherViews.getLayoutParams().height;
        }

        // Each tap toggles between fullscreen and normal layout, based on the last applied state
        // in localFullscreen.
        player_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFullScreenViews(!localFullscreen);
            }
        });

        ResultHolder.InfoHolder.TYPES types = ResultHolder.InfoHolder.TYPES.NA;
        Result result = getSmartSaveMemory().getResult();
        // Spaces are removed and case is ignored. For example, "First Leg" becomes "FirstLeg",
        // which matches "firstLeg" and gives IDA. Any other value keeps NA.
        if (result.getTypeMatch().replace(" ", "").equalsIgnoreCase("firstLeg")) {
            types = ResultHolder.InfoHolder.TYPES.IDA;
        } else if (result.getTypeMatch().replace(" ", "").equalsIgnoreCase("secondleg")) {
            types = ResultHolder.InfoHolder.TYPES.VUELTA;
        }

        String send_title = "";
        // The localized suffix, such as " - <leg name>", is added only when the chosen type
        // reports a positive string id. Otherwise the title is just the competition name.
        if (types.getEnd() > 0) {
            send_title = " - " + DictionaryDB.getLocalizable(getApplicationContext(), types.getEnd());
        }


        competition_name.setText(getSmartSaveMemory().getResult().getCompetition().getCompetitionName() + send_title);
        competition_name.setVisibility(View.VISIBLE);
    }

    /**
     * The pager is reset first so that doLayout, which waits for scrollX to reach 0, can go ahead.
     */
    private void initFullScreenViews(boolean fullscreen) {
        //Si hago fullscreen el viewpager debe regresar a 0
        resetViewPager();
        doLayout(fullscreen);
    }

    /**
     * Scrolls the pager's own view back to x = 0 after 200 ms. A new Handler here is tied to the
     * calling thread's looper, which is the UI thread when called from the click listener.
     */
    private void resetViewPager() {
        if (viewPager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.scrollTo(0, 0);
                    viewPager.scrollBy(0, 0);
                }
            }, 200);
        }
    }

    /**
     * Polls every 100 ms until the pager's horizontal scroll is 0, then applies the layout. If
     * scrollX never reaches 0, it keeps rescheduling itself.
     */
    private void doLayout(final boolean param_fullscreen) {
        Log.d(TAG, "doLayout fullscreen " + param_fullscreen);
        Log.d(TAG, "doLayout scrollX " + viewPager.getScrollX());
        // Wait until the view pager has scrolled back to the first page
        if (viewPager.getScrollX() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doLayout(param_fullscreen);
                }
            }, 100);
            return;
        }

        Log.d(TAG, "doLayout viewpager reset complete");

        viewPager.setCurrentItem(0);
        // Stored before the views change, so the next tap toggles from this state.
        localFullscreen = param_fullscreen;

        if (param_fullscreen) {
            // Fullscreen stretches the player to fill its parent and hides the other views.
            player_container.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            player_container.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
            otherViews.setVisibility(View.GONE);
            // Because param_fullscreen is true in this branch, the condition always holds, so
            // landscape is requested.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || param_fullscreen) {
                setRequestedOrientation(LANDSCAPE_ORIENTATION);
            } else {
                setRequestedOrientation(PORTRAIT_ORIENTATION);
            }


        } else {
            // Here param_fullscreen is false, so the condition always holds and portrait is
            // requested.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || !param_fullscreen) {
                setRequestedOrientation(PORTRAIT_ORIENTATION);
            } else {
                setRequestedOrientation(LANDSCAPE_ORIENTATION);
            }


            // Puts back the sizes saved in initActivityView.
            player_container.getLayoutParams().width = playerParamsWidth;
            player_container.getLayoutParams().height = playerParamsHeight;

            // The other views are restored in a later message on the player's queue, after the
            // player's new size has been posted.
            player_container.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            otherViews.getLayoutParams().width = playerParamsWidthOther;
                            otherViews.getLayoutParams().height = playerParamsHeightOther;
                            otherViews.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a title such as "Home vs. Away" from the two team names.
     */
    public static String getMatchTitle(Result result) {
        return result.getHomeTeam().getTeamName() + " vs. " + result.getVisitingTeam().getTeamName();
    }

    @Override
    public String getDebugTag() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the calendar request code is handled. Only the first grant result is checked, and
        // the holder is told only when that permission was granted.
        if (requestCode == ResultHolder.CALENDAR_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (resultHolder != null)
                    resultHolder.onPermissionResultOk(this);
            }
        }
    }

    /**
     * Subclasses add their pages to adapter here. It runs before the adapter is attached to
     * viewPager.
     */
    public abstract void addFragmentsToTheViewPager();

    public void setupViewPager() {

        // The adapter and actions are created only once and reused on later calls.
        if (adapter == null)
            adapter = new PrincipalPagerAdapter(getSupportFragmentManager(), getCurrentActivity());
        if (pagerActions == null)
            pagerActions = new SmartViewPagerActions();

        addFragmentsToTheViewPager();

        viewPager.setAdapter(adapter);
        // Picking a tab moves the pager and calls pagerActions.change for that page. Picking the
        // tab that is already selected calls pagerActions.reset instead.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        // change is also called for the first page shown, since setting the pager's page does not
        // select a tab here.
        viewPager.setCurrentItem(select_default_tab_position);
        pagerActions.change(viewPager.getCurrentItem(), adapter);
    }

    /**
     * Only stores the index. It takes effect on the next setupViewPager call, so it must be called
     * before initActivityView.
     */
    public void moveToPlayToPlayTab() {
        select_default_tab_position = 1;
    }

    public void SetPlayToPLayOffset(int offset) {
        PlayToPlayOffset = offset;
    }

    public int GetPlayToPlayOffset() {
        return PlayToPlayOffset;
    }

    @OnPageChange(R.id.viewPager)
    void viewPagerOnPageSelected(int position) {
        FoxLogger.d(TAG, "onPageSelected " + position);
        if (tabs.getSelectedTabPosition() != position)
            tabs.getTabAt(position).select();
    }

    /**
     * LIVE maps to the live block and FINAL to the post-match block. Every other status uses the
     * pre-match block.
     */
    public LinearLayout getResultMiniHolder() {
        switch (getSmartSaveMemory().getResult().getRealStatus()) {
            case LIVE:
                return mini_livedata_data;
            case FINAL:
                return mini_postmatch_data;
            default:
                return mini_predata_data;

        }
    }

    /**
     * Converts density-independent pixels to rounded pixels. For example, 16 dp at a density of
     * 2.0 gives 32 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    private void initCollapsingToolbar() {
        collapsing_toolbar.setAppBarLayout(appbar);
        // The floating play button is attached to the toolbar only for live matches.
        // initActivityView hides it in every case.
        if (getSmartSaveMemory().getResult().getRealStatus() == Result.Status.LIVE)
            collapsing_toolbar.setFloatingActionButton(play_now);

        collapsing_toolbar.setMaterialUpResume(materialup_resume);
        collapsing_toolbar.setOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                FoxLogger.d(TAG, "onOffsetChanged verticalOffset " + verticalOffset);
            }
        });
        // Called last, after the app bar, button, summary view and listener have been set.
        collapsing_toolbar.init();
    }
}
