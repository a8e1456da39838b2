/*
 * Lists schedule rows the same way as the live adapter and also tracks which row is current. Each
 * bind passes the EPGSchedule parent to EPGProgrammingHolder.bindView. When that call returns
 * true, the position is stored in actualPosition, which currentPosition exposes read-only.
 */
package com.valroto.olympics.EPG.view.recyclerview.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valroto.olympics.EPG.view.EPGSchedule
import com.valroto.olympics.EPG.view.recyclerview.holders.EPGProgrammingHolder
import com.valroto.olympics.R
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

class AdapterEPGProgramming(private val elements: ArrayList<Entry>,
                            private val listenerEvent : EventClickListener ,
                            private val parent : EPGSchedule): RecyclerView.Adapter<EPGProgrammingHolder>() {

    /**
     * -1 means no bound row has reported itself current yet. The value changes only during binding
     * and is not reset by replaceItems. If row 4 returned true, it stays 4 while rows 0 to 3 are
     * bound with false.
     */
    var actualPosition = -1
    val currentPosition : Int
    get()   { return actualPosition}


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EPGProgrammingHolder {
        val view: View
        view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_event_schedule, parent, false)
        return EPGProgrammingHolder(view, listenerEvent)
    }

    override fun onBindViewHolder(holder: EPGProgrammingHolder, position: Int) {
        val entry = elements[position]
        // remember the position of the last entry the holder reports as current
        actualPosition = if(holder.bindView(entry, position, parent)) position else actualPosition
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    fun replaceItems(dataset : List<Entry>){
        elements.clear()
        elements.addAll(dataset)
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list, including the -1 that
     * currentPosition holds before any row reports current.
     */
    fun getItem(position: Int): Entry {
        return elements.get(position)
    }

}
