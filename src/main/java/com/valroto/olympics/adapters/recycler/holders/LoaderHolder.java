/*
 * Shows an endless spinner for a loading row in a recycler list.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;

public class LoaderHolder extends SmartRecycleHolders {

    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    public LoaderHolder(View view) {
        super(view);
    }

    /**
     * Ignores the item and position and sets the bar visible and indeterminate on every bind, so
     * the row shows a spinning bar whatever state the reused view held.
     */
    @Override
    public void bind(MasterListItem item, int position){
        this.progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }
}
