/*
 * Reads the attached list's layout manager through the recycler view reference and keeps the
 * visible position range in one array that updateVisibleRange rewrites in place.
 */
package com.ss.android.homed.uikit.commonadapter.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Adapter that knows the layout manager of the list it is attached to and the range of adapter
 * positions currently on screen ([first, last], -1 when unknown).
 */
abstract class LifecycleAdapter<T>(context: Context) : BaseAdapter<T>(context) {

    /**
     * Mutated in place on each update; getVisibleRange returns this same array, not a copy, so its
     * values change after the next updateVisibleRange.
     */
    private val visibleRange = intArrayOf(-1, -1)

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return getRecyclerViewRef()?.get()?.layoutManager
    }

    fun updateVisibleRange() {
        when (val lm = getLayoutManager()) {
            is LinearLayoutManager -> {
                visibleRange[0] = lm.findFirstVisibleItemPosition()
                visibleRange[1] = lm.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // Staggered grids report one position per span; first drops -1 entries from empty
                // spans and takes the smallest, last takes the largest, e.g. spans [4, -1] and [7,
                // -1] give [4, 7].
                val first = lm.findFirstVisibleItemPositions(null)
                val last = lm.findLastVisibleItemPositions(null)
                visibleRange[0] = first.filter { it >= 0 }.minOrNull() ?: -1
                visibleRange[1] = last.maxOrNull() ?: -1
            }
            else -> {
                // Any other layout manager, or no attached list, resets the range to unknown.
                visibleRange[0] = -1
                visibleRange[1] = -1
            }
        }
    }

    fun getVisibleRange(): IntArray {
        return visibleRange
    }
}
