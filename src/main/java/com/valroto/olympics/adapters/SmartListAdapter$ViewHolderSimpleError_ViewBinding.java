/*
 * Binds the error row's reload button, message TextView and progress bar from a source view, and
 * releases them on unbind. All three must exist with the right types or construction throws, and
 * unbind works once per binding.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class SmartListAdapter$ViewHolderSimpleError_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderSimpleError target;

  @UiThread
  public SmartListAdapter$ViewHolderSimpleError_ViewBinding(
      SmartListAdapter.ViewHolderSimpleError target, View source) {
    this.target = target;

    // The reload control must be an ImageButton and the spinner a ProgressBar; other view types
    // make the lookup throw.
    target.fallback_reload = Utils.findRequiredViewAsType(source, R.id.fallback_reload, "field 'fallback_reload'", ImageButton.class);
    target.fallback_message = Utils.findRequiredViewAsType(source, R.id.fallback_message, "field 'fallback_message'", TextView.class);
    target.fallback_progressbar = Utils.findRequiredViewAsType(source, R.id.fallback_progressbar, "field 'fallback_progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderSimpleError target = this.target;
    // Throws when bindings were already cleared, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fallback_reload = null;
    target.fallback_message = null;
    target.fallback_progressbar = null;
  }
}
