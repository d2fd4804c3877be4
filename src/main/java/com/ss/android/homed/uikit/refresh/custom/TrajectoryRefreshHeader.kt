/*
 * Drives a pull-to-refresh header through staged animations keyed to the pull distance, plus an
 * optional "second floor" panel above it. The refresh container calls onFinish with the current
 * offset: below 26dp the con_layout fades in, 26dp to 60dp stretches the trajectory image and
 * scrubs the brush Lottie, and 60dp up to status bar plus 80dp lifts the brush and fades in the
 * second-floor entrance. onStateChanged swaps the brush between pull, looping loading and one-shot
 * success animations, and resetViews restores every view and progress field on return to NORMAL.
 * onFinishMove adds or removes the SecondFloorHeader view, and the header forwards pull and state
 * events to it.
 */
package com.ss.android.homed.uikit.refresh.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.common.utility.ScreenUtils
import com.ss.android.homed.uikit.refresh.events.RefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshLogger
import com.ss.android.homed.uikit.refresh.events.SecondFloor
import com.ss.android.homed.uikit.refresh.util.RefreshState
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * 自定义刷新header.
 */
class TrajectoryRefreshHeader : RefreshHeader, LayoutContainer {

    /**
     * Each provider feeds a lazy size below, so the dp-to-px conversion runs once on first read
     * and is cached.
     */
    private object Dp60Provider : Function0<Int> {
        override fun invoke(): Int {
            return UIUtils.dpToPx(60)
        }
    }

    private object Dp120Provider : Function0<Int> {
        override fun invoke(): Int {
            return UIUtils.dpToPx(120)
        }
    }

    private object Dp30Provider : Function0<Int> {
        override fun invoke(): Int {
            return UIUtils.dpToPx(30)
        }
    }

    private object Dp26Provider : Function0<Int> {
        override fun invoke(): Int {
            return UIUtils.dpToPx(26)
        }
    }

    private class HeaderHeightProvider(private val owner: TrajectoryRefreshHeader) : Function0<Int> {
        override fun invoke(): Int {
            // Scales screen width by 273/375; for example, a 1080px-wide screen gives 1080 * 273 /
            // 375 = 786px after integer division. This reads context, so context must be
            // initialized before the first read.
            return ScreenUtils.getScreenWidth(owner.getContext()) * 273 / 375
        }
    }

    private object Dp18Provider : Function0<Int> {
        override fun invoke(): Int {
            return UIUtils.dpToPx(18)
        }
    }

    private object Dp150Provider : Function0<Int> {
        override fun invoke(): Int {
            return UIUtils.dpToPx(150)
        }
    }

    private class StatusBarPlusDp80Provider(private val owner: TrajectoryRefreshHeader) : Function0<Int> {
        override fun invoke(): Int {
            // Also reads context, so context must be set before stageTwoEnd is first read.
            return ScreenUtils.getStatusBarHeight(owner.getContext()) + UIUtils.dpToPx(80)
        }
    }

    /**
     * lateinit, so any method that reaches it before assignment throws. That includes the two
     * screen-based lazies and getSecondFloor.
     */
    private lateinit var context: Context
    fun getContext(): Context {
        return context
    }

    /**
     * Backs containerView, so every findViewById in this class needs it assigned first.
     */
    private lateinit var headerView: View

    override val containerView: View
        get() = headerView

    /**
     * 拖拽比例的最大值
     */
    private var maxDrag = 0f

    /**
     * 是否有二楼
     */
    private var secondFloorEnabled = false

    /**
     * 二楼布局
     */
    private var secondFloorView: SecondFloorHeader? = null

    private var secondFloorHeight = 0

    private val trajectoryHeight = lazy(Dp120Provider)

    private val headerHeight = lazy(Dp26Provider)

    private val stageOneEnd = lazy(Dp60Provider)

    private val stageTwoEnd = lazy(StatusBarPlusDp80Provider(this))

    private val triggerOffset = lazy(Dp150Provider)

    private val brushBottomMargin = lazy(Dp30Provider)

