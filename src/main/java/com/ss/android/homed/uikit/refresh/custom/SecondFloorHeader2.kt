/*
 * A pull-to-refresh header that turns the drag offset into three staged effects: the header image
 * fades in, a brush Lottie stage advances, and a second-floor overlay fades in. A nested
 * SecondFloorHeader can also be inserted at the top of the layout. Offsets arrive through
 * onFinish, drag percent through onMoving, the second-floor toggle through onFinishMove, and state
 * transitions through onStateChanged. Progress fractions live in shared fields. resetState on
 * NORMAL clears them and re-arms the brush animation, so the next pull replays from zero.
 */
package com.ss.android.homed.uikit.refresh.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.common.utility.ScreenUtils
import com.ss.android.homed.uikit.R
import com.ss.android.homed.uikit.refresh.events.RefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshLogger
import com.ss.android.homed.uikit.refresh.events.SecondFloor
import com.ss.android.homed.uikit.refresh.util.RefreshState
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.LazyThreadSafetyMode
import kotlinx.android.extensions.LayoutContainer

class SecondFloorHeader2(val context: Context) : RefreshHeader, LayoutContainer {

    /**
     * Inflated without a parent; the init block sets the con_layout height.
     */
    private val headerView: View = View.inflate(context, R.layout.header_second_floor_2, null)

    override val containerView: View
        get() = headerView

    private val scaleFactor: Float = 0.5f

    /**
     * Lets the scan animation start once per pull; resetState sets it back to true.
     */
    private var brushAnimationPending = true

    private var secondFloorEnabled = false
    private var secondFloorView: SecondFloorHeader? = null
    /**
     * Extra height added to getMaxHeight while the second floor is enabled; onFinishMove sets it
     * to offset plus 50dp.
     */
    private var secondFloorOffset = 0

    // 控制头图消失
    private var headerAlpha = 0f
    // 控制（背景和笔刷）进度
    private var firstStageProgress = 0f
    // 二楼进度
    private var secondFloorProgress = 0f

    private var brushAlpha = 0f

    private var callback: RefreshLogger? = null

    /**
     * Stage thresholds: 30dp to 120dp drives the brush stage, and 120dp to 150dp drives the
     * second-floor stage.
     */
    private val minOffset by lazy(LazyThreadSafetyMode.NONE) { UIUtils.dpToPx(30) }

    private val midOffset by lazy(LazyThreadSafetyMode.NONE) { UIUtils.dpToPx(120) }

    private val maxOffset by lazy(LazyThreadSafetyMode.NONE) { UIUtils.dpToPx(150) }

    private val triggerOffsetPx by lazy(LazyThreadSafetyMode.NONE) { UIUtils.dpToPx(60) }

    private val smallPadding by lazy(LazyThreadSafetyMode.NONE) { UIUtils.dpToPx(18) }

    /**
     * Defaults to the status bar plus 92dp; setTopInset overrides it, and getStatusBarHeight
     * reports it.
     */
    private var topInset = ScreenUtils.getStatusBarHeight(context) + UIUtils.dpToPx(56 + 36)

    fun setTopInset(inset: Int) {
        this.topInset = inset
    }

    /**
     * Integer math on 273/375 of the screen width, e.g. 1080px wide gives 294840 / 375 = 786px.
     */
    private val headerHeight by lazy(LazyThreadSafetyMode.NONE) {
        ScreenUtils.getScreenWidth(context) * 273 / 375
    }

    init {
        headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.apply {
            layoutParams.height = headerHeight
        }.requestLayout()
    }

    override fun getView(): View {
        return headerView
    }

    override fun getMinHeight(): Int {
        return UIUtils.dpToPx(35)
    }

    override fun getMaxHeight(): Int {
        return headerHeight + if (secondFloorEnabled) {
            secondFloorOffset
        } else {
            0
        }
    }

    override fun getShowDuration(): Long {
        return 0
    }

    override fun getHideDuration(): Long {
        return 5000
    }

