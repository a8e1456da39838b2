/*
 * Runs an endless marquee on a single TextView by alternating a slide-in and a slide-out
 * animation. The constructor loads both animations, registers this object as the listener for
 * each, and starts the first text. When a slide-in ends, the label stays for three seconds and
 * then slides out. When a slide-out ends, the label is hidden, the index advances and the next
 * text slides in. The texts go in the order page2, page1, page3 and then wrap around.
 */
package com.valroto.olympics.activies.profile.utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class ProfileSlideAnimText implements Animation.AnimationListener {

  private final Animation slideRightIn;
  private final Animation slideLeftOut;
  private final TextView lblMarquee;
  private static final int TIME_IN_MILLISECONDS = 3000;
  /**
   * Index into marqueeTexts. It rises only after a slide-out and is wrapped in firstAnimation.
   */
  private int indice = 0;

  private int[] marqueeTexts = {R.string.login_page2_title, R.string.login_page1_title, R.string.login_page3_title};

  public ProfileSlideAnimText(TextView lblMarquee) {
    slideRightIn = AnimationUtils.loadAnimation(lblMarquee.getContext(), R.anim.slide_right_in);
    slideRightIn.setAnimationListener(this);
    slideLeftOut = AnimationUtils.loadAnimation(lblMarquee.getContext(), R.anim.slide_left_out);
    slideLeftOut.setAnimationListener(this);
    // The label must be set before firstAnimation, which reads it.
    this.lblMarquee = lblMarquee;
    firstAnimation();
  }

  @Override
  public void onAnimationStart(Animation animation) {
    if (animation == slideRightIn) {
      lblMarquee.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (animation == slideRightIn) {
      lblMarquee.clearAnimation();
      // The Handler is tied to the current thread's looper, and the delay keeps the text visible
      // for TIME_IN_MILLISECONDS before it slides out.
      new Handler().postDelayed(() -> secondAnimation(), TIME_IN_MILLISECONDS);
    } else if (animation == slideLeftOut) {
      lblMarquee.setVisibility(View.GONE);
      lblMarquee.clearAnimation();
      indice++;
      firstAnimation();
    }
  }


  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  private void firstAnimation() {
    // Wraps the index: with three texts, the value 3 becomes 0 and the cycle restarts.
    if (indice > marqueeTexts.length - 1)
      indice = 0;
    lblMarquee.setText(DictionaryDB.getLocalizable(lblMarquee.getContext(), marqueeTexts[indice]));
    lblMarquee.startAnimation(slideRightIn);
  }

  private void secondAnimation() {
    lblMarquee.startAnimation(slideLeftOut);
  }
}
