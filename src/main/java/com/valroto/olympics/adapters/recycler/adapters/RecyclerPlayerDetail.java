/*
 * Adapter that always reports zero items, so a RecyclerView using it shows no rows and never asks
 * it to create or bind holders; the null from onCreateViewHolder is never reached.
 */
package com.valroto.olympics.adapters.recycler.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valroto.olympics.adapters.recycler.holders.SmartRecycleHolders;

public class RecyclerPlayerDetail extends RecyclerView.Adapter<SmartRecycleHolders> {

    @Override
    public SmartRecycleHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(SmartRecycleHolders holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


}
