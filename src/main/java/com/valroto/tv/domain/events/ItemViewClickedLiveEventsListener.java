/*
 * Launches an activity from the clicked card's own context, carrying the Entry as a parcelable
 * extra. Nothing is kept between clicks, so one instance can serve every row.
 */
package com.valroto.tv.domain.events;

import android.content.Intent;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.DetailsPrePlayback.DetailConstants;
import com.valroto.tv.detailFallback.DetailFallbackTVActivity;

/**
 * A click on an event card of a leanback row opens the event's detail (DetailFallbackTVActivity),
 * which checks access before playback; other cards are ignored.
 */
public class ItemViewClickedLiveEventsListener implements OnItemViewClickedListener {

    /**
     * An alias of DetailConstants.ENTRY_KEY, so the extra is written under the key
     * DetailFallbackTVFragment reads.
     */
    public static final String ENTRY_KEY = DetailConstants.ENTRY_KEY;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Entry) {
            Intent intent = new Intent(itemViewHolder.view.getContext(), DetailFallbackTVActivity.class);
            intent.putExtra(ENTRY_KEY, (Entry) item);
            itemViewHolder.view.getContext().startActivity(intent);
        }
    }
}
