/*
 * type names the filter kind that the tag should mark as active.
 */
package com.weldelix.event;

/** A search filter tag told to become active for a filter type. */
public interface OnLoadTag {
    void sendActive(String type);
}
