/*
 * Fades and shrinks the page leaving to the left while holding it in place, and brings the next
 * page in from the right at three quarters size, growing to full size as it settles.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DrawFromBackTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = .75f;
	
	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		// Pages more than one page width away are only hidden, and their other properties are left
		// as they were.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(0);
		} else if (position > 1) { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setAlpha(0);
		} else { // [-1,1]
			// transform
			if (position <= 0) {
				view.setAlpha(position + 1);
				// Translating by minus position times width cancels the pager's own sideways
				// offset, so the outgoing page stays in place while it fades.
				view.setTranslationX(pageWidth * -position);
				
				// Scale runs from 1 at position 0 down to 0.75 at -1; position -0.4 gives 0.75 +
				// 0.6 × 0.25 = 0.9.
				float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * .25f;
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			}
			else if (position > .5 && position <= 1) {
				// While less than half of the incoming page is in view, it is kept invisible.
				view.setAlpha(0);
				view.setTranslationX(pageWidth * -position);
			} else if (position > 0.3 && position <= 0.5) {
				view.setAlpha(1);
				view.setTranslationX(pageWidth * position);
				view.setScaleX(MIN_SCALE);
				view.setScaleY(MIN_SCALE);
			} else if (position <= 0.3) {
				view.setAlpha(1);
				view.setTranslationX(pageWidth * position);
				// Scale grows toward the centre and is capped at 1: position 0.2 gives 0.75 + 0.1
				// = 0.85, and any position below 0.05 gives 1.
				float scaleFactor = MIN_SCALE + (float) (0.3 - position > 0.25 ? 0.25 : 0.3 - position);
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			}
		}
	}
}
