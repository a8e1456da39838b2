/*
 * RecyclerView adapter for one channel's programme cards. It keeps its own copy of the entries and
 * binds each one to an EPGCardHolder together with the entry's current LiveEventHolder state.
 * Clicks go to a single OnClickEventListener unless Tools.disableOnclickPremiumReverse blocks
 * them, and recycled holders are torn down through destroyView.
 */
package com.valroto.tv.epg.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.epg.holder.EPGCardHolder;

import java.util.ArrayList;

public class EPGEntriesAdapter extends RecyclerView.Adapter<EPGCardHolder> {

    /**
     * Adapter position of the holder bound most recently, updated on every bind.
     */
    public int lastposition = 0;
    public interface OnClickEventListener {
        void onClickEvent(View v, Entry item, LiveEventHolder.States state, Integer position);
    }

    public OnClickEventListener onClickEventListener;
    private ArrayList<Entry> entries= new ArrayList<>();

    @NonNull
    @Override
    public EPGCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_epg_card, parent, false);
        return new EPGCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EPGCardHolder holder, int position) {

        final Entry entry= entries.get(position);

        holder.buildCard(entry.getImage().getUrl(),entry.getChannelInfo().getLogoPicture(),entry.getTitle(),entry.getLabel()
                ,entry.getStartDate(),entry.getEndDate(),LiveEventHolder.currentState(entry),entry);

        LiveEventHolder.States state = LiveEventHolder.currentState(entry);


        if (Tools.disableOnclickPremiumReverse(entry, state)) {
            // The listener must be cleared because the holder may be recycled from a clickable
            // entry.
            holder.itemView.setOnClickListener(null);

        } else {
            // The lambda captures the entry, state and position as they were at bind time.
            holder.itemView.setOnClickListener(view -> {
                // The listener is read at click time, so it may be set after binding.
                if (onClickEventListener != null) {
                    onClickEventListener.onClickEvent(holder.itemView, entry, state, position);
                }
            });
        }

        int pos=holder.getAdapterPosition();
        lastposition = pos;


    }

    @Override
    public void onViewRecycled(@NonNull EPGCardHolder holder) {
        super.onViewRecycled(holder);
        holder.destroyView();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not shown; a
     * full rebind follows.
     */
    public void setEntries(ArrayList<Entry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<Entry> getEntries() {
        return this.entries;
    }
}
