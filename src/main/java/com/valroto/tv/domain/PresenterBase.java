package com.valroto.tv.domain;

/**
 * Base class for MVP pattern presenters.
 */
public interface PresenterBase {

    /**
     * Cleans up the resources of this controller if necessary.
     */
    void onDestroyView();
}
