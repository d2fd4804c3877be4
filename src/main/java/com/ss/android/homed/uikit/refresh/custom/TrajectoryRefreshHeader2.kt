/*
 * Drives a pull-down header view whose parts change as the pull offset grows. onFinish takes the
 * offset h and splits it into three ranges: up to getMinOffset() it fades in con_layout; up to
 * getSecondOffset() it stretches img_trajectory and advances lottie_brush; up to getThirdOffset()
 * it raises lottie_brush and fades in cl_go_second_floor. Each threshold comes from a lazy
 * provider. onStateChanged swaps Lottie animations, forwards second-floor states to a
 * SecondFloorHeader, and on NORMAL calls resetState, which restores the views and zeroes the
 * progress fields that onFinish depends on. onFinishMove toggles the second floor.
 */
package com.ss.android.homed.uikit.refresh.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.R
import com.ss.android.homed.uikit.refresh.events.RefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshLogger
import com.ss.android.homed.uikit.refresh.events.SecondFloor
import com.ss.android.homed.uikit.refresh.util.RefreshState
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * headerView must contain con_layout, ll_trajectory, img_trajectory, lottie_brush and
 * cl_go_second_floor. Every lookup is forced with !!, so a missing id throws NullPointerException.
 * The second floor is inserted or removed only when headerView is a LinearLayout.
 */
class TrajectoryRefreshHeader2(val context: Context, private val headerView: View) : RefreshHeader, LayoutContainer {

    override val containerView: View?
        get() = headerView

    /**
     * Returns headerView unless PatchProxy reports the call as supported. Each method here opens
     * with this guard, except getDragRatio, getSpinnerStyle, the two duration getters and
     * containerView.
     */
    override fun getView(): View {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69888)

        if (patchRes.isSupported) {
            return patchRes.result as View
        }

