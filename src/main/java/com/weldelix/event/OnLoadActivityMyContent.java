/*
 * isFavorite marks whether the removal was from the favourites list.
 */
package com.weldelix.event;

/** Replies for My Content: a content was removed from a list. */
public interface OnLoadActivityMyContent {
    void rmContent(String contentId, Boolean isFavorite);
}
