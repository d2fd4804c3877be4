/*
 * Shows a fixed-size, non-focusable guide bubble above a caller-given point and animates it in and
 * out. show positions the window, reports onShown and starts a scale-and-fade entry; a tap on the
 * bubble runs the reverse animation, which ends in dismissSafely, while the close button dismisses
 * at once. Both animations use the animator field as a busy flag, so a new one starts only after
 * the previous has ended or been cancelled.
 */
package com.ss.android.homed.pm_app_base.guide3

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_app_base.R
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap

class GuidePopupWindow(activity: Context) : PopupWindow(activity), LayoutContainer {
    override val containerView: View = LayoutInflater.from(activity)
            .inflate(R.layout.app_base_guide_window, null, false)
    private val width = UIUtils.dpToPx(270.0)
    private val height = UIUtils.dpToPx(72.0)
    /**
     * Every dismissal, animated or from the close button, reaches the listener's onDismissed
     * through this callback.
     */
    private val dismissListener by lazy {
        PopupWindow.OnDismissListener {
            listener?.onDismissed()
        }
    }

    private val clickListener by lazy {
        View.OnClickListener {
            startHideAnimation()
        }
    }
    private var viewCache: HashMap<Int, View?>? = null
    private var listener: GuideListener? = null
    /**
     * Non-null while a show or hide animation runs; both start methods return early when it is
     * set, and the end and cancel callbacks clear it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Pivot recorded by the show animation, so the hide animation shrinks toward the same point.
     */
    private var pivotX = 0f
    private var pivotY = 0f

    init {
        setOnDismissListener(dismissListener)
        containerView.setOnClickListener(clickListener)
        setContentView(containerView)
        contentView.measure(0, 0)
        setWidth(width)
        setHeight(height)
        setFocusable(false)
        setOutsideTouchable(false)
        update()

        // The close button skips the hide animation: it reports onClosed and dismisses directly.
        findCachedView(R.id.pmab_tv_close)!!.apply {
            setOnClickListener {
                listener?.onClosed()
                dismissSafely()
            }
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setListener(guideListener: GuideListener?) {
        listener = guideListener
    }

    fun getListener(): GuideListener? {
        return listener
    }

    fun setAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    /**
     * Does nothing if already showing. The y offset of top minus the window height puts the
     * bubble's bottom edge at top, and the pivot (width/2, height) is that bottom centre, so the
     * bubble grows out of the anchor. Exceptions are printed and swallowed.
     */
    fun show(view: View?, top: Int, left: Int, marginEnd: Int, url: String?) {
        if (isShowing) {
            return
        }
        try {
            if (!url.isNullOrBlank()) {
                (findCachedView(R.id.iv_image) as TextView?)?.text = url
            }
            view?.let {
                showAtLocation(it, Gravity.TOP, left, top - height.toInt())
                listener?.onShown()
                startShowAnimation(width / 2.toFloat(), height.toFloat())
            }
            ((findCachedView(R.id.tv_image)?.layoutParams) as? ConstraintLayout.LayoutParams)?.apply {
                this.marginEnd = marginEnd - UIUtils.dpToPx(11.5)
                findCachedView(R.id.tv_image)?.requestLayout()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun dismissIfShowing() {
        if (isShowing) {
            startHideAnimation()
        }
    }

    /**
     * Animates from 0 to 200 over 200 ms, so one unit is one millisecond.
     */
    private fun startShowAnimation(pivotX: Float, pivotY: Float) {
        if (animator != null) {
            return
        }
        this.pivotX = pivotX
        this.pivotY = pivotY
        animator = ValueAnimator.ofFloat(0f, 200f).apply {
            duration = 200
            addUpdateListener {
                val progress = it.animatedValue as Float
                // For the first 150 units scale rises from 0.6 to 1.2 and alpha from 0 to 1, e.g.
                // 0.9 and 0.5 at 75; the last 50 units bring scale back to 1.0, e.g. 1.1 at 175.
                if (progress <= 150) {
                    val dynTime = 0.6f * progress / 150 + 0.6f
                    contentView.pivotX = pivotX
                    contentView.pivotY = pivotY
                    contentView.scaleX = dynTime
                    contentView.scaleY = dynTime
                    contentView.alpha = 1f * progress / 150
                } else {
                    val dynTime = 1.2f - 0.2f * (progress - 150) / 50
                    contentView.pivotX = pivotX
                    contentView.pivotY = pivotY
                    contentView.scaleX = dynTime
                    contentView.scaleY = dynTime
                    contentView.alpha = 1f
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    setAnimator(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                    setAnimator(null)
                }

                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Dismisses only when the content view's context is an Activity that is neither finishing nor
     * destroyed; otherwise the window stays up.
     */
    fun dismissSafely() {
        try {
            (contentView?.context as? Activity)?.apply {
                if (!isFinishing && !isDestroyed) {
                    dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Over 100 ms scale falls from 1.0 to 0.6 and alpha from 1 to 0, e.g. 0.8 and 0.5 halfway.
     */
    private fun startHideAnimation() {
        if (animator != null) {
            return
        }
        val pivotX = this.pivotX
        val pivotY = this.pivotY
        animator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 100
            addUpdateListener {
                val progress = it.animatedValue as Float
                val dynTime = 1.0f - 0.4f * progress / 100
                contentView.pivotX = pivotX
                contentView.pivotY = pivotY
                contentView.scaleX = dynTime
                contentView.scaleY = dynTime
                contentView.alpha = 1.0f - progress / 100
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // The window is dismissed whether the animation finishes or is cancelled, and only
                // then is the busy flag cleared.
                override fun onAnimationEnd(animation: Animator) {
                    dismissSafely()
                    setAnimator(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                    dismissSafely()
                    setAnimator(null)
                }

                override fun onAnimationStart(animation: Animator) {}

            })
            start()
        }
    }

    /**
     * getOrPut does not keep null results, so an id absent from the layout is searched again on
     * every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        return viewCache!!.getOrPut(id) {
            containerView.findViewById(id)
        }
    }

    interface GuideListener {
        fun onShown()
        fun onDismissed()
        fun onClosed()
    }
}
