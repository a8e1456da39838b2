/*
 * Fills the single title TextView of a header-divider holder from a source view by id, and nulls
 * it on unbind. Unbind works once per binding and throws on a repeat.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class SmartListAdapter$ViewHolderHeaderDivider_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderHeaderDivider target;

  @UiThread
  public SmartListAdapter$ViewHolderHeaderDivider_ViewBinding(
      SmartListAdapter.ViewHolderHeaderDivider target, View source) {
    this.target = target;

    // A missing list_title_text id or a view of another type makes this lookup throw during
    // construction.
    target.list_title_text = Utils.findRequiredViewAsType(source, R.id.list_title_text, "field 'list_title_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderHeaderDivider target = this.target;
    // Guards against double unbinding: the first call clears target, the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_title_text = null;
  }
}
