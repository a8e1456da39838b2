/*
 * Flips each page about its horizontal centre line by -180 degrees per unit of position, hiding it
 * once it has turned past a quarter turn.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

/**
 * Effect efecto vertical
 */
public class FlipVerticalTransformer extends BaseTransformer {
	
	@Override
	protected void onTransform(View view, float position) {
		float rotation = -180f * position;
		// Position 0.6 gives -108 degrees, beyond -90, so the alpha is 0; position 0.4 gives -72
		// degrees and stays visible.
		view.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
		view.setPivotX(view.getWidth() * .5f);
		view.setPivotY(view.getHeight() * .5f);
		view.setRotationX(rotation);
	}
	
}
