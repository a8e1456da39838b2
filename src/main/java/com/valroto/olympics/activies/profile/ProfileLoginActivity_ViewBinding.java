/*
 * Connects ProfileLoginActivity's layout to its fields and click handlers with ButterKnife. The
 * constructor looks up each view by id, failing if one is missing or of the wrong type. It assigns
 * seven fields and attaches debounced click listeners that call openOperator, openEmail, closeApp
 * and openHelp. It keeps its own references to the four clickable views so unbind can detach their
 * listeners and drop every reference to the activity; unbind may run only once.
 */
package com.valroto.olympics.activies.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.valroto.olympics.R;

public class ProfileLoginActivity_ViewBinding implements Unbinder {
  private ProfileLoginActivity target;

  /**
   * Clickable views are held so unbind can clear their listeners; the close and help buttons have
   * no field on the activity at all.
   */
  private View view2131361963;

  private View view2131361960;

  private View view2131361958;

  private View view2131361961;

  @UiThread
  public ProfileLoginActivity_ViewBinding(ProfileLoginActivity target) {
    // This constructor binds against the window's decor view, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileLoginActivity_ViewBinding(final ProfileLoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The description string is what the exception message shows if this view is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnOperator, "field 'btnOperator' and method 'openOperator'");
    target.btnOperator = Utils.castView(view, R.id.btnOperator, "field 'btnOperator'", AppCompatButton.class);
    view2131361963 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a quick double tap triggers openOperator once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOperator();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'openEmail'");
    target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", AppCompatButton.class);
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmail();
      }
    });
    // Field names do not always match the ids: contentGroup is bound to contentBackground and
    // lblMarquee to lblmarquee.
    target.contentGroup = Utils.findRequiredViewAsType(source, R.id.contentBackground, "field 'contentGroup'", ViewGroup.class);
    target.lblMarquee = Utils.findRequiredViewAsType(source, R.id.lblmarquee, "field 'lblMarquee'", TextView.class);
    target.viewProgress = Utils.findRequiredView(source, R.id.viewprogress, "field 'viewProgress'");
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeApp'");
    view2131361958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "method 'openHelp'");
    view2131361961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileLoginActivity target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.progress = null;
    target.btnOperator = null;
    target.btnEmail = null;
    target.contentGroup = null;
    target.lblMarquee = null;
    target.viewProgress = null;

    // Listeners must be removed because the anonymous classes capture target; left in place they
    // would keep the activity reachable from its views.
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361958.setOnClickListener(null);
    view2131361958 = null;
    view2131361961.setOnClickListener(null);
    view2131361961 = null;
  }
}
