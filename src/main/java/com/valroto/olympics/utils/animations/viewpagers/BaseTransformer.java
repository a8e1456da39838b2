/*
 * Implements ViewPager's page transform in two steps. First, onPreTransform returns the page's
 * rotation, scale, pivot and translation to neutral values and sets its base offset and
 * visibility. Then the subclass's onTransform applies its effect on that clean state, so no value
 * from an earlier frame leaks into the next.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: resets each page before the subclass's own transform
 * (onTransform) and, unless the subclass pages normally (isPagingEnabled), holds the page in
 * place so that only the transform moves it.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

	/**
	 * @param position the page's place: -1 one page to the left, 0 in front, 1 one page to the right
	 */
	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View view, float position) {
		onPreTransform(view, position);
		onTransform(view, position);
	}

	/** Whether the pages slide as usual; otherwise each page is kept in place. */
	protected boolean isPagingEnabled() {
		return false;
	}

	protected void onPreTransform(View view, float position) {
		final float width = view.getWidth();

		view.setRotationX(0);
		view.setRotationY(0);
		view.setRotation(0);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setPivotX(0);
		view.setPivotY(0);
		view.setTranslationY(0);
		// Cancels the pager's own slide. At position 0.5 on a 1080-pixel page, translationX is
		// -540, half a page back, so the page stays where it is.
		view.setTranslationX(isPagingEnabled() ? 0f : -width * position);
		view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
	}
}
