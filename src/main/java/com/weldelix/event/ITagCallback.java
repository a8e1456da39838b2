/*
 * Only the tag's text is passed, so handlers tell tags apart by that text alone.
 */
package com.weldelix.event;

/** Click on a tag button; receives the tag's text. */
public interface ITagCallback {
    void onClick(String text);
}