    override fun getTriggerOffset(): Int {
        return triggerOffsetPx
    }

    override fun getRefreshHeight(): Int {
        return maxOffset
    }

    override fun getStatusBarHeight(): Int {
        return topInset
    }

    override fun getSpinnerStyle(): Int {
        return 1
    }

    override fun onFinish(success: Boolean, isSecondFloor: Boolean, from: Int, offset: Int) {
        // resetState hides con_layout, so the first offset after a reset shows it again.
        if (headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility == View.GONE) {
            headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.apply {
                visibility = View.VISIBLE
            }
        }
        // 逐渐高头图的透明度
        if (offset >= minOffset) {
            // At or past minOffset, alpha is recomputed only mid-fade or while still 0 past the
            // threshold. At exactly minOffset with alpha 0 nothing changes.
            if (0 < headerAlpha && headerAlpha < 1 || offset > minOffset && headerAlpha == 0f) {
                applyHeaderAlpha(offset)
            }
        } else {
            applyHeaderAlpha(offset)
        }

        // Also runs while progress is partial, so a jump past the range still clamps to 0 or 1.
        // Skipped for a successful second-floor finish.
        if (minOffset <= offset && offset <= midOffset || (0 < firstStageProgress && firstStageProgress < 1)) {
            if (!(success && isSecondFloor)) {
                updateBrushProgress(offset, isSecondFloor)
            }
        }

        // 控制二楼的透明度
        if (midOffset <= offset && offset <= maxOffset || (0 < secondFloorProgress && secondFloorProgress < 1)) {
            updateSecondFloorProgress(offset)
        }
    }

    private fun applyHeaderAlpha(offset: Int) {
        // Clamped to 0..minOffset, e.g. minOffset 90px and offset 45 give alpha 0.5.
        headerAlpha = offset.coerceAtLeast(0).coerceAtMost(minOffset) * 1f / minOffset
        headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.apply {
            alpha = headerAlpha
        }
    }

