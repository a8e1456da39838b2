/*
 * Runs a search through the events API and pushes the matching entries to the view. It keeps a
 * flag that records whether the last query returned anything.
 */
package com.valroto.tv.search;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.domain.events.ApiEventsV2;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;

import java.util.ArrayList;

public class SearchTVPresenterImpl implements SearchTVPresenter {

    private final SearchTVView view;
    private final ApiEventsV2 apiEventsV2;
    private boolean mResultsFound = false;

    public SearchTVPresenterImpl(SearchTVView view) {
        this.view = view;
        apiEventsV2 = ApiEventsV2.init(view.getViewContext());
    }
    @Override
    public boolean hasResults() {
        // Both conditions must hold: the last query matched something, and the view's rows adapter
        // is not empty.
        return mResultsFound && view.getRowsAdapterSize() > 0;
    }

    @Override
    public void loadData(String query) {
        ArrayList<Entry> events = apiEventsV2.searchEvents(query);
        // Each query overwrites the flag. An empty list sets it to false but is still passed to
        // the view.
        mResultsFound = events.size() > 0;
        view.addResultEvents(events);
    }

    @Override
    public ItemViewClickedLiveEventsListener getItemClickedListener() {
        // A new listener is built on every call.
        return new ItemViewClickedLiveEventsListener();
    }

    @Override
    public void onDestroyView() {

    }
}
