/*
 * Keeps its own copy of the rows in items, which setData refills and the adapter callbacks read.
 * getItemCount sizes the list. onCreateViewHolder inflates the layout from getResourceId for every
 * row. onBindViewHolder passes each row's view and item to bind and connects a tap on the row to
 * itemClick.
 */
package com.valroto.cores.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows all use one layout (getResourceId). Subclasses fill a row in
 * bind and react to a tap on it in itemClick.
 */
public abstract class GenericAdapterSingleHolder<T> extends RecyclerView.Adapter<GenericAdapterSingleHolder.Holder> {

    /**
     * A private copy: later changes to the list given to setData do not reach the adapter until
     * setData is called again.
     */
    private final List<T> items = new ArrayList<>();

    public abstract int getResourceId();

    protected abstract void bind(View view, T data, int position);

    public abstract void itemClick(View view, T data, int position);

    /**
     * Replaces the rows shown.
     */
    public void setData(List<T> data) {
        items.clear();
        // A null list empties the adapter.
        if (data != null) {
            items.addAll(data);
        }
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(getResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T data = items.get(position);
        bind(holder.itemView, data, position);
        // Set again on every bind, so a recycled view reports the item it shows now.
        holder.itemView.setOnClickListener(v -> itemClick(v, data, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
