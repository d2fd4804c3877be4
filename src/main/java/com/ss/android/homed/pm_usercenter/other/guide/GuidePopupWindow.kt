/*
 * Shows a screen-wide, 52dp-tall guide bubble with an arrow under a given x position, and animates
 * it in and out. A caller sets the text with setTitle, then calls showAtAnchor, which places the
 * arrow, shows the window and runs animateShow. dismissWithAnimation runs animateDismiss, which
 * dismisses the window when it finishes. Both animations use the animator field as a one-at-a-time
 * lock and share the saved pivot, so the exit shrinks toward the point the entry grew from.
 */
package com.ss.android.homed.pm_usercenter.other.guide

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * popwindow管理类
 *
 */
class GuidePopupWindow(context: Context) : PopupWindow(context), LayoutContainer {

    /**
     * Durations are in milliseconds and also serve as the animators' value ranges, so the update
     * listeners compare the animated value against these numbers to pick a phase.
     */
    companion object {
        private val DEFAULT_ALPHA = 1.0f
        private val SCALE_FOR_ANIMATION = 0.6f
        private val ANIM_ENTER_DURATION = 150L
        private val ANIM_GUIDE_DURATION = 50L
        private val ANIM_DISMISS_DURATION = 100L
    }

    // guide window layout
    private val rootView: View = LayoutInflater.from(context).inflate(2131493868, null, false)

    /**
     * animateShow saves these and animateDismiss reads them; both stay 0 until a show animation
     * starts.
     */
    private var pivotX = 0f
    private var pivotY = 0f

    /**
     * The popup spans the full screen width, so showAtAnchor's x counts from the screen's left
     * edge.
     */
    private val windowWidth by lazy {
        DimenUtils.getScreenWidth(context)
    }

    private val windowHeight by lazy {
        UIUtils.dp2px(52)
    }

    /**
     * Used to center the arrow view on the requested x.
     */
    private val arrowWidth by lazy {
        UIUtils.dp2px(22)
    }

    /**
     * Non-null exactly while an animation runs; each animation returns early while it is set, and
     * every listener resets it on end or cancel.
     */
    var animator: ValueAnimator? = null

    /**
     * Not focusable and not outside-touchable; the transparent background replaces the default
     * popup frame.
     */
    init {
        contentView = containerView
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = windowWidth
        height = windowHeight
        isFocusable = false
        isOutsideTouchable = false
        update()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override val containerView: View?
        get() = rootView

    /**
     * A null title leaves the text view empty.
     */
    fun setTitle(title: String?) {
        rootView.findViewById<SSTextView>(R.id.text_title)?.text = title
    }

    /**
     * y is the vertical offset from the top of the screen and x is the arrow's horizontal center;
     * a null anchor does nothing.
     */
    fun showAtAnchor(anchor: View?, y: Int, x: Int) {
        if (isShowing) {
            return
        }
        try {
            // Example: with x = 300 and arrowWidth 66 px, leftMargin becomes 267, so the arrow's
            // middle sits at 300.
            anchor?.let {
                (rootView.findViewById<View>(R.id.view_arrow)?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                    x - arrowWidth / 2
                showAtLocation(it, Gravity.TOP, 0, y)
                // The pivot is the arrow's x at the content's bottom edge.
                animateShow(x.toFloat(), windowHeight.toFloat())
            }
        } catch (t: Throwable) {
            // Any failure while showing is only printed, so the call has no effect.
            t.printStackTrace()
        }
    }

    /**
     * 退出动画
     */
    fun dismissWithAnimation() {
        // Does nothing when the window is not showing, so repeated calls only animate once.
        if (isShowing) {
            animateDismiss()
        }
    }

    private fun animateShow(pivotX: Float, pivotY: Float) {
        if (animator != null) {
            return
        }
        this.pivotX = pivotX
        this.pivotY = pivotY
        // Values 0 to 150 form the enter phase and 150 to 200 the settle phase; the default
        // interpolator is not linear, so these are positions in the range rather than exact times.
        val valueAnimator = ValueAnimator.ofFloat(0f, (ANIM_ENTER_DURATION + ANIM_GUIDE_DURATION).toFloat())
            .apply {
                duration = ANIM_ENTER_DURATION + ANIM_GUIDE_DURATION
                addUpdateListener {
                    val progress = it.animatedValue as Float
                    // Example: progress 75 gives scale 75 × 0.6 / 150 + 0.6 = 0.9 and alpha 0.5,
                    // and progress 150 gives scale 1.2 at full alpha.
                    if (progress <= ANIM_ENTER_DURATION) {
                        // grows past full size, then settles back in the second phase
                        val scale =
                            progress * SCALE_FOR_ANIMATION / ANIM_ENTER_DURATION + SCALE_FOR_ANIMATION
                        contentView.pivotX = pivotX
                        contentView.pivotY = pivotY
                        contentView.alpha = DEFAULT_ALPHA * progress / ANIM_ENTER_DURATION
                        contentView.scaleX = scale
                        contentView.scaleY = scale
                    } else {
                        // Example: progress 175 gives 1.2 − 25 × 0.2 / 50 = 1.1, reaching 1.0 at
                        // 200.
                        val scale =
                            1.2f - (progress - ANIM_ENTER_DURATION) * 0.2f / ANIM_GUIDE_DURATION
                        contentView.pivotX = pivotX
                        contentView.pivotY = pivotY
                        contentView.alpha = DEFAULT_ALPHA
                        contentView.scaleX = scale
                        contentView.scaleY = scale
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Until this runs, animateDismiss returns early, so a dismiss request
                        // during the entry is ignored.
                        this@GuidePopupWindow.animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@GuidePopupWindow.animator = null
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
                start()
            }
        animator = valueAnimator

    }

    /**
     * Fades alpha from 1 to 0 and shrinks scale from 1.0 to 0.6 around the saved pivot.
     */
    private fun animateDismiss() {
        if (animator != null) {
            return
        }
        val pivotX = this.pivotX
        val pivotY = this.pivotY

        val valueAnimator = ValueAnimator.ofFloat(0f, ANIM_DISMISS_DURATION.toFloat())
            .apply {
                duration = ANIM_DISMISS_DURATION
                addUpdateListener {
                    val progress = it.animatedValue as Float
                    // Example: progress 50 gives scale 0.6 + 0.4 × 50 / 100 = 0.8 and alpha 0.5.
                    val scale = SCALE_FOR_ANIMATION + (DEFAULT_ALPHA - SCALE_FOR_ANIMATION) * (ANIM_DISMISS_DURATION - progress) / ANIM_DISMISS_DURATION
                    contentView.pivotX = pivotX
                    contentView.pivotY = pivotY
                    contentView.alpha = DEFAULT_ALPHA * (ANIM_DISMISS_DURATION - progress) / ANIM_DISMISS_DURATION
                    contentView.scaleX = scale
                    contentView.scaleY = scale
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The window closes on both end and cancel, and the overridden dismiss
                        // swallows exceptions, so the reset below always runs.
                        dismiss()
                        this@GuidePopupWindow.animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        dismiss()
                        this@GuidePopupWindow.animator = null
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
                start()
            }
        animator = valueAnimator
    }

    /**
     * Exceptions from the platform dismiss are swallowed, so neither callers nor the animator
     * listeners see them.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // JUST CATCH IT
        }
    }
}
