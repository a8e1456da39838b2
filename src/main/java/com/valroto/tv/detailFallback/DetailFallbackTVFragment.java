/*
 * The view fields come from a generated binding, and onViewCreated then sets up the helper, the
 * horizontal events list and the model. showEntry is the single path that shows an event. It
 * writes the header, clears any fallback, shows the progress bar and asks the model for both the
 * flow and the other events. It runs first for the intent's entry and again for retries, when the
 * count-down ends and when another event is picked. Answers that arrive after the fragment is
 * detached are dropped by isAdded checks.
 */
package com.valroto.tv.detailFallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.tv.DetailsPrePlayback.DetailConstants;
import com.valroto.tv.ads.AdsActivity;
import com.valroto.tv.detailFallback.adapters.AdapterLiveEvents;
import com.valroto.tv.detailFallback.fallbacks.FallbackHelperTV;
import com.valroto.tv.detailFallback.fallbacks.cases.WaitViewTV;
import com.valroto.tv.domain.callbacks.CallbackEntries;
import com.valroto.tv.playerv2.PlayerTVActivity;

import java.util.ArrayList;

import butterknife.Unbinder;

/**
 * The event's detail on TV (hosted by DetailFallbackTVActivity, entry in ENTRY_KEY): poster, title,
 * label and channel, the other live events, and the playback flow of DetailFallbackModel
 * (pre-playback, fallbacks, Access.auth). Access granted opens the ads (when AdsActivity.canPlayAds)
 * and then the player; any
 * other answer shows its fallback view (login, premium, count-down, error, finished).
 */
public class DetailFallbackTVFragment extends Fragment implements DetailFallbackModel.PlaybackFlowCallback,
        CallbackEntries.LiveEvents, AdapterLiveEvents.OnClickLiveEvent, WaitViewTV.WaitEventCallback {

    /**
     * Bound in onCreateView and released by unbind in onDestroyView, so they are only usable
     * between the two.
     */
    RelativeLayout container;
    ProgressBar progressBar;
    RecyclerView listLiveEvents;
    ImageView imgPoster;
    TextView lblTitle;
    TextView lblLabel;
    ImageView imgChannel;

    private Unbinder unbinder;
    private Entry entry;
    private DetailFallbackModel model;
    private FallbackHelperTV fallbackHelper;
    private AdapterLiveEvents adapterLiveEvents;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_fallback_tv, parent, false);
        unbinder = new DetailFallbackTVFragment_ViewBinding(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        entry = requireActivity().getIntent().getParcelableExtra(DetailConstants.ENTRY_KEY);
        // Fallback views are drawn into the container, over the detail.
        fallbackHelper = new FallbackHelperTV(container);

        adapterLiveEvents = new AdapterLiveEvents(getContext());
        adapterLiveEvents.listener = this;
        listLiveEvents.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listLiveEvents.setAdapter(adapterLiveEvents);

        // The model is built after the helper and adapter, because showEntry uses all three.
        model = new DetailFallbackModel();
        model.init(this);
        showEntry(entry);
    }

    private void showEntry(Entry entry) {
        // The shown entry replaces the field, so later answers, retries and playback refer to it.
        this.entry = entry;
        lblTitle.setText(entry.getTitle());
        lblLabel.setText(entry.getLabel());
        if (entry.getImage() != null && entry.getImage().getUrl() != null && !entry.getImage().getUrl().isEmpty()) {
            Picasso.get().load(entry.getImage().getUrl()).into(imgPoster);
        }
        if (entry.getChannelInfo() != null && entry.getChannelInfo().getLogoPicture() != null
                && !entry.getChannelInfo().getLogoPicture().isEmpty()) {
            Picasso.get().load(entry.getChannelInfo().getLogoPicture()).into(imgChannel);
        }
        // Any earlier fallback is cleared before the new flow answers.
        fallbackHelper.noFallback();
        progressBar.setVisibility(View.VISIBLE);
        model.runFlow(entry);
        // The other events are asked for again on every showEntry, including retries.
        model.getMoreLiveEvents(entry, this);
    }

    @Override
    public void onDestroyView() {
        // The fallback is cleared while the container is still bound.
        fallbackHelper.noFallback();
        unbinder.unbind();
        super.onDestroyView();
    }

    // ---- playback flow ----

    @Override
    public void onSuccess(String url, ConcurrenceMetadata concurrenceMetadata, Result result) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Goes to the ads when AdsActivity.canPlayAds allows them and straight to the player
        // otherwise; both get the same extras.
        Intent intent = new Intent(getActivity(), AdsActivity.canPlayAds(getContext()) ? AdsActivity.class : PlayerTVActivity.class);
        intent.putExtra(DetailConstants.ENTRY_KEY, entry);
        intent.putExtra(DetailConstants.URL_KEY, url);
        intent.putExtra(DetailConstants.CONCURRENCE_KEY, concurrenceMetadata);
        startActivity(intent);
    }

    @Override
    public void onFallback(FallbackCase fallbackCase, String keyThePlatform, Result result, String codeError) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // AUTH with GENERIC_AUTH, and PREMIUM with BASIC, share a view. Each retry button calls
        // showEntry, which runs the whole flow again.
        switch (fallbackCase) {
            case COUNT_DOWN:
                // The wait view counts down to the start date and calls onFinish with this
                // fragment as its callback.
                fallbackHelper.assignViewToWait(entry.getStartDate(), this);
                break;
            case AUTH:
            case GENERIC_AUTH:
                fallbackHelper.assignViewToLogin(v -> showEntry(entry),
                        DictionaryDB.getLocalizable(getContext(), R.string.fallback_accessDenied_title),
                        DictionaryDB.getLocalizable(getContext(), R.string.tv_fallback_activate_btn), codeError);
                break;
            case PREMIUM:
            case BASIC:
                fallbackHelper.assignViewToPremium(codeError);
                break;
            case THE_PLATFORM_ERROR:
                fallbackHelper.assignViewToThePlatform(v -> showEntry(entry), keyThePlatform, codeError, false);
                break;
            case FINISH_EVENT:
                fallbackHelper.assignViewToFinish();
                break;
            default:
                // Any case not listed shows the generic error, with a retry.
                fallbackHelper.assignViewToError(v -> showEntry(entry), codeError, false);
                break;
        }
    }

    /** the count-down reached the start: the flow runs again */
    @Override
    public void onFinish() {
        showEntry(entry);
    }

    // ---- other live events ----

    @Override
    public void onLiveEventsResponse(ArrayList<Entry> entries) {
        // A list arriving after detach is dropped.
        if (isAdded()) {
            adapterLiveEvents.setEntries(entries);
        }
    }

    @Override
    public void onLiveEventSelected(Entry selected) {
        // Switches the whole screen to the picked event and runs its flow.
        showEntry(selected);
    }
}
