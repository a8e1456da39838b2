/*
 * Binds HeaderCompetition's text_header to the required view under the item view, throwing with
 * the field name if the layout lacks it, and nulls it again in unbind.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class HeaderCompetition_ViewBinding implements Unbinder {
  private HeaderCompetition target;

  @UiThread
  public HeaderCompetition_ViewBinding(HeaderCompetition target, View source) {
    this.target = target;

    target.text_header = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'text_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderCompetition target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_header = null;
  }
}
