/*
 * Inflates the second-floor layout and exposes its full content container and its bottom view. It
 * also animates the back bar's position and fade. A back-bar click only reaches the optional
 * RefreshLogger, as the debug entry "exit_second_floor", so nothing is logged until callback is
 * set. animateIn and hideSecondFloor both run animateAlpha, a 150 ms animator whose one value
 * drives both the bar's offset and its alpha. updateAlpha instead sets the alpha of this whole
 * view, and inverts it when not visible.
 */
package com.ss.android.homed.uikit.refresh.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.refresh.events.RefreshLogger
import com.evsaria.android.uikit.utils.UIUtils

internal class SecondFloorView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attr, defStyle) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Patch redirects used by the anonymous listeners below
        @JvmField
        var backHomeClickChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var animatorUpdateChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * While this is null, back-bar clicks do nothing after the proxy check.
     */
    var callback: RefreshLogger? = null

    init {
        ConstraintLayout.inflate(context, R.layout.refresh_layout_sencond_floor, this)
        // The !! throws if the inflated layout has no view with the back_bar id.
        findViewById<BackHomeBar>(R.id.back_bar)!!.setBackHomeClickListener(object : BackHomeClickListener {
            override fun onBackHomeClick() {
                if (PatchProxy.proxy(arrayOf(), this, backHomeClickChangeQuickRedirect, false, 69964).isSupported) return

                callback?.logDebug("exit_second_floor")
            }
        })
    }

    fun getFloorContent() : View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69966)
        if (result.isSupported) return result.result as View

        // The container is found as a FrameLayout but returned typed only as View.
        return findViewById<FrameLayout>(R.id.full_second_floor_view)!!
    }

    fun showBottomView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69973).isSupported) return

        findViewById<View>(R.id.bottom_second_floor_view)!!.visibility = View.VISIBLE
    }

    fun animateIn() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69972).isSupported) return

        // Running from 0 to 1 slides the bar 84 dp down and fades it to alpha 0 over 150 ms.
        animateAlpha(0.0f, 1.0f)
    }

    fun updateAlpha(visible: Boolean, alpha: Float) {
        // The Boolean is handed to the proxy as a byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf(if (visible) 1.toByte() else 0.toByte(), alpha), this, changeQuickRedirect, false, 69971).isSupported) return

        if (visible) {
            setAlpha(alpha)
        } else {
            // Example: alpha 0.3 gives 0.3 when visible and 0.7 otherwise, so the two cases fade
            // in opposite directions.
            setAlpha(1.0f - alpha)
        }
    }

    fun hideSecondFloor() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69969).isSupported) return

        // The view is made fully opaque and the bottom view is hidden at once, without animation,
        // before the bar animates.
        setAlpha(1.0f)
        findViewById<View>(R.id.bottom_second_floor_view)!!.visibility = View.GONE
        // Running from 1 to 0 moves the bar from 84 dp down back to 0 while its alpha rises from 0
        // to 1.
        animateAlpha(1.0f, 0.0f)
    }

    // Moves the back bar down and fades it out as the animated value grows
    private fun animateAlpha(startValue: Float, endValue: Float) {
        if (PatchProxy.proxy(arrayOf(startValue, endValue), this, changeQuickRedirect, false, 69968).isSupported) return

        val anim = ValueAnimator.ofFloat(startValue, endValue)
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf(animation), this, animatorUpdateChangeQuickRedirect, false, 69965).isSupported) return

                // Example: at value 0.5 the bar sits the pixel equivalent of 42 dp down and has
                // alpha 0.5.
                findViewById<BackHomeBar>(R.id.back_bar)!!.translationY = animation.animatedValue as Float * UIUtils.dpToPx(84)
                findViewById<BackHomeBar>(R.id.back_bar)!!.alpha = 1 - (animation.animatedValue as Float)
            }
        })
        // The animator is created and started anew on each call, with the platform's default
        // interpolator.
        anim.duration = 150L
        anim.start()

    }

    fun reset() {

    }
}
