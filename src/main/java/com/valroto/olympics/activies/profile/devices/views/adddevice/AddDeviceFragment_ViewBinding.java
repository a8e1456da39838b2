/*
 * Connects an AddDeviceFragment to its six single-letter input fields and its content container,
 * and clears those links on unbind. All seven views are required, so the constructor fails at once
 * if the layout lacks any of the ids. unbind nulls the same fields and may be called only once.
 */
package com.valroto.olympics.activies.profile.devices.views.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class AddDeviceFragment_ViewBinding implements Unbinder {
  private AddDeviceFragment target;

  @UiThread
  public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View source) {
    this.target = target;

    // The six fields letter1 to letter6 are looked up separately, so adding or removing a letter
    // needs a change here and in unbind.
    target.txtLetter1 = Utils.findRequiredViewAsType(source, R.id.letter1, "field 'txtLetter1'", EditText.class);
    target.txtLetter2 = Utils.findRequiredViewAsType(source, R.id.letter2, "field 'txtLetter2'", EditText.class);
    target.txtLetter3 = Utils.findRequiredViewAsType(source, R.id.letter3, "field 'txtLetter3'", EditText.class);
    target.txtLetter4 = Utils.findRequiredViewAsType(source, R.id.letter4, "field 'txtLetter4'", EditText.class);
    target.txtLetter5 = Utils.findRequiredViewAsType(source, R.id.letter5, "field 'txtLetter5'", EditText.class);
    target.txtLetter6 = Utils.findRequiredViewAsType(source, R.id.letter6, "field 'txtLetter6'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLetter1 = null;
    target.txtLetter2 = null;
    target.txtLetter3 = null;
    target.txtLetter4 = null;
    target.txtLetter5 = null;
    target.txtLetter6 = null;
    target.content = null;
  }
}
