/*
 * Binds a PlayerErrorLoadDialog to its views. The constructor finds the reload button and the
 * title text, storing both in the dialog. It sends clicks on three views, the reload button, the
 * signal fallback view and the reload container, to the one fallback_reload_Click handler. unbind
 * clears both fields and all three listeners, and it throws on a second call.
 */
package com.valroto.olympics.utils.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class PlayerErrorLoadDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which lets a repeat unbind be detected.
   */
  private PlayerErrorLoadDialog target;

  /**
   * The three clickable views are kept so unbind can detach their listeners; only one of them is
   * also a field of the dialog.
   */
  private View view2131362306;

  private View view2131362654;

  private View view2131363064;

  @UiThread
  public PlayerErrorLoadDialog_ViewBinding(PlayerErrorLoadDialog target) {
    // Searches from the dialog window's decor view, so every id must be somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerErrorLoadDialog_ViewBinding(final PlayerErrorLoadDialog target, View source) {
    this.target = target;

    View view;
    // fallback_reload is both a field and a click target, so it is found once, cast to ImageButton
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.fallback_reload, "field 'fallback_reload' and method 'fallback_reload_Click'");
    target.fallback_reload = Utils.castView(view, R.id.fallback_reload, "field 'fallback_reload'", ImageButton.class);
    view2131362306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fallback_reload_Click();
      }
    });
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    // This view and the next have no fields; they only forward clicks, so all three views trigger
    // the same reload handler.
    view = Utils.findRequiredView(source, R.id.livecamera_signal_fallback, "method 'fallback_reload_Click'");
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fallback_reload_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_container, "method 'fallback_reload_Click'");
    view2131363064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fallback_reload_Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerErrorLoadDialog target = this.target;
    // Throws if unbind already ran, since target and the stored views are gone by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fallback_reload = null;
    target.video_title = null;

    // Clearing each listener releases the anonymous listener that holds the dialog.
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131363064.setOnClickListener(null);
    view2131363064 = null;
  }
}
