/*
 * Connects the onboarding screen's view fields to the views in its layout and clears them again.
 * Construction runs the parent binding first, then looks up six required views by id and expected
 * type and writes them into the activity's fields. unbind reverses this: it refuses a second call,
 * nulls each field, and then lets the parent clear its own bindings.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;
import com.valroto.olympics.utils.views.CirclePageIndicator;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class OnboardingActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // With no explicit root, the window's decor view is used, so lookups search the whole activity
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // quoted field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.onboarding_prev = Utils.findRequiredViewAsType(source, R.id.onboarding_prev, "field 'onboarding_prev'", Button.class);
    target.onboarding_next = Utils.findRequiredViewAsType(source, R.id.onboarding_next, "field 'onboarding_next'", Button.class);
    target.circlepagerindicator = Utils.findRequiredViewAsType(source, R.id.circlepagerindicator, "field 'circlepagerindicator'", CirclePageIndicator.class);
    target.super_title = Utils.findRequiredViewAsType(source, R.id.super_title, "field 'super_title'", SmartTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any repeated unbind hit the exception
    // above.
    this.target = null;

    target.viewPager = null;
    target.onboarding_prev = null;
    target.onboarding_next = null;
    target.circlepagerindicator = null;
    target.super_title = null;
    target.progress = null;

    super.unbind();
  }
}
