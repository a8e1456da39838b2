/*
 * Connects the views in a MasterMatchActivity layout to its fields and its page-change handler,
 * and disconnects them again. The constructor finds each view by id in the source view: the
 * required ones fail through ButterKnife's Utils if they are missing, and the optional ones are
 * left null. It also adds a listener to the view pager that forwards page selections to
 * viewPagerOnPageSelected. unbind clears every field it set, removes that listener, and can be
 * called only once. The superclass binding runs first on bind and last on unbind.
 */
package com.valroto.olympics.masters;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import androidx.mediarouter.app.MediaRouteButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;
import com.valroto.olympics.utils.views.SmartMatchCollapsingToolbarLayout;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

/**
 * Holds the target activity and the listener until unbind, so the listener can be removed from the
 * same pager view.
 */
public class MasterMatchActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private MasterMatchActivity target;

  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  @UiThread
  public MasterMatchActivity_ViewBinding(MasterMatchActivity target) {
    // Uses the window's decor view as the root for finding views, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterMatchActivity_ViewBinding(final MasterMatchActivity target, View source) {
    // The base activity's fields are bound first, before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", SmartMatchCollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.play_now = Utils.findOptionalViewAsType(source, R.id.play_now, "field 'play_now'", FloatingActionButton.class);
    target.media_route_menu_item_default = Utils.findOptionalViewAsType(source, R.id.media_route_menu_item_default, "field 'media_route_menu_item_default'", MediaRouteButton.class);
    target.media_route_menu_item_live = Utils.findOptionalViewAsType(source, R.id.media_route_menu_item_live, "field 'media_route_menu_item_live'", MediaRouteButton.class);
    target.match_box = Utils.findOptionalViewAsType(source, R.id.match_box, "field 'match_box'", RelativeLayout.class);
    target.player_container = Utils.findOptionalViewAsType(source, R.id.player_container, "field 'player_container'", RelativeLayoutAspectRatio.class);
    target.mediaButtonPlayer = Utils.findOptionalViewAsType(source, R.id.media_route_menu_item2, "field 'mediaButtonPlayer'", MediaRouteButton.class);
    target.otherViews = Utils.findOptionalViewAsType(source, R.id.otherViews, "field 'otherViews'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.match_datebox = Utils.findOptionalViewAsType(source, R.id.match_datebox, "field 'match_datebox'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The pager view is looked up once and used both for the field and for the page-change
    // listener.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'viewPagerOnPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPagerNoSwipe.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded; scroll progress and scroll state changes are ignored.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.viewPagerOnPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
    target.countDown = Utils.findOptionalViewAsType(source, R.id.countDown, "field 'countDown'", RelativeLayout.class);
    target.competition_name = Utils.findOptionalViewAsType(source, R.id.competition_name, "field 'competition_name'", SmartTextView.class);
    target.materialup_resume = Utils.findOptionalViewAsType(source, R.id.materialup_resume, "field 'materialup_resume'", RelativeLayout.class);
    target.mini_postmatch_data = Utils.findOptionalViewAsType(source, R.id.mini_postmatch_data, "field 'mini_postmatch_data'", LinearLayout.class);
    target.mini_livedata_data = Utils.findOptionalViewAsType(source, R.id.mini_livedata_data, "field 'mini_livedata_data'", LinearLayout.class);
    target.mini_predata_data = Utils.findOptionalViewAsType(source, R.id.mini_predata_data, "field 'mini_predata_data'", LinearLayout.class);
    target.matchbox = Utils.findRequiredViewAsType(source, R.id.matchbox, "field 'matchbox'", RelativeLayout.class);
  }

  /**
   * Clears the references the constructor set, then lets the superclass clear its own.
   */
  @Override
  public void unbind() {
    MasterMatchActivity target = this.target;
    // A second call throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsing_toolbar = null;
    target.appbar = null;
    target.play_now = null;
    target.media_route_menu_item_default = null;
    target.media_route_menu_item_live = null;
    target.match_box = null;
    target.player_container = null;
    target.mediaButtonPlayer = null;
    target.otherViews = null;
    target.coordinatorLayout = null;
    target.match_datebox = null;
    target.tabs = null;
    target.viewPager = null;
    target.countDown = null;
    target.competition_name = null;
    target.materialup_resume = null;
    target.mini_postmatch_data = null;
    target.mini_livedata_data = null;
    target.mini_predata_data = null;
    target.matchbox = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;

    // The superclass unbind runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
