/*
 * Shows an award label made of a stamp child, a spacer and a text view, and runs the label's
 * entrance animation. bindLabel fills the text, hides the view when the text is blank, and drops
 * the spacer and text when they would exceed the width limit. It then collapses the container to
 * 20dp or sets it to wrap content through updateLabelWidth. startStampAnimation plays the stamp
 * animation and widens the container from 20dp to its measured width, and cancelAnimation stops
 * both. Every child is looked up through getCachedView.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.HeaderCallback
import com.evsaria.android.uikit.utils.UIUtils

/**
 * 奖项标签View：
 * 展示奖项名称与印章图标，点击时回调给 Header
 */
class AwardLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 奖项标签点击监听器
     */
    class ClickListener(private val headerCallback: HeaderCallback) : View.OnClickListener {
        /**
         * Forwards every click to the HeaderCallback captured when bindLabel created this
         * listener.
         */
        override fun onClick(v: View?) {
            // As in every method of this class, a PatchProxy result with isSupported set ends the
            // call before its own body runs.
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 62554).isSupported) {
                return
            }
            headerCallback.onAwardLabelClick()
        }
    }

    /**
     * Width animator from the latest animateLabelWidth, kept so cancelAnimation can stop it;
     * cancelAnimation clears it to null.
     */
    private var animator: ValueAnimator? = null
    /**
     * Lazily created map from view id to found child, filled by getCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Inflates with attachToRoot true, so the layout's children become descendants that
        // findViewById in getCachedView can reach; the view stays GONE until bindLabel gets
        // non-blank text.
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_award_label, this, true)
        visibility = GONE
    }

    /**
     * 播放印章动画及标签展开动画
     * 执行时机：lottie 飞入动画结束后
     */
    fun startStampAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62560).isSupported) {
            return
        }
        // 1. 播放印章动画
        val awardMaskAnimationView = getCachedView(R.id.award_mask_animation_view) as? AwardMaskAnimationView
        // If the id does not resolve to an AwardMaskAnimationView, the stamp step is skipped but
        // the width animation below still runs.
        awardMaskAnimationView?.startAnimation()

        // 2. title 宽度动画：20dp → 自然宽度，持续 320ms
        animateLabelWidth()
    }

    /**
     * 绑定数据
     */
    fun bindLabel(
        text: String?,
        isSpecialNumeral: Boolean,
        hCallback: HeaderCallback?,
        labelMaxWidth: Int
    ) {
        val isSpecialVal2 = isSpecialNumeral
        if (PatchProxy.proxy(
                arrayOf<Any?>(text, (if (isSpecialVal2) 1 else 0).toByte(), hCallback, Integer.valueOf(labelMaxWidth)),
                this,
                patchRedirect,
                false,
                62557
            ).isSupported
        ) {
            return
        }
        val text2 = text
        // Null, empty or whitespace-only text hides the whole view and returns before the
        // callback, so onAwardLabelShow fires only for shown labels.
        if (text2.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val tvAwardName = getCachedView(R.id.tv_label) as? TextView
        tvAwardName?.text = text2
        // The spacer and text are forced VISIBLE before measuring, so a width check made while an
        // earlier bind had hidden them does not carry over.
        getCachedView(R.id.view_space)!!.visibility = View.VISIBLE
        tvAwardName?.visibility = View.VISIBLE
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the natural width with no
        // parent limit; for example, 340px against a labelMaxWidth of 300 takes the branch below.
        measure(0, 0)
        // If the natural width exceeds labelMaxWidth, the spacer and the text are hidden, leaving
        // only the stamp. A later bind with short text makes them visible again.
        if (labelMaxWidth < getMeasuredWidth()) {
            getCachedView(R.id.view_space)!!.visibility = View.GONE
            (getCachedView(R.id.tv_label) as TextView).visibility = View.GONE
        }
        // 设置标签容器的初始宽度
        this.updateLabelWidth(isSpecialVal2)

        // onAwardLabelShow is reported, and a new click listener replaces the old one, on every
        // bind that has visible text and a non-null callback.
        if (hCallback != null) {
            hCallback.onAwardLabelShow()
            setOnClickListener(ClickListener(hCallback))
        }
    }

    /**
     * 设置标签容器（layout_label）的 layoutParams.width
     *
     * @param isSpecialNumeral
     * - true  → 宽 20dp（收起状态，等待展开动画）
     * - false → 宽 WRAP_CONTENT，并重置印章
     */
    fun updateLabelWidth(isSpecialNumeral: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isSpecialNumeral) 1 else 0).toByte()),
                this,
                patchRedirect,
                false,
                62561
            ).isSupported
        ) {
            return
        }
        val container = getCachedView(R.id.layout_label) as? LinearLayout
        container?.let {
            // layoutParams may be null; then only requestLayout runs and the width is unchanged.
            val lp = it.layoutParams
            // true：20dp 收起等待动画展开；false：WRAP_CONTENT
            lp?.width = if (isSpecialNumeral) {
                UIUtils.dpToPx(20)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.requestLayout()
        }
        // The stamp position is reset only in the wrap-content case, where no stamp animation is
        // expected to follow.
        if (!isSpecialNumeral) {
            (getCachedView(R.id.award_mask_animation_view) as? AwardMaskAnimationView)?.resetPosition()
        }
    }

    /**
     * 获取印章 View
     */
    fun getAwardStampView(): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62558)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        // Returns null when the id does not resolve to an AwardMaskAnimationView.
        return getCachedView(R.id.award_mask_animation_view) as? AwardMaskAnimationView
    }

    /**
     * title 宽度动画
     */
    private fun animateLabelWidth() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62555).isSupported) {
            return
        }
        // Matches the 20dp collapsed width that updateLabelWidth(true) sets, so the expansion
        // starts from the width bindLabel left.
        val startWidth = UIUtils.dpToPx(20).toInt()

        (getCachedView(R.id.layout_label) as LinearLayout).measure(0, 0)
        // Measuring unconstrained gives the content width even while the layout width is 20dp; at
        // density 3 and with 210px of content, the animation runs from 60 to 210.
        val endWidth: Int = (getCachedView(R.id.layout_label) as LinearLayout).measuredWidth

        val animator = ValueAnimator.ofInt(startWidth, endWidth)
        // The width change begins 400ms after start() and lasts 320ms.
        animator.startDelay = 400L
        animator.duration = 320L
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animator), this, patchRedirect, false, 62545).isSupported) {
                    return
                }
                val animatedValue = animator.getAnimatedValue()
                // Each frame writes the animated int into the container's layout width and
                // requests a new layout.
                val endWidth = animatedValue as Int
                val endWidth2: Int = endWidth
                val layoutParams = (getCachedView(R.id.layout_label) as LinearLayout).layoutParams
                layoutParams.width = endWidth2
                (getCachedView(R.id.layout_label) as LinearLayout).requestLayout()
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62546).isSupported) {
                    return
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62549).isSupported) {
                    return
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62548).isSupported) {
                    return
                }
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62547).isSupported) {
                    return
                }
                // startValue: 设置为占位宽度
                val layoutParams = (getCachedView(R.id.layout_label) as LinearLayout).layoutParams
                // Re-applies the start value when the animator starts.
                layoutParams.width = startWidth.toInt()
                this@AwardLabelView.requestLayout()
            }
        })
        // 动画结束时，锁定最终宽度
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62553).isSupported) {
                    return
                }
                // endValue: 锁定最终宽度（非 WRAP_CONTENT）
                val layoutParams = (getCachedView(R.id.layout_label) as LinearLayout).layoutParams
                // Fixes the width at the measured pixel value instead of wrap content; Android's
                // ValueAnimator.cancel also calls onAnimationEnd, so cancelling mid-run snaps the
                // container to the full width.
                layoutParams.width = endWidth.toInt()
                this@AwardLabelView.requestLayout()
            }

            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62550).isSupported) {
                    return
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62552).isSupported) {
                    return
                }
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62551).isSupported) {
                    return
                }
            }
        })
        // Stored so that cancelAnimation can reach it.
        this.animator = animator
        animator.start()
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62562).isSupported) {
            return
        }
        (getCachedView(R.id.award_mask_animation_view) as? AwardMaskAnimationView)?.cancelAnimation()
        animator?.let {
            // isStarted is already true during the 400ms start delay, so a cancel made then still
            // stops the animation.
            if (it.isStarted) {
                it.cancel()
            }
        }
        // Dropping the reference makes a repeated cancelAnimation skip the animator entirely.
        this.animator = null
    }

    /**
     * 获取缓存的 View 对象
     */
    fun getCachedView(resId: Int): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(resId)), this, patchRedirect, false, 62559)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cache = viewCache!!
        var result: View? = cache[Integer.valueOf(resId)]
        // A null lookup is stored as null, so the next call misses again and repeats findViewById;
        // only views that are found get reused.
        if (result == null) {
            result = findViewById(resId)
            cache[Integer.valueOf(resId)] = result
        }
        return result
    }


    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
