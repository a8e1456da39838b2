/*
 * Assigns HolderDevice's four views from the row layout by id, as triggered by ButterKnife.bind in
 * the HolderDevice constructor. Each lookup throws if the id is missing or the view has a
 * different type. unbind nulls the fields and throws if called twice.
 */
package com.valroto.olympics.activies.profile.devices.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class HolderDevice_ViewBinding implements Unbinder {
  private HolderDevice target;

  @UiThread
  public HolderDevice_ViewBinding(HolderDevice target, View source) {
    this.target = target;

    target.lblDeviceName = Utils.findRequiredViewAsType(source, R.id.lblDeviceName, "field 'lblDeviceName'", TextView.class);
    target.lblDeviceType = Utils.findRequiredViewAsType(source, R.id.lblDeviceType, "field 'lblDeviceType'", TextView.class);
    target.lblDeviceSerial = Utils.findRequiredViewAsType(source, R.id.lblDeviceSerial, "field 'lblDeviceSerial'", TextView.class);
    target.btnDeviceDelete = Utils.findRequiredViewAsType(source, R.id.delete_device_btn, "field 'btnDeviceDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.lblDeviceName = null;
    target.lblDeviceType = null;
    target.lblDeviceSerial = null;
    target.btnDeviceDelete = null;
  }
}
