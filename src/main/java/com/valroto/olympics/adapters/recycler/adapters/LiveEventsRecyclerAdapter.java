/*
 * Extends the shared recycler adapter for a live-events list. It adds a refresh that records where
 * upcoming entries begin, and a bind step that decides per row whether a divider shows and whether
 * the first row is drawn as a large card. notifyLiveEventsDataSetChanged should run after the list
 * changes, so that LiveEventHolder stripes the compact rows from the right start index.
 */
package com.valroto.olympics.adapters.recycler.adapters;

import android.app.Activity;
import android.view.View;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.adapters.recycler.holders.SmartRecycleHolders;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.List;

public class LiveEventsRecyclerAdapter extends RecyclerAdapter {


    public LiveEventsRecyclerAdapter(Activity activity, List<MasterListItem> list) {
        super(activity, list);
    }

    public LiveEventsRecyclerAdapter(Activity activity, List<MasterListItem> list, LastItemListener lastItemListener) {
        super(activity, list, lastItemListener);
    }

    /**
     * Finds the index of the first Entry whose state is NEXT, stores it in the shared map under
     * this list, then redraws. With no such entry the index stays 0. Example: entries LIVE, LIVE,
     * NEXT give 2.
     */
    public void notifyLiveEventsDataSetChanged() {
        int firtsNoLiveEvent = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Entry) {
                    if(LiveEventHolder.currentState((Entry) list.get(i)) == LiveEventHolder.States.NEXT){
                        firtsNoLiveEvent = i;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        LiveEventHolder.firtsNoLiveEvent.put(list, firtsNoLiveEvent);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SmartRecycleHolders holder, int position) {

        super.onBindViewHolder(holder, position);
        if (holder instanceof LiveEventHolder) {

            Entry entryPrev = null;
            // At the top row, or when the row above is not an Entry, the lookup or the cast fails.
            // The catch leaves entryPrev null, so the row is treated as the first.
            try {
                entryPrev = (Entry) getItem(position-1);
            } catch (Exception e) {
            }

            // A first row that is not live is redrawn as the large card with islive false, showing
            // a time badge and schedule button instead of play. A divider also shows where a live
            // row is followed by a non-live one.
            if(entryPrev == null && LiveEventHolder.currentState((Entry) getItem(position)) != LiveEventHolder.States.LIVE){
               ((LiveEventHolder) holder).next_divider.setVisibility(View.VISIBLE);
                ((LiveEventHolder) holder).showLiveView();
                ((LiveEventHolder) holder).loadLiveData((Entry) getItem(position),false);

            }else if(entryPrev == null && LiveEventHolder.currentState((Entry) getItem(position)) == LiveEventHolder.States.LIVE) {
                ((LiveEventHolder) holder).next_divider.setVisibility(View.GONE);

            }else if(LiveEventHolder.currentState(entryPrev) == LiveEventHolder.States.LIVE && LiveEventHolder.currentState((Entry) getItem(position)) != LiveEventHolder.States.LIVE){
                ((LiveEventHolder) holder).next_divider.setVisibility(View.VISIBLE);
            }else{
                ((LiveEventHolder) holder).next_divider.setVisibility(View.GONE);
            }

        }
    }
}
