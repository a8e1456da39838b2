/*
 * Finds every view the activity needs inside the given root and stores it in the activity's fields
 * through ButterKnife's Utils. A required view that is missing, or that has the wrong type, throws
 * during construction, and the message carries the quoted field name. The one-argument constructor
 * searches the window's decor view. The pager and its listener are kept in fields so that unbind
 * can detach exactly the listener that was attached. unbind must run only once, and afterwards all
 * of the activity's bound fields are null.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;
import com.valroto.olympics.utils.views.ViewPagerNoSwipe;

/**
 * Binds CompetitionDetailsActivity's views by id, and its pager's page changes to
 * SportsPagerOnPageSelected. Only appBarLayout may be missing; every other view is required.
 */
public class CompetitionDetailsActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private CompetitionDetailsActivity target;

  /**
   * The pager as it was found, kept so that unbind can remove the listener without searching for
   * the view again.
   */
  private View viewChannelsPager;
  private ViewPager.OnPageChangeListener viewChannelsPagerOnPageChangeListener;

  @UiThread
  public CompetitionDetailsActivity_ViewBinding(CompetitionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionDetailsActivity_ViewBinding(final CompetitionDetailsActivity target, View source) {
    // The parent binding runs first, with the same activity and the same root.
    super(target, source);

    this.target = target;

    View view;
    target.sportTabs = Utils.findRequiredViewAsType(source, R.id.ChannelsTabs, "field 'sportTabs'", TabLayout.class);
    // One lookup serves both the field and the listener, so the error description names both of
    // them.
    view = Utils.findRequiredView(source, R.id.ChannelsPager, "field 'viewPager' and method 'SportsPagerOnPageSelected'");
    target.viewPager = Utils.castView(view, R.id.ChannelsPager, "field 'viewPager'", ViewPagerNoSwipe.class);
    viewChannelsPager = view;
    viewChannelsPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Only page selection reaches the activity. Scroll and scroll-state callbacks are ignored.
        target.SportsPagerOnPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewChannelsPagerOnPageChangeListener);
    // This lookup is optional: a layout without appBarLayout leaves the field null instead of
    // throwing.
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.competition_header_background = Utils.findRequiredViewAsType(source, R.id.main_backdrop, "field 'competition_header_background'", ImageView.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    target.tabs_progressbar = Utils.findRequiredViewAsType(source, R.id.tabs_progressbar, "field 'tabs_progressbar'", RelativeLayout.class);
    target.competition_shield_toolbar = Utils.findRequiredViewAsType(source, R.id.competition_shield_toolbar, "field 'competition_shield_toolbar'", ImageView.class);
    target.competition_title_toolbar = Utils.findRequiredViewAsType(source, R.id.competition_title_toolbar, "field 'competition_title_toolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    CompetitionDetailsActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so that it no longer holds the bound views.
    target.sportTabs = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.competition_header_background = null;
    target.mainCollapsing = null;
    target.tabs_progressbar = null;
    target.competition_shield_toolbar = null;
    target.competition_title_toolbar = null;

    ((ViewPager) viewChannelsPager).removeOnPageChangeListener(viewChannelsPagerOnPageChangeListener);
    viewChannelsPagerOnPageChangeListener = null;
    viewChannelsPager = null;

    // The parent's bindings are cleared last, the reverse of the order in which they were made.
    super.unbind();
  }
}
