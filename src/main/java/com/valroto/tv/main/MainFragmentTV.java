/*
 * Builds the home rows as the answers arrive. onCreate adds the menu row first and then requests
 * channels, live events and highlights at the same time. Each callback builds a row adapter with
 * its own presenter and puts the row in place. Live, coming and past rows are kept in fields so a
 * later answer replaces them where they are, and the channel row is inserted just before the last
 * row. Clicks are routed by item type; a menu card's index in its row picks the screen it opens.
 */
package com.valroto.tv.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.valroto.olympics.R;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.activation.removedevice.RemoveDeviceTVActivity;
import com.valroto.tv.domain.BackgroundHelper;
import com.valroto.tv.domain.FallbackObject;
import com.valroto.tv.domain.callbacks.CallbackChannel;
import com.valroto.tv.domain.callbacks.CallbackEntries;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;
import com.valroto.tv.domain.model.ItemGrid;
import com.valroto.tv.epg.EPGActivityTV;
import com.valroto.tv.legal.HelpTVActivity;
import com.valroto.tv.legal.LegalsTVFragment;
import com.valroto.tv.main.adapter.holder.HolderChannels;
import com.valroto.tv.main.adapter.holder.HolderFallback;
import com.valroto.tv.main.adapter.holder.HolderFuturePastEvents;
import com.valroto.tv.main.adapter.holder.HolderHighlightsEvents;
import com.valroto.tv.main.adapter.holder.HolderLiveEvents;
import com.valroto.tv.main.adapter.holder.HolderMenu;
import com.valroto.tv.search.SearchTVActivity;
import com.valroto.tv.webview.WebViewActivityTV;

import java.util.ArrayList;

/**
 * The TV home (hosted by MainActivityTV): rows of the events live now, the coming highlights, the
 * highlights of the past 72 h, the channels (each opens the programming) and a menu (search,
 * help, legal texts, sign out). Event cards open the event's detail, which checks access.
 */
