/*
 * Swings each page about the middle of its top edge by -15 degrees per unit of position, and
 * clears any sideways translation.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

/**
 * Effect de rotar
 */
public class RotateUpTransformer extends BaseTransformer {
	
	private static final float ROT_MOD = -15f;
	
	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		
		view.setPivotX(width * 0.5f);
		view.setPivotY(0);
		view.setTranslationX(0);
		// Position 1 gives -15 degrees and position -0.5 gives 7.5 degrees.
		view.setRotation(ROT_MOD * position);
	}
	
	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
