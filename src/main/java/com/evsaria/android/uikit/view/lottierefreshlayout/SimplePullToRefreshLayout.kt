package com.evsaria.android.uikit.view.lottierefreshlayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/** Where a child of the pull-to-refresh layout sits: the header above the content, or the content. */
enum class ViewType { TOP_VIEW, CONTENT }

/** Layout params that mark a child as the header (TOP_VIEW) or as content. */
class PullLayoutParams(source: ViewGroup.LayoutParams) : ViewGroup.MarginLayoutParams(source) {
    var type: ViewType = ViewType.CONTENT
        private set

    fun setViewType(viewType: ViewType) {
        type = viewType
    }
}

/**
 * A layout whose content is pulled down to reveal a header. The pull progress (offset over
 * triggerOffSetTop) goes to the progress listeners while dragging; a release past the trigger
 * offset holds the header open and calls the refresh listeners until finishRefresh.
 */
open class SimplePullToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    /** Pull distance in pixels that starts a refresh; also the header's height. */
    var triggerOffSetTop: Int = (64 * context.resources.displayMetrics.density).toInt()

    private val progressListeners = ArrayList<(Float) -> Unit>()
    private val refreshListeners = ArrayList<() -> Unit>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var offset = 0
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false
    var isRefreshing = false
        private set

    fun addOnPullProgressListener(listener: (Float) -> Unit) {
        progressListeners.add(listener)
    }

    fun addOnRefreshListener(listener: () -> Unit) {
        refreshListeners.add(listener)
    }

    fun removeOnRefreshListener(listener: () -> Unit) {
        refreshListeners.remove(listener)
    }

    /** Ends a refresh: the header closes again. */
    open fun finishRefresh() {
        isRefreshing = false
        animateOffsetTo(0)
    }

    /** Starts a refresh as a pull past the trigger would. */
    fun startRefresh() {
        if (isRefreshing) return
        isRefreshing = true
        setOffset(triggerOffSetTop)
        ArrayList(refreshListeners).forEach { it() }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = PullLayoutParams(MarginLayoutParams(context, attrs))

    override fun generateDefaultLayoutParams(): LayoutParams = PullLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = if (p is PullLayoutParams) p else PullLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is PullLayoutParams

    private fun isHeader(child: View) = (child.layoutParams as? PullLayoutParams)?.type == ViewType.TOP_VIEW

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isHeader(child)) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(triggerOffSetTop, MeasureSpec.EXACTLY))
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            }
        }
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val top = if (isHeader(child)) offset - child.measuredHeight else offset
            child.layout(paddingLeft, paddingTop + top, paddingLeft + child.measuredWidth, paddingTop + top + child.measuredHeight)
        }
    }

    private fun content(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { !isHeader(it) }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a downward pull on content that cannot scroll up any more starts a drag.
                val canScrollUp = content()?.canScrollVertically(-1) ?: false
                if (!isRefreshing && !canScrollUp && ev.y - downY > touchSlop) {
                    dragging = true
                    lastY = ev.y
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Half the finger's travel, so the header follows with resistance.
                setOffset(maxOf(0, offset + ((ev.y - lastY) / 2).toInt()))
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (offset >= triggerOffSetTop) startRefresh() else animateOffsetTo(0)
            }
        }
        return true
    }

    private fun setOffset(value: Int) {
        offset = value
        requestLayout()
        val progress = if (triggerOffSetTop > 0) minOf(1f, value.toFloat() / triggerOffSetTop) else 0f
        ArrayList(progressListeners).forEach { it(progress) }
    }

    private fun animateOffsetTo(target: Int) {
        ValueAnimator.ofInt(offset, target).apply {
            duration = 200
            addUpdateListener { setOffset(it.animatedValue as Int) }
        }.start()
    }
}
