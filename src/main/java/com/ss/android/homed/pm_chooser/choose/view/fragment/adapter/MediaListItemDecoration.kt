/*
 * Gives every item the same spacingSize inset on all four sides, so neighbouring cells sit 2 ×
 * spacingSize apart.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 媒体列表item布局距离
 *
 * @param spacingSize 距离
 */
class MediaListItemDecoration(private val spacingSize: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(spacingSize, spacingSize, spacingSize, spacingSize)
    }
}
