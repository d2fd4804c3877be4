/*
 * Spaces the feedback grid as three columns. Each tile gets a 2 dp gap on its right and bottom,
 * except tiles in the third column and in the last row, so gaps sit only between tiles.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.ceil

class FeedbackItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, quickRedirect, false, 54883).isSupported) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Example: 7 items give 3 rows. Position 6 is column 1 in row 3, so it keeps its right gap
        // but has no bottom gap. Position 2 is column 3, so it has no right gap.
        val lines = ceil((adapter?.itemCount ?: 0) / 3f).toInt()
//      具体到第几行第几列
        val ll = adapterPosition % 3 + 1//第几列
        val lr = adapterPosition / 3 + 1//第几行

        var right = UIUtils.dpToPx(2)
        var bottom = UIUtils.dpToPx(2)
        if (ll == 3) {
            right = 0
        }
        if (lr == lines) {
            bottom = 0
        }
        outRect.set(0, 0, right, bottom)
    }
}
