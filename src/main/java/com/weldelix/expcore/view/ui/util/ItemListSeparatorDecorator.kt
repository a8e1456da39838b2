/*
 * Adds a fixed gap before every item but the first; with space 16 in a vertical list, item 0 gets
 * no offset and items 1, 2 and on get a top offset of 16.
 */
package com.weldelix.expcore.view.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels between neighbouring items of a list, along the list's orientation.
 */
class ItemListSeparatorDecorator(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item keeps its edge; every later one is set off from the one before it.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Without a LinearLayoutManager the list is treated as horizontal, and the left edge is
        // used.
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
        if (vertical) outRect.top = space else outRect.left = space
    }
}
