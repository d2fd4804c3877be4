/*
 * Holds the texts for a GuidePopup, creates the popup lazily, forwards its callbacks to listener,
 * and hides it after a delay posted on the parent view. Each setter stores its value and, if the
 * popup exists, pushes it right away, while createPopup applies the stored values. Setters can
 * therefore be called before or after creation. Once destroy sets dismissed, createPopup and
 * showAt do nothing.
 */
package com.ss.android.homed.pm_usercenter.other.guide

import android.content.Context
import android.view.View

/**
 * 气泡引导控制器。
 *
 * 管理 GuidePopup 的创建、配置和生命周期，支持定时自动隐藏和手动隐藏。
 * 一次性引导（dismissed = true）在 destroy 后不会重新显示。
 */
class BubbleGuide {

    @JvmField
    var popup: GuidePopup? = null
    private var title: String? = null
    private var description: String? = null
    private var actionText: String? = null
    private var hint: String? = null

    var listener: GuidePopup.GuideCallback? = null

    /**
     * A single instance lets removeCallbacks cancel an earlier posting; it hides the popup rather
     * than dismissing it.
     */
    private val dismissTask = Runnable { popup?.hide() }

    @Volatile
    private var dismissed = false

    fun createPopup(context: Context) {
        if (dismissed) return
        // The popup is created at most once, so later text changes reach it only through the
        // setters.
        if (popup == null) {
            popup = GuidePopup(context).apply {
                // The wrapper reads listener at each event, so the listener can be replaced after
                // creation, and clearing it in destroy stops forwarding.
                setCallback(object : GuidePopup.GuideCallback {
                    override fun onGuideShown() { listener?.onGuideShown() }
                    override fun onGuideDismissed() { listener?.onGuideDismissed() }
                    override fun onSkipClicked() { listener?.onSkipClicked() }
                })
                setAvatar(title)
                setVipImage2(description)
                setTitle(actionText)
                setSubTitle(hint)
            }
        }
    }

    fun setTitle(title: String?) {
        this.title = title
        popup?.setAvatar(title)
    }

    fun setDescription(description: String?) {
        this.description = description
        popup?.setVipImage2(description)
    }

    fun setActionText(actionText: String?) {
        this.actionText = actionText
        popup?.setTitle(actionText)
    }

    fun setHint(hint: String?) {
        this.hint = hint
        popup?.setSubTitle(hint)
    }

    fun isPopupShowing(): Boolean = popup?.isShowing ?: false

    fun showAt(
        parent: View?,
        maxTimes: Int,
        delaySeconds: Int,
        durationSeconds: Int
    ) {
        if (dismissed || parent == null) return
        // A durationSeconds of 0 or less gives 3000 ms, while for example 4 gives 4000 ms.
        val duration = if (durationSeconds > 0) (durationSeconds * 1000).toLong() else 3000L

        val context = parent.context
        createPopup(context)
        popup?.show(parent, maxTimes, delaySeconds)
        // Removing the pending hide makes repeated showAt calls restart the countdown from now.
        parent.removeCallbacks(dismissTask)
        parent.postDelayed(dismissTask, duration)
    }

    fun dismissIfShowing() {
        if (popup?.isShowing == true) {
            // Any exception from dismiss is printed and swallowed.
            try { popup?.dismiss() } catch (t: Throwable) { t.printStackTrace() }
        }
    }

    fun destroy() {
        // Set first, so that even if dismiss throws, no later show happens; popup and listener
        // then stay set.
        dismissed = true
        try {
            popup?.dismiss()
            popup = null
            listener = null
        } catch (t: Throwable) { t.printStackTrace() }
    }
}
