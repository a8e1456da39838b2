/*
 * Fills a RecyclerView with rows for the TV player's cameras, mixing header rows (HeaderCameras
 * elements) and camera rows. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, the holder constructor looks up that layout's views, and onBindViewHolder fills
 * in only camera rows. Each camera row loads a thumbnail through Picasso with fallbacks, shows the
 * playing-now overlay when its element equals ExoPlayerTV.mEntry.cameraSelected, and reports
 * clicks to ClickListListenerCamera. The player's shared ExoPlayerTV.mEntry supplies the selected
 * camera, the fallback image URL and the channel name.
 */
package com.valroto.tv.multicamara.adapters

import android.os.Build
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.R
import com.valroto.olympics.multicamera.CameraElement
import com.valroto.olympics.utils.views.localizables.SmartTextView
import com.valroto.tv.playerv2.ExoPlayerTV
import com.valroto.tv.utils.sides.HeaderCameras
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class AdapterCameras : RecyclerView.Adapter<AdapterCameras.Companion.RecyclerViewHolder> {

    /**
     * Held by reference, so replaceItems clears and refills the caller's own list object.
     */
    private var cameraList: MutableList<CameraElement>
    private var listener: ClickListListenerCamera
    /**
     * Overwritten with the adapter position of each camera row as it is bound, so it holds the
     * most recently bound row, not necessarily the playing one.
     */
    var selectedPosition: Int = 0
    /**
     * Item view of the row showing the player's current camera; set in onBindViewHolder and
     * cleared in onViewRecycled.
     */
    var viewSelected: View? = null

    companion object {
        /**
         * View type ids returned by getItemViewType; the holder constructor and onCreateViewHolder
         * test against the literal 1 for TYPE_LIST.
         */
        val TYPE_HEAD = 0
        val TYPE_LIST = 1

        class RecyclerViewHolder : RecyclerView.ViewHolder {

            lateinit var titleCamera: TextView
            lateinit var imageCamera: ImageView
            var viewType: Int = 0
            lateinit var carView: CardView
            lateinit var headerCamera: TextView

            /**
             * Only the views of the given type are looked up, so reading the other type's lateinit
             * fields throws; callers branch on viewType first.
             */
            constructor(itemView: View, itemViewType: Int) : super(itemView) {
                when (itemViewType) {
                    1 -> {
                        imageCamera = itemView.findViewById(R.id.imageView3)
                        titleCamera = itemView.findViewById(R.id.mc_title_name)
                        carView = itemView.findViewById(R.id.card_view_camera)
                        viewType = 1
                    }
                    else -> {
                        headerCamera = itemView.findViewById<SmartTextView>(R.id.mc_header)
                        viewType = 0
                    }
                }
            }

        }
    }

    constructor(cameraList: MutableList<CameraElement>, listener: ClickListListenerCamera) {
        this.cameraList = cameraList
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterCameras.Companion.RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 1 gets the header layout.
        val view = if (viewType == 1) inflater.inflate(R.layout.tv_holder_multicamera, parent, false) else
            inflater.inflate(R.layout.tv_header_multicamera, parent, false)
        return AdapterCameras.Companion.RecyclerViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: AdapterCameras.Companion.RecyclerViewHolder, position: Int) {

        // Header rows (type 0) are left as inflated; only camera rows are bound.
        when (holder.viewType) {
            1 -> {
                val cameraElement = this.cameraList[position]
                val nameCamera = cameraElement.cameraName
                holder.titleCamera.text = nameCamera
                validateImage(cameraElement, holder.imageCamera)
                // Compares with == (CameraElement.equals); a match shows the playing-now overlay
                // and is remembered in viewSelected.
                if (ExoPlayerTV.mEntry.cameraSelected == cameraElement) {
                    viewSelected = holder.itemView
                    changeStatusView(holder.itemView)
                } else {
                    changeStatusNormal(holder.itemView)
                }

                // Reports the bound position minus one, e.g. a tap on position 3 calls
                // liveCamera(2).
                holder.itemView.setOnClickListener { v ->
                    listener.liveCamera(position - 1)
                }

                addFocusItem(holder.itemView)
                holder.itemView.isClickable = true
                holder.itemView.isFocusableInTouchMode = true
                selectedPosition = holder.adapterPosition
            }
        }
    }

    override fun onViewRecycled(holder: AdapterCameras.Companion.RecyclerViewHolder) {
        super.onViewRecycled(holder)
        // When the highlighted row's view is reused for another item, the reference is dropped so
        // viewSelected does not keep pointing at a view showing a different camera.
        if (this.viewSelected == holder.itemView) {
            this.viewSelected = null
        }
    }

    /**
     * Thumbnail order: the camera's own imageCamera if non-empty, else the entry's image URL if
     * non-empty, else the channel default; a failed Picasso load also falls back to the channel
     * default.
     */
    private fun validateImage(data: CameraElement, cameraThumb: ImageView) {
        if (data.imageCamera == null || data.imageCamera!!.isEmpty()) {
            if (ExoPlayerTV.mEntry.image != null &&
                ExoPlayerTV.mEntry.image!!.url != null &&
                !ExoPlayerTV.mEntry.image!!.url!!.isEmpty()
            ) {
                val picasso = Picasso.get()
                picasso.load(ExoPlayerTV.mEntry.image!!.url)
                    .into(cameraThumb,
                        object : Callback {
                            override fun onSuccess() {

                            }

                            override fun onError(e: Exception?) {
                                insertDefaultImage(cameraThumb)
                            }
                        })
            } else {
                insertDefaultImage(cameraThumb)
            }
        } else {
            Picasso.get()
                .load(data.imageCamera)
                .into(cameraThumb,
                    object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception?) {
                            insertDefaultImage(cameraThumb)
                        }
                    })
        }
    }

    private fun insertDefaultImage(cameraThumb: ImageView) {
        // channelInfo.name must be non-null or the !! throws; if ChannelManager finds no channel
        // the image view is left unchanged.
        val channelName = ExoPlayerTV.mEntry.channelInfo.name
        val channel = ChannelManager.getChannelByName(channelName!!)
        if (channel != null) {
            Picasso.get().load(channel.defaultImage).into(cameraThumb)
        }
    }

    override fun getItemCount(): Int {
        return this.cameraList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A row is a header when its element is a HeaderCameras instance; every other element is a
        // camera row.
        val isHeader = this.cameraList[position] is HeaderCameras
        return if (isHeader) TYPE_HEAD else TYPE_LIST
    }

    fun getItem(position: Int): CameraElement {
        return this.cameraList[position]
    }

    /**
     * Same as replaceItems: the old contents are discarded, not appended to.
     */
    fun addItems(newDataSet: List<CameraElement>) {
        replaceItems(newDataSet)
    }

    fun replaceItems(newDataSet: List<CameraElement>) {
        this.cameraList.clear()
        this.cameraList.addAll(newDataSet)
    }

    private fun changeStatusView(itemView: View) {
        val layout = itemView.findViewById<RelativeLayout>(R.id.camera_playing_now)
        layout.visibility = View.VISIBLE
        itemView.setOnClickListener(null)
    }

    private fun changeStatusNormal(itemView: View) {
        val layout = itemView.findViewById<RelativeLayout>(R.id.camera_playing_now)
        layout.visibility = View.GONE
    }

    private fun addFocusItem(itemView: View) {

        // Focus drives a scale-and-lift effect: gaining focus runs scale_in_tv and sets elevation
        // 1, losing it runs scale_out_tv and sets elevation 0.
        itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                addElevation(view)
            } else {
                removeElevation(view)
            }
        }
    }

    private fun addElevation(itemView: View) {
        val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_in_tv)
        itemView.startAnimation(anim)
        // fillAfter keeps the view at the animation's end scale instead of snapping back, so a
        // focused row stays enlarged until scale_out_tv runs.
        anim.fillAfter = true
        // View elevation exists only from API 21 (Lollipop); older devices get the animation
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemView.elevation = 1f
    }

    private fun removeElevation(itemView: View) {
        val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_out_tv)
        itemView.startAnimation(anim)
        anim.fillAfter = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemView.elevation = 0f
    }
}