        return headerView
    }

    /**
     * Progress values written by the update methods and zeroed by resetState. onFinish keeps
     * updating a part while its value is strictly between 0 and 1, so a fast jump past a range
     * still ends at exactly 0 or 1.
     */
    private var layoutAlpha = 0f
    private var trajectoryProgress = 0f
    private var secondFloorProgress = 0f
    /**
     * Holds the last 1 - percent * 5 from onMoving; it is applied to the views only while
     * non-negative.
     */
    private var trajectoryAlpha = 0f
    private var maxOffset: Float = 0f
    /**
     * Created on the first getSecondFloor() call while enabled, and kept after disabling. onMoving
     * and onStateChanged read this field directly, so they can still reach a floor that was
     * created earlier.
     */
    private var secondFloor: SecondFloorHeader? = null
    /**
     * Height of the second floor view, and the amount added to getMaxHeight() while enabled.
     * onFinishMove sets it to fourthOffset plus UIUtils.dpToPx(50).
     */
    private var secondFloorOffset = 0
    private var secondFloorEnabled = false

    /**
     * Receives the logError events for pulling toward and entering the second floor. It is passed
     * to the floor by onFinishMove and setRefreshCallback.
     */
    private var refreshCallback: RefreshLogger? = null

    /**
     * Each value is computed on first read and cached for the life of this header, so later
     * changes to the context are not seen. Only the two providers built with this read the
     * context.
     */
    private val trajectoryHeightLazy = lazy(ScreenWidthRatioProvider(this))
    private val minOffsetLazy = lazy(Dp26Provider)
    private val secondOffsetLazy = lazy(Dp60Provider)
    private val thirdOffsetLazy = lazy(StatusBarPlusDp60Provider(this))
    private val fourthOffsetLazy = lazy(Dp120Provider)
    private val bottomMarginLazy = lazy(Dp35Provider)
    private val offsetBaseLazy = lazy(Dp150Provider)
    private val offsetLimitLazy = lazy(Dp18Provider)

    // Shrinks quadratically as the offset approaches the given height
    override fun getDragRatio(offset: Int, height: Int): Float {
        val progress = 1.0F * offset / height
        return (1-progress * progress) * maxOffset
    }

    /**
     * Uses the third offset, which is the top of the second-floor pull range.
     */
    override fun getRefreshHeight(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this,
            quickRedirect, false, 69885)

        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return getThirdOffset()
    }

    /**
     * Receives the current pull offset h. isDragging and isRefreshing only gate the trajectory
     * step, and type is not read. The three checks run in order and their ranges share endpoints,
     * so h equal to getSecondOffset() updates both the trajectory and the second floor.
     */
    override fun onFinish(isDragging: Boolean, isRefreshing: Boolean, type: Int, h: Int) {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>((if (isDragging) 1 else 0).toByte(), (if (isRefreshing) 1 else 0).toByte(), Integer.valueOf(type), Integer.valueOf(h)), this, quickRedirect, false, 69895)
        if (patchRes.isSupported) return

        // resetState hides con_layout, so the first offset after a reset shows it again before its
        // alpha is set.
        if (headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility == View.GONE) {
            headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility = View.VISIBLE
        }

        // Below the minimum offset the fade follows h directly. Above it, the fade runs once more
        // while alpha is mid-way or still 0, so a jump from alpha 0.4 to a far larger h lands on
        // 1. At h exactly equal to getMinOffset() with alpha 0, nothing is updated.
        if (h < getMinOffset()) {
            updateHeaderAlpha(h)
        } else if (0f < layoutAlpha && layoutAlpha < 1f || h > getMinOffset() && layoutAlpha == 0f) {
            updateHeaderAlpha(h)
        }

        if (getMinOffset() <= h && h <= getSecondOffset() || 0f < trajectoryProgress && trajectoryProgress < 1f) {
            // The trajectory stays frozen while both dragging and refreshing; the second-floor
            // step below has no such gate.
            if (!(isDragging && isRefreshing)) updateTrajectory(h)
        }
        if (getSecondOffset() <= h && h <= getThirdOffset() || 0f < secondFloorProgress && secondFloorProgress < 1f) {
            updateSecondFloor(h)
        }
    }

    /**
     * Worked example with getMinOffset() at 78: h = 39 gives 0.5, h = -10 gives 0, and h = 200
     * gives 1.
     */
    private fun updateHeaderAlpha(h: Int) {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(h), this, quickRedirect, false, 69909)
        if (patchRes.isSupported) return

        // 0..getMinOffset() alpha 0..1
        layoutAlpha = (h.coerceAtLeast(0)).coerceAtMost(getMinOffset()).toFloat() / getMinOffset().toFloat()
        headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.alpha = layoutAlpha
    }

    /**
     * Worked example with getMinOffset() 78 and getSecondOffset() 180: h = 129 gives offset 51.
     * img_trajectory grows to getTrajectoryHeight() + 51, and the pull animation sits at progress
     * 0.5.
     */
    private fun updateTrajectory(h: Int) {
        val patchRes = PatchProxy.proxy(arrayOf<Any> (h), this, quickRedirect, false, 69908)
        if (patchRes.isSupported) return

        // trajectoryHeight -> trajectoryHeight + (getSecondOffset()-getMinOffset())
        val offset =
                (h.coerceAtLeast(getMinOffset())).coerceAtMost(getSecondOffset()) - getMinOffset()
        headerView.findViewById<ImageView>(R.id.img_trajectory)!!.layoutParams.height = getTrajectoryHeight() + offset // 变高 *0~offset
        headerView.findViewById<ImageView>(R.id.img_trajectory)!!.requestLayout()

        // 0..(getSecondOffset()-getMinOffset()) progress 0..1
        trajectoryProgress = offset.toFloat() / (getSecondOffset() - getMinOffset()).toFloat()
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.progress = trajectoryProgress
    }

    /**
     * Raises lottie_brush by lifting its bottom margin above getBottomMargin(), by at most the
     * width of the range between the second and third offsets. It then records progress across
     * that range.
     */
    private fun updateSecondFloor(h: Int) {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(h), this, quickRedirect, false, 69891)
        if (patchRes.isSupported) return

        // getBottomMargin() -> getBottomMargin() + (getThirdOffset()-getSecondOffset())
        val rOffset =
                (h.coerceAtLeast(getSecondOffset())).coerceAtMost(getThirdOffset()) - getSecondOffset()
        (headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                getBottomMargin() + rOffset
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.requestLayout()

        // This check runs before progress is updated. The event is therefore logged on each call
        // made while the stored progress is exactly 0, such as the first call after resetState.
        if (secondFloorEnabled && secondFloorProgress == 0F) {
            refreshCallback?.logError("pull_down_second_floor")
        }

        // 0..(getThirdOffset()-getSecondOffset()) progress 0..1
        secondFloorProgress = rOffset.toFloat() / (getThirdOffset() - getSecondOffset()).toFloat()
        if (secondFloorEnabled) {
            if (headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.visibility == View.GONE) {
                headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.visibility = View.VISIBLE
            }
            // Full opacity is reached at half the range: progress 0.25 gives alpha 0.5, and 0.7
            // gives 1.
            headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.alpha = 1F.coerceAtMost(secondFloorProgress * 2)
        }
    }

    /**
     * Does nothing when the flag is unchanged. A new fourthOffset passed with the same flag is
     * ignored, and secondFloorOffset keeps its old value.
     */
    override fun onFinishMove(secondFloorEnabled: Boolean, fourthOffset: Int) {
        val patchRes = PatchProxy.proxy(arrayOf<Any>((if (secondFloorEnabled) 1 else 0).toByte(), fourthOffset), this, quickRedirect, false, 69897)

        if (patchRes.isSupported) return

        if (secondFloorEnabled == this.secondFloorEnabled) return
        // The flag must be set before getSecondFloor() below, because that method returns null
        // while the flag is false.
        this.secondFloorEnabled = secondFloorEnabled

        this.secondFloorOffset = fourthOffset + UIUtils.dpToPx(50)
        if (headerView is LinearLayout) {
            if (this.secondFloorEnabled) {
                getSecondFloor()?.let {
                    // The floor view is added as the first child of headerView, with height
                    // secondFloorOffset.
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, secondFloorOffset)
                    (headerView as LinearLayout).addView(it.getView(), 0, layoutParams)
                    it.setCallback2(this.refreshCallback)
                }
            } else {
                // Only the view is removed and secondFloor stays set, so re-enabling adds the same
                // instance again.
                secondFloor?.let {
                    (headerView as LinearLayout).removeView(it.getView())
                }
            }
        }
    }

    /**
     * Worked example: with getOffsetBase() 450 and secondFloorOffset 450, the result is 900 while
     * the floor is enabled and 450 otherwise.
     */
    override fun getMaxHeight(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69913)

        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        val base = getOffsetBase()
        return if (secondFloorEnabled) (base + secondFloorOffset) else base
    }

    /**
     * Returns the same value that ends the con_layout fade range.
     */
    override fun getMinHeight(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69896)

        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return getMinOffset()
    }

    /**
     * Returns the fourth offset; the ranges in onFinish stop at the third.
     */
    override fun getTriggerOffset(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69899)

        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return getFourthOffset()
    }

    /**
     * Returns the value from Dp18Provider.
     */
    override fun getStatusBarHeight(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69900)

        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return getOffsetLimit()
    }

    /**
     * Returns null while disabled, without clearing the cached instance. While enabled, it creates
     * one SecondFloorHeader with this context at most once and returns it.
     */
    override fun getSecondFloor(): SecondFloor? {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69893)

        if (patchRes.isSupported) {
            return patchRes.result as SecondFloor?
        }
        return if (secondFloorEnabled) {
            if (null == secondFloor)
                secondFloor = SecondFloorHeader(context)
            secondFloor
        } else null
    }

    /**
     * percent is passed to any floor already created, whether or not it is enabled; this method
     * never creates one.
     */
    override fun onMoving(isDragging: Boolean, percent: Float) {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>((if (isDragging) 1 else 0).toByte(), java.lang.Float.valueOf(percent)), this, quickRedirect, false, 69889)
        if (patchRes.isSupported) return
        secondFloor?.onPull(isDragging, percent)

        if (isDragging) {
            // Fades out over the first fifth of percent: 0.1 gives 0.5 and 0.2 gives 0. Beyond
            // that the value is negative, and the views keep the last alpha applied.
            trajectoryAlpha = 1 - percent * 5
            if(trajectoryAlpha >= 0){
                headerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.alpha = trajectoryAlpha
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.alpha = trajectoryAlpha
                headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.alpha  = trajectoryAlpha
            }
        } else {
            // When not dragging, only percent exactly 1 restores ll_trajectory and lottie_brush;
            // cl_go_second_floor waits for resetState.
            if (percent == 1.0F) {
                headerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.alpha = 1F
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.alpha = 1F
            }
        }
    }

    /**
     * Covers the case where the callback arrives after the floor was enabled; onFinishMove covers
     * the reverse order.
     */
    override fun setRefreshCallback(callback: RefreshLogger) {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(callback), this, quickRedirect, false, 69898)
        if (patchRes.isSupported) return

        refreshCallback = callback
        if (secondFloorEnabled) {
            secondFloor?.setCallback2(refreshCallback)
        }
    }

    /**
     * Returns the views to the state onFinish expects at offset 0 and loads the pull animation,
     * which updateTrajectory then drives by progress.
     */
    private fun resetState() {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69904);
        if (patchRes.isSupported) return

        headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.visibility = View.GONE;
        headerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.visibility = View.VISIBLE
        headerView.findViewById<ConstraintLayout>(R.id.con_layout)!!.alpha = 1F
        headerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.alpha = 1F
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.alpha = 1F
        headerView.findViewById<ConstraintLayout>(R.id.cl_go_second_floor)!!.alpha = 0F

        headerView.findViewById<ImageView>(R.id.img_trajectory)!!.layoutParams.height = getTrajectoryHeight()
        headerView.findViewById<ImageView>(R.id.img_trajectory)!!.requestLayout()
        (headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = getBottomMargin()
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.requestLayout()

        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.cancelAnimation()
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.repeatCount = 1
        headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.setAnimation(PULL_LOTTIE_PATH)

        // Zeroing these is required. A leftover value strictly between 0 and 1 would make onFinish
        // keep updating that part on the next pull.
        layoutAlpha = 0f
        trajectoryProgress = 0f
        secondFloorProgress = 0f
        trajectoryAlpha = 0F
    }

    override fun onStateChanged(lastState: RefreshState, state: RefreshState) {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(lastState, state), this, quickRedirect, false, 69910)
        if (patchRes.isSupported) return

        when (state) {
            RefreshState.NORMAL -> {
                // The floor is closed before resetState when leaving the exit state.
                if (lastState == RefreshState.EXIT_SECOND_FLOOR) {
                    secondFloor?.closeSecondFloor()
                }
                resetState()
            }
            RefreshState.REFRESHING -> {
                val isVisible = headerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.visibility == View.VISIBLE
                if (isVisible) {
                    headerView.findViewById<LinearLayout>(R.id.ll_trajectory)!!.visibility = View.GONE
                }
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.setAnimation(REFRESH_LOTTIE_PATH)
                // A repeat count of -1 makes Lottie loop until resetState cancels it.
                // FINISH_REFRESH_ANIM uses 0 to play the success animation once.
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.repeatCount = -1
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.playAnimation()
            }
            RefreshState.FINISH_REFRESH_ANIM -> {
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.setAnimation(FINISH_LOTTIE_PATH)
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.repeatCount = 0
                headerView.findViewById<LottieAnimationView>(R.id.lottie_brush)!!.playAnimation()
            }
            // The second-floor states act only on a floor that was already created; with
            // secondFloor null they do nothing except the log call.
            RefreshState.TO_SECOND_FLOOR -> {
                secondFloor?.onRelease()
                refreshCallback?.logError("get_into_second_floor")
            }
            RefreshState.SECOND_FLOOR -> {
                secondFloor?.onFinish()
            }
            RefreshState.EXIT_SECOND_FLOOR -> {
                secondFloor?.openSecondFloor()
            }
            else -> {
            }
        }
    }

    override fun getSpinnerStyle(): Int {
        return 1
    }

    /**
     * Asset names passed to setAnimation: the pull animation is loaded by resetState, loading on
     * REFRESHING, and success on FINISH_REFRESH_ANIM.
     */
    private val REFRESH_LOTTIE_PATH = "custom_refresh_loading.zip"
    private val FINISH_LOTTIE_PATH = "custom_refresh_success.zip"
    private val PULL_LOTTIE_PATH = "custom_refresh_pull.zip"

    /**
     * Resting img_trajectory height; resetState restores it and updateTrajectory extends it.
     */
    private fun getTrajectoryHeight(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69892)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }
        return trajectoryHeightLazy.value
    }

    /**
     * Top of the con_layout fade and start of the trajectory range; also returned by
     * getMinHeight().
     */
    private fun getMinOffset(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69906)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return minOffsetLazy.value
    }

    /**
     * Boundary shared by the trajectory range and the second-floor range.
     */
    private fun getSecondOffset(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69887)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return secondOffsetLazy.value
    }

    /**
     * Top of the second-floor range; also returned by getRefreshHeight().
     */
    private fun getThirdOffset(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69907)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return thirdOffsetLazy.value
    }

    /**
     * Returned by getTriggerOffset().
     */
    private fun getFourthOffset(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69886)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return fourthOffsetLazy.value
    }

    /**
     * Resting lottie_brush bottom margin, set by resetState and raised by updateSecondFloor.
     */
    private fun getBottomMargin(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69911)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return bottomMarginLazy.value
    }


    /**
     * Displaying animation (millisecond)
     * 显示动画(毫秒)
     */
    override fun getShowDuration(): Long {
        return 300
    }

    /**
     * Hide animation (millisecond)
     * 隐藏动画(毫秒)
     */
    override fun getHideDuration(): Long {
        return 300
    }

    /**
     * Base of getMaxHeight().
     */
    private fun getOffsetBase(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69905)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }
        return offsetBaseLazy.value
    }

    /**
     * Returned by getStatusBarHeight().
     */
    private fun getOffsetLimit(): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69902)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return offsetLimitLazy.value
    }

    companion object {

        /**
         * Lives in the companion object, so one field is shared by all headers and checked by each
         * proxied method.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }
}
