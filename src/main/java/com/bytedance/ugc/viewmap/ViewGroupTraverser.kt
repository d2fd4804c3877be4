/*
 * Maps a ViewGroup into the exposure grid. It records the group's clipped rectangle, typed by its
 * background, then passes each visible child to ExposureDispatcher.dispatchGrid in the same
 * coordinate frame, clipped to the parent. Other views return false, and hidden groups return true
 * but add nothing.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import android.view.ViewGroup
import com.bytedance.ugc.exposure.ExposureDispatcher
import com.bytedance.ugc.exposure.ExposureGrid
import com.bytedance.ugc.exposure.ExposureManager.ViewMapper

object ViewGroupTraverser : ViewMapper() {

    override fun mapView(
        mapInfo: ExposureGrid, view: View, offsetX: Int, offsetY: Int,
        left: Int, top: Int, right: Int, bottom: Int, mapper: ViewMapper?
    ): Boolean {
        if (view is ViewGroup) {
            if (ViewMapper.isHidden(view)) {
                return true
            }

            mapInfo.addRect(
                left,
                top,
                right,
                bottom,
                ViewMapper.getColorType(view.background)
            )

            val childCount = view.childCount
            for (index in 0 until childCount) {
                val child = view.getChildAt(index) ?: continue
                // A child's position is offsetX (the group's unclipped origin) plus child.left,
                // minus the group's scroll, plus translation truncated to Int. For example, 100 +
                // 20 − 10 + 5.7 gives 115.
                val childLeft =
                    offsetX + child.left - view.scrollX + child.translationX.toInt()
                val childTop = offsetY + child.top - view.scrollY + child.translationY.toInt()
                val childRight =
                    offsetX + child.right - view.scrollX + child.translationX.toInt()
                val childBottom =
                    offsetY + child.bottom - view.scrollY + child.translationY.toInt()

                // Skip children outside the visible rect or with empty bounds
                if (childLeft >= right || childTop >= bottom || childRight <= left || childBottom <= top) {
                    continue
                }

                // Drops children with zero or negative size, such as one whose right equals its
                // left.
                if (childLeft >= childRight || childTop >= childBottom) {
                    continue
                }

                // The unclipped child origin becomes the next offset, while the bounds are
                // intersected with the parent's. With left 120 and childLeft 115, the child is
                // clipped to 120.
                visitChild(
                    mapInfo, child, childLeft, childTop,
                    maxOf(left, childLeft), maxOf(top, childTop),
                    minOf(right, childRight), minOf(bottom, childBottom),
                    mapper
                )
            }
            return true
        } else {
            return false
        }
    }

    fun visitChild(
        mapInfo: ExposureGrid, view: View, offsetX: Int, offsetY: Int,
        left: Int, top: Int, right: Int, bottom: Int, mapper: ViewMapper?
    ) {
        ExposureDispatcher.dispatchGrid(mapInfo, view, offsetX, offsetY, left, top, right, bottom, mapper)
    }

}
