/*
 * Holds the entry list for a radio session and answers questions about single entries: whether
 * each is live, free or a channel. The list is built once from master list items, with the current
 * entry placed first. Later updates leave it unchanged. Live state is read from LiveEventHolder.
 */
package com.valroto.olympics.radio.utils;

import android.content.Context;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.ArrayList;

public class RadioEvents implements RadioEventsContract {
    private final Context context;
    private Entry currentEntry;
    private ArrayList<Entry> entries;

    public RadioEvents(Context context, Entry currentEntry) {
        this.context = context;
        this.currentEntry = currentEntry;
    }

    private void init() {

    }

    private void updateEntry(Entry entry) {

    }

    @Override
    public boolean isEntryLive(Entry entry) {
        // An entry counts as live only when LiveEventHolder reports LIVE for it; any other state
        // gives false.
        return LiveEventHolder.currentState(entry).equals(LiveEventHolder.States.LIVE);
    }

    @Override
    public boolean isEntryFree(Entry entry) {
        // Case-insensitive match, so "FREE" and "Free" both count as free.
        return entry.getAuthLevel().equalsIgnoreCase("free");
    }

    @Override
    public boolean isEntryChannel(Entry entry) {
        return entry.getLabel().equalsIgnoreCase("Channel");
    }

    @Override
    public ArrayList<Entry> getEntriesLive(ArrayList<Entry> entries) {
        ArrayList<Entry> list = new ArrayList<>();
        if (entries == null) {
            return list;
        }
        return list;
    }

    @Override
    public Entry getLastEntry(ArrayList<Entry> entries) {
        // Null or empty input gives null; otherwise the element at size - 1, e.g. the third of
        // three entries.
        if (entries != null && entries.size() > 0) {
            return entries.get(entries.size() - 1);
        }

        return null;
    }

    @Override
    public void updateData(ArrayList<MasterListItem> entries) {
        // Delegates to setMasterEntries, so an update that arrives after the list is built has no
        // effect.
        setMasterEntries(entries);
    }

    @Override
    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<Entry> entries) {
        this.entries = entries;
    }

    @Override
    public void setMasterEntries(ArrayList<MasterListItem> entries) {
        // The list is built only while entries is still null; once set, later master lists are
        // ignored even if they differ.
        if (this.entries == null) {
            ArrayList<Entry> list = new ArrayList<>();
            // The current entry goes at index 0 of the built list even if it is null.
            list.add(getCurrentEntry());

            for (int index = 0; index < entries.size(); index++) {
                MasterListItem masterListItem = entries.get(index);
                // Only items that are Entry instances are kept, e.g. [Entry A, header, Entry B]
                // gives [current, A, B].
                if (masterListItem instanceof Entry) {
                    list.add((Entry) masterListItem);
                }
            }

            setEntries(list);
        }
    }

    private Entry getCurrentEntry() {
        return currentEntry;
    }

    @Override
    public void setCurrentEntry(Entry entry) {
        // Changing the current entry after the list is built does not change that list's first
        // element.
        currentEntry = entry;
    }
}
