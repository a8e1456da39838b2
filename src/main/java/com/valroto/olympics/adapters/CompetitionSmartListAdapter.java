/*
 * List adapter that accepts only Competition items. The two-argument constructor passes a null
 * LastItemListener to the base adapter.
 */
package com.valroto.olympics.adapters;

import android.app.Activity;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;

import java.util.List;

public class CompetitionSmartListAdapter extends SmartListAdapter {
    protected Activity activity;

    public CompetitionSmartListAdapter(Activity activity
            , List<MasterListItem> dataset) {
        this(activity, dataset, null);
    }

    public CompetitionSmartListAdapter(Activity activity
            , List<MasterListItem> dataset
            , LastItemListener lastItemListener) {
        super(dataset, lastItemListener);
        this.activity = activity;
    }

    @Override
    public boolean isValidItem(MasterListItem item) {
        // instanceof also rejects a null item and accepts subclasses of Competition.
        if (item instanceof Competition)
            return true;
        return false;
    }
}
