/*
 * Contract for a view layer: builds its FrameLayout from the LayerManager, then is notified when
 * displayed.
 */
package com.ixtarex.ima.exoplayer.mediaframework.layeredvideo;

import android.widget.FrameLayout;

public interface Layer {

	public FrameLayout createView(LayerManager layerManager);

	public void onLayerDisplayed(LayerManager layerManager);
}
