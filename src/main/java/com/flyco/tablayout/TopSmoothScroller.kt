/*
 * Smooth scroller that stops with the target item aligned to the start edge of the list on both
 * axes.
 */
package com.flyco.tablayout

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 顶部对齐的平滑滚动
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
