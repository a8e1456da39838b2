/*
 * Keeps the ordered rows of the player's bottom panel and binds each row to a horizontal list,
 * with a ColumnAdapter made from the row's items and type. Add, remove and loader updates find
 * rows by equals and notify the RecyclerView of the one position they touch. Replacement by type
 * and removal by type change the list without notifying, so the view sees them only after a later
 * notify call.
 */
package com.valroto.olympics.multicamera.landscapecameras

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.valroto.olympics.R

/**
 * The rows of the player's bottom panel, each a horizontal list of its elements (ColumnAdapter);
 * a tap on any element goes to the listener.
 */
class RowAdapter(private val listener: RowElementClickListener) : RecyclerView.Adapter<RowAdapter.RowViewHolder>() {

    private val rows = ArrayList<RowMultiCam>()

    fun getItem(position: Int): RowMultiCam = rows[position]

    fun isItemInList(row: RowMultiCam): Boolean = rows.contains(row)

    fun addItem(row: RowMultiCam) {
        rows.add(row)
        // The new row is last, at index size - 1.
        notifyItemInserted(rows.size - 1)
    }

    fun removeItem(row: RowMultiCam) {
        val position = rows.indexOf(row)
        // A row that is not in the list is ignored.
        if (position >= 0) {
            rows.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun showLoader(row: RowMultiCam) {
        // The flag is stored on the row, and updateRow rebinds it so the loader shows; for a row
        // not in the list the flag is set but nothing is redrawn.
        row.isLoading = true
        updateRow(row)
    }

    fun hideLoader(row: RowMultiCam) {
        row.isLoading = false
        updateRow(row)
    }

    fun updateRow(row: RowMultiCam) {
        val position = rows.indexOf(row)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Puts the row in place of the row of its type, or adds it (first, or last) when there is none.
     */
    fun replaceOrAddRowItems(row: RowMultiCam, first: Boolean) {
        // Example: with rows [A of type X, B of type Y], a row C of type Y replaces B at index 1,
        // while C of type Z gives [C, A, B] with first set, or [A, B, C] without.
        val position = rows.indexOfFirst { it.type == row.type }
        when {
            position >= 0 -> rows[position] = row
            first -> rows.add(0, row)
            else -> rows.add(row)
        }
    }

    fun removeByType(type: RowType) {
        // Removes every row of that type, not just the first.
        rows.removeAll { it.type == type }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_multi_cam_vplayer, parent, false)
        return RowViewHolder(v)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position]
        // A new ColumnAdapter is set on every bind, so a recycled holder never shows its previous
        // row's columns.
        holder.columns.adapter = ColumnAdapter(row.items, row.type, listener)
        holder.loader.visibility = if (row.isLoading) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = rows.size

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val columns: RecyclerView = view.findViewById(R.id.row_columns)
        val loader: ProgressBar = view.findViewById(R.id.row_loader)

        init {
            // Set once per holder, so every row's columns scroll horizontally.
            columns.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
