/*
 * Takes no arguments, so the implementer keeps track of its own page position.
 */
package com.weldelix.event;

/** Asks a paged list for its next page when the scroll reaches the end. */
public interface EndlessScrollListener {
    void sendEndlessScroll();
}
