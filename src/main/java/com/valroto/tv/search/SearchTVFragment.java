/*
 * Acts both as the leanback search screen and as the view of the search presenter. Each change or
 * submit of the query clears the results and asks the presenter, which answers through
 * addResultEvents with at most one row of event cards. Clicks on items go to the listener the
 * presenter supplies. Without the microphone permission, speech goes through a recognizer
 * activity, whose result returns through onActivityResult.
 */
package com.valroto.tv.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.tv.main.adapter.holder.HolderLiveEvents;

import java.util.ArrayList;

/**
 * Search among the live events, typed or spoken: each query fills one row of event cards; a click on
 * a card opens the event's detail.
 */
public class SearchTVFragment extends SearchSupportFragment
        implements SearchSupportFragment.SearchResultProvider, SearchTVView {

    /** request code of the speech recognizer, as RecognitionCallback starts it */
    private static final int REQUEST_SPEECH = 0x10;

    SearchTVPresenter presenter;
    private ArrayObjectAdapter mRowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One adapter lasts for the screen's lifetime; loadQuery and addResultEvents only clear
        // and refill it.
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        presenter = new SearchTVPresenterImpl(this);
        setSearchResultProvider(this);
        // The presenter must exist before its click listener is read, so these two lines keep this
        // order.
        setOnItemViewClickedListener(presenter.getItemClickedListener());
        // Without the microphone permission the recognizer activity is used instead of the
        // in-place one.
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            setSpeechRecognitionCallback(new RecognitionCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPEECH && resultCode == android.app.Activity.RESULT_OK && data != null) {
            // With submit set, setSearchQuery fills the search box from the recognizer's result
            // and also runs the search, which reaches onQueryTextSubmit.
            setSearchQuery(data, true);
        } else {
            // Other request codes, and recognitions that were cancelled or returned no data, go to
            // the base handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return mRowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        loadQuery(newQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadQuery(query);
        return true;
    }

    private void loadQuery(String query) {
        mRowsAdapter.clear();
        // An empty query, such as a cleared search box, leaves the results empty and sends no
        // request.
        if (!TextUtils.isEmpty(query)) {
            presenter.loadData(query);
        }
    }

    @Override
    public void addResultEvents(ArrayList<Entry> events) {
        // Each answer replaces the whole result; an empty list leaves no row and no header.
        mRowsAdapter.clear();
        if (events.isEmpty()) {
            return;
        }
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new HolderLiveEvents());
        listRowAdapter.addAll(0, events);
        // The row header is the localized text DictionaryDB gives for the live-events string.
        HeaderItem header = new HeaderItem(DictionaryDB.getLocalizable(getContext(), R.string.live_events_badge));
        mRowsAdapter.add(new ListRow(header, listRowAdapter));
    }

    @Override
    public int getRowsAdapterSize() {
        // This is 0 or 1, since addResultEvents adds at most one row.
        return mRowsAdapter.size();
    }

    @Override
    public void focusOnSearch() {
        if (getView() != null) {
            getView().findViewById(R.id.lb_search_bar).requestFocus();
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        Context context = getContext();
        // With no context, when the fragment is not attached, this answers false.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hidePorgress() {
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
