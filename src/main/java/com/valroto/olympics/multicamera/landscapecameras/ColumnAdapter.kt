/*
 * Shows a list of CameraElement items as cards inflated from column_multi_cam, each with a name, a
 * thumbnail and the row type's icon. Each item is compared with the static PlayerActivity.entry to
 * mark what is playing now: an Entry matches by id, a Media matches when its list position equals
 * camSelected. A selected card shows the shadow and the playing label and gets a click listener
 * that does nothing. Any other card forwards clicks to the listener with the item and its
 * position. Thumbnails load through Picasso, falling back to the current entry's image and then to
 * a channel default image from ChannelManager.
 */
package com.valroto.olympics.multicamera.landscapecameras

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.model.Media
import com.valroto.olympics.R
import com.valroto.olympics.multicamera.CameraElement
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.views.localizables.SmartTextView
import com.valroto.playerv2.PlayerActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ColumnAdapter : RecyclerView.Adapter<ColumnAdapter.ColumnViewHolder> {

    private val mDataset: List<CameraElement>
    private val listener: RowElementClickListener

    /**
     * Supplies the icon shown on every card through rowType.icon.
     */
    private val rowType: RowType

    constructor(mDataset: List<CameraElement>, rowType: RowType, listener: RowElementClickListener) : super() {
        this.mDataset = mDataset
        this.listener = listener
        this.rowType = rowType
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): ColumnAdapter.ColumnViewHolder {

        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.column_multi_cam, parent, false)

        return ColumnViewHolder(v)
    }

    override fun onBindViewHolder(holder: ColumnViewHolder, position: Int) {

        val currentItem = mDataset[position]

        holder.cameraName.text = currentItem.cameraName

        validateImage(currentItem, holder.cameraThumb)

        holder.cameraIcon.setImageResource(rowType.icon)

        // mView is the holder's itemView, so this listener is always replaced by the one set in
        // the selected or unselected branch below.
        holder.mView.setOnClickListener({ listener.onClick(currentItem, position) })

        // For example, a Media at position 2 is selected when camSelected is 2, and an Entry is
        // selected when its id equals the playing entry's id; with PlayerActivity.entry null,
        // every card is drawn unselected.
        val isEntry = currentItem is Entry
        if (isEntry && PlayerActivity.entry != null && (currentItem as Entry).id == PlayerActivity.entry.id) {
            changeStateToSelected(holder)
        } else if (currentItem is Media && PlayerActivity.entry != null && position == PlayerActivity.entry.camSelected) {
            changeStateToSelected(holder)
        } else {
            changeStateToUnSelected(holder, currentItem, position)
        }

        // Entries hide the camera indicator and Media show it; any other CameraElement type leaves
        // it as the recycled view had it.
        if (isEntry) {
            holder.camIndicator.visibility = View.GONE
        } else if (currentItem is Media) {
            holder.camIndicator.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    /**
     * Tries the item's own image first, then the playing entry's image url, then the channel
     * default; an error loading the item's own image goes straight to the channel default.
     */
    private fun validateImage(data: CameraElement, cameraThumb: ImageView) {
        if (data.imageCamera != null && data.imageCamera!!.isNotEmpty()) {
            Picasso.get().load(data.imageCamera).into(cameraThumb, object : Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception) {
                    insertDefaultImage(cameraThumb)
                }
            })
        } else if (PlayerActivity.entry.image != null && PlayerActivity.entry.image.url != null && PlayerActivity.entry.image.url.isNotEmpty()) {
            Picasso.get().load(PlayerActivity.entry.image.url).into(cameraThumb)
        } else {

            insertDefaultImage(cameraThumb)
        }

    }

    private fun insertDefaultImage(cameraThumb: ImageView) {
        // Finds the channel by the playing entry's channel name; with no match, the thumbnail is
        // left as it was.
        val channel = ChannelManager.getChannelByName(PlayerActivity.entry.channelInfo.name)
        if (channel != null) {
            Picasso.get().load(channel.defaultImage).into(cameraThumb)
        }
    }

    private fun changeStateToSelected(holder: ColumnAdapter.ColumnViewHolder) {
        holder.shadow.visibility = View.VISIBLE
        holder.cameraIcon.visibility = View.GONE
        holder.playingIcon.visibility = View.VISIBLE
        // The lambda's body does nothing, so tapping the card that is already playing never
        // reaches the listener.
        holder.itemView.setOnClickListener { null }
    }

    private fun changeStateToUnSelected(holder: ColumnViewHolder, data: CameraElement, position: Int) {
        holder.shadow.visibility = View.GONE
        holder.cameraIcon.visibility = View.VISIBLE
        holder.playingIcon.visibility = View.GONE
        // Puts click forwarding back on cards recycled from a selected state, which would
        // otherwise keep the do-nothing listener.
        holder.itemView.setOnClickListener({ listener.onClick(data, position) })
    }

    /**
     * Looks up each child view once per inflated card so binding does not search the view tree
     * again.
     */
    inner class ColumnViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        var cameraName: TextView
        var cameraThumb: ImageView
        var cameraIcon: ImageView
        var playingIcon: SmartTextView
        var shadow: View
        var camIndicator: ImageView

        init {
            cameraName = mView.findViewById(R.id.lbl_camera_name)
            cameraThumb = mView.findViewById(R.id.img_camera_thumb)
            cameraIcon = mView.findViewById(R.id.img_camera_icon)
            playingIcon = mView.findViewById(R.id.lbl_camera_playing)
            shadow = mView.findViewById(R.id.img_camera_shadow)
            camIndicator = mView.findViewById(R.id.camIndicator) as ImageView
        }
    }
}
