/*
 * Hosts exactly one content view plus a header view that slides down as the user pulls past the
 * top of the content, then animates to a refresh position, back to zero, or to a second-floor
 * position depending on how far it was pulled when released. Drags arrive either by direct touch
 * or by nested scrolling from the content; both paths go through moveByDelta, which scales and
 * clamps the delta, and then applyOffset, which shifts both views and recomputes headerOffset.
 * Release goes to onReleaseDrag, which picks a target state and calls animateTo, whose single
 * reusable ValueAnimator drives applyOffset and moves refreshState on when it ends. No header
 * exists until setRefreshListener installs one, and all thresholds are copied from that header by
 * updateHeaderMetrics. The layout also acts as a nested-scrolling child, forwarding leftover
 * scroll and flings to its own parent.
 */
package com.ss.android.homed.uikit.refresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.AbsListView
import android.widget.ListView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.core.widget.ListViewCompat
import com.ss.android.homed.uikit.refresh.custom.SecondFloorHeader2 as NewRefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshIndicator
import com.ss.android.homed.uikit.refresh.events.RefreshKernel
import com.ss.android.homed.uikit.refresh.events.RefreshLogger
import com.ss.android.homed.uikit.refresh.util.RefreshState
import com.evsaria.android.utils.constants.ConstantsHM
import com.evsaria.android.utils.log.LogUtils
import kotlin.math.abs

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML as well as built in code.
 */
class HomeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr), NestedScrollingChild, NestedScrollingParent {

    /**
     * Sentinel meaning no pointer is being tracked; it has the same value as
     * MotionEvent.INVALID_POINTER_ID.
     */
    private val invalidPointerId = -1
    val TAG = "HomeRefreshLayout"

    /**
     * Changed only through setEnableSecondFloor; it gates the TO_SECOND_FLOOR branch of
     * onReleaseDrag.
     */
    private var secondFloorEnabled = false
    /**
     * Child index at which the header view is inserted, copied from the header's getSpinnerStyle()
     * by updateHeaderMetrics.
     */
    private var headerIndex = 0

    /**
     * Becomes true once movement is mostly vertical and either passes the slop downward or the
     * header is already out; onInterceptTouchEvent returns it, and onTouchEvent moves the header
     * only while it is set.
     */
    private var isDragging = false

    /**
     * downX/downY hold the gesture start, used for the slop and direction checks, while lastY
     * holds the previous move position, so onTouchEvent can work with per-event deltas.
     */
    private var downY = 0f
    private var downX = 0f
    private var lastY = 0f

    /**
     * Id, not index, of the pointer whose movement drives the header; it is converted with
     * findPointerIndex on every event because indices shift as fingers come and go.
     */
    private var activePointerId = invalidPointerId
    /**
     * Created on the first animateTo call and then reused, with only its values and duration
     * changed.
     */
    private var offsetAnimator: ValueAnimator? = null

    /**
     * Set by every nested scroll and pre-scroll callback, so onStopNestedScroll runs the release
     * logic only after a nested gesture has actually sent scroll deltas.
     */
    private var pendingRelease = false
    /**
     * Holds the animated flag of the latest applyOffset call and is cleared whenever the header
     * returns to offset 0.
     */
    private var fromAnimation = false
    //拖动距离
    @JvmField
    var headerOffset = 0
    //动画是否在运行
    @JvmField
    var animating = false
    //头部View
    @JvmField
    var refreshHeader: RefreshHeader? = null
    //动画时间
    @JvmField
    var animDuration = 0L
    //刷新回调接口
    @JvmField
    var refreshListener: RefreshKernel? = null
    //二楼事件回调接口
    @JvmField
    var secondFloorListener: RefreshIndicator? = null
    //当前刷新状态
    @JvmField
    var refreshState = RefreshState.NORMAL

