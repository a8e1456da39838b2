/*
 * Stacks pages by cancelling the sideways shift of pages at zero or positive positions.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

/**
 * Efecto stack
 */
public class StackTransformer extends BaseTransformer {
	
	@Override
	protected void onTransform(View view, float position) {
		// Position 0.5 on a 400-pixel-wide page shifts it by -200.
		view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
	}
	
}
