/*
 * Drives the pre-playback details view. runFlow records the chosen entry and starts an access
 * check, while live events from ApiEventsV2 are filtered and pushed to the view as a row. The
 * presenter registers itself as an observer of ApiEventsV2 when constructed and unregisters in
 * onDestroy, so every notification in between rebuilds the row. Fallback text and buttons reach
 * the view through changeBody, setTitleData and providerData; providerData combines the
 * description, operator and phone into one message.
 */
package com.valroto.tv.DetailsPrePlayback;

import android.content.Context;
import android.os.Build;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.playbackflowv2.modules.access.Access;
import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.ContractPremium;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview.PremiumInteractor;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.tv.domain.events.ApiEventsV2;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DetailFragmentPresenter implements ContractDetail.contractPresenter,  ContractThePlatformView.ContractView, PremiumInteractor.Callback, Observer {

    public Context context;
    public ContractDetail.contractView view;
    public ContractThePlatformView.ContractPresenter presenterThePlatform;
    public Access access;
    public ContractPremium.ContractInteractorPremium interactorPremium;
    private final ApiEventsV2 eventsObservables;
    /**
     * Holds the entry last passed to runFlow. filterList compares live events against it, so it is
     * set before the access call.
     */
    private Entry mEntry;


    @Override
    public void runFlow(Entry entry) {
        mEntry = entry;
        access.auth(entry, context, new AccessResponse() {
            @Override
            public void onContinue(@NotNull String mediaUrl, @Nullable ConcurrenceMetadata concurrenceMetadata) {

            }

            @Override
            public void onFallback(@NotNull FallbackCase fallbackCase, @Nullable String description, @Nullable String extras) {

            }
        });
    }

    @Override
    public void getLiveEvents() {
        setupLiveEvents();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor. Without it, the ApiEventsV2 instance
        // keeps a reference to this presenter and keeps pushing rows to its view.
        eventsObservables.deleteObserver(this);
    }

    @Override
    public void hideUrl() {

    }

    @Override
    public void setCodeError(String codeError) {

    }

    public DetailFragmentPresenter(Context contextThe, Access accessThe, ContractDetail.contractView viewThe, ContractThePlatformView.ContractPresenter presenterThePlatformThe, ContractPremium.ContractInteractorPremium interactorThe) {
        interactorPremium = interactorThe;
        access = accessThe;
        presenterThePlatform = presenterThePlatformThe;
        view = viewThe;
        context = contextThe;

        // Must follow the field assignments: getContext returns the context field, which would
        // still be null if it were read earlier.
        eventsObservables = ApiEventsV2.init(getContext());
        eventsObservables.addObserver(this);
    }


    private void setupLiveEvents() {
        // The row shows the current live events minus the running entry; button type 3 is added
        // afterwards.
        view.createRowLiveEvents(filterList(eventsObservables.getLiveEvents()));
        view.addButton(3);
    }


    private void changeBody(FallbackCase fallbackCase) {
        // AUTH and ERROR replace the buttons with types 1 and 2. COUNT_DOWN and both unbundled
        // cases change only the text. PREMIUM defers to the interactor and passes this presenter
        // as the callback.
        switch (fallbackCase) {
            case AUTH:
                view.changeDescription(context.getString(R.string.tv_fallback_activate_btn));
                view.restartButtons();
                view.addButton(1);
                break;
            case PREMIUM:
                interactorPremium.collectProviderData(this);
                break;
            case ERROR:
                view.changeDescription(context.getString(R.string.fallback_blockedApp));
                view.restartButtons();
                view.addButton(2);
                break;
            case COUNT_DOWN:
                view.changeDescription(context.getString(R.string.tv_fallback_preEvent_message));
                break;
            case FALLBACK_NO_LINK:
                view.changeDescription(context.getString(R.string.fallback_unbundled_title));
                break;
            case FALLBACK_UNBUNDLED:
                view.changeDescription(context.getString(R.string.fallback_unbundled_title));

                break;
        }
    }

    @Override
    public void setTitleData(String title, String description, Boolean two_title) {
        // Only the title is shown; description and two_title are not used.
        view.changeDescription(title);
        view.restartButtons();
        view.addButton(2);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void providerData(String description, String operator, String phone, String uuid) {
        String mensaje = description;

        // Example: description "A", operator "X" and phone "5" give "A", then a space and the
        // operator template with [CABLEOPERADOR] set to X, then a space and the phone template
        // with [PHONE] set to 5. An empty operator and an empty phone leave just "A".
        if (operator.isEmpty()) {
            mensaje = description;
        } else {
            mensaje += " "+ getContext().getString(R.string.tve_message3_msg).replace("[CABLEOPERADOR]", operator);
        }

        if (!phone.isEmpty()) {
            mensaje += " " + getContext().getString(R.string.tve_message3_msg_phone).replace("[PHONE]", phone);
        }

        view.changeDescription(mensaje);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other Observables are ignored.
        if (o instanceof  ApiEventsV2) {
            ApiEventsV2 apiEvent = (ApiEventsV2) o;
            ArrayList<Entry> listLiveEvents = apiEvent.getLiveEvents();
            view.createRowLiveEvents(filterList(listLiveEvents));
        }
    }

    /**
     * Always returns a new list, so the caller may change it. Only on API 24 and above, and only
     * while the stored entry is LIVE, are entries with the same media URL as that entry dropped;
     * otherwise every entry is copied. Example: three entries, one of which shares the live
     * entry's media URL, yield a two-entry list.
     */
    public ArrayList<Entry> filterList(ArrayList<Entry> listEntries) {
        ArrayList<Entry> responseList = new ArrayList<>();
        // Streams need API 24, so older devices skip the filter and get the whole list.
        if (Build.VERSION.SDK_INT >= 24) {
            if (LiveEventHolder.currentState(mEntry) == LiveEventHolder.States.LIVE) {
                responseList = listEntries.stream().filter(entry -> {
                    return !entry.getMediaUrl().equals(mEntry.getMediaUrl());
                }).collect(Collectors.toCollection(ArrayList::new));
            } else {
                responseList.addAll(listEntries);
            }
        } else {
            responseList.addAll(listEntries);
        }

        return responseList;
    }
}
