/*
 * A full-width, 86dp-tall guide popup whose bottom edge sits on a given y, with its arrow at x.
 * show places it and runs a scale-and-fade entry pivoted on the arrow. Tapping the content runs a
 * shrinking fade and then dismisses, while the skip view dismisses at once. The single animator
 * field lets only one animation run at a time.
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
import android.widget.TextView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.view.AvatarView
import kotlinx.android.extensions.LayoutContainer

class GuidePopup(activity: Context): PopupWindow(activity), LayoutContainer {

    /**
     * onGuideShown fires right after showAtLocation, and onGuideDismissed fires on any dismissal
     * through the dismiss listener.
     */
    interface GuideCallback {
        fun onSkipClicked()
        fun onGuideShown()
        fun onGuideDismissed()
    }

    override val containerView: View?
        get() = contentView
    /**
     * Declared above init, so it is already inflated when init reads containerView, because
     * initialisers and init blocks run in textual order.
     */
    private val contentView = LayoutInflater.from(activity).inflate(R.layout.mine_popup_guide, null, false)
    private val popupWidth = DimenUtils.getScreenWidth(activity)
    private val popupHeight = DimenUtils.dip2Px(activity, 86f).toInt()
    private val arrowWidth = DimenUtils.dip2Px(activity, 22f).toInt()
    fun setCallback(callback: GuideCallback?) {
        this.callback = callback
    }

    fun getCallback(): GuideCallback? {
        return callback
    }

    private var callback: GuideCallback? = null
    /**
     * Non-null while a show or hide animation runs; both start methods return early while it is
     * set, so a tap during the entry animation is ignored.
     */
    private var animator: ValueAnimator? = null

    fun setAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }
    private var pivotX = 0f
    private var pivotY = 0f

    init {
        setOnDismissListener {
            callback?.onGuideDismissed()
        }
        containerView?.setOnClickListener {
            startHideAnimation()
        }
        setContentView(containerView)
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = popupWidth
        height = popupHeight
        // Touches outside do not close it; it goes away by the content tap, skip, hide or a direct
        // dismiss.
        isFocusable = false
        isOutsideTouchable = false
        update()
        contentView.findViewById<View>(R.id.v_skip)?.setOnClickListener {
            callback?.onSkipClicked()
            try {
                // Dismisses at once without the hide animation; failures are swallowed.
                dismiss()
            }catch (e: Throwable){
            }
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setAvatar(avatarUrl: String?) {
        containerView?.findViewById<AvatarView>(R.id.iv_avatar)?.setAvatarImage(avatarUrl)
    }
    fun setVipImage2(vipUrl: String?){
        containerView?.findViewById<AvatarView>(R.id.iv_avatar)?.setVipImage(vipUrl)
    }

    fun setTitle(title: String?) {
        containerView?.findViewById<TextView>(R.id.text_title)?.text = title
    }

    fun setSubTitle(subTitle: String?) {
        containerView?.findViewById<TextView>(R.id.text_sub_title)?.text = subTitle
    }

    // Shows the popup directly above y, with its arrow centred on x.
    fun show(view: View?, y: Int, x: Int) {
        if (isShowing) return
        view ?: return
        try {
            // Note that y comes before x in the parameters. This centres the arrow on x: with a
            // 22dp arrow at density 2 (44px) and x = 300, leftMargin becomes 278.
            val arrow = containerView?.findViewById<View>(R.id.view_arrow)?.layoutParams as? ViewGroup.MarginLayoutParams
            arrow?.leftMargin = x - arrowWidth / 2
            // Gravity.TOP with y - popupHeight puts the bottom edge at y: at density 3 the height
            // is 258px, so y = 1000 places the top at 742.
            showAtLocation(view, Gravity.TOP, 0, y - popupHeight)
            callback?.onGuideShown()
            startShowAnimation(x.toFloat(), popupHeight.toFloat())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun hide() {
        if (isShowing) {
            startHideAnimation()
        }
    }

    // Grows from 0.6 to 1.2 while fading in, then settles back to 1.0.
    private fun startShowAnimation(x: Float, y: Float) {
        if (animator != null) return
        pivotX = x
        pivotY = y
        val animator = ValueAnimator.ofFloat(0f, 200f).setDuration(200)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // The value runs from 0 to 200 in 200ms; over the first 150, for example, value 75
            // gives scale 0.9 and alpha 0.5.
            if (value <= 150f) {
                val scale = 0.6f + 0.6f * value / 150f
                contentView.pivotX = x
                contentView.pivotY = y
                contentView.scaleX = scale
                contentView.scaleY = scale
                contentView.alpha = 1f * value / 150f
            } else {
                // The last 50 units settle the scale, so value 175 gives 1.1.
                val scale = 1.2f - 0.2f * (value - 150f) / 50f
                contentView.pivotX = x
                contentView.pivotY = y
                contentView.scaleX = scale
                contentView.scaleY = scale
                contentView.alpha = 1f
            }

        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setAnimator(null)
            }

            override fun onAnimationCancel(animation: Animator) {
                setAnimator(null)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animator.start()
        setAnimator(animator)
    }

    // Shrinks towards the show pivot while fading out, then dismisses.
    private fun startHideAnimation() {
        if (animator != null) return
        val x = pivotX
        val y = pivotY
        val animator = ValueAnimator.ofFloat(0f, 100f).setDuration(100)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // Value 50 gives scale 0.8 and alpha 0.5, ending at 0.6 and fully transparent.
            val scale = 1f - 0.4f * value / 100f
            contentView.pivotX = x
            contentView.pivotY = y
            contentView.scaleX = scale
            contentView.scaleY = scale

            contentView.alpha = 1f - value / 100f
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // dismiss fires the dismiss listener, so onGuideDismissed runs here before the
                // field is cleared.
                dismiss()
                setAnimator(null)
            }

            override fun onAnimationCancel(animation: Animator) {
                dismiss()
                setAnimator(null)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animator.start()
        setAnimator(animator)
    }
}
