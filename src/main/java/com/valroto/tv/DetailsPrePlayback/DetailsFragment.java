/*
 * onCreate builds an adapter whose presenter selector draws either the overview row or list rows.
 * It adds the overview row with an empty actions adapter, starts the poster load, and only then
 * asks the presenter for the flow and the live events. The presenter answers through the
 * contractView methods. It sets or appends the description, adds or clears buttons, replaces the
 * events row, resets the screen or starts playback. Button clicks return through onActionClicked,
 * either to scroll to the events row or to run the flow again.
 */
package com.valroto.tv.DetailsPrePlayback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.ads.AdsActivity;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;
import com.valroto.tv.main.adapter.holder.HolderLiveEvents;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The leanback pre-playback detail of an event (hosted by DetailsActivity, entry in ENTRY_KEY): an
 * overview row (poster, title, label, a description the presenter writes, and its buttons) and a
 * row of the other live events. The presenter, injected with its DetailsModule, runs the access
 * flow; startPlayer goes on to the ads and then the player.
 */
public class DetailsFragment extends androidx.leanback.app.DetailsFragment implements ContractDetail.contractView,
        DetailConstants, DetailDescriptionPresenter.ViewCallbacks, OnActionClickedListener {

    /** the button types the presenter adds */
    private static final int ACTION_ACTIVATE = 1;
    /**
     * Has no label of its own: labelOf gives it the default label.
     */
    private static final int ACTION_RETRY = 2;
    private static final int ACTION_MORE_EVENTS = 3;

    /**
     * Set by AndroidInjection in onAttach, so it exists before onCreate uses it.
     */
    @Inject
    ContractDetail.contractPresenter presenter;

    /**
     * Taken from the host's intent and must be present, since onCreate reads its image and hands
     * it to the presenter without a check.
     */
    private Entry entry;
    private ArrayObjectAdapter rowsAdapter;
    private ArrayObjectAdapter actionsAdapter;
    private DetailsOverviewRow detailsRow;
    private DetailDescriptionPresenter descriptionPresenter;
    /**
     * The events row now in rowsAdapter, or null when there is none; it lets a new list replace
     * the row instead of adding a second one.
     */
    private ListRow liveEventsRow;
    /** the description, kept until the description views exist */
    private String description = "";

    /** held here: Picasso keeps only a weak reference to its targets */
    private final Target posterTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (getActivity() != null) {
                detailsRow.setImageBitmap(getActivity(), bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the presenter is set before any later
        // lifecycle step.
        AndroidInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = getActivity().getIntent().getParcelableExtra(ENTRY_KEY);

        descriptionPresenter = new DetailDescriptionPresenter();
        descriptionPresenter.setOnViewCreatedCallback(this);
        // The description presenter draws the text and DetailLogoPresenter the poster, and clicks
        // on the row's buttons reach onActionClicked.
        FullWidthDetailsOverviewRowPresenter rowPresenter =
                new FullWidthDetailsOverviewRowPresenter(descriptionPresenter, new DetailLogoPresenter());
        rowPresenter.setOnActionClickedListener(this);

        // Rows are matched to a presenter by their class, so one adapter can hold both the
        // overview row and list rows.
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);
        presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
        rowsAdapter = new ArrayObjectAdapter(presenterSelector);

        detailsRow = new DetailsOverviewRow(entry);
        actionsAdapter = new ArrayObjectAdapter();
        // The row draws its buttons from this adapter, so addButton and restartButtons change what
        // shows.
        detailsRow.setActionsAdapter(actionsAdapter);
        rowsAdapter.add(detailsRow);
        setAdapter(rowsAdapter);
        // Clicks on event cards in the list rows go to the shared listener.
        setOnItemViewClickedListener(new ItemViewClickedLiveEventsListener());

        // The poster loads only for a non-empty URL.
        if (entry.getImage() != null && entry.getImage().getUrl() != null && !entry.getImage().getUrl().isEmpty()) {
            Picasso.get().load(entry.getImage().getUrl()).into(posterTarget);
        }

        // Both requests are made after the adapter is set, so their callbacks find the rows they
        // change.
        presenter.runFlow(entry);
        presenter.getLiveEvents();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /** the description views now exist: the text written before shows */
    @Override
    public void onViewCreated() {
        showDescription();
    }

    private void showDescription() {
        // body stays null until the description views exist; the text kept in description is
        // written from onViewCreated.
        if (descriptionPresenter.body != null) {
            descriptionPresenter.body.setText(description);
        }
    }

    @Override
    public void changeDescription(String description) {
        this.description = description;
        showDescription();
    }

    @Override
    public void addToDescription(String description) {
        // Appends to the kept text: "A" followed by "B" shows "AB".
        this.description = this.description + description;
        showDescription();
    }

    @Override
    public void createRowLiveEvents(ArrayList<Entry> listEntries) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new HolderLiveEvents());
        adapter.addAll(0, listEntries);
        ListRow row = new ListRow(new HeaderItem(getString(R.string.live_events_badge)), adapter);
        // An existing row is replaced at its own index, so it keeps its place; if none is held, or
        // it was removed, the new row is appended.
        int index = liveEventsRow != null ? rowsAdapter.indexOf(liveEventsRow) : -1;
        if (index >= 0) {
            rowsAdapter.replace(index, row);
        } else {
            rowsAdapter.add(row);
        }
        liveEventsRow = row;
    }

    @Override
    public void addButton(int type) {
        // Buttons are unique by id: adding ACTION_RETRY twice shows a single button.
        for (int i = 0; i < actionsAdapter.size(); i++) {
            if (((Action) actionsAdapter.get(i)).getId() == type) {
                return;
            }
        }
        actionsAdapter.add(new Action(type, getString(labelOf(type))));
    }

    private int labelOf(int type) {
        switch (type) {
            case ACTION_ACTIVATE:
                return R.string.tv_fallback_activate_btn;
            case ACTION_MORE_EVENTS:
                return R.string.tv_more_events;
            default:
                // ACTION_RETRY and any unknown type share this label.
                return R.string.fallback_blockedApp_button;
        }
    }

    @Override
    public void restartButtons() {
        actionsAdapter.clear();
    }

    @Override
    public void onActionClicked(Action action) {
        if (action.getId() == ACTION_MORE_EVENTS) {
            if (liveEventsRow != null) {
                // Moves the selection down to the events row, when one is shown.
                setSelectedPosition(rowsAdapter.indexOf(liveEventsRow));
            }
        } else {
            // activating or retrying runs the access flow again
            presenter.runFlow(entry);
        }
    }

    @Override
    public void startPlayer(String url) {
        Intent intent = new Intent(getActivity(), AdsActivity.class);
        intent.putExtra(ENTRY_KEY, entry);
        intent.putExtra(URL_KEY, url);
        startActivity(intent);
    }

    @Override
    public void resetScreenData() {
        // Empties the description, buttons and events row; the overview row and poster remain.
        changeDescription("");
        restartButtons();
        if (liveEventsRow != null) {
            rowsAdapter.remove(liveEventsRow);
            liveEventsRow = null;
        }
    }
}
