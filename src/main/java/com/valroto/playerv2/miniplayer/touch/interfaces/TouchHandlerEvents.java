/*
 * Callbacks a touch handler raises for a dragged window: fling velocity, moved layout params,
 * fling completion and click.
 */
package com.valroto.playerv2.miniplayer.touch.interfaces;

import android.view.WindowManager;

public interface TouchHandlerEvents {
    void onFling(final int vx, final int vy);

    void onMove(final WindowManager.LayoutParams params);

    void onFinishFling(final int deltaX, final int deltaY, final float percentage);

    void onClick();

    void finishFling();
}
