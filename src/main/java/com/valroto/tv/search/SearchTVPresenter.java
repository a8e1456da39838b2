/*
 * Contract for search logic that reports whether results are showing, runs a query, and supplies
 * the click listener for result items.
 */
package com.valroto.tv.search;

import com.valroto.tv.domain.PresenterBase;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;

public interface SearchTVPresenter extends PresenterBase {

    boolean hasResults();

    void loadData(String query);

    ItemViewClickedLiveEventsListener getItemClickedListener();
}
