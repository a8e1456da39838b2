/*
 * Fills the linear_cam row inside a controllers frame with one tappable card per live entry from
 * the static entries list, and redraws it on a Countdown whose period comes from the configured
 * news update interval. refreshCameras creates the timer once and draws at once. Each tick calls
 * updateList, which prunes entries that are no longer live, reuses cached card views by position
 * and binds each through loadData. When no card remains, updateList shows an error card with a
 * reload button. Tapping a card goes through loadContentData, which checks the live state again
 * before launching playback, with a stats Result when the entry has a stats id. stop cancels the
 * timer, while timerForceStop also drops it, so the next refreshCameras builds a new one and
 * redraws immediately.
 */
package com.valroto.playerv2.Helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valroto.olympics.EPG.EPGLiveViewModel;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.HighlightsManager;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;
import com.valroto.playerv2.data.MasterMetaData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HelperOtherLiveEvents {
    public static final String TAG = HelperOtherLiveEvents.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; updateList removes non-live items from it in
     * place and casts each item to Entry, so every element must be an Entry.
     */
    public static ArrayList<MasterListItem> entries = new ArrayList();
    private EPGLiveViewModel viewModelLive;


    protected ProgressDialog progressDialog;
    protected Countdown timer;
    /**
     * Cache of inflated card views matched to entries by index; it only grows, so card j is
     * rebound rather than re-inflated on each refresh.
     */
    private LinkedList<RelativeLayout> relatives = new LinkedList();

    public HelperOtherLiveEvents() {
        this.viewModelLive = new EPGLiveViewModel();
    }

    /**
     * The timer is built only when none exists; a later call with a live timer just starts it
     * again without an immediate redraw. The period is the configured news update interval passed
     * through Countdown.getMinuteToMilliseconds.
     */
    public void refreshCameras(final Activity activity, final MasterMetaData masterMetaData, final Item competition, final FrameLayout controllers) {
        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    updateList(masterMetaData, competition, activity, controllers);
                }
            }, Countdown.getMinuteToMilliseconds(ConfigurationDB.getConfig(activity).getNewsUpdateInterval()));
            // Draws once right away so the row is filled before the first tick arrives.
            updateList(masterMetaData, competition, activity, controllers);
        }
        timer.start();
    }

    public void stop() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Unlike stop, this clears the reference, so refreshCameras will create a fresh timer with the
     * current arguments.
     */
    public void timerForceStop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Replaces the row content with an error card showing only the top reload button, tinted
     * opaque white, and centres linear_cam; updateList sets gravity back to LEFT once cards exist.
     */
    private void loadError(final MasterMetaData masterMetaData, final Item competition, final Activity activity, final FrameLayout controllers) {
        // Timer ticks and reload clicks can arrive after the activity has started finishing, so
        // nothing is inflated then.
        if (activity == null || activity.isFinishing()) return;
        ((LinearLayout) controllers.findViewById(R.id.linear_cam)).removeAllViews();
        final RelativeLayout error = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.list_item_error, null, false);
        ButterKnife.findById((View) error, R.id.fallback_progressbar).setVisibility(View.GONE);
        ButterKnife.findById((View) error, R.id.fallback_reload).setVisibility(View.GONE);
        ButterKnife.findById((View) error, R.id.fallback_reload_top).setVisibility(View.VISIBLE);
        ButterKnife.findById((View) error, R.id.fallback_progressbar_top).setVisibility(View.INVISIBLE);
        ((ImageButton) ButterKnife.findById((View) error, R.id.fallback_reload_top)).setColorFilter(Color.argb(255, 255, 255, 255));
        ButterKnife.findById((View) error, R.id.fallback_reload_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the button for the spinner; updateList then clears the row, removing this
                // error card whether or not cards are found.
                ButterKnife.findById((View) error, R.id.fallback_reload_top).setVisibility(View.GONE);
                ButterKnife.findById((View) error, R.id.fallback_progressbar_top).setVisibility(View.VISIBLE);
                updateList(masterMetaData, competition, activity, controllers);
            }
        });
        ((FrameLayout.LayoutParams) controllers.findViewById(R.id.linear_cam).getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        ((LinearLayout) controllers.findViewById(R.id.linear_cam)).addView(error);
    }

    /**
     * Receives the same arguments as refreshCameras and runs on the first draw, on each tick and
     * on reload.
     */
    private void updateList(final MasterMetaData masterMetaData, Item competition, final Activity activity, FrameLayout controllers) {
        if (activity == null || activity.isFinishing()) return;
        ((LinearLayout) controllers.findViewById(R.id.linear_cam)).removeAllViews();

        // Drop every entry that is no longer live
        if (entries != null && entries.size() > 0) {
            // Iterator.remove is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            Iterator<MasterListItem> itera = entries.iterator();
            FoxLogger.d(TAG, "entries " + entries.size());
            int i = 0;
            while (itera.hasNext()) {
                FoxLogger.d(TAG, "entries ->" + i);
                i++;
                MasterListItem entry = itera.next();
                if (LiveEventHolder.currentState((Entry) entry) != LiveEventHolder.States.LIVE) {
                    itera.remove();
                }
            }
        }

        // Cached cards can be added again here because removeAllViews above has detached them;
        // addView on a view that still has a parent would throw IllegalStateException.
        for (int j = 0; j < entries.size(); j++) {
            final Entry item = (Entry) entries.get(j);
            if (item != null) {
                RelativeLayout rl;

                // Reuse an already inflated item view, inflating a new one when there is none yet
                try {
                    // LinkedList.get throws IndexOutOfBoundsException for an index past the end,
                    // and that exception is what leads to the inflate path.
                    rl = relatives.get(j);
                } catch (Exception e) {
                    relatives.add((RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.player_item_cam, null, false));
                    rl = relatives.get(j);
                }

                HighlightsManager.makeCamsItems(rl);
                loadData(activity, masterMetaData, rl, item, competition);
                ((LinearLayout) controllers.findViewById(R.id.linear_cam)).addView(rl);
            }
        }

        // No child means no live entry was drawn, so the error card takes the row; otherwise the
        // centring set by loadError is undone.
        if (((LinearLayout) controllers.findViewById(R.id.linear_cam)).getChildCount() <= 0) {
            loadError(masterMetaData, competition, activity, controllers);
            Log.d("ErrorCarm2", "totalcams menor a cero");
        } else {
            ((FrameLayout.LayoutParams) controllers.findViewById(R.id.linear_cam).getLayoutParams()).gravity = Gravity.LEFT;
        }
    }

    /**
     * Every overlay is reset first because a reused card may still show state from an earlier
     * binding, such as the fallback overlay set by loadContentData.
     */
    private void loadData(final Activity activity, final MasterMetaData masterMetaData, final View view, final Entry item, final Item competition) {


        ((ImageButton) ButterKnife.findById(view, R.id.overthumb_IconPlay_small)).setImageResource(R.drawable.vc_playerplaybutton);

        ((TextView) ButterKnife.findById(view, R.id.camera_sportname_title_txt)).setText(item.getTitle());
        ButterKnife.findById(view, R.id.overthumb_fallback).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.fallback_live_camera_grid).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.overthumb_play_cta).setVisibility(View.VISIBLE);
        ButterKnife.findById(view, R.id.overthumb_liveBadge).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.overthumb_comingSoon).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.overthumb_connecting).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.overthumb_gradOverlay).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.overthumb_selectedBorder).setVisibility(View.GONE);

        try {
            // A null URL makes getUrl().trim() throw inside the condition; the catch logs it and
            // the card keeps whatever image it had.
            if (item.getImage() != null && !item.getImage().getUrl().trim().equals(""))
                ImageDownloader.executeVolley(ButterKnife.findById(view, R.id.overthumb_liveBadge).getContext(), item.getImage().getUrl(), (ImageViewAspectRatio) ButterKnife.findById(view, com.ixtarex.foxsports.R.id.clipItemImage));
        } catch (Exception e) {
            e.printStackTrace();
            FoxLogger.e(TAG, e.getMessage());
        }

        // One listener serves the card, its play icon and its reload button.
        View.OnClickListener onItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadContentData opens playback (with stats when there are) only while the entry
                // is still live.
                loadContentData(activity, masterMetaData, item, view, competition);
            }
        };


        FoxLogger.d(TAG, "masterMetaData.getContentId() " + masterMetaData.getContentId() + " item.getId() " + item.getId());
        // The entry currently playing is shown as selected and is not clickable
        if (masterMetaData.getContentId().equals(String.valueOf(item.getId()))) {
            // Listeners are cleared explicitly because a reused card may still hold the click
            // listener from a binding in which it was not the playing entry.
            view.setOnClickListener(null);
            ButterKnife.findById(view, R.id.overthumb_IconPlay_small).setOnClickListener(null);
            ButterKnife.findById(view, R.id.fallback_reload).setOnClickListener(null);
            ButterKnife.findById(view, R.id.overthumb_IconPlay_small).setVisibility(View.GONE);
            ButterKnife.findById(view, R.id.overthumb_selectedBorder).setVisibility(View.VISIBLE);
            ButterKnife.findById(view, R.id.overthumb_gradOverlay).setVisibility(View.VISIBLE);
            ButterKnife.findById(view, R.id.overthumb_gradOverlay).setBackgroundColor(activity.getResources().getColor(R.color.black_50));
        } else {
            view.setOnClickListener(onItemClick);
            ButterKnife.findById(view, R.id.overthumb_IconPlay_small).setOnClickListener(onItemClick);
            ButterKnife.findById(view, R.id.fallback_reload).setOnClickListener(onItemClick);
        }
    }

    /**
     * Starts the playback flow for the entry from the application context, with the flag set to
     * true.
     */
    public void saveChannel(final Entry item) {
        ViewControler.goToPlaybackFlowActivity(MasterBaseApplication.getContext(), item, true);
    }

    /**
     * Only entries still LIVE at tap time play. An entry with a non-blank stats id first fetches
     * its Result and plays with it, or plays without it if the fetch fails. A non-live entry
     * instead gets the fallback overlay with the localized blocked-app text in upper case, and its
     * live badge and play prompt are hidden.
     */
    public void loadContentData(final Activity activity, final MasterMetaData masterMetaData, final Entry item, final View view, Item event) {
        if (LiveEventHolder.currentState(item) == LiveEventHolder.States.LIVE) {

            if (item.getStatsid() != null && !item.getStatsid().equalsIgnoreCase(""))
                RetrofitHelper.getResultsByStatsIDService(activity, item.getStatsid(), new RetrofitSubscriber<Result>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed stats request does not block playback; it only drops the
                        // Result.
                        LiveEventHolder.goToPlaybackFlowActivity(activity, item);
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        LiveEventHolder.goToPlaybackFlowActivity(activity, item, true, result);
                    }
                });
            else
                LiveEventHolder.goToPlaybackFlowActivity(activity, item);


        } else {
            ButterKnife.findById(view, R.id.overthumb_fallback).setVisibility(View.VISIBLE);
            ((TextView) ButterKnife.findById(view, R.id.fallback_message)).setText(DictionaryDB.getLocalizable(activity, R.string.fallback_blockedApp_button).toUpperCase());
            ButterKnife.findById(view, R.id.overthumb_liveBadge).setVisibility(View.GONE);
            ButterKnife.findById(view, R.id.overthumb_play_cta).setVisibility(View.GONE);
        }
    }

    private Entry getChannelByMedia(String s) {
        return null;
    }

    public void addOrReplaceChannels(List<Entry> list) {

    }

    public void validateContent(Activity activity, MasterMetaData masterMetaData, View view, Entry item, String ContentId) {

    }
}