    private fun updateBrushProgress(offset: Int, isSecondFloor: Boolean) {
        val progress = offset.coerceAtLeast(minOffset)
            .coerceAtMost(midOffset) - minOffset
        // E.g. min 90px, mid 360px, offset 225: (225 - 90) / 270 = 0.5.
        firstStageProgress = progress * 1f / (midOffset - minOffset)
        // 笔刷页面进入动画
        if (isSecondFloor && brushAnimationPending) {
            headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)?.apply {
                // 动画正在执行的话不停止
                if (!isAnimating) {
                    brushAnimationPending = false
                    visibility = View.VISIBLE
                    repeatCount = 0
                    setAnimation(R.raw.animation_scan)
                    playAnimation()
                }
            }
        }
    }

    private fun updateSecondFloorProgress(offset: Int) {
        val progress = offset.coerceAtLeast(midOffset)
            .coerceAtMost(maxOffset) - midOffset
        // 监听二楼进入事件
        if (secondFloorEnabled && secondFloorProgress == 0f) {
            callback?.logError("pull_down_second_floor")
        }
        // E.g. mid 360px, max 450px, offset 405: 45 / 90 = 0.5.
        secondFloorProgress = progress * 1f / (maxOffset - midOffset)
        if (secondFloorEnabled) {
            if (headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.visibility == View.GONE) {
                headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.apply {
                    visibility = View.VISIBLE
                }
            }
            // Alpha reaches 1 at half progress, e.g. progress 0.3 gives 0.6.
            headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.apply {
                // 二楼页面出现速度 x 2
                alpha = 1f.coerceAtMost(secondFloorProgress * 2)
            }
        }
    }

    override fun getDragRatio(offset: Int, footerMaxDragOffset: Int): Float {
        // Quadratic damping: offset 0 gives 0.5, half of the max gives (1 - 0.25) * 0.5 = 0.375,
        // and the max gives 0. Past the max the result turns negative.
        val ratio = offset * 1f / footerMaxDragOffset
        return (1 - ratio * ratio) * scaleFactor
    }

    override fun onFinishMove(enabled: Boolean, offset: Int) {
        // Repeated calls with the same flag do nothing, so the floor view is added at most once
        // per enable.
        if (enabled == secondFloorEnabled) {
            return
        }
        secondFloorEnabled = enabled
        // 增加二楼的偏移量
        secondFloorOffset = offset + UIUtils.dpToPx(50)
        (headerView as? LinearLayout)?.also {
            if (secondFloorEnabled) {
                // getSecondFloor checks secondFloorEnabled, so the flag must be set above before
                // this call.
                getSecondFloor()?.also { floor ->
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, secondFloorOffset)
                        .also { params ->
                            it.addView(floor.getView(), 0, params)
                            floor.setCallback2(callback)
                        }
                }
            } else {
                secondFloorView?.also { floor ->
                    it.removeView(floor.getView())
                }
            }
        }

    }

    /**
     * Creates the floor lazily and caches it. Disabling hides it from callers but keeps the
     * instance, which onMoving and onStateChanged still use.
     */
    override fun getSecondFloor(): SecondFloor? {
        if (secondFloorEnabled) {
            if (secondFloorView == null) {
                secondFloorView = SecondFloorHeader(context)
            }
            return secondFloorView
        }
        return null
    }

    override fun onMoving(isDragging: Boolean, percent: Float) {
        secondFloorView?.onPull(isDragging, percent)
        if (isDragging) {
            // E.g. percent 0.1 gives alpha 0.5. Past 0.2 the value is negative and skipped, so
            // views keep their last alpha.
            brushAlpha = 1 - percent * 5
            if (brushAlpha >= 0) {
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.apply {
                    alpha = brushAlpha
                }
                headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.apply {
                    alpha = brushAlpha
                }
            }
        } else {
            // When not dragging, only a percent of exactly 1 restores brush alpha.
            if (percent == 1f) {
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.apply {
                    alpha = 1f
                }
            }
        }
    }

    override fun setRefreshCallback(callback: RefreshLogger) {
        this.callback = callback
        // Forwarded only while enabled; onFinishMove passes the callback when it adds the floor.
        if (secondFloorEnabled) {
            secondFloorView?.setCallback2(callback)
        }
    }

    /**
     * Restores views and all fields to their pre-pull values, including the 16dp brush margin, so
     * thresholds and the one-shot animation work again.
     */
    private fun resetState() {
        headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.apply {
            visibility = View.GONE
            alpha = 1f
        }

        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.apply {
            alpha = 1f
        }
        headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.apply {
            alpha = 0f
        }
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.apply {
            (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = UIUtils.dpToPx(16)
        }.requestLayout()
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.apply {
            visibility = View.GONE
        }
        headerAlpha = 0f
        firstStageProgress = 0f
        secondFloorProgress = 0f
        brushAlpha = 0f
        brushAnimationPending = true
    }

    override fun onStateChanged(lastState: RefreshState, state: RefreshState) {
        when (state) {
            RefreshState.NORMAL -> {
                // Closes the second floor only when returning from EXIT_SECOND_FLOOR.
                if (lastState == RefreshState.EXIT_SECOND_FLOOR) {
                    secondFloorView?.closeSecondFloor()
                }
                resetState()
            }
            RefreshState.SECOND_FLOOR -> {
                secondFloorView?.onFinish()
            }
            RefreshState.REFRESHING -> {
                // Switches to the brush animation; a repeat count of -1 makes Lottie loop until
                // resetState hides it.
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.apply {
                    setAnimation(R.raw.animation_brush)
                }.repeatCount = -1
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.playAnimation()
            }
            RefreshState.TO_SECOND_FLOOR -> {
                secondFloorView?.onRelease()
                // Logged each time the state enters TO_SECOND_FLOOR.
                callback?.logError("get_into_second_floor")
            }
            RefreshState.EXIT_SECOND_FLOOR -> {
                secondFloorView?.openSecondFloor()
            }
            else -> {
            }
        }
    }
}
