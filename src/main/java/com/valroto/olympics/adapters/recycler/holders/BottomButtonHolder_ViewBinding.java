/*
 * Connects BottomButtonHolder's two view fields to the views of a row and later disconnects them.
 * The constructor looks each view up by id inside source and throws, naming the field, if it is
 * absent or of another type; unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class BottomButtonHolder_ViewBinding implements Unbinder {
  private BottomButtonHolder target;

  @UiThread
  public BottomButtonHolder_ViewBinding(BottomButtonHolder target, View source) {
    this.target = target;

    target.competition_button = Utils.findRequiredViewAsType(source, R.id.competition_button, "field 'competition_button'", AppCompatButton.class);
    target.list_title = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'list_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competition_button = null;
    target.list_title = null;
  }
}
