package com.evsaria.android.uikit.view.lottierefreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * Pull-to-refresh container: the child marked TOP_VIEW sits above the content and is pulled into
 * view; the other children are the content. Pulling reports progress (pulled distance over
 * triggerOffSetTop, at most 1); letting go past triggerOffSetTop starts a refresh (the refresh
 * listeners run and the header stays open) until finishRefresh closes it.
 */
open class SimplePullToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    enum class ViewType { TOP_VIEW, CONTENT }

    open class PullLayoutParams : MarginLayoutParams {
        private var type: ViewType = ViewType.CONTENT

        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        fun setViewType(viewType: ViewType) {
            type = viewType
        }

        fun isTopView(): Boolean = type == ViewType.TOP_VIEW
    }

    /** The pulled distance (px) at which letting go starts a refresh; also the header's height. */
    @JvmField
    var triggerOffSetTop: Int = (64 * context.resources.displayMetrics.density).toInt()

    private val pullProgressListeners = ArrayList<(Float) -> Unit>()
    private val refreshListeners = ArrayList<() -> Unit>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var offset = 0
    private var dragging = false

    var isRefreshing = false
        private set

    fun addOnPullProgressListener(listener: (Float) -> Unit) {
        pullProgressListeners.add(listener)
    }

    fun addOnRefreshListener(listener: () -> Unit) {
        refreshListeners.add(listener)
    }

    fun removeOnRefreshListener(listener: () -> Unit) {
        refreshListeners.remove(listener)
    }

    /** Ends a refresh: the header closes and the content moves back to the top. */
    open fun finishRefresh() {
        isRefreshing = false
        moveTo(0)
    }

    private fun content(): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { (it.layoutParams as? PullLayoutParams)?.isTopView() != true }

    private fun header(): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { (it.layoutParams as? PullLayoutParams)?.isTopView() == true }

    private fun moveTo(newOffset: Int) {
        offset = newOffset
        content()?.translationY = offset.toFloat()
        header()?.translationY = offset.toFloat()
        val progress = if (triggerOffSetTop > 0) minOf(1f, offset.toFloat() / triggerOffSetTop) else 0f
        ArrayList(pullProgressListeners).forEach { it(progress) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a downward pull while the content is at its top is taken over.
                if (!isRefreshing && ev.y - downY > touchSlop && content()?.canScrollVertically(-1) != true) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                // Only a downward pull while the content is at its top is taken over.
                if (!dragging && !isRefreshing && event.y - downY > touchSlop && content()?.canScrollVertically(-1) != true) {
                    dragging = true
                }
                if (dragging) {
                    // The content follows the finger at half speed, never above its resting place.
                    moveTo(maxOf(0, ((event.y - downY) / 2).toInt()))
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (offset >= triggerOffSetTop && event.actionMasked == MotionEvent.ACTION_UP) {
                    isRefreshing = true
                    moveTo(triggerOffSetTop)
                    ArrayList(refreshListeners).forEach { it() }
                } else {
                    moveTo(0)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        val content = content()
        setMeasuredDimension(
            resolveSize(content?.measuredWidth ?: 0, widthMeasureSpec),
            resolveSize(content?.measuredHeight ?: 0, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val left = paddingLeft + lp.leftMargin
            if ((lp as? PullLayoutParams)?.isTopView() == true) {
                // The header rests just above the top edge and is pulled down with the content.
                child.layout(left, -child.measuredHeight, left + child.measuredWidth, 0)
            } else {
                val top = paddingTop + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = PullLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        PullLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = PullLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is PullLayoutParams
}
