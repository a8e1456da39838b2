/*
 * Connects a DevicesFragment to the views of its inflated layout, and later clears those links.
 * The constructor copies the views into the fragment's fields and attaches a click handler to the
 * add-device button, which calls ActivateDevice. The button is kept here so that unbind can remove
 * that handler again. unbind may run only once per binding, because a second call throws.
 */
package com.valroto.olympics.activies.profile.devices.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  /**
   * Holds the add-device button so that unbind can detach its click listener and release it.
   */
  private View view2131361956;

  @UiThread
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups give null when the id is absent from the layout, so the fragment must
    // null-check these three fields.
    target.btnFallback = Utils.findOptionalViewAsType(source, R.id.fallback_reload, "field 'btnFallback'", AppCompatButton.class);
    target.fallback_message = Utils.findOptionalViewAsType(source, R.id.fallback_message, "field 'fallback_message'", SmartTextView.class);
    target.fallback_message_subtitle = Utils.findOptionalViewAsType(source, R.id.fallback_message_subtitle, "field 'fallback_message_subtitle'", SmartTextView.class);
    // Required lookups throw if the id is missing, and the quoted field name appears in the error
    // message.
    target.listDevices = Utils.findRequiredViewAsType(source, R.id.devices_list, "field 'listDevices'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.listDevicesLayout = Utils.findRequiredViewAsType(source, R.id.list_devices, "field 'listDevicesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddDevice, "method 'ActivateDevice'");
    view2131361956 = view;
    // The debouncing listener drops rapid repeat clicks, so ActivateDevice is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActivateDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesFragment target = this.target;
    // A null target means unbind already ran, and the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFallback = null;
    target.fallback_message = null;
    target.fallback_message_subtitle = null;
    target.listDevices = null;
    target.content = null;
    target.listDevicesLayout = null;

    // Removing the listener stops the button from holding the fragment through the anonymous
    // class.
    view2131361956.setOnClickListener(null);
    view2131361956 = null;
  }
}
