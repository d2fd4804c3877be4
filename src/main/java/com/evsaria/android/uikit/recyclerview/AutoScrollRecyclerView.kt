/*
 * A RecyclerView that steps forward one item on a timer, wraps back to the first item, and can
 * clip its corners to rounded shapes in draw. Three observable flags drive the timer: attachment
 * or visibility and startAutoScroll arm it, a touch cancels it, and lifting the finger arms it
 * again. scheduleAutoScroll posts a single runnable only when every condition holds and
 * isScrollReady is set. The runnable scrolls, reopens the guard and reschedules itself. A scroll
 * listener sets currentPosition to the first visible item whenever scrolling settles.
 */
package com.evsaria.android.uikit.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.properties.Delegates

class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Milliseconds between steps; the attribute at index 6 can replace it.
     */
    private var scrollDelay = 3000L
    /**
     * Read only in init, where it is handed to the layout manager, so it fixes the scroll pace for
     * the life of the view.
     */
    private var scrollSpeed = 25f
    /**
     * Like scrollSpeed, this only matters at construction, when the layout manager is built.
     */
    private var orientation = LinearLayoutManager.VERTICAL
    /**
     * When false, touch is neither intercepted nor handled, and mIsTouch never changes.
     */
    private var touchEnabled = false
    /**
     * Holds the most recently posted step so that cancelPendingScroll can remove it.
     */
    private var autoScrollRunnable: Runnable? = null
    // 控制滑动是否可进行
    @Volatile
    internal var isScrollReady = true

    /**
     * The adapter index the timer counts from; only the scroll listener and the wrap to 0 change
     * it.
     */
    private var currentPosition = 0

    /**
     * Only transitions act: false to true schedules with a jump back to currentPosition, true to
     * false cancels, and assigning the same value again does nothing.
     */
    private var mIsAttach by Delegates.observable(false) { _, old, new ->
        if (old.not() && new) {
            scheduleAutoScroll(true)
        } else if (old && new.not()) {
            cancelPendingScroll()
        }
    }

    /**
     * Nothing in this class sets it back to false, so once started, auto scroll stays enabled.
     */
    private var mIsScroll by Delegates.observable(false) { _, old, new ->
        if (old.not() && new) {
            scheduleAutoScroll(false)
        } else if (old && new.not()) {
            cancelPendingScroll()
        }
    }

    /**
     * Inverse of the other flags: pressing cancels the pending step, and releasing schedules a
     * fresh full delay without a jump.
     */
    private var mIsTouch by Delegates.observable(false) { _, old, new ->
        if (old.not() && new) {
            cancelPendingScroll()
        } else if (old && new.not()) {
            scheduleAutoScroll(false)
        }
    }

    /**
     * Pixel radii from getLayoutDimension; 0 means a square corner, and any nonzero corner turns
     * on clipping in draw.
     */
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomRightRadius = 0
    private var bottomLeftRadius = 0

    init {
        attrs?.let {
            // The indices passed to the getters below are positions in this array.
            val a = context.obtainStyledAttributes(
                it,
                intArrayOf(
                    2130968631,
                    2130968632,
                    2130968633,
                    2130968634,
                    2130968655,
                    2130968656,
                    2130969382,
                    2130969383
                )
            )
            scrollDelay = a.getInteger(6, 3000).toLong()
            scrollSpeed = a.getFloat(7, 25f)
            // Corner indices are 1 top-left, 3 top-right, 2 bottom-right and 0 bottom-left; any
            // attribute that is missing keeps its field's current value.
            topLeftRadius = a.getLayoutDimension(1, topLeftRadius)
            topRightRadius = a.getLayoutDimension(3, topRightRadius)
            bottomRightRadius = a.getLayoutDimension(2, bottomRightRadius)
            bottomLeftRadius = a.getLayoutDimension(0, bottomLeftRadius)
            orientation = a.getInt(5, orientation)
            touchEnabled = a.getBoolean(4, touchEnabled)
            a.recycle()
        }
        // Calls super because this class's own setLayoutManager is empty. It must follow the
        // attribute reads so that orientation and scrollSpeed take effect.
        super.setLayoutManager(AutoScrollLinearLayoutManager(context, orientation, scrollSpeed))
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(
                        arrayOf(recyclerView, newState),
                        this,
                        changeQuickRedirect,
                        false,
                        80268
                    ).isSupported
                ) {
                    return
                }
                if (newState == SCROLL_STATE_IDLE) {
                    (recyclerView.layoutManager as? AutoScrollLinearLayoutManager)?.apply {
                        // currentPosition moves forward only here, after each smooth scroll comes
                        // to rest, not in the runnable.
                        currentPosition = this.findFirstVisibleItemPosition()
                    }
                }
            }
        })
    }

    /**
     * Only raises the flag; the first step still waits scrollDelay and needs the view attached and
     * untouched, and further calls do nothing.
     */
    fun startAutoScroll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80270).isSupported) {
            return
        }
        mIsScroll = true
    }

    private fun scheduleAutoScroll(smoothScroll: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(smoothScroll),
                this,
                changeQuickRedirect,
                false,
                80281
            ).isSupported
        ) {
            return
        }
        // All four must hold; if any is missing, nothing is posted and a later flag transition
        // must call this again.
        if (isScrollReady && mIsScroll && mIsAttach && !mIsTouch) {
            isScrollReady = false
            // True only when attachment turns on: the list jumps without animation to
            // currentPosition, so it resumes where it stopped.
            if (smoothScroll) {
                // Skips the jump if the adapter is null or has shrunk below currentPosition.
                if (currentPosition < (adapter?.itemCount ?: 0)) {
                    scrollToPosition(currentPosition)
                }
            }
            autoScrollRunnable = object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            emptyArray(),
                            this,
                            changeQuickRedirect,
                            false,
                            80269
                        ).isSupported
                    ) {
                        return
                    }
                    // Reopened before the reschedule below, which would otherwise be rejected by
                    // the guard.
                    isScrollReady = true
                    // With 5 items and currentPosition 3, the list glides to 4; at 4, the check 5
                    // < 5 fails, so it jumps to 0. With no adapter, the count is 0 and every step
                    // jumps to 0.
                    if (currentPosition + 1 < (adapter?.itemCount ?: 0)) {
                        smoothScrollToPosition(currentPosition + 1)
                    } else {
                        currentPosition = 0
                        scrollToPosition(currentPosition)
                    }
                    // Chains the next step, giving one move every scrollDelay for as long as the
                    // flags allow.
                    scheduleAutoScroll(false)
                }
            }
            // Posted to this view's message queue, so the step runs on the UI thread.
            postDelayed(autoScrollRunnable, scrollDelay)
        }
    }

    private fun cancelPendingScroll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80273).isSupported) {
            return
        }
        // Does nothing before the first post; otherwise it removes the pending step and reopens
        // the guard, so a later schedule can post again.
        autoScrollRunnable?.let {
            removeCallbacks(it)
            isScrollReady = true
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80271).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Set after super so that the scheduling it triggers runs on an attached view.
        mIsAttach = true
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80291).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        mIsAttach = false
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf(changedView, visibility),
                this,
                changeQuickRedirect,
                false,
                80278
            ).isSupported
        ) {
            return
        }
        // Hiding the view cancels the timer, and showing it schedules again with the jump to
        // currentPosition; the window change below does the same.
        mIsAttach = visibility == VISIBLE
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf(visibility),
                this,
                changeQuickRedirect,
                false,
                80286
            ).isSupported
        ) {
            return
        }
        super.onWindowVisibilityChanged(visibility)
        mIsAttach = visibility == VISIBLE
    }

    // 布局管理器固定为 AutoScrollLinearLayoutManager，外部设置无效
    override fun setLayoutManager(layout: LayoutManager?) {}

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val patchRes =
            PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 80274)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        // When touch is disabled, gestures are never stolen from the children.
        if (touchEnabled) {
            return super.onInterceptTouchEvent(e)
        }
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        val patchRes =
            PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 80275)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        if (touchEnabled) {
            // Only press, release and cancel change mIsTouch; move events pass straight through to
            // super.
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    mIsTouch = true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mIsTouch = false
                }
            }
            return super.onTouchEvent(e)
        }
        return false
    }

    override fun onSaveInstanceState(): Parcelable? {
        val patchRes =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80289)
        if (patchRes.isSupported) {
            return patchRes.result as Parcelable?
        }
        // super still runs, but its result is dropped and null is returned, so the view's own
        // state is not saved.
        super.onSaveInstanceState()
        return null
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf(canvas),
                this,
                changeQuickRedirect,
                false,
                80280
            ).isSupported
        ) {
            return
        }
        // Any single nonzero radius turns on clipping.
        val shouldCropCorner = topLeftRadius != 0 || topRightRadius != 0 ||
                bottomRightRadius != 0 || bottomLeftRadius != 0
        // An offscreen layer lets DST_OUT erase to transparency instead of erasing what lies
        // behind the view; the 0 checkpoint is never used.
        val checkpoint = if (shouldCropCorner) {
            canvas.saveLayer(
                0F, 0F, width.toFloat(), height.toFloat(), null,
                Canvas.ALL_SAVE_FLAG
            )
        } else {
            0
        }
        super.draw(canvas)
        if (shouldCropCorner) {
            // With DST_OUT, whatever this paint covers is cleared from the layer.
            val paint = Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            }
            val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
            val rectPath = Path().apply { addRect(rectF, Path.Direction.CCW) }
            val roundRectPath = Path().apply {
                addRoundRect(
                    rectF, floatArrayOf(
                        topLeftRadius.toFloat(),
                        topLeftRadius.toFloat(),
                        topRightRadius.toFloat(),
                        topRightRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                        bottomLeftRadius.toFloat(),
                        bottomLeftRadius.toFloat()
                    ), Path.Direction.CCW
                )
            }
            // The full rectangle minus the rounded rectangle leaves only the four corner slivers
            // outside the curves, which are then erased.
            rectPath.op(roundRectPath, Path.Op.DIFFERENCE)
            canvas.drawPath(rectPath, paint)
            // Merges the clipped layer back onto the canvas.
            canvas.restoreToCount(checkpoint)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
