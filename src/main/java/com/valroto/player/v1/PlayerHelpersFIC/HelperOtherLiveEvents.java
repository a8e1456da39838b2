/*
 * Keeps a strip of live-camera tiles inside a player's controller overlay up to date.
 * refreshCameras creates a Countdown on its first call, requests live events at once, and requests
 * them again on each timer callback. The response goes to updateList, which drops entries that are
 * not LIVE and fills the linear_cam container with one tile per remaining entry through loadData.
 * When nothing is left or the request fails, loadError shows an error item instead. Tapping a tile
 * goes through loadContentData, which checks the entry's state again before opening playback, and
 * tile views are cached in relatives across refreshes and reset before reuse.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.HighlightsManager;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.LiveEvents;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HelperOtherLiveEvents {
    public static final String TAG = HelperOtherLiveEvents.class.getSimpleName();

    /**
     * Created once by refreshCameras and never replaced, so its callbacks keep using the activity,
     * metadata, competition and container from the first call.
     */
    protected Countdown timer;
    protected ProgressDialog progressDialog;
    /**
     * Tile views cached by position across refreshes: index i holds the tile for the i-th live
     * entry, and the list only grows, so each tile is inflated once and rebound with fresh data
     * afterwards.
     */
    private LinkedList<RelativeLayout> relatives = new LinkedList<RelativeLayout>();

    /**
     * Only the first call builds the timer and fires an immediate request; later calls just start
     * the timer again without an extra request. The interval is the configured news update
     * interval, given in minutes and converted to milliseconds.
     */
    public void refreshCameras(final Activity activity, final MasterMetaData masterMetaData, final Competition competition, final FrameLayout contorllers) {
        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    initRequest(activity, masterMetaData, competition, contorllers);
                }
            }, Countdown.getMinuteToMilliseconds(ConfigurationDB.getConfig(activity).getNewsUpdateInterval()));
            initRequest(activity, masterMetaData, competition, contorllers);
        }
        timer.start();
    }

    /**
     * Only cancels the timer and keeps the object, so a later refreshCameras call restarts it
     * without an immediate request.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initRequest(final Activity activity, final MasterMetaData masterMetaData, final Competition competition, final FrameLayout contorllers) {

        // In Brazil the competition's Brazil-specific middleware id is used; without a competition
        // the id stays null.
        String middleware_id = null;
        if (competition != null) {
            if (SmartCountryCode.isBrasil(activity)) {
                middleware_id = competition.getMiddlewareIdBr();
            } else {
                middleware_id = competition.getMiddlewareId();
            }
        }
        // An empty id is turned into null, so the request is made with no id rather than an empty
        // one.
        if (middleware_id != null && middleware_id.isEmpty()) {
            middleware_id = null;
        }

        // Both outcomes go back to the UI: a response is filtered and drawn by updateList, and any
        // failure replaces the tiles with the error item.
        RetrofitHelper.getLiveEvents(activity, 0, middleware_id, new RetrofitSubscriber<LiveEvents>() {
            @Override
            public void onNext(LiveEvents entries) {
                super.onNext(entries);
                updateList(entries.getEntries(), masterMetaData, competition, activity, contorllers);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadError(masterMetaData, competition, activity, contorllers);
            }
        });
    }

    private void loadError(final MasterMetaData masterMetaData, final Competition competition, final Activity activity, final FrameLayout contorllers) {
        // The result can arrive after the activity has gone away, so views are touched only while
        // it is still alive.
        if (activity != null && !activity.isFinishing()) {
            ((LinearLayout) contorllers.findViewById(R.id.linear_cam)).removeAllViews();
            // A fresh error view is inflated on each failure; unlike the camera tiles, it is not
            // cached.
            final RelativeLayout listItem_error = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.list_item_error, null, false);
            ((TextView) ButterKnife.findById(listItem_error, R.id.fallback_message)).setText(DictionaryDB.getLocalizable(activity, R.string.fallback_sport_tabLive));
            ((TextView) ButterKnife.findById(listItem_error, R.id.fallback_message)).setTextColor(Color.WHITE);
            // Only the top reload button is shown, tinted white. The top progress bar is INVISIBLE
            // rather than GONE, so it keeps its space for when it replaces the button.
            ButterKnife.findById(listItem_error, R.id.fallback_progressbar).setVisibility(View.GONE);
            ButterKnife.findById(listItem_error, R.id.fallback_reload).setVisibility(View.GONE);
            ButterKnife.findById(listItem_error, R.id.fallback_reload_top).setVisibility(View.VISIBLE);
            ButterKnife.findById(listItem_error, R.id.fallback_progressbar_top).setVisibility(View.INVISIBLE);
            ((ImageButton) ButterKnife.findById(listItem_error, R.id.fallback_reload_top)).setColorFilter(Color.argb(255, 255, 255, 255));
            ButterKnife.findById(listItem_error, R.id.fallback_reload_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap swaps the button for the spinner and retries. The spinner stays
                    // until the retry's result clears the container.
                    ButterKnife.findById(listItem_error, R.id.fallback_reload_top).setVisibility(View.GONE);
                    ButterKnife.findById(listItem_error, R.id.fallback_progressbar_top).setVisibility(View.VISIBLE);
                    initRequest(activity, masterMetaData, competition, contorllers);
                }
            });

            ((FrameLayout.LayoutParams) contorllers.findViewById(R.id.linear_cam).getLayoutParams()).gravity = Gravity.CENTER;
            ((LinearLayout) contorllers.findViewById(R.id.linear_cam)).addView(listItem_error);
        }
    }

    private void updateList(List<Entry> data, final MasterMetaData masterMetaData, final Competition competition, final Activity activity, final FrameLayout contorllers) {
        if (activity != null && !activity.isFinishing()) {
            ((LinearLayout) contorllers.findViewById(R.id.linear_cam)).removeAllViews();

            // keep only the events that are live right now
            if (data != null && data.size() > 0) {
                // The list that came with the response is filtered in place, so afterwards data
                // holds only LIVE entries; for example, five entries with two LIVE ones leave a
                // list of two.
                Iterator<Entry> iter = data.iterator();
                FoxLogger.d(TAG, "entries " + data.size());
                // c only numbers the debug log lines.
                int c = 0;
                while (iter.hasNext()) {
                    FoxLogger.d(TAG, "entries ->" + (c++));
                    Entry item = iter.next();
                    final LiveEventHolder.States liveEventState = LiveEventHolder.currentState(item);
                    if (liveEventState != LiveEventHolder.States.LIVE) {
                        iter.remove();
                        continue;
                    }
                }
            }

            // Cached tiles were detached by removeAllViews above, so adding them again does not
            // meet a view that already has a parent. If data is null, the loop ends at once and
            // the container stays empty.
            for (int i = 0; data != null && i < data.size(); i++) {
                final Entry item = data.get(i);
                if (item != null) {
                    RelativeLayout view;
                    // get throws for an index that is not cached yet. The catch then inflates a
                    // tile and appends it, which lands at index i when every earlier index is
                    // cached; for example, three entries with one cached tile reuse tile 0 and
                    // inflate tiles 1 and 2.
                    try {
                        view = relatives.get(i);
                    } catch (Exception e) {
                        relatives.add((RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.player_item_cam, null, false));
                        view = relatives.get(i);
                    }

                    HighlightsManager.makeCamsItems(view);
                    loadData(activity, masterMetaData, view, item, competition);

                    ((LinearLayout) contorllers.findViewById(R.id.linear_cam)).addView(view);
                }
            }

            // The number of children, not the list size, decides the outcome: no tiles means the
            // error item is shown centred, otherwise the tiles are laid out from the left.
            int totalCams = ((LinearLayout) contorllers.findViewById(R.id.linear_cam)).getChildCount();
            if (totalCams <= 0) {
                loadError(masterMetaData, competition, activity, contorllers);
            } else {
                ((FrameLayout.LayoutParams) contorllers.findViewById(R.id.linear_cam).getLayoutParams()).gravity = Gravity.LEFT;
            }

        }
    }


    /**
     * Rebinds a tile from scratch because tiles are reused: each overlay is first set to its
     * default, so a fallback or selection border left by an earlier binding or tap does not carry
     * over to the new entry.
     */
    private void loadData(final Activity activity, final MasterMetaData masterMetaData, final View item_cam, final Entry item, final Competition competition) {
        ((ImageButton) ButterKnife.findById(item_cam, R.id.overthumb_IconPlay_small)).setImageResource(R.drawable.btn_play_small);
        ((TextView) ButterKnife.findById(item_cam, R.id.camera_sportname_title_txt)).setText(item.getTitle());
        ButterKnife.findById(item_cam, R.id.overthumb_fallback).setVisibility(View.GONE);
        ButterKnife.findById(item_cam, R.id.fallback_live_camera_grid).setVisibility(View.GONE);
        ButterKnife.findById(item_cam, R.id.overthumb_play_cta).setVisibility(View.VISIBLE);
        ButterKnife.findById(item_cam, R.id.overthumb_liveBadge).setVisibility(View.GONE);
        ButterKnife.findById(item_cam, R.id.overthumb_comingSoon).setVisibility(View.GONE);
        ButterKnife.findById(item_cam, R.id.overthumb_connecting).setVisibility(View.GONE);
        ButterKnife.findById(item_cam, R.id.overthumb_gradOverlay).setVisibility(View.GONE);
        ButterKnife.findById(item_cam, R.id.overthumb_selectedBorder).setVisibility(View.GONE);

        // An entry without an image leaves the tile's previous picture in place. Any exception
        // while starting the download is only logged, so the tile is still added.
        try {
            if (item.getImage() != null && !item.getImage().getUrl().trim().equals("")) {
                ImageDownloader.executeVolley(ButterKnife.findById(item_cam, R.id.overthumb_liveBadge).getContext(), item.getImage().getUrl(), ((ImageViewAspectRatio) ButterKnife.findById(item_cam, R.id.clipItemImage)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FoxLogger.e(TAG, e.getMessage());
        }

        final View.OnClickListener R_ClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContentData(activity, masterMetaData, item, item_cam, competition);
            }
        };
        FoxLogger.d(TAG, "masterMetaData.getContentId() " + masterMetaData.getContentId() + " item.getId() " + item.getId());
        // the item currently playing is shown as selected and is not clickable
        if (masterMetaData.getContentId().equals(String.valueOf(item.getId()))) {

            // Listeners are cleared explicitly because a reused tile may still carry a click
            // listener from an earlier binding. The match above compares text, so a content id
            // "123" matches an entry whose id is 123.
            item_cam.setOnClickListener(null);
            ButterKnife.findById(item_cam, R.id.overthumb_IconPlay_small).setOnClickListener(null);
            ButterKnife.findById(item_cam, R.id.fallback_reload).setOnClickListener(null);

            ButterKnife.findById(item_cam, R.id.overthumb_IconPlay_small).setVisibility(View.GONE);
            ButterKnife.findById(item_cam, R.id.overthumb_selectedBorder).setVisibility(View.VISIBLE);
            ButterKnife.findById(item_cam, R.id.overthumb_gradOverlay).setVisibility(View.VISIBLE);
            ButterKnife.findById(item_cam, R.id.overthumb_gradOverlay).setBackgroundColor(activity.getResources().getColor(R.color.black_50));
        } else {
            // The same listener goes on the tile, its play icon and the fallback reload view, so a
            // tap on any of them opens the entry.
            item_cam.setOnClickListener(R_ClickListener);
            ButterKnife.findById(item_cam, R.id.overthumb_IconPlay_small).setOnClickListener(R_ClickListener);
            ButterKnife.findById(item_cam, R.id.fallback_reload).setOnClickListener(R_ClickListener);
        }
    }

    /**
     * Runs on tap, possibly long after the last refresh, so the state is computed again: a LIVE
     * entry opens playback, and anything else turns the tile into a blocked message.
     */
    public void loadContentData(final Activity activity, final MasterMetaData masterMetaData, final Entry item, final View item_cam, final Competition competition) {

        final LiveEventHolder.States state = LiveEventHolder.currentState(item);
        if (state == LiveEventHolder.States.LIVE) {
            ViewControler.goToPlaybackFlowActivity(activity, item, false);
        } else {
            // These overlay changes stay until the next refresh rebinds the tile in loadData.
            ButterKnife.findById(item_cam, R.id.overthumb_fallback).setVisibility(View.VISIBLE);
            ((TextView) ButterKnife.findById(item_cam, R.id.fallback_message)).setTextSize(10);
            ((TextView) ButterKnife.findById(item_cam, R.id.fallback_message)).setText(DictionaryDB.getLocalizable(activity, R.string.fallback_blockedApp_button).toUpperCase());
            ButterKnife.findById(item_cam, R.id.overthumb_liveBadge).setVisibility(View.GONE);
            ButterKnife.findById(item_cam, R.id.overthumb_play_cta).setVisibility(View.GONE);
        }
    }

    public void validateContent(Activity activity, MasterMetaData masterMetaData, View item_cam, Entry item, String competition) {

    }

}
