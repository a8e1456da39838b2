/*
 * Sets up an EPGActivity's views after the base binder has run. It looks up the pager, tab strip
 * and day spinner by id and stores them in the activity's fields. It forwards the pager's
 * page-selected event to SportsPagerOnPageSelected and sends clicks on the fallback reload view to
 * reloadList through a debouncing listener. unbind clears the three view fields but leaves those
 * listeners on their views.
 */
package com.valroto.olympics.activies;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;

public class EPGActivity$$ViewBinder<T extends com.valroto.olympics.activies.EPGActivity> extends com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so inherited fields are set before this
    // activity's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.EpgPager, "field 'EpgPager' and method 'SportsPagerOnPageSelected'");
    target.EpgPager = finder.castView(view, R.id.EpgPager, "field 'EpgPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      // Only the selection event reaches the activity; the scrolled and scroll-state callbacks do
      // nothing.
      @Override public void onPageSelected(int i) {
        target.SportsPagerOnPageSelected(i);
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    });
    // The layout id ChannelsTabs feeds the field EpgTabs, so the id and field names differ here.
    view = finder.findRequiredView(source, R.id.ChannelsTabs, "field 'EpgTabs'");
    target.EpgTabs = finder.castView(view, R.id.ChannelsTabs, "field 'EpgTabs'");
    view = finder.findRequiredView(source, R.id.epg_spinner, "field 'epg_spinner'");
    target.epg_spinner = finder.castView(view, R.id.epg_spinner, "field 'epg_spinner'");
    // The reload view is looked up only to attach the click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reloadList();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.EpgPager = null;
    target.EpgTabs = null;
    target.epg_spinner = null;
  }
}
