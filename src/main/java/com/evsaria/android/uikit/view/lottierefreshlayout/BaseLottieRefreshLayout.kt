/*
 * A pull-to-refresh layout whose top view is a Lottie animation, built lazily from the
 * ui_anim_lottie_res theme attribute. init reads the resource id and adds the animation view as a
 * child. It then wires pull progress to set the animation position and refresh to play it in a
 * loop, and finishRefresh cancels it. animationResId must be set before the lazy view is first
 * read, because reading it while the id is -1 throws.
 */
package com.evsaria.android.uikit.view.lottierefreshlayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.R

/**
 * 顶部为lottie动画的下拉刷新组件，动画资源由主题属性配置
 */
open class BaseLottieRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimplePullToRefreshLayout(context, attrs, defStyle) {

    /**
     * -1 means unresolved. The id is read only when the lazy view is first built, so changing it
     * afterwards does not affect the existing view.
     */
    @JvmField
    var animationResId = -1

    private val lottieAnimationViewLazy = lazy {
        val fix = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81482)
        if (fix.isSupported) return@lazy fix.result as LottieAnimationView
        // Width matches the parent, height is triggerOffSetTop, and the view is tagged TOP_VIEW so
        // the parent layout treats it as the header.
        LottieAnimationView(context).apply {
            if (animationResId == -1) {
                throw IllegalStateException("Could not resolve an animation for your pull to refresh layout")
            }
            setAnimation(animationResId)
            setBackgroundColor(0xFFFAFAFA.toInt())
            // Infinite repeat keeps playAnimation running until finishRefresh cancels it.
            repeatCount = ValueAnimator.INFINITE
            layoutParams = PullLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerOffSetTop)).apply {
                setViewType(ViewType.TOP_VIEW)
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(attrs, intArrayOf(R.attr.ui_anim_lottie_res), defStyle, 0).apply {
            // getResourceId falls back to -1 when the theme does not define the attribute.
            animationResId = getResourceId(0, -1)

            // This first access builds the lazy view, so a missing attribute fails during
            // construction rather than on the first pull.
            addView(getLottieAnimationView())

            recycle()
        }

        addOnPullProgressListener { progress ->
            if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 81480).isSupported) return@addOnPullProgressListener
            // The pull progress sets the animation's progress directly, so the frame follows the
            // drag.
            getLottieAnimationView().progress = progress
        }
        addOnRefreshListener {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81481).isSupported) return@addOnRefreshListener
            getLottieAnimationView().playAnimation()
        }
    }

    override fun finishRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81483).isSupported) return
        super.finishRefresh()
        // The superclass finishes first, then the looping animation is stopped.
        getLottieAnimationView().cancelAnimation()
    }

    /**
     * The single access point to the lazy view, used by init, both listeners and finishRefresh.
     */
    private fun getLottieAnimationView(): LottieAnimationView {
        val fix = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81487)
        if (fix.isSupported) return fix.result as LottieAnimationView
        return lottieAnimationViewLazy.value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
