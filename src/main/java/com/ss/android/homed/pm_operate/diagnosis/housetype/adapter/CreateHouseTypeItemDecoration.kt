/*
 * Adds a 2dp right gap to each cell outside the last column and a 2dp bottom gap to each cell
 * outside the last row of a three-column grid. For example, with 7 items there are 3 rows, and
 * position 6 is in column 1, row 3, so it gets a right gap but no bottom gap.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.ceil

class CreateHouseTypeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val spanCount = 3
        val totalCount = parent.adapter?.itemCount ?: 0
        val totalRows = ceil(totalCount.toFloat() / spanCount).toInt()
        val columnIndex = (position) % spanCount + 1
        val rowIndex = (position) / spanCount + 1
        outRect.set(0, 0, if (columnIndex == spanCount) 0 else UIUtils.dp2px(2), if (rowIndex == totalRows) 0 else UIUtils.dp2px(2))
    }
}
