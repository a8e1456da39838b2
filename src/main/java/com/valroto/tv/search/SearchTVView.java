/*
 * View side of search that the presenter drives. It receives result entries, and its row count
 * feeds the presenter's results check.
 */
package com.valroto.tv.search;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.domain.ViewBase;

import java.util.ArrayList;

public interface SearchTVView extends ViewBase {

    int getRowsAdapterSize();

    void focusOnSearch();

    boolean hasPermission(String permission);

    void addResultEvents(ArrayList<Entry> events);
}
