/*
 * Pull-to-refresh header that shows a Lottie animation and supplies the sizes, drag ratio and
 * timings a refresh layout asks of a RefreshHeader. The layout is inflated once, and init
 * stretches its header container to maxHeaderHeight. State changes drive the animation. Entering
 * REFRESHING loops the end animation, while NORMAL rewinds it to frame 0 and sets animationReady
 * again. onFinish with show plays the animation once only while animationReady is true, so after
 * one play it waits for the next reset.
 */
package com.ss.android.homed.uikit.refresh.custom

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.uikit.statusbar.StatusBarHelper
import com.ss.android.homed.uikit.R
import com.ss.android.homed.uikit.refresh.events.RefreshHeader
import com.ss.android.homed.uikit.refresh.util.RefreshState
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class LottieRefreshHeader(private val context: Context) : RefreshHeader, LayoutContainer {
    private val headerView: View = View.inflate(context, R.layout.layout_refresh_header, null)
    private val dragFactor = 0.5F
    /**
     * Cleared when onFinish starts the one-shot animation and set again by resetAnimation.
     */
    private var animationReady: Boolean = true
    /**
     * Both heights are pixel values computed once at construction, with the status bar height
     * taken off the dp size.
     */
    private val maxHeaderHeight = UIUtils.dpToPx(300) - StatusBarHelper.getStatusBarHeight(context)
    private val minHeaderHeight = UIUtils.dpToPx(120) - StatusBarHelper.getStatusBarHeight(context)

    override val containerView: View
        get() = headerView

    override fun getMaxHeight(): Int {
        return maxHeaderHeight
    }

    override fun getMinHeight(): Int {
        return minHeaderHeight
    }

    override fun getDragRatio(offset: Int, maxOffset: Int): Float {
        // Drag resistance grows quadratically as the offset approaches its maximum
        val rate: Float = offset * 1.0F / maxOffset
        // Example: an offset of half maxOffset gives rate 0.5, f 0.75 and a ratio of 0.375; at
        // maxOffset the ratio reaches 0.
        val f = 1 - rate * rate
        return f * dragFactor
    }

    override fun getView(): View {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, LottieRefreshHeader.patchRedirect, false, 69828)
        if (result.isSupported) {
            return result.result as View
        }
        return containerView
    }

    override fun onFinish(ifHeader: Boolean, show: Boolean, successDuration: Int, hideDuration: Int) {
        if (PatchProxy.proxy(arrayOf(ifHeader, show, successDuration, hideDuration), this, LottieRefreshHeader.patchRedirect, false, 69833).isSupported) {
        } else if (show && animationReady) {
            // While the looping animation from REFRESHING is still running, isAnimating is true
            // and onFinish changes nothing.
            val view = headerView.findViewById<LottieAnimationView>(R.id.animView)!!
            if (view != null && !view.isAnimating) {
                // Cleared before playing, so further onFinish calls do not restart the animation
                // until resetAnimation runs.
                animationReady = false
                val animView = headerView.findViewById<LottieAnimationView>(R.id.animView)!!
                if (animView != null) {
                    // A repeat count of 0 plays the animation a single time.
                    animView.setRepeatCount(0)
                    animView.setAnimation(R.raw.lottie_refresh_end)
                    animView.playAnimation()
                }
            }
        }
    }

    override fun getRefreshHeight(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, LottieRefreshHeader.patchRedirect, false, 69825)
        if (result.isSupported) {
            return result.result as Int
        }
        // The same 300 dp as maxHeaderHeight, but without the status bar taken off.
        return UIUtils.dpToPx(300)
    }

    override fun getShowDuration(): Long {
        return 100L
    }

    override fun getHideDuration(): Long {
        return 300L
    }

    override fun getTriggerOffset(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, LottieRefreshHeader.patchRedirect, false, 69837)
        if (result.isSupported) {
            return result.result as Int
        }
        // The trigger point lies 1 dp past 120 dp, again without the status bar taken off, so it
        // is reached only after pulling past minHeaderHeight.
        return UIUtils.dpToPx(120) + UIUtils.dpToPx(1)
    }

    override fun getStatusBarHeight(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, LottieRefreshHeader.patchRedirect, false, 69838)
        if (result.isSupported) {
            return result.result as Int
        }
        return StatusBarHelper.getStatusBarHeight(context)
    }

    override fun getSpinnerStyle(): Int {
        return 1
    }

    override fun onStateChanged(lastState: RefreshState, state: RefreshState) {
        if (PatchProxy.proxy(arrayOf(lastState, state), this, LottieRefreshHeader.patchRedirect, false, 69831).isSupported) {
            return
        }
        if (state == RefreshState.REFRESHING) {
            val view = headerView.findViewById<LottieAnimationView>(R.id.animView)!!
            // A running animation is cancelled first; repeat count -1 then keeps the end animation
            // looping until it is cancelled.
            view.cancelAnimation()
            if (view != null) {
                view.setRepeatCount(-1)
                view.setAnimation(R.raw.lottie_refresh_end)
                view.playAnimation()
            }
        } else if (state == RefreshState.NORMAL) {
            resetAnimation()
        }
    }

    /**
     * Rewinds the end animation to progress 0 with no repeat, ready for the next pull, and makes
     * onFinish able to play it again.
     */
    private fun resetAnimation() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, LottieRefreshHeader.patchRedirect, false, 69827).isSupported) {
            return
        }
        animationReady = true
        val view = headerView.findViewById<LottieAnimationView>(R.id.animView)!!
        if (view != null) {
            view.cancelAnimation()
            view.setRepeatCount(0)
            view.setAnimation(R.raw.lottie_refresh_end)
            view.setProgress(0F)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Fixes the header container's height to maxHeaderHeight; if it has no layoutParams, its
        // height is left as inflated.
        val constraintLayout = headerView.findViewById<ConstraintLayout>(R.id.header)!!
        if (constraintLayout != null) {
            val layoutParams = constraintLayout.layoutParams
            layoutParams?.height = maxHeaderHeight
            constraintLayout.requestLayout()
        }
    }
}
