/*
 * ItemDecoration that gives each cell left, right and top offsets from its adapter position alone,
 * taking each item as one column wide. The left and right shares rise and fall across the columns,
 * so every column gives up the same width.
 */
package com.weldelix.view.ui.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid of [spanCount] columns by [spacing] pixels so that every column keeps
 * the same width: the space is shared out between the left and right sides of each column.
 */
class GridItemSameWidthDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position, such as one being removed, keeps the offsets it was
        // given.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // With spacing 30 and 3 columns, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0. Each column gives up 20, and each pair of neighbours sums to 30.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Only rows after the first get top space.
        if (position >= spanCount) outRect.top = spacing
    }
}
