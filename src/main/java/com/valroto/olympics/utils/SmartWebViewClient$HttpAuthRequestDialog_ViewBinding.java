/*
 * Wires SmartWebViewClient.HttpAuthRequestDialog to its layout. It looks up the user and password
 * EditTexts, attaches debounced click listeners that call the dialog's submit, forgot-PIN and
 * close methods, and loads login_employees_msg into emp_login_msg. The three view fields keep the
 * clicked views so that unbind can later detach their listeners and clear the dialog's view
 * references.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class SmartWebViewClient$HttpAuthRequestDialog_ViewBinding implements Unbinder
{
  private SmartWebViewClient.HttpAuthRequestDialog target;

  private View view2131362940;

  private View view2131362183;

  private View view2131362062;

  @UiThread
  public SmartWebViewClient$HttpAuthRequestDialog_ViewBinding(SmartWebViewClient.HttpAuthRequestDialog target)
  {
    // Uses the dialog window's decor view as the root, so the dialog's content view must already
    // be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartWebViewClient$HttpAuthRequestDialog_ViewBinding(final SmartWebViewClient.HttpAuthRequestDialog target,
      View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the "field
    // 'user'" text names the target in that error.
    target.user = Utils.findRequiredViewAsType(source, R.id.user_txt, "field 'user'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.password_txt, "field 'pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pc_unblock_btn, "method 'pc_unblock_btn_click'");
    view2131362940 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run, so a quick double tap calls pc_unblock_btn_click only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.pc_unblock_btn_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_forgotpin, "method 'dialog_forgotpin_click'");
    view2131362183 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.dialog_forgotpin_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'close_btn_click'");
    view2131362062 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.close_btn_click();
      }
    });
    // The string is resolved from the root view's context, giving the same resources the layout
    // used.
    Context context = source.getContext();
    Resources res = context.getResources();
        target.emp_login_msg = res.getString(R.string.login_employees_msg);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SmartWebViewClient.HttpAuthRequestDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.user = null;
        target.pass = null;

    // Removing the listeners drops the views' references to the dialog through the anonymous
    // classes.
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
    view2131362183.setOnClickListener(null);
    view2131362183 = null;
    view2131362062.setOnClickListener(null);
    view2131362062 = null;
  }
}
