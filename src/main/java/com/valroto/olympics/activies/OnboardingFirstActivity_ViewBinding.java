/*
 * Binds the first onboarding screen's skip button, start button and picture view to their layout
 * ids after the parent binding has run, and clears those three fields on unbind. A second unbind
 * throws instead of clearing twice, and the parent's bindings are released last.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;

public class OnboardingFirstActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private OnboardingFirstActivity target;

  @UiThread
  public OnboardingFirstActivity_ViewBinding(OnboardingFirstActivity target) {
    // The decor view is used as the root, so the lookups cover the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingFirstActivity_ViewBinding(OnboardingFirstActivity target, View source) {
    super(target, source);

    this.target = target;

    target.onboarding_finish = Utils.findRequiredViewAsType(source, R.id.onboarding_finish, "field 'onboarding_finish'", Button.class);
    target.onboarding_next_step = Utils.findRequiredViewAsType(source, R.id.onboarding_next_step, "field 'onboarding_next_step'", AppCompatButton.class);
    target.onboarding_anim = Utils.findRequiredViewAsType(source, R.id.onboarding_anim, "field 'onboarding_anim'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    OnboardingFirstActivity target = this.target;
    // The stored target doubles as the flag that bindings are still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboarding_finish = null;
    target.onboarding_next_step = null;
    target.onboarding_anim = null;

    super.unbind();
  }
}
