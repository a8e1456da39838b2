/*
 * The parent binding runs first on the same root, then each required view is found and cast. A
 * missing view, or one of the wrong type, throws with the quoted field name. The pager and its
 * listener are kept in fields so that unbind can detach exactly the listener it attached. unbind
 * clears the activity's fields and must be called only once.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

/**
 * Binds MainActivity's section tabs and pager (both required) and forwards the pager's selected page
 * to HomeViewPagerOnPageSelected; unbind removes the listener and clears the fields.
 */
public class MainActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private MainActivity target;

  private View homeViewPagerView;

  private ViewPager.OnPageChangeListener homeViewPagerOnPageChangeListener;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.HomeTabs = Utils.findRequiredViewAsType(source, R.id.HomeTabs, "field 'HomeTabs'", TabLayout.class);
    // The view is found untyped first, so the same view serves both the field cast and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.HomeViewPager, "field 'HomeViewPager' and method 'HomeViewPagerOnPageSelected'");
    target.HomeViewPager = Utils.castView(view, R.id.HomeViewPager, "field 'HomeViewPager'", ViewPagerNoSwipe.class);
    homeViewPagerView = view;
    homeViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Only page selection reaches the activity. Scroll events are dropped.
        target.HomeViewPagerOnPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(homeViewPagerOnPageChangeListener);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.HomeTabs = null;
    target.HomeViewPager = null;

    ((ViewPager) homeViewPagerView).removeOnPageChangeListener(homeViewPagerOnPageChangeListener);
    homeViewPagerOnPageChangeListener = null;
    homeViewPagerView = null;

    super.unbind();
  }
}
