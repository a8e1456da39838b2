/*
 * Finds the tab strip and results pager of a ResultPartnerFragment layout by id and assigns them
 * to its fields; the constructor throws if either is missing or of the wrong type. unbind nulls
 * both fields and clears the held target, so calling it a second time throws.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class ResultPartnerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind fail.
   */
  private ResultPartnerFragment target;

  @UiThread
  public ResultPartnerFragment_ViewBinding(ResultPartnerFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tabResults, "field 'tab'", TabLayout.class);
    target.viewPagerResult = Utils.findRequiredViewAsType(source, R.id.viewpagerResult, "field 'viewPagerResult'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultPartnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPagerResult = null;
  }
}
