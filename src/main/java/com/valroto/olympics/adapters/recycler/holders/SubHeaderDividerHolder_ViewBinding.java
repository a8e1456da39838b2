/*
 * Connects a SubHeaderDividerHolder to its layout. The constructor finds the title text and the
 * title container by id and stores them in the holder. unbind clears both fields and the holder
 * reference, and it throws if called a second time.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class SubHeaderDividerHolder_ViewBinding implements Unbinder {
  private SubHeaderDividerHolder target;

  @UiThread
  public SubHeaderDividerHolder_ViewBinding(SubHeaderDividerHolder target, View source) {
    this.target = target;

    // The field list_title_text is read from the id list_title_text1, so the layout must define
    // that id rather than one matching the field name.
    target.list_title_text = Utils.findRequiredViewAsType(source, R.id.list_title_text1, "field 'list_title_text'", TextView.class);
    target.list_title = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'list_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubHeaderDividerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_title_text = null;
    target.list_title = null;
  }
}
