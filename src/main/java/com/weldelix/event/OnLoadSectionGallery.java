/*
 * Receives both the current and the previous scroll offsets, so the gallery can tell the direction
 * and distance of each scroll.
 */
package com.weldelix.event;

import com.weldelix.util.EndlessScrollView;

/** A lazily loaded gallery component that hears the scroll changes of its {@link EndlessScrollView}. */
public interface OnLoadSectionGallery extends OnLazyLoadComponent {
    void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldx, int oldy);
}
