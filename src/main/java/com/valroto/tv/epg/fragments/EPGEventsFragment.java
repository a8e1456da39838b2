/*
 * Shows one channel's programme for one day as a vertical card list, with a progress bar and a
 * fallback panel. onCreate reads the channel id, date and positions that newInstance stored.
 * onViewCreated gets a per-fragment EPGEventsModel, bridges the lifecycle, observes entries and
 * errors, then requests the day's programming. Each delivery goes through loadEntries, which
 * filters old entries, fills the adapter, schedules the next refresh and, on the first load only,
 * scrolls to the live entry. A card click plays a zoom-out and saves the current list to
 * ChannelManager, then opens DetailFallbackTVActivity once the animation ends.
 */
package com.valroto.tv.epg.fragments;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.livedata.Status;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.trackers.HelperTracking;
import com.valroto.tv.detailFallback.DetailFallbackTVActivity;
import com.valroto.tv.domain.CustomFragment;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;
import com.valroto.tv.epg.adapters.EPGEntriesAdapter;
import com.valroto.tv.epg.holder.EPGChannelFallback;
import com.valroto.olympics.EPG.utils.ProgrammingEPG;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EPGEventsFragment extends CustomFragment implements EPGEntriesAdapter.OnClickEventListener {


    private static final String ARG_ID_CHANNEL = "id_channel";
    private static final String ARG_LOGO = "logo";
    private static final String ARG_DATE = "date";
    private static final String ARG_SPINNER_POSITION_SELECTED = "spinner_position_selected";
    private static final String POSITION_CHANNEL = "position_channel";

    /**
     * Stays true until scrollToLive has run once, so later refreshes don't move the list.
     */
    private boolean isFirstLoad=true;

    private String idChannel;
    private String date;
    private Integer positionSpinner;
    private Integer positionChannel;

    private RecyclerView listEvent;
    private ProgressBar progressBar;
    private LinearLayout lyFallback;

    private LinearLayoutManager linearLayoutManager;
    private EPGEntriesAdapter epgEntriesAdapter;

    private EPGEventsModel model;

    // The EPG LiveData are android.arch ones while this fragment is an androidx one: they observe
    // through this owner, which follows the fragment's own lifecycle.
    private final LifecycleOwner archOwner = () -> this.archLifecycle;
    /**
     * The lambda above reads this field only when it is called, so creating the registry after it
     * works.
     */
    private final LifecycleRegistry archLifecycle = new LifecycleRegistry(archOwner);

    private HelperTracking tracking= new HelperTracking(getContext());

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Both Integer positions are unboxed by putInt, so neither may be null.
     */
    public static EPGEventsFragment newInstance(String idChannel, String logo, String date, Integer positionSpinner, Integer positionChannel) {
        EPGEventsFragment fragment = new EPGEventsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID_CHANNEL, idChannel);
        args.putString(ARG_DATE, date);
        args.putInt(ARG_SPINNER_POSITION_SELECTED, positionSpinner);
        args.putInt(POSITION_CHANNEL, positionChannel);
        args.putString(ARG_LOGO, logo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments these fields stay null.
        if (getArguments() != null) {
            idChannel = getArguments().getString(ARG_ID_CHANNEL);
            date = getArguments().getString(ARG_DATE);
            positionSpinner = getArguments().getInt(ARG_SPINNER_POSITION_SELECTED);
            positionChannel = getArguments().getInt(POSITION_CHANNEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_epgchannel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listEvent=view.findViewById(R.id.listEvents);
        progressBar=view.findViewById(R.id.progress);
        lyFallback=view.findViewById(R.id.lyFallback);
        // The model is scoped to this fragment, so each channel page has its own. init runs on
        // every view creation and replaces the LiveData, so the observers below must be attached
        // after it.
        model=ViewModelProviders.of(this).get(EPGEventsModel.class);
        MasterBaseApplication application=(MasterBaseApplication) Objects.requireNonNull(getActivity()).getApplication();
        model.init(application);

        // Forwards each androidx lifecycle event to archLifecycle by name. The observers on
        // archOwner are then active while the fragment is started and are removed when it is
        // destroyed. This relies on both Event enums using the same names.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> archLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.valueOf(event.name())));
        model.getEPGEntries().observe(archOwner,this::loadEntries);
        model.getErrors().observe(archOwner,this::loadErrors);

        // Starts the load; results and failures come back through the two observers above.
        model.getProgrammingForOneDay(idChannel,date);

        showProgress();

    }

    @Override
    public void onClickEvent(View v, Entry item, LiveEventHolder.States state, Integer position) {

        // Opening waits for the zoom-out to end, and passes the card's poster view for the
        // shared-element transition.
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                openEvent(item, v.findViewById(R.id.imgPoster));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        removeZoomItem(v, animationListener);

        // Runs at once, before the animation ends. It stores the model's current unfiltered
        // entries with the channel name looked up by positionChannel and the day spinner position.
        model.saveActualLive(model.getEPGEntries().getValue(),ChannelManager.Companion.getChannelByIndex(positionChannel).getName(),positionChannel,positionSpinner);

    }

    private void openEvent(Entry item, @Nullable View imgPoster) {

        tracking.trackSelectEventPrograming(item);

        Intent i = new Intent(getContext(), DetailFallbackTVActivity.class);

        Bundle b = new Bundle();

        // Without a poster view the activity starts with an empty options bundle and no
        // shared-element transition.
        if (imgPoster != null) {
            // The poster is shared under the transition name "hero".
            b = ActivityOptionsCompat.makeSceneTransitionAnimation(Objects.requireNonNull(getActivity()), imgPoster, "hero").toBundle();
        }

        i.putExtra(ItemViewClickedLiveEventsListener.ENTRY_KEY, item);

        startActivity(i, b);

    }

    private void showProgress() {
        // If the fallback is showing it stays visible; otherwise the list is made visible
        // alongside the progress bar.
        hideProgress();
        progressBar.setVisibility(View.VISIBLE);
        if (lyFallback.getVisibility() == View.GONE) {
            listEvent.setVisibility(View.VISIBLE);
            lyFallback.setVisibility(View.GONE);
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void removeZoomItem(View view, Animation.AnimationListener animationListener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out_tv);
        // Fill-after keeps the card at the final frame of scale_out_tv instead of snapping back.
        animation.setAnimationListener(animationListener);
        view.startAnimation(animation);
        animation.setFillAfter(true);
    }
    private void loadErrors(Status status) {
        // Both network errors and empty lists show the fallback; any other status is ignored.
        switch (status){
            case ERROR_NETWORK:
                showFallbacks();
                break;
            case EMPTY_LIST:
                showFallbacks();
                break;
        }
    }

    private void showFallbacks() {
        hideProgress();
        listEvent.setVisibility(View.GONE);
        // The fallback texts are looked up through DictionaryDB; requireNonNull throws if the view
        // is already destroyed.
        lyFallback.setVisibility(View.VISIBLE);

        EPGChannelFallback fallback = new EPGChannelFallback(Objects.requireNonNull(getView()));
        fallback.build(DictionaryDB.getLocalizable(getContext(), R.string.news_fallback_msg),DictionaryDB.getLocalizable(getContext(), R.string.fallback_empty_subtitle),"");
    }

    private void loadEntries(ArrayList<Entry> entries) {

        // Filtering happens here on every delivery, so the LiveData value itself stays unfiltered.
        List<Entry> newListEntries = ProgrammingEPG.Companion.removeOldEntries(entries);
        // The list and adapter are set up on the first delivery only; later deliveries reuse them.
        if (epgEntriesAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            listEvent.setHasFixedSize(true);
            listEvent.setLayoutManager(linearLayoutManager);
            listEvent.setItemAnimator(new DefaultItemAnimator());
            epgEntriesAdapter = new EPGEntriesAdapter();
            epgEntriesAdapter.onClickEventListener=this;
            listEvent.setAdapter(epgEntriesAdapter);
        }

        epgEntriesAdapter.setEntries(new ArrayList<>(newListEntries));
        // An empty list after filtering shows the fallback, for example when removeOldEntries
        // drops every entry.
        if (epgEntriesAdapter.getEntries()!=null && epgEntriesAdapter.getEntries().size() == 0) {
            showFallbacks();
        }
        // Schedules a re-run of loadEntries with this filtered list. Each run schedules again, and
        // the delay comes from the model's unfiltered value.
        model.triguerToRefresh(() -> loadEntries(new ArrayList<>(newListEntries)));

        if (isFirstLoad) {
            scrollToLive();

        }

        hideProgress();
    }




    /**
     * Scrolls to the first entry whose state is LIVE, or to the top when none is live. If entries
     * 0 and 1 are not live and entry 2 is, the list scrolls to 2.
     */
    private void scrollToLive() {
        ArrayList<Entry> lista= epgEntriesAdapter.getEntries();
        int position = 0;
        for (int i =0; i<lista.size();i++){
            Entry entry=lista.get(i);
            LiveEventHolder.States state = LiveEventHolder.currentState(entry);
            if (state == LiveEventHolder.States.LIVE) {
                position=i;
                break;
            }
        }

        listEvent.scrollToPosition( position );
        isFirstLoad=false;
    }
}
