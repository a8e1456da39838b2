/*
 * Feeds a RecyclerView from a list of live Entry items, inflating one card per row and passing
 * each view and the shared EventClickListener to EPGLiveHolder, which fills the row in bindView.
 * The adapter owns the list, and replaceItems swaps its contents in place.
 */
package com.valroto.olympics.EPG.view.recyclerview.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valroto.olympics.EPG.view.recyclerview.holders.EPGLiveHolder
import com.valroto.olympics.R
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

class AdapterEPGLive(private val elements: ArrayList<Entry>, private val listenerEvent: EventClickListener) : RecyclerView.Adapter<EPGLiveHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EPGLiveHolder {
        val view: View
        view = LayoutInflater.from(parent.context).inflate(R.layout.cardview_livelist_item, parent, false)
        return EPGLiveHolder(view, listenerEvent)
    }

    override fun onBindViewHolder(holder: EPGLiveHolder, position: Int) {
        val entry = elements[position]
        holder.bindView(entry, position)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    /**
     * Does not notify the adapter, so the caller must call a notify method afterwards or the
     * RecyclerView keeps its old item count.
     */
    fun replaceItems(dataset : List<Entry>){
        elements.clear()
        elements.addAll(dataset)
    }

}
