/*
 * updateList asks for the profile list to be redrawn; sendEmailComplete confirms a resent
 * validation mail.
 */
package com.weldelix.event;

/** Replies for the profile screens. */
public interface OnLoadActivityProfile {
    void updateList();

    void sendEmailComplete(String profileId);
}
