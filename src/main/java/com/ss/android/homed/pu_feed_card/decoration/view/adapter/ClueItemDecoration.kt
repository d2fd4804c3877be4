/*
 * Spaces the picture grid as three columns by giving each item a 2dp right and bottom offset.
 * Items in the third column get no right gap, and items in the last row get no bottom gap.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.ceil

class ClueItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapterItemCount = parent.adapter?.itemCount ?: 0
        // Grid of three columns with a 2dp gap, none after the last column or row
        val rowCount = ceil(1.0f * adapterItemCount / 3).toInt()
        val currentRow = itemPosition % 3 + 1
        val currentLine = itemPosition / 3 + 1
        outRect.set(
            0,
            0,
            if (currentRow == 3) 0 else UIUtils.dpToPx(2),
            if (currentLine == rowCount) 0 else UIUtils.dpToPx(2)
        )
    }
}
