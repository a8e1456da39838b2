/*
 * Binds the two LinearLayouts with ids modeProfile and modeFavorite from the given view into the
 * matching MyContentFragment fields, failing if either is missing. unbind clears both fields
 * again.
 */
package com.weldelix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldelix.R;

public class MyContentFragment_ViewBinding implements Unbinder {
  private MyContentFragment target;

  public MyContentFragment_ViewBinding(MyContentFragment target, View source) {
    this.target = target;

    target.modeProfile = Utils.findRequiredViewAsType(source, R.id.modeProfile, "field 'modeProfile'", LinearLayout.class);
    target.modeFavorite = Utils.findRequiredViewAsType(source, R.id.modeFavorite, "field 'modeFavorite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyContentFragment target = this.target;
    // Unbinding works once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeProfile = null;
    target.modeFavorite = null;
  }
}