public class MainFragmentTV extends BrowseSupportFragment implements MainTvView,
        CallbackEntries.LiveEvents, CallbackEntries.Highlights, CallbackChannel {

    /**
     * Rank of each event row. replaceRow counts the shown rows of lower rank to find where a new
     * row goes.
     */
    private static final int ROW_LIVE = 0;
    private static final int ROW_FUTURE = 1;
    private static final int ROW_PAST = 2;

    private ArrayObjectAdapter rowsAdapter;
    private MainViewModel viewModel;
    private BackgroundHelper backgroundHelper;
    /**
     * References to the rows now in rowsAdapter; null until the matching response first arrives.
     */
    private ListRow liveRow;
    private ListRow futureRow;
    private ListRow pastRow;
    private final ItemViewClickedLiveEventsListener eventClickListener = new ItemViewClickedLiveEventsListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersState(HEADERS_DISABLED);
        setBrandColor(ContextCompat.getColor(requireContext(), R.color.black_00));
        backgroundHelper = new BackgroundHelper(requireActivity());
        backgroundHelper.prepareBackgroundManager();
        // An empty URL is passed at start, before any event supplies an image.
        changeCustomBackground("");

        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);
        setOnItemViewClickedListener(new HomeClickListener());

        viewModel = new MainViewModel();
        viewModel.init(requireContext());
        loadRows();
    }

    private void loadRows() {
        showLoader();
        // The rows are cleared first so the menu row is the only row until the answers arrive.
        rowsAdapter.clear();
        addMenuRow();
        viewModel.getChannels(this);
        viewModel.getLiveEvents(this);
        viewModel.getHighlights(requireContext(), this);
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.destroyHandlerCallbacks();
        }
        if (backgroundHelper != null) {
            backgroundHelper.onDestroy();
        }
        super.onDestroy();
    }

    // ---- rows ----

    @Override
    public void onLiveEventsResponse(ArrayList<Entry> entries) {
        // An answer that arrives after the fragment is detached is dropped, since requireContext
        // would throw.
        if (!isAdded()) {
            return;
        }
        ArrayObjectAdapter adapter;
        // An empty list still yields a row: a single FallbackObject card, and clicking it asks for
        // the live events again.
        if (entries.isEmpty()) {
            adapter = new ArrayObjectAdapter(new HolderFallback());
            adapter.add(new FallbackObject());
        } else {
            adapter = new ArrayObjectAdapter(new HolderLiveEvents());
            adapter.addAll(0, entries);
            // The row is reloaded when the closest live event ends.
            viewModel.triggerToRefreshLive(entries, () -> viewModel.getLiveEvents(this));
        }
        liveRow = replaceRow(liveRow, new ListRow(header(R.string.live_events_badge), adapter), ROW_LIVE);
        // The loader is hidden on the live answer and also on onComplete, whichever arrives.
        hideLoader();
    }

    @Override
    public void onFutureHighlightsResponse(ArrayList<Entry> futureHighlights) {
        // An empty or missing answer leaves the old row untouched, or adds none if there was none.
        if (!isAdded() || futureHighlights == null || futureHighlights.isEmpty()) {
            return;
        }
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new HolderFuturePastEvents());
        adapter.addAll(0, futureHighlights);
        futureRow = replaceRow(futureRow, new ListRow(header(R.string.tv_home_coming_events), adapter), ROW_FUTURE);
    }

    @Override
    public void onPastHighlightsResponse(ArrayList<Entry> pastHighlights) {
        if (!isAdded() || pastHighlights == null || pastHighlights.isEmpty()) {
            return;
        }
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new HolderHighlightsEvents());
        adapter.addAll(0, pastHighlights);
        pastRow = replaceRow(pastRow, new ListRow(header(R.string.tv_home_past_events), adapter), ROW_PAST);
    }

    /**
     * Failures are only logged; the row stays as it was.
     */
    @Override
    public void onFailurePastEvents(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onFailureFutureEvents(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onComplete() {
        hideLoader();
    }

    @Override
    public void onResponse(ArrayList<ChannelNode> channels) {
        if (channels == null || channels.isEmpty()) {
            return;
        }
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new HolderChannels());
        adapter.addAll(0, channels);
        // Goes just before the last row, which is the menu row added first. With no rows yet,
        // Math.max keeps the index at 0.
        addRow(Math.max(rowsAdapter.size() - 1, 0), new ListRow(header(R.string.tv_home_channels), adapter));
    }

    /**
     * The order of these four cards sets the indexes 0 to 3 that HomeClickListener switches on.
     */
    private void addMenuRow() {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new HolderMenu());
        adapter.add(new ItemGrid(DictionaryDB.getLocalizable(requireContext(), R.string.tv_home_search)));
        adapter.add(new ItemGrid(DictionaryDB.getLocalizable(requireContext(), R.string.menu_footer_title)));
        adapter.add(new ItemGrid(DictionaryDB.getLocalizable(requireContext(), R.string.tv_home_legals)));
        adapter.add(new ItemGrid(DictionaryDB.getLocalizable(requireContext(), R.string.profile_logout_btn)));
        addRow(new ListRow(header(R.string.tv_home_menu), adapter));
    }

    /**
     * Puts newRow where oldRow was, or the first time after the shown rows that rank before position.
     */
    private ListRow replaceRow(ListRow oldRow, ListRow newRow, int position) {
        // indexOf gives -1 when the old row was removed (for example by clear in loadRows), so the
        // row is then inserted again.
        int index = oldRow != null ? rowsAdapter.indexOf(oldRow) : -1;
        if (index >= 0) {
            rowsAdapter.replace(index, newRow);
        } else {
            // Example: the past row (position 2) arrives first with only the live row shown. The
            // loop counts the live row, so insertAt is 1 and the past row goes right after it,
            // above the channels and menu.
            int insertAt = 0;
            ListRow[] earlier = {liveRow, futureRow, pastRow};
            // Only ranks below position are counted; the i < earlier.length bound keeps a larger
            // position inside the array.
            for (int i = 0; i < position && i < earlier.length; i++) {
                if (earlier[i] != null && rowsAdapter.indexOf(earlier[i]) >= 0) {
                    insertAt++;
                }
            }
            addRow(insertAt, newRow);
        }
        return newRow;
    }

    private HeaderItem header(int stringId) {
        return new HeaderItem(DictionaryDB.getLocalizable(requireContext(), stringId));
    }

    // ---- MainTvView ----

    @Override
    public void showLoader() {
        getProgressBarManager().show();
    }

    @Override
    public void hideLoader() {
        getProgressBarManager().hide();
    }

    @Override
    public void addRow(int position, ListRow listRow) {
        rowsAdapter.add(position, listRow);
    }

    @Override
    public void addRow(ListRow listRow) {
        rowsAdapter.add(listRow);
    }

    @Override
    public void changeCustomBackground(String backgroundImage) {
        backgroundHelper.setBackgroundUrl(backgroundImage);
        backgroundHelper.startBackgroundTimer();
    }

    @Override
    public void openLogin() {
        // Starts the same RemoveDeviceTVActivity as openLogout.
        startActivity(new Intent(getActivity(), RemoveDeviceTVActivity.class));
    }

    @Override
    public void openWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivityTV.class);
        intent.putExtra(WebViewActivityTV.KEY_URL, url);
        intent.putExtra(WebViewActivityTV.KEY_SCREEN, title);
        startActivity(intent);
    }

    @Override
    public void openLogout() {
        startActivity(new Intent(getActivity(), RemoveDeviceTVActivity.class));
    }

    @Override
    public void moveRowSelected(int position) {
        setSelectedPosition(position);
    }

    @Override
    public void openLegals() {
        // The legal texts open as a guided step inside this activity's browse_frame instead of a
        // new activity.
        GuidedStepSupportFragment.add(getParentFragmentManager(), new LegalsTVFragment(), R.id.browse_frame);
    }

    @Override
    public String screenName() {
        return SectionNameTrackers.Section.LIVE.getSectionName();
    }

    /**
     * Event cards open the detail; channel cards the programming; menu cards their screen.
     */
    private class HomeClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof Entry) {
                eventClickListener.onItemClicked(itemViewHolder, item, rowViewHolder, row);
            } else if (item instanceof ChannelNode) {
                // The extra is the channel's index in its row, which EPGActivityTV's fragment uses
                // as its start page and tab.
                startActivity(new Intent(getActivity(), EPGActivityTV.class)
                        .putExtra(EPGActivityTV.KEY_CHANNEL, ((ArrayObjectAdapter) ((ListRow) row).getAdapter()).indexOf(item)));
            } else if (item instanceof ItemGrid) {
                ArrayObjectAdapter menu = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
                // The index comes from the item's position in the row, so reordering addMenuRow
                // changes which screen each card opens.
                switch (menu.indexOf(item)) {
                    case 0:
                        startActivity(new Intent(getActivity(), SearchTVActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), HelpTVActivity.class));
                        break;
                    case 2:
                        openLegals();
                        break;
                    case 3:
                        openLogout();
                        break;
                    default:
                        break;
                }
            } else if (item instanceof FallbackObject) {
                // The FallbackObject card is a retry that reloads only the live row.
                viewModel.getLiveEvents(MainFragmentTV.this);
            }
        }
    }
}
