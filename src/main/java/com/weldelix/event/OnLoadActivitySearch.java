/*
 * byParticipant tells whether the results come from a participant search rather than a keyword
 * search, and applies to items and participants alike.
 */
package com.weldelix.event;

import com.weldelix.model.Item;
import com.weldelix.model.Participant;

import java.util.ArrayList;

/** Replies for the search screen. */
public interface OnLoadActivitySearch {
    void loadItems(ArrayList<Item> items, Boolean byParticipant);

    void loadParticipants(ArrayList<Participant> participants, Boolean byParticipant);
}
