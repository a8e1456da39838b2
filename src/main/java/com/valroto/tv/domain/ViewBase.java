package com.valroto.tv.domain;

import android.content.Context;

/**
 * Base class for MVP pattern views.
 */
public interface ViewBase {

    /**
     * Shows loading indicator.
     */
    void showProgress();

    /**
     * Hides loading indicator.
     */
    void hidePorgress();

    /**
     * Returns the view context.
     */
    Context getViewContext();
}