    /**
     * Last alpha applied to con_layout. onFinish uses it to decide whether the fade is still in
     * progress.
     */
    private var conLayoutAlpha = 0f

    /**
     * Fraction of the 26dp to 60dp band already shown. Any value strictly between 0 and 1 keeps
     * onFinish updating the trajectory outside that band.
     */
    private var trajectoryProgress = 0f

    /**
     * Fraction of the 60dp to stage-two band. A value of 0 also arms the one-time
     * pull_down_second_floor log.
     */
    private var secondFloorProgress = 0f

    private var trajectoryAlpha = 0f

    private val secondFloorBaseOffset = lazy(HeaderHeightProvider(this))

    private val brushRestMargin = lazy(Dp18Provider)

    private var refreshCallback: RefreshLogger? = null

    override fun getView(): View {
        return headerView
    }

    override fun getSpinnerStyle(): Int {
        return 1
    }

    override fun getMinHeight(): Int {
        return getHeaderHeight()
    }

    override fun getMaxHeight(): Int {
        val base = getSecondFloorBase()
        // With the second floor enabled, the header may grow by its height on top of the
        // screen-based base offset.
        return if (secondFloorEnabled) base + secondFloorHeight else base
    }

    override fun getTriggerOffset(): Int {
        return getTriggerOffsetValue()
    }

    override fun getStatusBarHeight(): Int {
        // Returns the cached 18dp brushRestMargin value, not a measured bar height.
        return getBrushRestMargin()
    }

    override fun getRefreshHeight(): Int {
        // The refresh holds at the end of stage two, the same offset where the brush stops rising.
        return getStageTwoEnd()
    }

    override fun getShowDuration(): Long {
        return 0
    }

    override fun getHideDuration(): Long {
        return 300
    }

    /**
     * 状态变化
     */
    override fun onStateChanged(lastState: RefreshState, state: RefreshState) {
        when (state) {
            RefreshState.NORMAL -> {
                // The second floor is closed only when leaving EXIT_SECOND_FLOOR, before the views
                // reset.
                if (lastState == RefreshState.EXIT_SECOND_FLOOR) {
                    secondFloorView?.closeSecondFloor()
                }
                resetViews()
            }
            RefreshState.REFRESHING -> {
                // Hides the trajectory while loading, and the brush swaps to an endless loading
                // loop.
                containerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.let {
                    if (it.visibility == View.VISIBLE) {
                        it.visibility = View.GONE
                    }
                }
                containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.let {
                    it.setAnimation("custom_refresh_loading.zip")
                    it.repeatCount = LottieDrawable.INFINITE
                    it.playAnimation()
                }
            }
            RefreshState.TO_SECOND_FLOOR -> {
                secondFloorView?.onRelease()
                refreshCallback?.logError("get_into_second_floor")
            }
            RefreshState.SECOND_FLOOR -> {
                secondFloorView?.onFinish()
            }
            RefreshState.EXIT_SECOND_FLOOR -> {
                secondFloorView?.openSecondFloor()
            }
            RefreshState.FINISH_REFRESH_ANIM -> {
                // repeatCount 0 plays the success animation exactly once.
                containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.let {
                    it.setAnimation("custom_refresh_success.zip")
                    it.repeatCount = 0
                    it.playAnimation()
                }
            }
            else -> {
            }
        }
    }

    private fun getTrajectoryHeight(): Int {
        return trajectoryHeight.value
    }

    private fun getHeaderHeight(): Int {
        return headerHeight.value
    }

    private fun getStageOneEnd(): Int {
        return stageOneEnd.value
    }

    private fun getStageTwoEnd(): Int {
        return stageTwoEnd.value
    }

    private fun getTriggerOffsetValue(): Int {
        return triggerOffset.value
    }

    private fun getBrushBottomMargin(): Int {
        return brushBottomMargin.value
    }

    private fun getSecondFloorBase(): Int {
        return secondFloorBaseOffset.value
    }

    private fun getBrushRestMargin(): Int {
        return brushRestMargin.value
    }

