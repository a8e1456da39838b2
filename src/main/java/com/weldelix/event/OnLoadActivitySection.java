/*
 * Lazy replies are keyed by component id and EPG days by EPG id, so the screen can pass each one
 * to the widget that asked for it.
 */
package com.weldelix.event;

import com.weldelix.model.Item;

import java.util.ArrayList;

/** Replies for the section screen. */
public interface OnLoadActivitySection {
    void lazyLoadComponent(String componentId, ArrayList<Item> items);

    void lazyLoadComponentError(String componentId, String message);

    void loadEpgDay(String epgJson, String epgId);
}
