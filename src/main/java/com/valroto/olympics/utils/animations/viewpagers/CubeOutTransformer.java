/*
 * Rotates each page about its vertical axis through its middle height, hinged on the edge nearest
 * the page in view.
 */
package com.valroto.olympics.utils.animations.viewpagers;

import android.view.View;

public class CubeOutTransformer extends BaseTransformer {
	
	@Override
	protected void onTransform(View view, float position) {
		view.setPivotX(position < 0f ? view.getWidth() : 0f);
		view.setPivotY(view.getHeight() * 0.5f);
		// Position -0.5 pivots on the right edge at -45 degrees, and position 1 pivots on the left
		// edge at 90 degrees.
		view.setRotationY(90f * position);
	}
	
	@Override
	public boolean isPagingEnabled() {
		return true;
	}
}
