/*
 * Spaces a three-column grid by giving each cell a right and bottom gap of 2dp. The outer edges
 * get no gap.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.evsaria.android.utils.common.AppContext2

class WriteCommentItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = DimenUtils.dip2Px(AppContext2.getApplication2(), 2f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val columnsNum = 3
        // This is the row count, rounded up. Example: 5 items gives ceil(5 / 3) = 2 rows, so
        // position 4 is column 2, row 2 and gets a right gap but no bottom gap.
        val rowSize = Math.ceil((itemCount.toFloat() / columnsNum).toDouble()).toFloat().toInt()
        val column = position % columnsNum + 1
        val row = position / columnsNum + 1
        // No spacing after the last column or below the last row
        val right = when (column) {
            3 -> 0
            else -> spacing
        }
        // A row number of 1 for the last row means the first row also has no bottom gap.
        val bottom = when (row) {
            rowSize -> 0
            else -> spacing
        }
        outRect.set(0, 0, right, bottom)
    }
}
