/*
 * Manages a side panel that lists an event's cameras and, the first time it opens for an event,
 * shows a tooltip instead of the list. init stores the entry and fragment, opens the preferences
 * store, hides the panel, sets up the RecyclerView adapter and subscribes to the shared view
 * model's camera list. Each non-empty list from the view model is shown with a header row in
 * front, and an empty or null list hides the panel. showSide depends on init having run first,
 * because it reads lateinit fields that init assigns.
 */
package com.valroto.tv.utils.sides

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.valroto.olympics.R
import com.valroto.olympics.multicamera.CameraElement
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.views.localizables.SmartButton
import com.valroto.tv.multicamara.adapters.AdapterCameras
import com.valroto.tv.multicamara.adapters.ClickListListenerCamera
import com.valroto.tv.multicamara.adapters.MulticamTVViewModel
import com.valroto.tv.playerv2.ExoPlayerTV
import com.valroto.tv.playerv2.PlayerTVFragment
import com.valroto.tv.statistics.Callback
import com.valroto.tv.utils.sides.cores.SideEnd
import java.util.ArrayList
import java.util.LinkedList

class SideCameras(context: Context?, attrs: AttributeSet?) : SideEnd(context, attrs) {

    private lateinit var callbackViews: Callback.CallbackViews
    private lateinit var adapter: AdapterCameras
    private lateinit var cameraListener: ClickListListenerCamera
    private lateinit var fragment: PlayerTVFragment
    private lateinit var localEntry: Entry
    private lateinit var preferences: SharedPreferences

    private lateinit var toolTip: LinearLayout
    lateinit var cameras_recycler: RecyclerView

    private val KEY_PREFERENCES_SIDE_CAMERAS = "SIDECAMERAS"
    private val IDS_EVENTS_PREFERENCES = "IDPREFERENCES"

    private lateinit var viewModel: MulticamTVViewModel

    private lateinit var linearLayoutManager: LinearLayoutManager

    val mutableList: MutableList<CameraElement> = ArrayList()

    private var viewVisible: Boolean = false


    /**
     * The adapter is built before the view model is observed, because the observer's callback
     * writes into the adapter and reload may publish a list straight away.
     */
    fun init(entry: Entry, cameras: RecyclerView, lifeCycle: Lifecycle, fragment: PlayerTVFragment, cameraListener: ClickListListenerCamera) {
        this.localEntry = entry
        this.cameraListener = cameraListener
        this.fragment = fragment

        this.toolTip = findViewById(R.id.tooltipCameras)

        this.preferences = context.getSharedPreferences(KEY_PREFERENCES_SIDE_CAMERAS, Context.MODE_PRIVATE)

        hideSide()

        this.cameras_recycler = cameras
        recyclerViewConfiguration()


        viewModelConfiguration()


        lifeCycle.addObserver(this)
    }

    override fun onStart() {

    }

    override fun onResume() {
        // The recycler is made visible on every resume, whatever its visibility was before.
        cameras_recycler.visibility = View.VISIBLE
    }

    override fun onPause() {
        Log.d("Cameras", "onPause")
    }

    override fun onStop() {
        Log.d("Cameras", "onStop")
    }

    override fun onDestroy() {
        Log.d("Cameras", "onDestroy")
    }

    override fun showSide() {
        super.showSide()
        viewVisible = true

        // findID is true only for an entry id not yet saved in preferences, so each event gets the
        // tooltip once and gets the camera list on later openings.
        if(findID()) {
            showTooltip()
        }else {
            hideTooltip()
            // Position 1 is the fallback, which is the first camera after the header row at 0.
            cameras_recycler.smoothScrollToPosition(findInitialPosition())

            // Focus moves to the adapter's selected view 100 ms later; if there is no selected
            // view, nothing gets focus.
            Handler().postDelayed(Runnable {
                if(adapter != null && adapter.viewSelected != null){
                    adapter.viewSelected?.requestFocus()
                }
            }, 100)
        }

    }

    fun setCallbackShow(callbackViews: Callback.CallbackViews){
        this.callbackViews = callbackViews
        // The callback is told the current visibility as soon as it is registered.
        this.callbackViews.showView(viewVisible)
    }

    fun deleteCallbackShow(){
        removeCallbacks {
            callbackViews
        }
    }

    // True while the tooltip has not yet been shown for this event
    fun findID(): Boolean{
       // Ids are stored with underscores around them, so a search for "_4_" does not match a
       // stored "_42_"; the match ignores case.
       return !getKnowIDs().contains("_"+localEntry.id+"_", true)
    }

    private fun getKnowIDs(): String{
        return preferences.getString(IDS_EVENTS_PREFERENCES, "") ?: ""
    }


    private fun showTooltip(){
        toolTip.visibility = android.widget.LinearLayout.VISIBLE
        val editor: SharedPreferences.Editor = preferences.edit()
        // The id is appended to the saved string: an empty value plus id 42 becomes ",_42_".
        editor.putString(IDS_EVENTS_PREFERENCES, getKnowIDs() + (",_") + localEntry.id + "_")
        editor.apply()
        editor.commit()

        (findViewById<SmartButton>(R.id.btnAction)).requestFocus()

        (findViewById<SmartButton>(R.id.btnAction)).setOnClickListener {
            hideSide()
            // callbackViews must have been set through setCallbackShow before this button is
            // clicked, or the lateinit access throws.
            callbackViews.showView(false)

        }
    }

    private fun hideTooltip(){
        toolTip.visibility = android.widget.LinearLayout.GONE
    }


    private fun recyclerViewConfiguration(){
        linearLayoutManager = LinearLayoutManager(context)
        cameras_recycler.layoutManager = linearLayoutManager
        adapter = AdapterCameras(mutableList, cameraListener)
        cameras_recycler.adapter = adapter
    }


    private fun  viewModelConfiguration(){
        // The view model is scoped to the fragment, so other code that uses the same fragment
        // scope gets this same instance.
        viewModel =  ViewModelProviders.of(fragment).get(MulticamTVViewModel::class.java)
        this.viewModel.cameras.observe(fragment, Observer <List<CameraElement>?>{

            if(it!=null && !it.isEmpty()){
                var cameras: LinkedList <CameraElement> = LinkedList(it)
                // push puts the header at index 0, so three cameras become four rows, with the
                // cameras at positions 1 to 3.
                cameras.push(HeaderCameras())
                updateAdapter(cameras)
            }else
            {
                hideSide()
            }

        })

        viewModel.reload()

    }


    private fun updateAdapter(items: List<CameraElement>){

        adapter.addItems(items)
        adapter.notifyDataSetChanged()

    }


    /**
     * Each adapter row is compared by equality with the player's selected camera, and the index of
     * the first match is returned; with no match or no rows the result is 1.
     */
    private fun findInitialPosition(): Int{
        var position: Int = 1
        if(adapter.itemCount > 0){
            for (index in 0 until adapter.itemCount){
                val cameraElement = adapter.getItem(index)
                if(ExoPlayerTV.mEntry.cameraSelected == cameraElement){
                   position = index
                   break
                }
            }
        }

        return position
    }



}
