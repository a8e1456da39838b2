package com.weldelix.event;

import com.weldelix.util.EndlessScrollView;

/** Scroll changes of the gallery's {@link EndlessScrollView}. */
public interface OnLoadSectionGallery {
    void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldx, int oldy);
}
