/*
 * Connects MasterMatchFragment's annotated fields to views found under a source view and forwards
 * pager page selections to viewPagerOnPageSelected. Required lookups fail with an exception when
 * the view is missing or of the wrong type, while optional lookups leave the field null. unbind
 * nulls every bound field and detaches the pager listener; calling it a second time throws.
 */
package com.valroto.olympics.masters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.SmartMatchCollapsingToolbarLayout;
import com.valroto.olympics.utils.views.SmartToolbar;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

public class MasterMatchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MasterMatchFragment target;

  /**
   * The pager and its listener are kept here so that unbind can detach the listener after
   * target.viewPager has been nulled.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  @UiThread
  public MasterMatchFragment_ViewBinding(final MasterMatchFragment target, View source) {
    this.target = target;

    View view;
    // collapsing_toolbar, appbar, arrow_back, gradient, tabs, viewPager and matchbox are required
    // and must exist in the source view.
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", SmartMatchCollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Optional lookups leave the field null when the layout lacks the id.
    target.play_now = Utils.findOptionalViewAsType(source, R.id.play_now, "field 'play_now'", FloatingActionButton.class);
    target.match_box = Utils.findOptionalViewAsType(source, R.id.match_box, "field 'match_box'", RelativeLayout.class);
    target.otherViews = Utils.findOptionalViewAsType(source, R.id.otherViews, "field 'otherViews'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.arrow_back = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'arrow_back'", SmartToolbar.class);
    target.gradient = Utils.findRequiredViewAsType(source, R.id.gradient, "field 'gradient'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The pager is looked up once as a plain View, so the same instance is cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'viewPagerOnPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPagerNoSwipe.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded; scroll events are ignored.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.viewPagerOnPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
    target.countDown = Utils.findOptionalViewAsType(source, R.id.countDown, "field 'countDown'", RelativeLayout.class);
    target.materialup_resume = Utils.findOptionalViewAsType(source, R.id.materialup_resume, "field 'materialup_resume'", RelativeLayout.class);
    target.mini_postmatch_data = Utils.findOptionalViewAsType(source, R.id.mini_postmatch_data, "field 'mini_postmatch_data'", LinearLayout.class);
    target.mini_livedata_data = Utils.findOptionalViewAsType(source, R.id.mini_livedata_data, "field 'mini_livedata_data'", LinearLayout.class);
    target.mini_predata_data = Utils.findOptionalViewAsType(source, R.id.mini_predata_data, "field 'mini_predata_data'", LinearLayout.class);
    target.matchbox = Utils.findRequiredViewAsType(source, R.id.matchbox, "field 'matchbox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterMatchFragment target = this.target;
    // A repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.collapsing_toolbar = null;
    target.appbar = null;
    target.play_now = null;
    target.match_box = null;
    target.otherViews = null;
    target.coordinatorLayout = null;
    target.arrow_back = null;
    target.gradient = null;
    target.tabs = null;
    target.viewPager = null;
    target.countDown = null;
    target.materialup_resume = null;
    target.mini_postmatch_data = null;
    target.mini_livedata_data = null;
    target.mini_predata_data = null;
    target.matchbox = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    // Drops the listener and pager references only after the listener has been removed from the
    // pager.
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;
  }
}
