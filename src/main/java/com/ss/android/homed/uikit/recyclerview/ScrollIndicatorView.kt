/*
 * Draws a horizontal track with a thumb that marks which stretch of a RecyclerView's items is on
 * screen. The listeners call the companion onScrollChanged, which runs updateThumb. updateThumb
 * reads the visible positions from the LinearLayoutManager and maps them onto a 0..totalExtent
 * scale. It stores the result in thumbStart and thumbEnd and invalidates only when they changed.
 * draw then scales those two values to the view's width and centres both bars vertically, with
 * their thickness taken from trackWidth and thumbWidth.
 */
package com.ss.android.homed.uikit.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

@SuppressLint("ViewConstructor")
class ScrollIndicatorView(context: Context) : View(context) {

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Scale on which thumbStart and thumbEnd are measured; draw divides by it to map them onto the
     * view's width.
     */
    private var totalExtent = 0F

    private var thumbStart = 0F
    private var thumbEnd = 0F
    private var thumbWidth = 0
    private var trackWidth = 0

    private var thumbPaint: Paint? = null
    private var trackPaint: Paint? = null

    /**
     * Gives 0 when there is no RecyclerView or adapter, which makes updateThumb stop early.
     */
    private fun getRecyclerViewItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69738)
        return if (result.isSupported) {
            result.result as Int
        } else recyclerView?.adapter?.itemCount ?: 0
    }

    private fun updateThumb() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69742).isSupported) {
            return
        }
        val lm = layoutManager ?: return
        val rcv = recyclerView ?: return
        val itemCount = getRecyclerViewItemCount()
        // An empty list leaves the thumb where it was, and the division by itemCount below never
        // sees zero.
        if (itemCount == 0) {
            return
        }
        val firstPos = lm.findFirstVisibleItemPosition()
        val lastPos = lm.findLastVisibleItemPosition()
        // A position of -1, which is returned when nothing is laid out, or one not below itemCount
        // skips the update.
        if (firstPos < 0 || firstPos >= itemCount || lastPos < 0 || lastPos >= itemCount) {
            return
        }
        val firstView = lm.findViewByPosition(firstPos) ?: return
        val lastView = lm.findViewByPosition(lastPos) ?: return
        val isHorizontal = lm.orientation == LinearLayoutManager.HORIZONTAL
        val firstTrailing = if (isHorizontal) firstView.right else firstView.bottom
        val firstMeasure = if (isHorizontal) firstView.measuredWidth else firstView.measuredHeight
        val lastLeading = if (isHorizontal) lastView.left else lastView.top
        val lastMeasure = if (isHorizontal) lastView.measuredWidth else lastView.measuredHeight
        val recyclerViewLeading = if (isHorizontal) rcv.paddingLeft else rcv.paddingTop
        val recyclerViewTrailing = if (isHorizontal) rcv.width - rcv.paddingRight else rcv.height - rcv.paddingBottom
        // Every item is treated as taking an equal share of totalExtent; the partly visible
        // first and last items add the visible fraction of their share.
        val averageItemExtent = 1.0f * totalExtent / itemCount
        // The start is the end of the first item's share minus its visible fraction: with
        // totalExtent 100 and 10 items (share 10), firstPos 2 with 50 px of a 200 px item visible
        // gives 30 - 2.5 = 27.5.
        val newStart = (firstPos + 1) * averageItemExtent - 1.0f * (firstTrailing - recyclerViewLeading) * averageItemExtent / firstMeasure
        // The end is the start of the last item's share plus its visible fraction: lastPos 5 with
        // 100 of 200 px visible gives 50 + 5 = 55.
        val newEnd = lastPos * averageItemExtent + 1.0f * (recyclerViewTrailing - lastLeading) * averageItemExtent / lastMeasure
        // Exact float comparison; a redraw is requested only when either edge actually moved.
        if (newStart != thumbStart || newEnd != thumbEnd) {
            thumbStart = newStart
            thumbEnd = newEnd
            invalidate()
        }
    }

    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, patchRedirect, false, 69745).isSupported) {
            return
        }
        super.draw(canvas)
        // Nothing is drawn until the view has a measured, non-zero size.
        if (measuredHeight > 0 && measuredWidth > 0) {
            // The track spans the full width at trackWidth thickness; a corner radius of half the
            // thickness gives it round ends.
            val trackRect = RectF(0F, (measuredHeight - trackWidth) * 1.0f / 2, measuredWidth.toFloat(), trackWidth + (measuredHeight - trackWidth) * 1.0f / 2)
            canvas?.drawRoundRect(trackRect, (trackWidth / 2).toFloat(), (trackWidth / 2).toFloat(), trackPaint!!)
            // Thumb edges are clamped to the track: a negative start draws from 0 and an end
            // beyond the width stops at measuredWidth.
            val left = ((thumbStart / totalExtent * measuredWidth).takeIf { it >= 0 } ?: 0f)
            val right = ((thumbEnd / totalExtent * measuredWidth).takeIf { it <= measuredWidth }
                    ?: measuredWidth.toFloat()) * 1.0f
            val thumbRect = RectF(left, (measuredHeight - thumbWidth) * 1.0f / 2, right, thumbWidth + (measuredHeight - thumbWidth) * 1.0f / 2)
            canvas?.drawRoundRect(thumbRect, (thumbWidth / 2).toFloat(), (thumbWidth / 2).toFloat(), thumbPaint!!)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun onScrollChanged(indicator: ScrollIndicatorView) {
            if (!PatchProxy.proxy(arrayOf<Any>(indicator), null, patchRedirect, true, 69743).isSupported) {
                indicator.updateThumb()
            }
        }

    }
}
