/*
 * Scales each page about its centre as it moves away from position 0, and hides pages more than
 * one page width away.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

public class ZoomInTransformer extends BaseTransformer {
	
	@Override
	protected void onTransform(View view, float position) {
		// Position -0.25 gives a scale of 0.75, and position 0.25 also gives 0.75.
		float scale = position < 0 ? position + 1f : Math.abs(1f - position);
		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setPivotX(view.getWidth() * .5f);
		view.setPivotY(view.getHeight() * .5f);
		view.setAlpha(position < -1f || position > 1f ? 0f : (1f - (scale - 1f)));
	}
	
}
