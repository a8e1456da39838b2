/*
 * Connects VrActivity's fallback reload button, found in the given root view, to reloadVideo, and
 * removes that listener again on unbind.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;

public class VrActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private VrActivity target;

  private View fallbackReloadView;

  @UiThread
  public VrActivity_ViewBinding(VrActivity target) {
    // Uses the window's decor view as the root, so the reload button is searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VrActivity_ViewBinding(final VrActivity target, View view) {
    super(target, view);

    this.target = target;

    View reloadView;
    // Throws if the layout has no fallback_reload view; the description names the method in the
    // error message.
    reloadView = Utils.findRequiredView(view, R.id.fallback_reload, "method 'reloadVideo'");
    fallbackReloadView = reloadView;
    // The debouncing listener drops repeat clicks that arrive too close together, so one tap
    // triggers one reload.
    reloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reloadVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fallbackReloadView.setOnClickListener(null);
    fallbackReloadView = null;

    super.unbind();
  }
}
