/*
 * Assigns the two SmartTextView fields of a HelpTVActivity from a view tree and sets them back to
 * null on unbind.
 */
package com.valroto.tv.legal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class HelpTVActivity_ViewBinding implements Unbinder {
  private HelpTVActivity target;

  @UiThread
  public HelpTVActivity_ViewBinding(HelpTVActivity target) {
    // This constructor uses the activity window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpTVActivity_ViewBinding(HelpTVActivity target, View source) {
    this.target = target;

    target.help_whats_new_title = Utils.findRequiredViewAsType(source, R.id.help_whats_new_title, "field 'help_whats_new_title'", SmartTextView.class);
    target.help_whats_new_url = Utils.findRequiredViewAsType(source, R.id.help_whats_new_url, "field 'help_whats_new_url'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpTVActivity target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_whats_new_title = null;
    target.help_whats_new_url = null;
  }
}
