/*
 * Binds one live or repeated EPG entry to a recycler item. It loads the thumbnail with Picasso and
 * the channel logo with Glide, toggles the multicamera and premium badges, and sets the live or
 * repeat badge, the label and the title. A tap on the card goes to the EventClickListener given at
 * construction. A thumbnail that fails to load is reported to NewRelicHelper and replaced by the
 * default image of the channel whose name matches the entry's. Each badge is set in both branches,
 * so a recycled holder keeps no badge state from its previous entry.
 */
package com.valroto.olympics.EPG.view.recyclerview.holders

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.view.recyclerview.adapters.EventClickListener
import com.valroto.olympics.R
import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.valroto.olympics.utils.views.localizables.SmartTextView
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class EPGLiveHolder(itemView: View, private var listener: EventClickListener) : RecyclerView.ViewHolder(itemView) {

    fun bindView(entry: Entry, positions: Int) {
        // The channel is looked up by name only to supply the fallback image below. It may be
        // null, and then a failed thumbnail gets no replacement.
        val stringChannel = entry.channelInfo.name
        val channel =
            ChannelManager.getChannelByName(stringChannel)

        // Picasso loads asynchronously, so the callback can run after this holder has been rebound
        // to another entry. It uses the entry and channel captured by this call.
        Picasso.get().load(entry.image.url).
            into(
                itemView.findViewById<ImageView>(R.id.clipItemImage), object : Callback {
                override fun onSuccess() {
                }

                override fun onError(e: Exception) {
                    NewRelicHelper.sendErrorLiveEvent(entry.id, NewRelicHelper.CodeErrorNewRelic.epg_resize_image, "fail service resize image", "", "", itemView.context)
                    // Fall back to the channel's default image
                    itemView?.let {
                        channel?.let {
                            Picasso.get()
                                .load(channel.defaultImage)
                                .into(itemView.findViewById<ImageView>(R.id.clipItemImage))
                        }
                    }
                }
            }
            )

        // GONE removes the multicamera icon from the layout, while the premium badge below uses
        // INVISIBLE and keeps its space.
        if (FeatureFlagMultiCam.isMultiCameraByItem(entry)) {
            itemView.findViewById<ImageView>(R.id.icon_multicamera_available).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_multicamera_available).visibility = View.GONE
        }
        // The match ignores case, so an authLevel of "Premium" or "PREMIUM" also shows the badge.
        if (entry.authLevel.uppercase() == "premium".uppercase()) {
            itemView.findViewById<SmartTextView>(R.id.premium_video_badge).visibility = View.VISIBLE
        } else{
            itemView.findViewById<SmartTextView>(R.id.premium_video_badge).visibility = View.INVISIBLE
        }

        // A repetition shows the localized repeat title in the badge that otherwise reads as live.
        if (entry.repetition) {
            itemView.findViewById<SmartTextView>(R.id.live_video_badge).text = (
                DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.epg_repeat_title
                )
                )
        } else {
            itemView.findViewById<SmartTextView>(R.id.live_video_badge).text = (
                DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.livematch_live_badge
                )
                )
        }
        itemView.findViewById<SmartTextView>(R.id.live_video_tag).text = entry.label
        itemView.findViewById<SmartTextView>(R.id.live_video_title).text = entry.title
        itemView.findViewById<ImageView>(R.id.overthumb_channelLogo).visibility = View.VISIBLE

        Glide.with(itemView.context)
            .load(entry.channelInfo.logoPicture)
            .into(itemView.findViewById<ImageView>(R.id.overthumb_channelLogo))

        // The listener is replaced on every bind, so a tap on a recycled card reports the entry
        // bound last.
        itemView.findViewById<CardView>(R.id.card_view).setOnClickListener {
            listener.onEventClicked(entry)
        }

    }
}