    /**
     * Restores the pull-start look: the trajectory is at base height, the brush is at its 30dp
     * margin with the pull animation loaded, and the entrance is invisible. Zeroing the four
     * progress fields matters because onFinish gates its updates on them.
     */
    private fun resetViews() {
        containerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility = View.GONE
        containerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.visibility = View.VISIBLE
        containerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.alpha = 1f
        containerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.alpha = 1f
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.alpha = 1f
        containerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.alpha = 0f
        containerView.findViewById<ImageView>(R.id.img_trajectory)!!.let {
            it.layoutParams.height = getTrajectoryHeight()
        }
        containerView.findViewById<ImageView>(R.id.img_trajectory)!!.requestLayout()
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = getBrushBottomMargin()
        }
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.requestLayout()
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.cancelAnimation()
        // The pull animation is not played here. updateTrajectory scrubs it through setProgress
        // instead.
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.repeatCount = 1
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!
            .setAnimation("custom_refresh_pull.zip")
        conLayoutAlpha = 0f
        trajectoryProgress = 0f
        secondFloorProgress = 0f
        trajectoryAlpha = 0f
    }

    /**
     * 根据下拉距离更新con_layout透明度
     */
    private fun updateConLayoutAlpha(offset: Int) {
        // Clamps to 0..26dp before dividing. For example, an offset of 13dp gives alpha 0.5, and
        // any negative offset gives 0.
        val alphaOffset = Math.max(0, offset).coerceAtMost(getHeaderHeight())
        conLayoutAlpha = alphaOffset * 1f / getHeaderHeight()
        containerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.alpha = conLayoutAlpha
    }

    /**
     * 更新轨迹
     */
    private fun updateTrajectory(offset: Int) {
        // Clamps to 26..60dp. For example, an offset of 43dp gives dHeight 17dp, which adds 17dp
        // to the image height and gives progress 17/34 = 0.5.
        val offsetFr = Math.max(getHeaderHeight(), offset).coerceAtMost(getStageOneEnd())
        val dHeight = offsetFr - getHeaderHeight()
        // 轨迹图片高度
        containerView.findViewById<ImageView>(R.id.img_trajectory)!!.let {
            it.layoutParams.height = getTrajectoryHeight() + dHeight
        }
        containerView.findViewById<ImageView>(R.id.img_trajectory)!!.requestLayout()
        trajectoryProgress = dHeight * 1f / (getStageOneEnd() - getHeaderHeight())
        // 笔刷动画进度
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!
            .setProgress(trajectoryProgress)
    }

    /**
     * 更新笔刷位置和二楼入口透明度
     */
    private fun updateBrushPosition(offset: Int) {
        // Clamps to 60dp..stage-two end. With a 24dp status bar, stage two ends at 104dp; an
        // offset of 82dp gives restOffset 22dp and progress 22/44 = 0.5.
        val offsetFr = Math.max(getStageOneEnd(), offset).coerceAtMost(getStageTwoEnd())
        val restOffset = offsetFr - getStageOneEnd()
        // 笔刷
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                getBrushBottomMargin() + restOffset
        }
        containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.requestLayout()
        // 二楼
        if (secondFloorEnabled && secondFloorProgress == 0f) {
            refreshCallback?.logError("pull_down_second_floor")
        }
        secondFloorProgress = restOffset * 1f / (getStageTwoEnd() - getStageOneEnd())
        if (secondFloorEnabled) {
            containerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.let {
                if (it.visibility == View.GONE) {
                    it.visibility = View.VISIBLE
                }
            }
            // Doubling the progress makes the entrance fully opaque halfway up the band; at
            // progress 0.5 the alpha is already 1.
            containerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.alpha =
                    1f.coerceAtMost(secondFloorProgress * 2)
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float) {
        // The second floor sees every move, dragging or not, before this header applies its own
        // fade.
        secondFloorView?.onPull(isDragging, percent)
        if (isDragging) {
            // Fades the header content out quickly: percent 0.1 gives alpha 0.5. From 0.2 the
            // value goes negative and is not applied, so the views keep their last alpha.
            trajectoryAlpha = 1 - percent * 5
            if (trajectoryAlpha >= 0) {
                containerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.alpha = trajectoryAlpha
                containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.alpha = trajectoryAlpha
                containerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.alpha = trajectoryAlpha
            }
        } else if (percent == 1f) {
            containerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.alpha = 1f
            containerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.alpha = 1f
        }
    }

    /**
     * 切换二楼的开启状态，并按需添加或移除二楼视图
     */
    override fun onFinishMove(moved: Boolean, percent: Int) {
        // Repeat calls with the same flag are ignored, so the view is added or removed only on a
        // real change.
        if (moved == secondFloorEnabled) {
            return
        }
        secondFloorEnabled = moved
        // Computed before the view is built, because the LayoutParams below use it.
        secondFloorHeight = percent + UIUtils.dpToPx(50)
        // 改变headerView
        (headerView as? LinearLayout)?.let {
            if (secondFloorEnabled) {
                // getSecondFloor returns null unless secondFloorEnabled is already true, so the
                // assignment above must come first. The floor goes in at index 0, above the
                // existing header content.
                getSecondFloor()?.let { floor ->
                    val lp = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        secondFloorHeight
                    )
                    it.addView(floor.getView(), 0, lp)
                    floor.setCallback2(refreshCallback)
                }
            } else {
                // Only the view is detached; secondFloorView stays cached and is reused when the
                // floor is enabled again.
                secondFloorView?.let { secondFloor ->
                    it.removeView(secondFloor.getView())
                }
            }
        }
    }

    /**
     * 获取二楼
     */
    override fun getSecondFloor(): SecondFloor? {
        // Creates the SecondFloorHeader lazily on first request. While disabled it returns null
        // even if a cached instance exists.
        if (secondFloorEnabled) {
            if (secondFloorView == null) {
                secondFloorView = SecondFloorHeader(context)
            }
            return secondFloorView
        }
        return null
    }

    /**
     * 按下拉距离更新各部分
     */
    override fun onFinish(moving: Boolean, moveUp: Boolean, axes: Int, value: Int) {
        // con_layout starts GONE after resetViews and is shown on the first offset update.
        if (containerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility == View.GONE) {
            containerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility = View.VISIBLE
        }
        // preview
        if (value >= getHeaderHeight()) {
            // At or past 26dp, the fade runs only while it is mid-way, or when it has not started
            // yet because the pull jumped past 26dp. In either case the clamp drives the alpha to
            // exactly 1.
            if ((conLayoutAlpha > 0F && conLayoutAlpha < 1F)
                || (value > getHeaderHeight() && conLayoutAlpha == 0F)
            ) {
                updateConLayoutAlpha(value)
            }
        } else {
            updateConLayoutAlpha(value)
        }
        // trajectory
        if (getHeaderHeight() <= value && getStageOneEnd() >= value
            || (trajectoryProgress > 0F && trajectoryProgress < 1F)
        ) {
            // While dragging upward, the trajectory is not shrunk; the brush and second-floor
            // update below still runs.
            if (!(moving && moveUp)) {
                updateTrajectory(value)
            }
        }
        // brush & second floor
        if (getStageOneEnd() <= value && getStageTwoEnd() >= value
            || (secondFloorProgress > 0F && secondFloorProgress < 1F)
        ) {
            updateBrushPosition(value)
        }
    }

    override fun getDragRatio(percent: Int, totalAxes: Int): Float {
        // With o = percent / totalAxes, the ratio falls off quadratically; o = 0.5 gives 0.75 *
        // maxDrag.
        val o = percent * 1f / totalAxes
        return (1 - o * o) * maxDrag
    }

    override fun setRefreshCallback(callback: RefreshLogger) {
        refreshCallback = callback
        // Forwarded only while a floor is enabled. onFinishMove also passes the callback when it
        // adds the floor, so either call order reaches it.
        if (secondFloorEnabled) {
            secondFloorView?.setCallback2(callback)
        }
    }

}
