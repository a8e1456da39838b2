/*
 * Builds layout params whose class matches the type of the view's current parent, so that the
 * params can be applied to a view inside a FrameLayout, RelativeLayout or LinearLayout.
 */
package com.ixtarex.ima.exoplayer.mediaframework.layeredvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Util {

	public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) throws IllegalArgumentException {
		ViewParent parent = view.getParent();
		ViewGroup.MarginLayoutParams params;

		if (parent instanceof FrameLayout) {
			params = new FrameLayout.LayoutParams(width, height);
		} else if (parent instanceof RelativeLayout) {
			params = new RelativeLayout.LayoutParams(width, height);
		} else if (parent instanceof LinearLayout) {
			params = new LinearLayout.LayoutParams(width, height);
		} else {
			// Any other parent is rejected here. A view with no parent also lands here, because
			// null fails every instanceof check.
			IllegalArgumentException exception = new IllegalArgumentException("The PARENT of a FrameLayout container used by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. "
					+ "Please ensure that the container is inside one of these three supported view groups.");
			throw exception;
		}

		return params;
	}
}
