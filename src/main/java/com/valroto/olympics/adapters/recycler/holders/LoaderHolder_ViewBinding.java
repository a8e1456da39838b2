/*
 * Binds LoaderHolder's progressBar to the row view's R.id.progressBar1 and fails at once if that
 * view is missing or is not a ProgressBar. unbind clears the field and forgets the holder, so a
 * second unbind throws.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class LoaderHolder_ViewBinding implements Unbinder {
  private LoaderHolder target;

  @UiThread
  public LoaderHolder_ViewBinding(LoaderHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
