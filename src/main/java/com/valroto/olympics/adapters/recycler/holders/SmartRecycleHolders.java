/*
 * Row holders bind their views once, when created, and are then refilled through bind.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import com.valroto.olympics.parcelable.MasterListItem;

/**
 * Base of every list row: binds the row's views (through its _ViewBinding or $$ViewBinder) when
 * the holder is made, and fills them from one MasterListItem in bind.
 */
public abstract class SmartRecycleHolders extends RecyclerView.ViewHolder {

    public SmartRecycleHolders(View itemView) {
        super(itemView);
        // This runs inside the superclass constructor, so a subclass's bound fields must have no
        // initialiser; one would run afterwards and overwrite the bound view.
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(MasterListItem item, int position);
}
