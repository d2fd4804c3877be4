/*
 * Replaces LinearLayoutManager's smooth scroll with one whose pace comes from a fixed scrollSpeed,
 * not the screen's dpi; reverse layout is always off. smoothScrollToPosition builds an inner
 * scroller aimed at the requested position. That scroller takes its direction from the outer
 * manager and turns scrollSpeed into milliseconds per pixel.
 */
package com.evsaria.android.uikit.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal class AutoScrollLinearLayoutManager(
    context: Context,
    orientation: Int,
    val scrollSpeed: Float
): LinearLayoutManager(context, orientation, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Every method here first asks PatchProxy with its own id; when the result reports
        // isSupported, the method returns at once (or returns the supplied result) and the body
        // below never runs.
        if (PatchProxy.proxy(arrayOf(recyclerView, state, position), this, changeQuickRedirect, false, 80264).isSupported) {
            return
        }
        val linearSmoothScroller = AutoScrollLinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Declared inner so it can read the outer scrollSpeed and call the outer
     * computeScrollVectorForPosition.
     */
    inner class AutoScrollLinearSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            val patchRes =
                PatchProxy.proxy(arrayOf(targetPosition), this, changeQuickRedirect, false, 80263)
            if (patchRes.isSupported) {
                return patchRes.result as PointF?
            }
            return this@AutoScrollLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val patchRes =
                PatchProxy.proxy(
                    arrayOf(displayMetrics),
                    this,
                    changeQuickRedirect,
                    false,
                    80262
                )
            if (patchRes.isSupported) {
                return patchRes.result as Float
            }
            // The result is milliseconds per pixel, divided by density so the pace is per dp: with
            // scrollSpeed 25 and density 2.0, each pixel takes 12.5 ms, so a 200-pixel move lasts
            // about 2.5 s.
            return scrollSpeed / displayMetrics.density
        }
    }

    companion object {
        /**
         * A single slot shared by every instance and passed to each PatchProxy call; JvmField
         * exposes it as a plain static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
