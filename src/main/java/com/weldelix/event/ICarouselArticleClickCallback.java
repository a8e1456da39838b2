/*
 * Receives the whole Item that was tapped, so the handler needs no lookup by position.
 */
package com.weldelix.event;

import com.weldelix.model.Item;

/** Click on an article of a carousel (bound by the carousel article layouts). */
public interface ICarouselArticleClickCallback {
    void onClick(Item item);
}
