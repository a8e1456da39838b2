/*
 * Both callbacks receive the raw reply string and parse it themselves.
 */
package com.weldelix.event;

/** Replies for the content page. */
public interface OnLoadActivityFicha {
    void loadRelated(String response);

    void loadSeason(String response);
}
