/*
 * status true means the PIN was wrong; false or null means it was accepted.
 */
package com.weldelix.event;

/** Reply of a PIN check. */
public interface OnLoadActivityPin {
    void updateStateDialog(Boolean status);
}
