/*
 * Collects rectangles tagged with an integer value and rasterizes them onto square cells to count
 * how much of a view is exposed; 1 is the only value counted as exposed. addRect fills the list
 * during mapping, report reads it once mapping is finished, and showOverlay lets GridOverlayView
 * draw the same list over the view's parent. In report, later rects overwrite earlier ones cell by
 * cell, while the overlay paints them in list order.
 */
package com.bytedance.ugc.exposure

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ugc.exposure.ExposureManager.ExposureListener
import com.bytedance.ugc.glue.UGCTools
import org.json.JSONObject

class ExposureGrid(private val width: Int, private val height: Int) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Cell edge in pixels derived from 5dp, so the counting resolution scales with screen density.
     */
    private val cellSize = UGCTools.getPxByDp(5f)
    @JvmField
    val cells: ArrayList<Array<Int>> = ArrayList()

    /**
     * Zero values are skipped, so hidden or transparent areas never overwrite earlier rects and
     * their cells stay 0 in report.
     */
    fun addRect(left: Int, top: Int, right: Int, bottom: Int, value: Int) {
        if (PatchProxy.proxy(arrayOf(left, top, right, bottom, value), this, quickRedirect, false, 28687).isSupported) {
            return
        } else {
            if (value != 0) {
                cells.add(arrayOf(left, top, right, bottom, value))
            }
        }
    }

    fun report(view: View, type: String, json: JSONObject?, listener: ExposureListener) {
        if (PatchProxy.proxy(arrayOf(view, type, json, listener), this, quickRedirect, false, 28685).isSupported) {
            return
        } else {
            // Rasterize the recorded rects into cells and count the cells whose value is 1
            val rows = (height - 1) / cellSize + 1
            // Rounds up to whole cells: width 95 with 10px cells gives 94/10+1 = 10 columns, and
            // width 0 gives -1/10+1 = 1 column because Kotlin integer division truncates toward
            // zero.
            val columns = (width - 1) / cellSize + 1
            val total = rows * columns
            val grid = IntArray(total)
            for (cell in cells) {
                // The names do not follow the array: right holds the first row (from cell[1], the
                // top edge) and top holds the last column (from cell[2], the right edge). Start
                // indices are clamped to at least 0, end indices to the last column or row.
                val left = Math.max(0, cell[0] / cellSize)
                val right = Math.max(0, cell[1] / cellSize)
                val top = Math.min(columns - 1, cell[2] / cellSize)
                val bottom = Math.min(rows - 1, cell[3] / cellSize)
                // Both ranges are inclusive, so rect 0,0,25,15 with 10px cells covers columns 0..2
                // and rows 0..1, six cells.
                for (y in right..bottom) {
                    for (x in left..top) {
                        grid[y * columns + x] = cell[4]
                    }
                }
            }
            var exposed = 0
            grid.forEach {
                if (it == 1) {
                    exposed++
                }
            }
            // unexposed counts every cell not equal to 1, including empty cells and cells of value
            // 2.
            listener.onExposure(view, type, total, exposed, total - exposed, json)
        }
    }

    fun showOverlay(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 28686).isSupported) {
            return
        } else {
            (view.parent as? ViewGroup)?.let { UGCTools.mainHandler.post(GridOverlayTask(this, it)) }
        }
    }

    private class GridOverlayTask(private val grid: ExposureGrid, private val parent: ViewGroup) : Runnable {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 28684).isSupported) {
                return
            } else {
                // Removes only the first existing GridOverlayView, so a repeated report replaces
                // the previous overlay instead of stacking another.
                for (index in 0 until parent.childCount) {
                    val child = parent.getChildAt(index)
                    if (child is GridOverlayView) {
                        parent.removeView(child)
                        break
                    }
                }
                val overlay = GridOverlayView(grid, parent.context)
                parent.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Alpha 0.1 keeps the colored cells faint over the content beneath.
                overlay.alpha = 0.1f
            }
        }
    }

    class GridOverlayView(private val grid: ExposureGrid, context: Context) : View(context) {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        private val paint = Paint()

        init {
            paint.style = Paint.Style.FILL_AND_STROKE
        }

        /**
         * Paints each recorded rect unmerged, green for value 1 and red for any other value, and
         * adds nothing while ExposureManager is disabled.
         */
        override fun draw(canvas: Canvas) {
            if (PatchProxy.proxy(arrayOf(canvas), this, quickRedirect, false, 28683).isSupported) {
                return
            } else {
                super.draw(canvas)
                if (!ExposureManager.isEnabled()) return
                canvas?.let {
                    for (cell in grid.cells) {
                        paint.color = when (cell[4]) {
                            1 -> Color.GREEN
                            else -> Color.RED
                        }
                        canvas.drawRect(cell[0].toFloat(), cell[1].toFloat(), cell[2].toFloat(), cell[3].toFloat(), paint)
                    }
                }
            }
        }
    }

}
