/*
 * Lets the user drag the child vertically between minTop and maxTop, then snaps it to one end on
 * release. ViewDragHelper does the dragging: onInterceptTouchEvent and onTouchEvent feed it
 * events. Its callback clamps positions and picks the settle target. computeScroll advances
 * settling frame by frame after each invalidate. A GestureDetector sees the same events only to
 * report single taps to the listener, which also hears onReachTop when the child lands at minTop.
 * Bounds and threshold start as dp defaults and can be overridden by XML attributes.
 */
package com.ss.android.homed.uikit.drag

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper
import com.ss.android.homed.uikit.R
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.abs

class DragUpLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener{

    var listener: DragUpListener? = null

    /**
     * The default equals maxTop's, so without overrides the clamp pins the child at 60dp and
     * dragging moves nothing.
     */
    var minTop: Int = UIUtils.dpToPx(60)

    var maxTop: Int = UIUtils.dpToPx(60)

    /**
     * On a slow release this is compared with the child's absolute top, not with a distance from
     * minTop.
     */
    var settleThreshold = UIUtils.dpToPx(30)

    /**
     * 快速滑动的最小速度，超过此速度时按方向滚动到最小位置或者最大位置
     */
    private val minFlingVelocity = 1000f

    private val gestureDetector by lazy(LazyThreadSafetyMode.NONE) {GestureDetector(context, this)}

    private val dragHelper: ViewDragHelper by lazy(LazyThreadSafetyMode.NONE) {

        ViewDragHelper.create(this, object : ViewDragHelper.Callback(){
            // Any child under the finger is captured, so a down event over a child starts a drag
            // at once.
            override fun tryCaptureView(child: View, pointerId: Int) = true

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                //将View的位置限制在minTop和maxTop之间
                var pa = top
                // With minTop 100 and maxTop 800, a proposed top of 40 becomes 100 and 950 becomes
                // 800. If minTop exceeded maxTop, the later check would make maxTop win.
                if(top < minTop){
                    pa = minTop
                }
                if(pa > maxTop){
                    pa = maxTop
                }
                return pa
            }

            // A positive range also makes ViewDragHelper apply its vertical touch-slop test when
            // deciding to intercept, and a range of 0 would fail that test.
            override fun getViewVerticalDragRange(child: View): Int {
                //子View的竖向可拖动范围，通常用于回弹和动画时长的计算等
                return 1
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
                //位置变化时的回调方法
                lastTop = top
                // The clamp keeps top at or above minTop, so this fires whenever the child sits at
                // minTop, possibly on several consecutive drag or settle frames.
                if (lastTop <= minTop) {
                    listener?.onReachTop()
                }
            }

            private var lastTop = 0
            // Velocities are in pixels per second. With minTop 100, maxTop 800 and threshold 300,
            // yvel -1500 settles at 100 and yvel 1200 at 800. A slow release at top 250 goes to
            // 100, and one at 350 goes to 800.
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                //松手后根据速度和位置滚动到最小位置或最大位置
                if(abs(yvel) > minFlingVelocity){
                    if(yvel < 0){
                        // 快速向上，滚动到最小值
                        dragHelper.settleCapturedViewAt(0, minTop)
                    }else{
                        // 快速向下，滚动到最大值
                        dragHelper.settleCapturedViewAt(0, maxTop)
                    }
                }else{
                    // 慢速滚动，在settleThreshold以上滚动到最小值，以下反之
                    if(releasedChild.top < settleThreshold){
                        dragHelper.settleCapturedViewAt(0, minTop)
                    }else{
                        dragHelper.settleCapturedViewAt(0, maxTop)
                    }
                }

                // Schedules a redraw so computeScroll starts driving the settle.
                invalidate()
            }

            override fun onViewDragStateChanged(state: Int) {
                //在拖动状态发生改变时回调，比如松手时状态为SETTLING
            }

        })
    }

    /**
     * XML attributes, when present, replace the dp defaults, and the typed array is recycled even
     * if a read throws.
     */
    init {
        if(attrs != null){
            val array = context.obtainStyledAttributes(attrs, R.styleable.DragUpLayout)
            try {
                settleThreshold = array.getDimensionPixelSize(R.styleable.DragUpLayout_settle_threshold, settleThreshold)
                minTop = array.getDimensionPixelSize(R.styleable.DragUpLayout_min_top, maxTop)
                maxTop = array.getDimensionPixelSize(R.styleable.DragUpLayout_max_top, maxTop)
            } finally {
                array.recycle()
            }
        }
    }
    /**
     * 下拉到最底部
     */
    fun slideToBottom(smooth: Boolean = false) {
        // Only the first child moves, and with no children the call does nothing.
        val child = getChildAt(0) ?: return
        if(smooth){
            dragHelper.smoothSlideViewTo(child, 0, maxTop)
            invalidate()
        }else{
            // Jumps by the difference, so a top of 100 with maxTop 800 is offset by 700. This
            // bypasses ViewDragHelper, so onViewPositionChanged and onReachTop are not triggered.
            child.offsetTopAndBottom(maxTop - child.top)
        }

    }

    fun setOnDragUpLayoutListener(listener: DragUpListener?) {
        this.listener = listener
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            // The detector sees each event first only to report taps, and its result is discarded,
            // so canHandleTap never decides whether the event is consumed.
            gestureDetector.onTouchEvent(event)
            dragHelper.processTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On a down over a child the helper captures it at once, so the state becomes DRAGGING and
        // true keeps later events coming. Over empty space this returns false. Exceptions from
        // either handler are printed and swallowed.
        return dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING
    }

    override fun computeScroll() {
        // continueSettling(true) advances one step and reports whether settling continues, so
        // invalidating each frame keeps it going until the target is reached.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }


    override fun onShowPress(event: MotionEvent) {
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean =
            listener?.canHandleTap() ?: false


    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float)
            = false

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float)
            = false

    override fun onLongPress(event: MotionEvent) {
    }
}
