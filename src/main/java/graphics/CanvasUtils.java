package graphics;

import android.graphics.Canvas;

/**
 * Stateless static helpers around Canvas.
 */
public class CanvasUtils {
	/**
	 * Saves a layer with the given alpha on the canvas.
	 *
	 * @param canvas {@link Canvas}
	 * @param left left bound of the layer
	 * @param top top bound of the layer
	 * @param right right bound of the layer
	 * @param bottom bottom bound of the layer
	 * @param alpha alpha applied to the layer
	 * @return the save count
	 */
	public static int saveLayerWithAlpha(final Canvas canvas, final float left, final float top, final float right,
			final float bottom, final int alpha) {
		// The returned save count must be passed to restoreToCount to pop this layer; alpha is 0
		// to 255.
		return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
	}
}
