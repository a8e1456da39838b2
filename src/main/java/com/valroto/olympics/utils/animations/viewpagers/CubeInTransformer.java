/*
 * Turns each page about its vertical axis in proportion to its position, hinged on its top-left or
 * top-right corner, for a cube effect.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

/**
 * Effect cubo
 */
public class CubeInTransformer extends BaseTransformer {
	
	@Override
	protected void onTransform(View view, float position) {
		view.setPivotX(position > 0 ? 0 : view.getWidth());
		view.setPivotY(0);
		// Position 0.5 gives -45 degrees about the left edge, and position -1 gives 90 degrees
		// about the right edge.
		view.setRotationY(-90f * position);
	}
	
	@Override
	public boolean isPagingEnabled() {
		return true;
	}

}
