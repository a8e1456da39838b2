/*
 * Shows a fixed list of DebugInformationModel rows in a RecyclerView, one item_debug_information
 * view per row. The list is set at construction and the adapter offers no way to replace it, so
 * the count and contents stay those of that list. Each holder looks up its two TextViews once, and
 * bind copies the row's title and value into them.
 */
package com.weldelix.view.ui.debuginformation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.R

class DebugInformationAdapter(private var listDebugInformation: List<DebugInformationModel>) :
    RecyclerView.Adapter<DebugInformationAdapter.DebugInformationViewHolder>() {

    override fun getItemCount(): Int {
        return listDebugInformation.size
    }

    override fun onBindViewHolder(holder: DebugInformationViewHolder, position: Int) {
        holder.bind(listDebugInformation[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugInformationViewHolder =
        DebugInformationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_debug_information, parent, false))

    class DebugInformationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.titleDI)
        var value: TextView = view.findViewById(R.id.valueDI)

        fun bind(model: DebugInformationModel) {
            this.title.text = model.title
            // A null value leaves the value view empty.
            this.value.text = model.value
        }
    }
}
