/*
 * Binds one EPG row of a RecyclerView to an Entry: it loads the event image, fills the time, title
 * and label texts, and sets which play, live, repeat and schedule views show, based on
 * LiveEventHolder.currentState. The row also reads the static PlayerActivity.entry. When that
 * entry matches, the row is drawn as now playing and its click listener is cleared. A
 * returnNormalState callback handed to EPGSchedule later restores the row through
 * changeStatusToNormalView. Row taps and schedule-button taps go to the EventClickListener, which
 * is also asked for the player status.
 */
package com.valroto.olympics.EPG.view.recyclerview.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder.States
import com.valroto.olympics.EPG.view.EPGSchedule
import com.valroto.olympics.EPG.view.recyclerview.adapters.EventClickListener
import com.valroto.olympics.R
import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.calendar.CalendarFoxSports
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.schedule.notification.NotificationIntent
import com.valroto.olympics.utils.schedule.notification.SmartNotificationManager
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.valroto.olympics.utils.views.localizables.SmartTextView
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.valroto.playerv2.PlayerActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class EPGProgrammingHolder(itemView: View, private var listener: EventClickListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Returns true only when PlayerActivity.entry has the same id and startDate as entry, which
     * tells the caller this position holds the playing event. positions and parent are captured by
     * the restore callbacks registered here.
     */
    fun bindView(entry: Entry, positions:Int, parent:EPGSchedule):Boolean {
        // Used only by the image error fallback below.
        var channel = ChannelManager.getChannelByName(entry.channelInfo.name)

        // Image, falling back to the channel's default image
        Picasso.get().load(entry.image.urlSmall).into(itemView.findViewById(com.valroto.olympics.R.id.imagePlaceHolder) as ImageView,
                object : Callback{

                    // Nothing to do here: on success Picasso has already placed the image in the
                    // view.
                    override fun onSuccess() {

                    }

                    // On a failed load, reports the error through NewRelicHelper with the entry
                    // id, then loads the channel's default image into the same placeholder.
                    override fun onError(e: Exception) {
                        NewRelicHelper.sendErrorLiveEvent(entry.id,
                                NewRelicHelper.CodeErrorNewRelic.epg_resize_image,
                                "fail service resize image",
                                "",
                                "",
                                itemView.context)
                        Picasso.get().load(channel!!.defaultImage).into(itemView.findViewById(com.valroto.olympics.R.id.imagePlaceHolder) as ImageView)
                    }

                })



        // Main Texts
        val startTime = ContentTools.getEPGFormatTime(entry.startDate, itemView.context)
        // If the two formatted times were 18:00 and 19:30, the row shows "18:00 - 19:30"; the
        // timeline column further down shows only the start time.
        val epg_time = startTime +
                " - " + ContentTools.getEPGFormatTime(entry.endDate, itemView.context);

        // Both sides are uppercased, so "premium", "Premium" and "PREMIUM" all show the premium
        // badge.
        if (entry.authLevel.uppercase() == "premium".uppercase()) {
            itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.premium_event_channel).visibility=View.VISIBLE;
        } else {
            itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.premium_event_channel).visibility=View.GONE;
        }

        itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.epg_time).text = epg_time;
        itemView.findViewById<SmartTextView>((com.valroto.olympics.R.id.epg_event)).text = entry.title;
        itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.epg_tag).text = entry.label;

        itemView.findViewById<TextView>(com.valroto.olympics.R.id.event_timeline_time).text = startTime

        // The state is computed once per bind and captured by the click and restore callbacks.
        // Those callbacks keep using it until the holder is bound again.
        val state = LiveEventHolder.currentState(entry);
        // When Tools.disableOnclickPremiumReverse returns true, the row gets an empty listener, so
        // taps on it do nothing.
        if (!Tools.disableOnclickPremiumReverse(entry,state)) {
            itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.epg_item).setOnClickListener {

                // While something is playing, a tap first lets the parent start listening, then
                // highlights this row. It registers a callback that the parent can later call to
                // return this row to normal. Only after that is the listener notified.
                if (PlayerActivity.entry != null){
                    parent.listenNormalState()
                    changeStatusToView(state)
                    parent.setReturnNormalState(object :returnNormalState{
                        override fun onChange() {
                            changeStatusToNormalView(entry,state,parent,positions)
                        }
                    })
                }
                listener.onEventClicked(entry)
            }
        } else {
            itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.epg_item).setOnClickListener({});
        }

        // Schedule
        var notifTAG:String=NotificationIntent.builderTAGChannel(entry.channel, entry.notificationDate, entry.id);
        // The tag is built from the channel, notification date and id. The same value goes to
        // validateButton, so the icon checks the notification this button schedules.
        itemView.findViewById<ImageView>(com.valroto.olympics.R.id.epg_scheduleButton).setOnClickListener {
            listener.onScheduleEventClicked(entry, itemView.findViewById(com.valroto.olympics.R.id.live_event_actions),notifTAG)
        }

        validateButton(itemView.findViewById(com.valroto.olympics.R.id.live_event_actions),notifTAG);


        // Each branch sets every view it relies on because holders are recycled. Any other state
        // leaves the views as the previous bind set them.
        when (state) {
            States.NEXT -> {
                // NEXT is the only state that enables the action area and shows the schedule
                // button.
                enableActions(itemView.findViewById(com.valroto.olympics.R.id.live_event_actions), itemView.findViewById(com.valroto.olympics.R.id.epg_scheduleButton), true)
                itemView.findViewById<ImageView>(com.valroto.olympics.R.id.play_live_event).visibility = View.GONE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_repeticion).visibility = if (entry.repetition) View.VISIBLE else View.GONE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_channel).visibility = View.GONE
                itemView.findViewById<View>(com.valroto.olympics.R.id.event_timeline_live_indicator).visibility = View.GONE
                itemView.findViewById<TextView>(com.valroto.olympics.R.id.event_timeline_time).visibility = View.VISIBLE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.epg_time).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.liveitem_now_playing).visibility = View.GONE
            }
            States.END -> {
                // enableActions with false makes the schedule button INVISIBLE rather than GONE,
                // so the row layout keeps its space.
                enableActions(itemView.findViewById(com.valroto.olympics.R.id.live_event_actions), itemView.findViewById(com.valroto.olympics.R.id.epg_scheduleButton), false)
                // A finished event shows the play icon unless the premium check disables the row.
                if (Tools.disableOnclickPremiumReverse(entry,state)) {
                    itemView.findViewById<ImageView>(com.valroto.olympics.R.id.play_live_event).visibility = View.GONE
                }else{
                    itemView.findViewById<ImageView>(com.valroto.olympics.R.id.play_live_event).visibility = View.VISIBLE
                }
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_repeticion).visibility = if (entry.repetition) View.VISIBLE else View.GONE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_channel).visibility = View.GONE
                itemView.findViewById<View>(com.valroto.olympics.R.id.event_timeline_live_indicator).visibility = View.GONE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.epg_time).visibility = View.VISIBLE
                itemView.findViewById<TextView>(com.valroto.olympics.R.id.event_timeline_time).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.liveitem_now_playing).visibility = View.GONE

            }
            States.LIVE -> {
                enableActions(itemView.findViewById(com.valroto.olympics.R.id.live_event_actions), itemView.findViewById(com.valroto.olympics.R.id.epg_scheduleButton), false)
                itemView.findViewById<ImageView>(com.valroto.olympics.R.id.play_live_event).visibility = View.VISIBLE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_repeticion).visibility = View.GONE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_channel).visibility = View.VISIBLE
                // The live badge text comes from DictionaryDB: the repeat title for repetitions,
                // otherwise the live badge string.
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.livematch_event_channel).text = DictionaryDB.getLocalizable(itemView.context, if(entry.repetition) R.string.epg_repeat_title else R.string.livematch_live_badge)
                itemView.findViewById<View>(com.valroto.olympics.R.id.event_timeline_live_indicator).visibility = View.VISIBLE
                itemView.findViewById<SmartTextView>(com.valroto.olympics.R.id.epg_time).visibility = View.GONE
                itemView.findViewById<TextView>(com.valroto.olympics.R.id.event_timeline_time).visibility = View.GONE
            }
            else -> {}
        }
        // The camera icon needs both the multicam flag for this entry and the LIVE state.
        if (FeatureFlagMultiCam.isMultiCameraByItem(entry) && state == States.LIVE) { itemView.findViewById<ImageView>(com.valroto.olympics.R.id.camera_enable_icon).visibility = View.VISIBLE } else { itemView.findViewById<ImageView>(com.valroto.olympics.R.id.camera_enable_icon).visibility = View.GONE }

        // Rechecks the playing entry after the state views are set, so the now-playing look
        // overrides them.
        if (PlayerActivity.entry != null){
            if(PlayerActivity.entry.id == entry.id && PlayerActivity.entry.startDate == entry.startDate){
                changeStatusToView(state)
                parent.setReturnNormalState(object :returnNormalState{
                    override fun onChange() {
                        changeStatusToNormalView(entry,state,parent,positions)
                    }
                })
                return true
            }else{
                // A non-matching row is reset to normal, which clears any highlight a recycled
                // holder carried over from another entry.
                changeStatusToNormalView(entry,state,parent,positions)
            }
        }
        return false
    }

    /**
     * Marks the row selected and shows the now-playing badge in place of the play icon.
     */
    fun changeStatusToView(state: States){
        itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.liveitemBox).setSelected(true)

        if (state == States.LIVE || state == States.END)
            // The elvis operator binds tighter than ==, so a null player status counts as AUTH and
            // the badge appears only for PLAY.
            if (listener.getPlayerStatus()?: FallbackCase.AUTH == FallbackCase.PLAY){
                itemView.findViewById<RelativeLayout>(R.id.liveitem_now_playing).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.play_live_event).visibility = View.GONE
            }

        // A null listener makes taps on the highlighted row do nothing until
        // changeStatusToNormalView installs a new one.
        itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.epg_item).setOnClickListener(null)
    }

    /**
     * Undoes changeStatusToView. It puts back the play icon using the same premium rule as
     * bindView and rebuilds the same click listener. That listener captures position, so the row
     * can be highlighted again later.
     */
    fun changeStatusToNormalView(entry: Entry,state: States, parent:EPGSchedule, position: Int){
        itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.liveitemBox).setSelected(false)

        if (state == States.LIVE || state == States.END) {
            itemView.findViewById<RelativeLayout>(R.id.liveitem_now_playing).visibility = View.GONE
            if (Tools.disableOnclickPremiumReverse(entry,state)) {
                itemView.findViewById<ImageView>(com.valroto.olympics.R.id.play_live_event).visibility = View.GONE
            }else{
                itemView.findViewById<ImageView>(com.valroto.olympics.R.id.play_live_event).visibility = View.VISIBLE
            }
        }

        if (!Tools.disableOnclickPremiumReverse(entry,state)){
            itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.epg_item).setOnClickListener {

                if (PlayerActivity.entry != null){
                    parent.listenNormalState()
                    changeStatusToView(state)
                    parent.setReturnNormalState(object :returnNormalState{
                        override fun onChange() {
                            changeStatusToNormalView(entry,state,parent,position)
                        }
                    })
                }
                listener.onEventClicked(entry)
            }

        } else {
            itemView.findViewById<RelativeLayout>(com.valroto.olympics.R.id.epg_item).setOnClickListener({});
        }
    }

    /**
     * Toggles the enabled flag on both views. It shows or hides only btn, and uses INVISIBLE to
     * keep its space.
     */
    fun enableActions(root: View, btn: View, action: Boolean) {
        root.isEnabled = action
        btn.isEnabled = action
        if (action) {
            btn.visibility = View.VISIBLE
        } else {
            btn.visibility = View.INVISIBLE
        }
    }
    /**
     * The filled icon is used only when calendar access is granted and SmartNotificationManager
     * finds the tag in its database. Every other case gets the empty icon.
     */
    private fun validateButton(root: View, tag:String) {
        if (CalendarFoxSports.hasAccess(itemView.context)) {
                if(SmartNotificationManager.exist_in_database(root.context,tag)){
                    root.findViewById<ImageView>(com.ixtarex.foxsports.R.id.epg_scheduleButton).setImageResource(R.drawable.ic_notifications_filled) }
                else{
                    root.findViewById<ImageView>(com.ixtarex.foxsports.R.id.epg_scheduleButton).setImageResource(R.drawable.ic_notifications_empty)
                }
        }
        else{
            root.findViewById<ImageView>(com.ixtarex.foxsports.R.id.epg_scheduleButton).setImageResource(R.drawable.ic_notifications_empty)
        }
    }


    /**
     * Single-method callback that EPGSchedule stores through setReturnNormalState. Calling
     * onChange runs changeStatusToNormalView for the row that registered it.
     */
    public interface returnNormalState{
        fun onChange()
    }


}
