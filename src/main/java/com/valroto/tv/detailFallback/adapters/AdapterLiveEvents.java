/*
 * Shows a list of live-event entries in a RecyclerView, one inflated row per entry. setEntries
 * replaces the adapter's rows and triggers a full rebind; onBindViewHolder hands each entry to its
 * row's holder and, when a listener is set, reports clicks on the row as that entry.
 */
package com.valroto.tv.detailFallback.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.domain.events.ModelViewLiveEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the TV live-event list; each row is bound through ModelViewLiveEvent with the
 * highlights flag cleared.
 */
public class AdapterLiveEvents extends RecyclerView.Adapter<AdapterLiveEvents.LiveEventViewHolder> {

    private List<Entry> entries = new ArrayList<>();

    /**
     * Read at bind time, so a listener assigned later only reaches rows bound after that; while it
     * is null no click listener is set on the row.
     */
    public OnClickLiveEvent listener;

    private LayoutInflater mInflater;

    public AdapterLiveEvents(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public LiveEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tv_item_live_event, parent, false);
        return new LiveEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveEventViewHolder holder, int position) {
        Entry entry = entries.get(position);
        holder.build(entry);
        if (listener != null) {
            // The lambda captures this position's entry, so a click reports the entry the row
            // showed when it was last bound.
            holder.itemView.setOnClickListener(view -> listener.onLiveEventSelected(entry));
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void setEntries(List<Entry> entries) {
        // Copies into the adapter's own list, so later changes to the caller's list don't affect
        // the rows; a null argument makes addAll throw.
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<Entry> getEntries() {
        return entries;
    }

    public interface OnClickLiveEvent {
        void onLiveEventSelected(Entry entry);
    }

    public class LiveEventViewHolder extends RecyclerView.ViewHolder {

        ModelViewLiveEvent modelViewLiveEvent;

        public LiveEventViewHolder(View itemView) {
            super(itemView);
            modelViewLiveEvent = new ModelViewLiveEvent(itemView);
        }

        public void build(Entry entry) {
            modelViewLiveEvent.isHigLihts = false;
            modelViewLiveEvent.bindEvent((entry));
        }

    }
}
