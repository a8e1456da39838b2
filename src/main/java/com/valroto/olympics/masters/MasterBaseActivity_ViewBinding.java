/*
 * ButterKnife 8's binding for MasterBaseActivity: the one-argument constructor looks views up in
 * the window's decor view, and the toolbar stays null when the layout has none. unbind forgets the
 * activity before clearing the field, so a second call throws instead of clearing twice.
 */
package com.valroto.olympics.masters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

/**
 * Binds MasterBaseActivity's optional toolbar; parent of the screens' _ViewBinding classes.
 */
public class MasterBaseActivity_ViewBinding implements Unbinder {
  private MasterBaseActivity target;

  @UiThread
  public MasterBaseActivity_ViewBinding(MasterBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterBaseActivity_ViewBinding(MasterBaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
