/*
 * Draws one live-events Entry in a recycler list, either as a large card when the entry is running
 * now or as a compact striped row with a reminder toggle when it is not. currentState compares the
 * entry's start and end seconds with the clock, and bind uses the result to pick showLiveView with
 * loadLiveData or showNoLiveView with loadNoLiveData. Row striping reads a static map that the
 * adapter fills with the index of the first upcoming entry for each list. Taps open playback
 * through ViewControler, or toggle a stored reminder, its alert and a calendar event.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.ButterKnife;

import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.SmartFontsHelper;
import com.valroto.olympics.utils.SmartSnackBar;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.calendar.CalendarFoxSports;
import com.valroto.olympics.utils.calendar.EventCalendar;
import com.valroto.olympics.utils.schedule.notification.NotificationIntent;
import com.valroto.olympics.utils.schedule.notification.SmartNotificationManager;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;

import java.util.HashMap;
import java.util.List;

public class LiveEventHolder extends SmartRecycleHolders {

    private static final String TAG = LiveEventHolder.class.getSimpleName();
    @Nullable @Bind(R.id.mini) public RelativeLayout mini;
    @Nullable @Bind(R.id.next_divider) public RelativeLayout   next_divider;
    @Nullable @Bind(R.id.epg_time) public TextView    ch_epg_time;
    @Nullable @Bind(R.id.epg_event) public TextView    ch_epg_event;
    @Nullable @Bind(R.id.epg_tag) public TextView    epg_tag;

    @Nullable @Bind(R.id.live) public LinearLayout live;
    @Nullable @Bind(R.id.overthumb_fallback) public RelativeLayout overthumb_fallback;
    @Nullable @Bind(R.id.overthumb_liveBadge) public RelativeLayout overthumb_liveBadge;
    @Nullable @Bind(R.id.overthumb_comingSoon) public RelativeLayout overthumb_comingSoon;
    @Nullable @Bind(R.id.camera_sportname_title) public RelativeLayout camera_sportname_title;

    @Nullable @Bind(R.id.overthumb_news_info) public RelativeLayoutAspectRatio overthumb_news_info;
    @Nullable @Bind(R.id.overthumb_IconPlay) public ImageButton overthumb_IconPlay;
    @Nullable @Bind(R.id.overthumb_IconPlay_small) public ImageButton overthumb_IconPlay_small;

    @Nullable @Bind(R.id.overthumb_gradOverlay) public ImageView overthumb_gradOverlay;
    @Nullable @Bind(R.id.overthumb_channelLogo) public ImageViewAspectRatio overthumb_channelLogo;

    @Nullable @Bind(R.id.bdg_live) public TextView bdg_live;
    @Nullable @Bind(R.id.soon_text) public TextView soon_text;
    @Nullable @Bind(R.id.list_title_text) public TextView list_title_text;
    @Nullable @Bind(R.id.fallback_message) public TextView fallback_message;
    @Nullable @Bind(R.id.live_video_badge) public TextView live_video_badge;
    @Nullable @Bind(R.id.clipItemImage) public ImageViewAspectRatio clipItemImage;
    @Nullable @Bind(R.id.epg_scheduleButton_HL) public ImageView epg_scheduleButton_HL;
    @Nullable @Bind(R.id.live_video_info) public LinearLayout live_video_info;
    @Nullable @Bind(R.id.live_video_title) public TextView live_video_title;
    @Nullable @Bind(R.id.live_video_tag) public TextView live_video_tag;

    /**
     * Passed to playback on tap. Both this and activity are set only by the four-argument bind, so
     * a holder bound only through the two-argument form keeps earlier values, or null.
     */
    Competition competition;
    public Activity activity;

    /**
     * Shared by all holders. It maps each displayed list to the index of its first NEXT entry; the
     * live-events adapter writes it before a redraw, and loadNoLiveData reads it to fix the stripe
     * parity.
     */
    public final static HashMap<List<MasterListItem>, Integer> firtsNoLiveEvent = new HashMap<>();
    /**
     * Used only as this holder's key into firtsNoLiveEvent.
     */
    private List<MasterListItem> reference;

    public LiveEventHolder(View itemView, List<MasterListItem> reference) {
        super(itemView);
        this.reference = reference;
    }

    public void bind(MasterListItem master_item, int position, Activity activity, Competition competition) {
        this.activity = activity;
        this.competition = competition;
        bind(master_item, position);

    }

    @Override
    public void bind(MasterListItem master_item, int position) {
        // The item must be an Entry; any other MasterListItem fails on this cast.
        Entry item = (Entry) master_item;

        // Only LIVE gets the large card; every other state gets the compact row.
        if(currentState(item) == States.LIVE){
            showLiveView();
            loadLiveData(item);
        }else{
            showNoLiveView();
            loadNoLiveData(item,position);
        }
    }
    public enum States{
        PREV,
        LIVE,
        END,
        NEXT
    }

    /**
     * Start and end arrive in seconds and are scaled to milliseconds. END is tested first, so now
     * equal to end counts as END. Example: start 1000 s and end 2000 s give 1,000,000 and
     * 2,000,000 ms; now 1,500,000 is LIVE, 2,000,000 is END, and 900,000 is NEXT.
     */
    public static States currentState(Entry item){
        long now = System.currentTimeMillis();
        long start = item.getStartDate() * 1000L;
        long end = item.getEndDate() * 1000L;
        FoxLogger.d(TAG, "......item " + item);
        FoxLogger.d(TAG, "......now " + now);
        FoxLogger.d(TAG, "......start " + start);
        FoxLogger.d(TAG, "......end " + end);
        return (now >= end) ? States.END : ((start <= now && now <= end) ? States.LIVE : (start > now) ? States.NEXT : States.PREV);
    }

    /** An EPG event follows the same rule on its start and finish times (seconds). */
    public static States currentState(Event item) {
        long now = System.currentTimeMillis();
        long start = item.startTime * 1000L;
        long end = item.finishTime * 1000L;
        return (now >= end) ? States.END : ((start <= now && now <= end) ? States.LIVE : (start > now) ? States.NEXT : States.PREV);
    }

    /**
     * Opens the playback flow of an entry from a list or the player (VrActivity for VR channels).
     * Callers use this form where they have no match result; their other branch passes
     * isNeedSaveChannel true with the result, so this one saves the channel as well.
     */
    public static void goToPlaybackFlowActivity(Activity activity, Entry item) {
        ViewControler.goToPlaybackFlowActivity(activity, item, true);
    }

    /**
     * Delegates with the caller's choice about saving the channel.
     */
    public static void goToPlaybackFlowActivity(Activity activity, Entry item, boolean isNeedSaveChannel) {
        ViewControler.goToPlaybackFlowActivity(activity, item, isNeedSaveChannel);
    }

    /**
     * Also passes a match result that may be null.
     */
    public static void goToPlaybackFlowActivity(Activity activity, Entry item, boolean isNeedSaveChannel, @Nullable Result result) {
        ViewControler.goToPlaybackFlowActivity(activity, item, isNeedSaveChannel, result);
    }



    /**
     * Live form: the on-air badge and play icon are shown, not the schedule button.
     */
    public void loadLiveData(final Entry item) {
        loadLiveData(item, true);
    }

    public void loadLiveData(final Entry item, boolean islive) {

        // Each image load has its own try, so an entry missing its channel logo or its image still
        // gets the other image and the text below.
        try {
            if(item != null)
                ImageDownloader.executeVolley(overthumb_channelLogo.getContext(), item.getChannelInfo().getLogoPictureVersions().getWhite(), overthumb_channelLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(item != null)
                ImageDownloader.executeVolley(clipItemImage.getContext(), item.getImage().getUrl(), clipItemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(item != null) {
                live_video_info.setVisibility(View.VISIBLE);
                live_video_title.setText(item.getTitle());
                // A null or blank label hides the tag.
                if (item.getLabel() != null && !item.getLabel().trim().isEmpty()) {
                    live_video_tag.setVisibility(View.VISIBLE);
                    live_video_tag.setText(item.getLabel());
                } else {
                    live_video_tag.setVisibility(View.GONE);
                }
            }else{
                live_video_info.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while filling the text hides the whole info panel.
            live_video_info.setVisibility(View.GONE);
        }
        overthumb_fallback.setVisibility(View.GONE);
        overthumb_IconPlay.setVisibility(View.VISIBLE);
        overthumb_gradOverlay.setVisibility(View.VISIBLE);

        try {
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewControler.goToPlaybackFlowActivity(itemView.getContext(), competition, item);
                }
            };
            // Replaces the reminder-toggle listener that actions may have set on itemView, so the
            // whole card opens playback, as the play icon does.
            itemView.setOnClickListener(l);
            overthumb_IconPlay.setOnClickListener(l);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (islive) {
            overthumb_IconPlay.setVisibility(View.VISIBLE);
            epg_scheduleButton_HL.setVisibility(View.GONE);
            live_video_badge.setText(DictionaryDB.getLocalizable(live_video_badge.getContext(), R.string.on_air_show));
        } else {
            overthumb_IconPlay.setVisibility(View.GONE);
            epg_scheduleButton_HL.setVisibility(View.VISIBLE);
            live_video_badge.setText(ContentTools.liveEventsStringTime(item, ch_epg_time.getContext()));
        }

    }
    private void loadNoLiveData(final Entry item, int position){
        int dif = 0;
        try {
            // If the adapter stored no index for this list, get returns null and unboxing it
            // throws; the catch then leaves dif at 0.
            dif = firtsNoLiveEvent.get(reference);
        } catch (Exception e) {
            e.printStackTrace();
        }
       // Parity is counted from the first upcoming entry, so that entry is always gray. Example:
       // with dif 3, position 3 is gray and 4 is white; at position 0, -3 % 2 is -1, giving white,
       // and position 1 gives 0, giving gray.
       if((position-dif)%2==0){
            mini.setBackgroundColor(mini.getContext().getResources().getColor(R.color.clean_gray));
       }else{
           mini.setBackgroundColor(mini.getContext().getResources().getColor(R.color.white));
        }

            ch_epg_event.setText(item.getTitle());
            ch_epg_time.setText(ContentTools.liveEventsStringTime(item, ch_epg_time.getContext()));
            if(item.getLabel()!=null && !item.getLabel().trim().isEmpty()){
                epg_tag.setVisibility(View.VISIBLE);
                epg_tag.setText(item.getLabel());
            }else{
                epg_tag.setVisibility(View.GONE);
            }

            actions(itemView, item);

            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewControler.goToPlaybackFlowActivity(itemView.getContext(), competition , item);
                }
            };

            // The epg_item child of mini gets its own playback listener. Taps there open playback,
            // while taps elsewhere on the row reach the reminder toggle set by actions.
            View clickableItem = ButterKnife.findById(mini, R.id.epg_item);
            clickableItem.setOnClickListener(l);
    }



    private void showNoLiveView() {
       live.setVisibility(View.GONE);
       mini.setVisibility(View.VISIBLE);
    }

    /**
     * Besides swapping layouts, this resets overlay pieces that a recycled view may still show,
     * leaving only the play icon and channel logo, and applies the badge and message fonts.
     */
    public void showLiveView() {

        mini.setVisibility(View.GONE);
        live.setVisibility(View.VISIBLE);
        overthumb_news_info.setVisibility(View.GONE);
        camera_sportname_title.setVisibility(View.GONE);
        overthumb_comingSoon.setVisibility(View.GONE);
        overthumb_IconPlay_small.setVisibility(View.GONE);
        overthumb_fallback.setVisibility(View.GONE);
        overthumb_liveBadge.setVisibility(View.GONE);
        overthumb_IconPlay.setVisibility(View.VISIBLE);
        overthumb_channelLogo.setVisibility(View.VISIBLE);

        SmartFontsHelper.setFont( bdg_live, SmartFontsHelper.FontFamily.OpenSansRegular);
        SmartFontsHelper.setFont( soon_text, SmartFontsHelper.FontFamily.OpenSansRegular);
        SmartFontsHelper.setFont( fallback_message, SmartFontsHelper.FontFamily.OpenSansLight);
    }


    /**
     * Wires the reminder toggle for one entry. The tag built from channel, notification date and
     * id is the key the reminder is stored under. validateButton first marks whether a reminder
     * already exists.
     */
    private void actions(final View rootView, final Entry event) {

        enable_actions(rootView, ButterKnife.findById(rootView, R.id.epg_scheduleButton) , true);
        enable_actions(rootView, ButterKnife.findById(rootView, R.id.epg_scheduleButton_HL) , true);

        final String tag = NotificationIntent.builderTAGChannel(event.getChannel(), event.getNotificationDate(), event.getId());
        final String date = event.getNotificationDate();
        validateButton(rootView, tag);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without calendar access the tap only requests permission and changes nothing;
                // nothing here retries after the grant.
                if(!CalendarFoxSports.hasAccess(activity)){
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR},
                            CalendarFoxSports.MY_PERMISSIONS_REQUEST_CALENDAR);
                }else {
                FoxLogger.d(TAG,"tag:" + tag);
                FoxLogger.d(TAG,"date:" + date);

                // Toggles the stored reminder: an existing one is deleted along with its alert,
                // otherwise a notification is built for the entry's date and channel intent.
                if (SmartNotificationManager.exist_in_database(view.getContext(), tag)) {
                    SmartNotificationManager.delete_in_database(view.getContext(), tag);
                    SmartNotificationManager.delete_alert(view.getContext(), tag);
                } else {
                    SmartNotificationManager.build(view.getContext(),
                            date,
                            tag,
                            event.getTitle(),
                            DictionaryDB.getLocalizable(view.getContext(), R.string.sports_live_tab),
                            NotificationIntent.getChannelIntent( view.getContext(), event.getId())

                    );
                }
                // Both calls read the stored state after the toggle, so they must stay after it;
                // the snack bar, button selection and calendar event all follow the new state.
                animateButton(rootView, tag, event.getTitle());
                    scheduleEvent(rootView, tag,event);
                }
            }
        };
        
        rootView.setOnClickListener(l);
        ButterKnife.findById(rootView, R.id.epg_scheduleButton).setOnClickListener(l);
        ButterKnife.findById(rootView, R.id.epg_scheduleButton_HL).setOnClickListener(l);
    }

    /**
     * A disabled button becomes INVISIBLE rather than GONE, keeping its space; the row is enabled
     * or disabled along with it.
     */
    public void enable_actions(View v, View buttonv, boolean enable) {
        v.setEnabled(enable);
        buttonv.setEnabled(enable);
        if (enable) {
            buttonv.setVisibility(View.VISIBLE);
        } else {
            buttonv.setVisibility(View.INVISIBLE);
        }
    }

    private void animateButton(View rootView, String tag, String epg_event) {

        // Present after the toggle means the reminder was just added, so green carries the add
        // message and blue the remove message.
        boolean selection = SmartNotificationManager.exist_in_database(rootView.getContext(), tag);
        if (selection) {
            SmartSnackBar.makeGreenAlert(rootView, DictionaryDB.getLocalizable(rootView.getContext(), R.string.tv_add_event_message) );
        } else {
            SmartSnackBar.makeBlueAlert(rootView, DictionaryDB.getLocalizable(rootView.getContext(), R.string.tv_remove_event_message));
        }
        ButterKnife.findById(rootView, R.id.epg_scheduleButton).setSelected(selection);
        ButterKnife.findById(rootView, R.id.epg_scheduleButton_HL).setSelected(selection);


    }


    private void scheduleEvent(View rootView, String tag, Entry event) {

        boolean exist = SmartNotificationManager.exist_in_database(rootView.getContext(), tag);

        if( exist ) {
            // Add new Event !
            EventCalendar.addEvent(activity,event,tag);
        } else {
            // Remove if Exist
           EventCalendar.removeEvent(activity,tag);
        }
    }

    private void validateButton(View rootView,String tag) {

        boolean exist = false;
        // Without calendar access both buttons show unselected, even if a reminder is stored for
        // this tag.
        if(CalendarFoxSports.hasAccess(activity)) {
        exist = SmartNotificationManager.exist_in_database(rootView.getContext(), tag);
        }
        ButterKnife.findById(rootView, R.id.epg_scheduleButton).setSelected(exist);
        ButterKnife.findById(rootView, R.id.epg_scheduleButton_HL).setSelected(exist);

    }

}