    /**
     * Half of the platform touch slop; with a scaled slop of 16 px, a drag starts after more than
     * 8 px, and integer division turns a slop of 15 into 7.
     */
    private val touchSlopLazy = lazy(LazyThreadSafetyMode.NONE) {
        val configuration = ViewConfiguration.get(context)
        configuration.scaledTouchSlop / 2
    }

    /**
     * Accessed through the nsParentHelper getter; it tracks the axes accepted from the
     * nested-scrolling child.
     */
    private val parentHelperLazy = lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingParentHelper(this)
    }

    /**
     * Accessed through the nsChildHelper getter; all NestedScrollingChild methods below delegate
     * to it.
     */
    private val childHelperLazy = lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(this)
    }

    /**
     * Scratch array reused on every nested pre-scroll, so no array is allocated per scroll event.
     */
    private val parentScrollConsumedLazy = lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }

    /**
     * Scratch array passed to dispatchNestedScroll; onNestedScroll reads its vertical entry right
     * after the call.
     */
    private val parentOffsetInWindowLazy = lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }

    /**
     * True between onNestedScrollAccepted and onStopNestedScroll; while it is set, both touch
     * handlers return false so the header is not moved by touch and nested scrolling at the same
     * time.
     */
    private var nestedScrolling: Boolean = false

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException, so a layout built without inflation must not be
     * measured or touched.
     */
    private lateinit var contentView: View

    init {
        // Goes through the overridden setter into childHelperLazy; this works only because that
        // property is declared, and therefore initialized, above this block.
        isNestedScrollingEnabled = true
    }

    //刷新内容View的高度
    private var contentHeight = 0
    //是否开启下拉刷新
    private var refreshEnabled = true
    //下拉的最大高度
    private var dragLimit = 0
    //头部刷新的高度
    private var refreshOffset = 0
    //进入二楼时的高度
    private var secondFloorOffset = 0
    /**
     * Taken from the header's getStatusBarHeight(); the header's bottom edge is laid out at
     * headerOffset + floatHeight.
     */
    private var floatHeight = 0
    //回弹最高高度
    private var endOffset = 0
    //进入二楼触发阈值
    private var secondFloorTrigger = 0

    /**
     * Duration of animations into and out of the second floor, taken from the header's second
     * floor, or 0 if there is none.
     */
    private var secondFloorDuration = 0L


    /**
     * 加载childView,有且仅有一个child，否则crash
     */
    override fun onFinishInflate() {
        // The child-count check runs on the inflated children only; the header is added later by
        // setRefreshHeader, so it is not counted here.
        super.onFinishInflate()
        if (childCount > 1 || childCount == 0) {
            throw RuntimeException("HomeRefreshLayout必须要有,且仅有一个子View!!!")
        }
        contentView = getChildAt(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets this view's own size from the specs, then measures the content to exactly the size
        // inside the padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 计算子 View 的宽度
        val childWidth =
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY)
        // 计算子 View 的高度
        val childHeight =
            MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)

        // 测量
        contentView.measure(childWidth, childHeight)

        // measureChild applies the header's WRAP_CONTENT height params against this layout's
        // specs, so the header picks its own height.
        refreshHeader?.let {
            measureChild(it.getView(), widthMeasureSpec, heightMeasureSpec)
        }
        if (ConstantsHM.DEBUG)
            LogUtils.debug(TAG, "onMeasure")
    }


    //位移+测量后执行的回调
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both children are placed from headerOffset, so a re-layout keeps the current pull
        // instead of snapping the content back to the top.
        val width = measuredWidth
        val height = measuredHeight
        if (childCount == 0) return
        val childLeft = paddingLeft
        val childTop = paddingTop
        val childWidth = width - paddingLeft - paddingRight
        val childHeight = height - paddingTop - paddingBottom

        contentView.layout(
            childLeft,
            childTop + headerOffset,
            childLeft + childWidth,
            childTop + childHeight + headerOffset
        )
        // Kept for updateSecondFloorState, which passes it to the header.
        contentHeight = contentView.measuredHeight

        // The header's height is secondFloorOffset and its bottom is at headerOffset +
        // floatHeight; with floatHeight 60, secondFloorOffset 800 and headerOffset 0, it spans
        // -740 to 60, and at headerOffset 200 it spans -540 to 260.
        refreshHeader?.getView()?.let {
            it.layout(
                childLeft,
                headerOffset + floatHeight - secondFloorOffset,
                childLeft + childWidth,
                headerOffset + floatHeight
            )
        }
        if (ConstantsHM.DEBUG)
            LogUtils.debug(TAG, "onLayout")
    }

    override fun onDetachedFromWindow() {
        // Cancelling runs onAnimationCancel, which snaps the offset to 0, sets NORMAL and clears
        // animating before the view leaves the window.
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Only a running animator is cancelled, so cancel listeners do not fire for an idle one.
     */
    private fun cancelAnimation() {
        if (offsetAnimator?.isRunning == true) {
            offsetAnimator?.cancel()
        }
    }

    //控制子View与当前ViewGroup的事件拦截方式
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // During an animation every event is intercepted, so the content gets no touches until the
        // header settles.
        if (animating) return true
        // Refresh being disabled also lands here, because canChildScrollUp reports true in that
        // case; the same holds after disableAndNotify clears isEnabled in the second floor.
        if (!isEnabled || nestedScrolling || canChildScrollUp()) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                activePointerId = ev.getPointerId(0)
                val index = ev.findPointerIndex(activePointerId)
                // findPointerIndex returns a negative value when the pointer is not in this event;
                // the gesture is then left to the child.
                if (index < 0) return false
                downY = ev.getY(index)
                downX = ev.getX(index)
                lastY = downY
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == invalidPointerId) return false
                val index = ev.findPointerIndex(activePointerId)
                if (index < 0) return false
                val y = ev.getY(index)
                //向上滑动且头部未拉出
                if (y - downY < 0 && headerOffset <= 0) {
                    isDragging = false
                } else {
                    // updateDragState can only turn isDragging on; it is turned off by the branch
                    // above and by UP or CANCEL.
                    updateDragState(ev.getX(index), y)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isDragging = false
                activePointerId = invalidPointerId
            }

            // A new finger takes over, and its position becomes the new start point, so the slop
            // is measured from it.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                if (index < 0) return false
                activePointerId = ev.getPointerId(index)
                downY = ev.getY(index)
                downX = ev.getX(index)
            }

            MotionEvent.ACTION_POINTER_UP -> updateActivePointer(ev)
        }
        // Returning true takes the gesture: later events go to onTouchEvent and the content
        // receives ACTION_CANCEL.
        return isDragging
    }

    /**
     * A child's request to block interception is dropped for pre-Lollipop AbsListView content and
     * for content without nested scrolling enabled; it is forwarded only otherwise.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && contentView is AbsListView) {
            return
        }
        if (ViewCompat.isNestedScrollingEnabled(contentView)) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    /**
     * Example: downX 50, downY 100, then x 53, y 110 with a slop of 8 gives dx 3 and dy 10; 10 > 3
     * and 10 > 8, so dragging starts. With the header already out, any mostly vertical movement
     * counts.
     */
    private fun updateDragState(x: Float, y: Float) {
        val dx = x - downX
        val dy = y - downY
        if (isVerticalDrag(dx, dy)) {
            val hasDragged = dy > mTouchSlop || headerOffset > 0
            if (hasDragged && !isDragging) {
                isDragging = true
            }
        }
    }

    private fun isVerticalDrag(dx: Float, dy: Float): Boolean { return abs(dy) > abs(dx) }

    /**
     * When the active finger lifts, the other of the first two pointers takes over; if index 0
     * lifts, the id at index 1 becomes active, and otherwise the id at index 0.
     */
    private fun updateActivePointer(event: MotionEvent) {
        val newIndex = event.actionIndex
        if (event.getPointerId(newIndex) == activePointerId) {
            val newActiveIndex = if (newIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newActiveIndex)
        }
    }

    /**
     * Mirrors onInterceptTouchEvent's guards, so the header moves only while the content is at its
     * top, no nested scroll is running and the layout is enabled.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (animating) return true
        if (!isEnabled || nestedScrolling || canChildScrollUp()) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                val y = ev.getY(pointerIndex)
                // The delta comes from lastY rather than downY, so moveByDelta receives per-event
                // movement.
                val dy = y - lastY
                lastY = y

                // Pushing up with the header hidden re-sends the event as ACTION_DOWN through
                // dispatchTouchEvent, so a fresh gesture starts here and the content can take it
                // over; the copy is recycled afterwards.
                if (dy < 0 && headerOffset <= 0) {
                    val cloneMotionEvent = MotionEvent.obtain(ev)
                    cloneMotionEvent.action = MotionEvent.ACTION_DOWN
                    dispatchTouchEvent(cloneMotionEvent)
                    cloneMotionEvent.recycle()
                    return true
                } else {
                    updateDragState(ev.getX(pointerIndex), y)
                    // While refreshing, the header stays at the refresh offset and ignores drags.
                    if (isDragging && !isRefreshing) {
                        moveByDelta(dy.toInt())
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // The release logic runs only when the active pointer is part of this UP event.
                if (ev.findPointerIndex(activePointerId) < 0) return false
                if (isDragging && !isRefreshing) {
                    isDragging = false
                    // onReleaseDrag chooses refresh, return to zero or second floor from the
                    // offset at release.
                    onReleaseDrag(headerOffset)
                }
                activePointerId = invalidPointerId
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture is released the same way as a lifted finger, so the header
                // never stays halfway out.
                if (isDragging && !isRefreshing) {
                    onReleaseDrag(headerOffset)
                }
                isDragging = false
                activePointerId = invalidPointerId
                return false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                if (index < 0) return false
                activePointerId = ev.getPointerId(index)
                // lastY is moved to the new finger, so its first MOVE does not cause a jump equal
                // to the distance between the fingers.
                lastY = ev.getY(index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                updateActivePointer(ev)
                // The POINTER_UP event still contains the lifting pointer, so the new active
                // pointer is found in it and lastY follows that finger.
                val index = ev.findPointerIndex(activePointerId)
                if (index < 0) return false
                lastY = ev.getY(index)
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }

    /**
     * Only vertical nested scrolls are accepted, and none during an animation or a refresh, so the
     * header is never pulled while it settles.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return isEnabled
                && !animating
                && !isRefreshing
                && (nestedScrollAxes and View.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        nsParentHelper.onNestedScrollAccepted(child, target, axes)
        // The layout in turn starts a nested scroll with its own parent, so scroll it does not use
        // can be passed upward.
        startNestedScroll(axes and View.SCROLL_AXIS_VERTICAL)
        nestedScrolling = true
    }

    /**
     * The header is released only if it is out and a scroll callback has run since the last
     * release; pendingRelease is then cleared so the next stop does not release again.
     */
    override fun onStopNestedScroll(target: View) {
        nsParentHelper.onStopNestedScroll(target)
        nestedScrolling = false
        if (headerOffset != 0 && pendingRelease) {
            onReleaseDrag(headerOffset)
            pendingRelease = false
        }
        stopNestedScroll()
    }

    /**
     * Unconsumed scroll goes to the outer parent first; the part still left, adjusted by how far
     * this view moved in the window, is used. A negative dy is a pull past the content top: with
     * dyUnconsumed -20 and no window shift, the header is moved by 20.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        pendingRelease = true
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow)
        val dy = dyUnconsumed + mParentOffsetInWindow[1]
        if (dy < 0 && !canChildScrollUp()) {
            moveByDelta(-dy)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        pendingRelease = true

        // When scrolling up with the header out, the header is pulled back first; any dy beyond
        // headerOffset is left unconsumed, so only headerOffset is reported: with headerOffset 30
        // and dy 50, consumed[1] is 30 and the header moves -30.
        if (headerOffset > 0 && dy > 0) {
            val offset: Int
            if (dy > headerOffset) {
                consumed[1] = headerOffset
                offset = -headerOffset
            } else {
                consumed[1] = dy
                offset = -dy
            }
            moveByDelta(offset)
        }

        // The rest of the scroll, after the header's share, is offered to the outer parent and its
        // consumption is added to what the child sees as consumed.
        val scrollConsumed = mParentScrollConsumed
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], scrollConsumed, null)) {
            consumed[0] += scrollConsumed[0]
            consumed[1] += scrollConsumed[1]
        }
    }

    /**
     * Reports the axes recorded by the parent helper in onNestedScrollAccepted.
     */
    override fun getNestedScrollAxes(): Int { return nsParentHelper.nestedScrollAxes }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // While the header is out the fling is swallowed, so the content does not fling; the
        // header is settled by onStopNestedScroll instead.
        if (headerOffset != 0) return true
        return dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Flings are never used here, only passed to the outer parent.
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * The NestedScrollingChild methods from here on delegate to the child helper and hold no state
     * of their own.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) { nsChildHelper.isNestedScrollingEnabled = enabled }

    override fun isNestedScrollingEnabled(): Boolean { return nsChildHelper.isNestedScrollingEnabled }

    override fun startNestedScroll(axes: Int): Boolean { return nsChildHelper.startNestedScroll(axes) }

    override fun stopNestedScroll() { nsChildHelper.stopNestedScroll() }

    override fun hasNestedScrollingParent(): Boolean { return nsChildHelper.hasNestedScrollingParent() }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nsChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nsChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nsChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nsChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Direction -1 asks whether the content can scroll toward its top; disabling refresh is
     * reported as "can scroll", so every caller backs off.
     */
    private fun canChildScrollUp(): Boolean {
        return when {
            !refreshEnabled -> true
            // ListView content is checked through ListViewCompat.
            contentView is ListView -> ListViewCompat.canScrollList(contentView as ListView, -1)
            else -> contentView.canScrollVertically(-1)
        }
    }

    /**
     * 根据delta数值不同
     * 改变当前view的倍率与最高拖动距离
     */
    private fun moveByDelta(delta: Int) {
        // A positive delta pulls the header down. Example: headerOffset 250, dragLimit 300, ratio
        // 0.5 and delta 120 give 60; 250 + 60 > 300, so the delta becomes 50. toInt truncates, so
        // with a ratio of 0.5 a 1 px delta becomes 0.
        var ignoreDelta = delta
        refreshHeader?.let {
            //如果当前已是拖动状态或向下拉动
            if (headerOffset > 0 || (headerOffset == 0 && ignoreDelta > 0)) {
                ignoreDelta = (it.getDragRatio(headerOffset, dragLimit) * ignoreDelta).toInt()
                when {
                    //如果当前偏移量+预估偏移量 造成超出最大拖动距离，则重新计算偏移值
                    headerOffset + ignoreDelta > dragLimit -> {
                        ignoreDelta = dragLimit - headerOffset
                    }
                    //如果当前偏移量+预估偏移量 小于最小拖动距离
                    headerOffset + ignoreDelta < 0 -> {
                        ignoreDelta = -headerOffset
                    }
                }
            }
            // With no header installed nothing moves at all; otherwise the possibly clamped delta
            // is applied even when it is 0, which still notifies the header and the listener.
            applyOffset(ignoreDelta, true)
        }
    }

    /**
     * Header and content are shifted by the same amount so they stay attached; headerOffset is
     * then read back from the content's real top instead of being summed, so it stays consistent
     * with the layout.
     */
    private fun applyOffset(offset: Int, animated: Boolean) {
        fromAnimation = animated
        refreshHeader?.let {
            ViewCompat.offsetTopAndBottom(it.getView(), offset)
        }
        ViewCompat.offsetTopAndBottom(contentView, offset)
        headerOffset = contentView.top - paddingTop
        // Header and listener receive both this step's delta and the new total offset.
        refreshHeader?.onFinish(isRefreshing, animated, offset, headerOffset)
        refreshListener?.setOffset(offset, headerOffset)
        if (headerOffset == 0) fromAnimation = false
    }

    /**
     * 当前刷新的位置到了哪个阶段，触发对应的回调
     * 先判断是否是二楼阶段，否则判断是刷新还是归位两种情况
     */
    private fun onReleaseDrag(offset: Int) {
        // The second floor is checked first, then the refresh threshold, then return to zero.
        // Example: with endOffset 100 and secondFloorTrigger 400, a release at 450 with the second
        // floor enabled enters it, 250 refreshes and 80 returns to 0. An offset of 0 or less does
        // nothing, and while refreshing a release above endOffset starts no animation.
        if (offset > 0) {
            when {
                secondFloorEnabled && offset > secondFloorTrigger -> {
                    setRefreshState(RefreshState.TO_SECOND_FLOOR)
                    secondFloorListener?.start()
                    // With this target, the header's top (headerOffset + floatHeight -
                    // secondFloorOffset) lands exactly at 0, so the whole header is shown.
                    animateTo(offset, secondFloorOffset - floatHeight, secondFloorDuration)
                }
                offset > endOffset -> {
                    if (!isRefreshing) {
                        setRefreshState(RefreshState.TO_REFRESH)
                        animateTo(offset, refreshOffset, animDuration)
                    }
                }
                else -> {
                    setRefreshState(RefreshState.TO_END)
                    animateTo(offset, 0, animDuration)
                }
            }
        }
    }

    /**
     * 回弹与移动时，频繁调用且未做是否需要回调的校验
     */
    private fun animateTo(from: Int, to: Int, duration: Long) {
        // An animateTo call made while another animation runs is dropped, not queued.
        if (animating) return
        animating = true
        // Listeners and the interpolator are attached only once; later calls only reset the start
        // and end values.
        if (offsetAnimator == null) {
            offsetAnimator = ValueAnimator.ofInt(from, to)
            offsetAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    val value = animator.animatedValue as Int
                    // The animated value is an absolute offset, so subtracting headerOffset turns
                    // it into the delta that applyOffset expects.
                    applyOffset(value - headerOffset, false)
                    // Progress is reported only for second-floor moves; the boolean is true when
                    // entering and false when exiting.
                    if (refreshState == RefreshState.TO_SECOND_FLOOR
                        || refreshState == RefreshState.EXIT_SECOND_FLOOR
                    ) {
                        secondFloorListener?.onPullProgress(
                            refreshState === RefreshState.TO_SECOND_FLOOR,
                            animator.animatedFraction
                        )
                        refreshHeader?.onMoving(
                            refreshState === RefreshState.TO_SECOND_FLOOR,
                            animator.animatedFraction
                        )
                    }
                }
            })
            offsetAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Completes each transitional state: TO_REFRESH starts the refresh,
                    // TO_SECOND_FLOOR disables the layout for the second floor, and the rest
                    // return to NORMAL.
                    when (refreshState) {
                        RefreshState.TO_REFRESH -> {
                            setRefreshState(RefreshState.REFRESHING)
                            refreshListener?.startRefresh()
                        }
                        RefreshState.TO_END -> {
                            setRefreshState(RefreshState.NORMAL)
                        }
                        RefreshState.FINISH_REFRESH -> {
                            setRefreshState(RefreshState.NORMAL)
                        }
                        RefreshState.TO_SECOND_FLOOR -> {
                            setRefreshState(RefreshState.SECOND_FLOOR)
                            disableAndNotify()
                        }
                        RefreshState.EXIT_SECOND_FLOOR -> {
                            setRefreshState(RefreshState.NORMAL)
                            enableAndNotify()
                        }
                        else -> {
                        }
                    }
                    // animating is cleared last, so any animateTo that these state callbacks
                    // trigger returns at once.
                    animating = false
                }

                // Snaps the header back to 0 and sets NORMAL; ValueAnimator then also calls
                // onAnimationEnd, which finds NORMAL and only clears animating.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    applyOffset(-headerOffset, false)
                    setRefreshState(RefreshState.NORMAL)
                    animating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }
            })
            // The motion starts slowly and speeds up toward the target.
            offsetAnimator?.interpolator = AccelerateInterpolator()
        } else {
            offsetAnimator?.setIntValues(from, to)
        }
        // The duration is set on every call because refresh, finish and second-floor moves use
        // different durations.
        offsetAnimator?.duration = duration
        offsetAnimator?.start()
    }

    /**
     * The header receives the old and new state before refreshState changes; the listener is told
     * afterwards.
     */
    private fun setRefreshState(state: RefreshState) {
        refreshHeader?.onStateChanged(refreshState, state)
        refreshState = state
        refreshListener?.setState(state)
    }

    /**
     * When false, canChildScrollUp reports true, so the touch handlers and onNestedScroll stop
     * pulling the header.
     */
    fun setRefreshEnable(can: Boolean) {
        refreshEnabled = can
    }

    /**
     * Acts only on a change; the header gets the new flag and the content height, and the metrics
     * are then re-read.
     */
    fun setEnableSecondFloor(enable: Boolean) {
        if (secondFloorEnabled != enable) {
            secondFloorEnabled = enable
            updateSecondFloorState()
        }
    }

    private fun updateSecondFloorState() {
        refreshHeader?.run {
            onFinishMove(secondFloorEnabled, contentHeight)
            updateHeaderMetrics()
        }
    }

    /**
     * Used when the listener supplies no header of its own.
     */
    private fun ensureDefaultHeader() {
        if (refreshHeader == null) {
            setRefreshHeader(NewRefreshHeader(context))
        }
    }

    /**
     * Metrics are read before addView, so headerIndex comes from the new header's
     * getSpinnerStyle(); the old header view is removed first, so only one header is ever a child.
     */
    private fun setRefreshHeader(header: RefreshHeader) {
        refreshHeader?.let { removeView(it.getView()) }
        refreshHeader = header
        updateHeaderMetrics()
        addView(header.getView(), headerIndex, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        header.setRefreshCallback(mRefreshCallback)
    }

    /**
     * Copies every threshold from the header, and must run again whenever the header's geometry
     * changes. animDuration is capped at 200 ms, so 350 becomes 200. Without a second floor the
     * trigger is 0, so with the second floor enabled any positive release goes to the second
     * floor.
     */
    fun updateHeaderMetrics() {
        refreshHeader?.run {
            dragLimit = getRefreshHeight()
            endOffset = getTriggerOffset()
            refreshOffset = getMinHeight()
            secondFloorOffset = getMaxHeight()
            floatHeight = getStatusBarHeight()
            animDuration = getHideDuration()
            animDuration = animDuration.coerceAtMost(200L)
            headerIndex = getSpinnerStyle()
            secondFloorTrigger = getSecondFloor()?.getFloorHeight() ?: 0
            secondFloorDuration = getSecondFloor()?.getDuration() ?: 0L
        }
    }

    /**
     * Given to the header: a logDebug message "exit_second_floor" runs exitSecondFloor, and
     * logError messages go to the listener's showMessage.
     */
    private val mRefreshCallback by lazy(LazyThreadSafetyMode.NONE) {
        object : RefreshLogger {
            override fun logDebug(msg: String) {
                when (msg) {
                    "exit_second_floor" -> exitSecondFloor()
                }
            }
            override fun logError(msg: String) {
                refreshListener?.showMessage(msg)
            }
        }
    }

    /**
     * With isEnabled false, both touch handlers and onStartNestedScroll refuse events, so the
     * second floor gets the touches; its view is handed to the second-floor listener.
     */
    private fun disableAndNotify() {
        isEnabled = false
        refreshHeader?.getSecondFloor()?.getView()?.let { secondFloorListener?.setContentView(it) }
    }

    /**
     * Undoes disableAndNotify once the exit animation ends.
     */
    private fun enableAndNotify() {
        isEnabled = true
        secondFloorListener?.reset()
    }

    /**
     * Does nothing unless refreshing. With a show duration of 500 ms, the header stays in
     * FINISH_REFRESH_ANIM for 500 ms, which still counts as refreshing and keeps drags blocked,
     * then animates to 0, and the end handler turns FINISH_REFRESH into NORMAL.
     */
    fun finishRefresh() {
        if (!isRefreshing) return
        val delay = refreshHeader?.getShowDuration() ?: 0L
        if (delay > 0) {
            setRefreshState(RefreshState.FINISH_REFRESH_ANIM)
            postDelayed(Runnable {
                setRefreshState(RefreshState.FINISH_REFRESH)
                animateTo(headerOffset, 0, animDuration)
            }, delay)
        } else {
            setRefreshState(RefreshState.FINISH_REFRESH)
            animateTo(headerOffset, 0, animDuration)
        }
    }

    /**
     * Counts the two finishing states as refreshing, so drags and nested scrolls stay blocked
     * until the header is back at rest.
     */
    val isRefreshing: Boolean
        get() = refreshState === RefreshState.REFRESHING
                || refreshState == RefreshState.FINISH_REFRESH_ANIM
                || refreshState == RefreshState.FINISH_REFRESH

    /**
     * Installing the listener is what creates the header: the listener's own header is used, or
     * the default one if it returns null.
     */
    fun setRefreshListener(listener: RefreshKernel) {
        refreshListener = listener
        listener.getRefreshHeader()?.let {
            setRefreshHeader(it)
        } ?: ensureDefaultHeader()
    }

    fun setSecondFloorListener(listener: RefreshIndicator) {
        secondFloorListener = listener
    }

    /**
     * The end handler turns EXIT_SECOND_FLOOR into NORMAL and re-enables the layout.
     */
    fun exitSecondFloor() {
        setRefreshState(RefreshState.EXIT_SECOND_FLOOR)
        secondFloorListener?.stop()
        animateTo(headerOffset, 0, secondFloorDuration)
    }

    /**
     * Acts only when the header is the NewRefreshHeader type; after the inset changes, the metrics
     * are re-read so the thresholds follow the header's new values.
     */
    fun setSkinBannerRefreshHeaderTranslateY(translationY : Int) {
        if (refreshHeader is NewRefreshHeader) {
            (refreshHeader as NewRefreshHeader).setTopInset(translationY)
            updateHeaderMetrics()
        }
    }

    /**
     * Does the same as setSkinBannerRefreshHeaderTranslateY.
     */
    fun setRefreshHeaderTranslateY(translationY : Int) {
        if (refreshHeader is NewRefreshHeader) {
            (refreshHeader as NewRefreshHeader).setTopInset(translationY)
            updateHeaderMetrics()
        }
    }

    /**
     * These getters expose the lazy values; the arrays are shared by every nested scroll call on
     * this view.
     */
    private val mParentOffsetInWindow: IntArray
        get() = parentOffsetInWindowLazy.value

    private val mParentScrollConsumed: IntArray
        get() = parentScrollConsumedLazy.value

    private val mTouchSlop: Int
        get() = touchSlopLazy.value

    private val nsChildHelper: NestedScrollingChildHelper
        get() = childHelperLazy.value

    private val nsParentHelper: NestedScrollingParentHelper
        get() = parentHelperLazy.value

}
