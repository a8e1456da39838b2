/*
 * Binds event cards from eventList. Each row looks up its channel by name, shows the channel's
 * default image while Picasso loads the event image, and falls back to the default image on error.
 * It then fills the time label, title and tag. Card taps and schedule-button taps go to
 * EventClickListener. The eventsExpired flag drives both the button visibility in each holder and
 * the time and expiration texts.
 */
package com.valroto.olympics.EPG.view.recyclerview.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.utils.UtilsEPG
import com.valroto.olympics.R
import com.valroto.olympics.utils.SmartCountryCode
import com.valroto.olympics.utils.schedule.notification.NotificationIntent
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class AdapterEventList(private val  eventsExpired : Boolean,private val eventClickListener :EventClickListener) : RecyclerView.Adapter<AdapterEventList.EPGHighlightViewHolder>() {

    /**
     * Public and mutable. After replacing or changing it, callers must notify the adapter.
     */
    var eventList : ArrayList<Entry> = ArrayList()
    /**
     * Assigned in every onCreateViewHolder. RecyclerView creates a holder before binding it, so
     * onBindViewHolder always sees it set.
     */
    private lateinit var context : Context
    /**
     * Derived from the uppercased device country code. Reading it before the first holder is
     * created throws UninitializedPropertyAccessException.
     */
    public lateinit var language : String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EPGHighlightViewHolder {
        context = parent.context
        val countryCode = SmartCountryCode.getCountryCode(context)
        language = UtilsEPG.getDeviceLanguage(countryCode.uppercase())
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cardview_epg_more_events,parent,false)
        return EPGHighlightViewHolder(view,eventsExpired)
    }


    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: EPGHighlightViewHolder,  position: Int) {

        val event = eventList[position]
        val channelName = event.channelInfo.name
        val channel = ChannelManager.getChannelByName(channelName)

        if (channel != null) {
            Picasso.get().load(channel.defaultImage).into(holder.evenImage)
        }
        // A second load into the same ImageView supersedes the placeholder request, because
        // Picasso cancels earlier requests for the same target.
        Picasso.get().load(event.image.url).into(holder.evenImage, object : Callback{
            override fun onSuccess() {

            }

            // Reports the failure with the event id, then reloads the channel image. Without a
            // channel, the view keeps whatever it last showed.
            override fun onError(e: Exception) {
                NewRelicHelper.sendErrorLiveEvent(event.id,NewRelicHelper.CodeErrorNewRelic.epg_resize_image,"fail service resize image","","" )
                if (channel != null) {
                    Picasso.get().load(channel.defaultImage).into(holder.evenImage)
                }
            }
        })

        holder.eventTimeDate.text = UtilsEPG.getHighlightTimeLabel(event,context,eventsExpired)
        holder.evenTitle.text = event.title
        holder.eventTag.text = event.label

        // Set only for expired lists. In other lists this field is left as the layout or an
        // earlier bind set it.
        if(eventsExpired) {
            holder.eventTimeExpiration.text = (UtilsEPG.getEventExpirationMessage(context, event.endDate))
        }

        // These listeners capture this bind's event, and each bind replaces them on recycled
        // holders.
        holder.cardView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                eventClickListener.onEventClicked(event)
            }
        })

        holder.scheduleButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Builds the notification tag from channel, notificationDate and id, then passes
                // it with the row's root view.
                val tag = NotificationIntent.builderTAGChannel(event.channel, event.notificationDate, event.id)
                eventClickListener.onScheduleEventClicked(event, holder.itemView, tag)
            }
        })

    }

    /**
     * When isReproducible is true, the play icon shows and the schedule button hides. When it is
     * false, only the play icon hides. It is set once per holder because one adapter passes the
     * same flag to every holder.
     */
    class EPGHighlightViewHolder(itemView : View,isReproducible : Boolean): RecyclerView.ViewHolder(itemView) {
        var evenImage: ImageView = itemView.findViewById(com.ixtarex.foxsports.R.id.clipItemImage)
        var eventTimeDate: TextView = itemView.findViewById(R.id.event_time_date)
        var eventTimeExpiration: TextView = itemView.findViewById(R.id.event_time_expiration)
        var evenTitle: TextView = itemView.findViewById(com.ixtarex.foxsports.R.id.event_title)
        var eventTag : TextView = itemView.findViewById(com.ixtarex.foxsports.R.id.event_tag)
        var playButton: ImageView = itemView.findViewById(R.id.overthumb_IconPlay)
        var scheduleButton: ImageView = itemView.findViewById(com.ixtarex.foxsports.R.id.epg_scheduleButton)
        var cardView: View = itemView.findViewById(com.ixtarex.foxsports.R.id.card_view)
        init {
            if(isReproducible) {
                playButton.visibility = View.VISIBLE
                scheduleButton.visibility = View.GONE
            }else{
                playButton.visibility = View.GONE
            }
        }
    }


}
