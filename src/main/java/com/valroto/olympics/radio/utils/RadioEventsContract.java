/*
 * Contract for an entry store that classifies entries as live, free or channel, picks the last
 * entry of a list, and builds its own list from master list items; updateData comes from
 * RadioUpdateData.
 */
package com.valroto.olympics.radio.utils;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.radio.callbacks.RadioUpdateData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.ArrayList;

public interface RadioEventsContract extends RadioUpdateData {
    boolean isEntryLive(Entry entry);
    boolean isEntryFree(Entry entry);
    boolean isEntryChannel(Entry entry);
    ArrayList<Entry> getEntriesLive(ArrayList<Entry> entries);
    Entry getLastEntry(ArrayList<Entry> entries);
    ArrayList<Entry> getEntries();
    void setMasterEntries(ArrayList<MasterListItem> entry);
    void setCurrentEntry(Entry entry);
}
