/*
 * Fills the nine optional view fields of a SmartFallbackMessages from a root view and clears them
 * again on unbind. Each lookup is optional, so an id missing from the layout leaves its field
 * null, which is why the fallback code checks its views before use. ButterKnife.bind in
 * SmartFallbackMessages produces this binding and returns it as the Unbinder.
 */
package com.valroto.olympics.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class SmartFallbackMessages_ViewBinding implements Unbinder {
  private SmartFallbackMessages target;

  /**
   * Runs on the UI thread because it reads the view hierarchy under source; the field types must
   * match the views found for each id.
   */
  @UiThread
  public SmartFallbackMessages_ViewBinding(SmartFallbackMessages target, View source) {
    this.target = target;

    target.fallback_content = Utils.findOptionalViewAsType(source, R.id.fallback_content, "field 'fallback_content'", RelativeLayout.class);
    target.list_loader = Utils.findOptionalViewAsType(source, R.id.list_loader, "field 'list_loader'", LinearLayout.class);
    target.list_loader_top = Utils.findOptionalViewAsType(source, R.id.list_loader_top, "field 'list_loader_top'", LinearLayout.class);
    target.fallback_image = Utils.findOptionalViewAsType(source, R.id.fallback_image, "field 'fallback_image'", ImageView.class);
    target.fallback_message = Utils.findOptionalViewAsType(source, R.id.fallback_message, "field 'fallback_message'", SmartTextView.class);
    target.fallback_message_subtitle = Utils.findOptionalViewAsType(source, R.id.fallback_message_subtitle, "field 'fallback_message_subtitle'", SmartTextView.class);
    target.fallback_reload = Utils.findOptionalViewAsType(source, R.id.fallback_reload, "field 'fallback_reload'", AppCompatButton.class);
    target.fallback_addfavs = Utils.findOptionalViewAsType(source, R.id.fallback_addfavs, "field 'fallback_addfavs'", AppCompatButton.class);
    target.fallback_progressbar = Utils.findOptionalViewAsType(source, R.id.fallback_progressbar, "field 'fallback_progressbar'", ProgressBar.class);
  }

  /**
   * Clearing target before the fields makes a second unbind throw instead of repeating silently.
   * Afterwards the holder keeps no references to the bound views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartFallbackMessages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fallback_content = null;
    target.list_loader = null;
    target.list_loader_top = null;
    target.fallback_image = null;
    target.fallback_message = null;
    target.fallback_message_subtitle = null;
    target.fallback_reload = null;
    target.fallback_addfavs = null;
    target.fallback_progressbar = null;
  }
}
