/*
 * Connects a PlayerNews to its layout. The constructor finds the required pause view, casts it
 * into target.pause and routes debounced clicks to pausePlay. unbind reverses all of this and may
 * run only once.
 */
package com.valroto.playerv2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class PlayerNews_ViewBinding implements Unbinder {
  private PlayerNews target;

  private View view2131362938;

  @UiThread
  public PlayerNews_ViewBinding(PlayerNews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'pausePlay'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", ImageButton.class);
    view2131362938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pausePlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerNews target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pause = null;

    // Clearing the listener drops the anonymous handler, which keeps a reference back to the
    // target.
    view2131362938.setOnClickListener(null);
    view2131362938 = null;
  }
}
