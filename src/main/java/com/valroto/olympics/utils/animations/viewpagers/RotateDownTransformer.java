/*
 * Swings each page about the middle of its bottom edge, with the angle growing linearly with
 * position.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

public class RotateDownTransformer extends BaseTransformer {
	
	private static final float ROT_MOD = -15f;
	
	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		final float height = view.getHeight();
		
		view.setPivotX(width * 0.5f);
		view.setPivotY(height);
		// The factors combine to 18.75 degrees per unit of position, so position 1 tilts the page
		// 18.75 degrees and -1 tilts it -18.75.
		view.setRotation(ROT_MOD * position * -1.25f);
	}
	
	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
