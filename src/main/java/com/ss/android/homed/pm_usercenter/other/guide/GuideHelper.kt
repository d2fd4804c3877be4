package com.ss.android.homed.pm_usercenter.other.guide

import android.view.View

/**
 * The guide bubble of a user's page: it shows the user's avatar and vip badge with the guide
 * title and content above an anchor, and reports shown/dismissed/skip to its callback. After
 * release nothing is shown again.
 */
class GuideHelper {

    private var popup: GuidePopup? = null
    private var callback: GuidePopup.GuideCallback? = null
    private var avatarUrl: String? = null
    private var vipUrl: String? = null
    private var guideTitle: String? = null
    private var guideContent: String? = null

    @Volatile
    private var released = false

    fun setGuideCallback(callback: GuidePopup.GuideCallback?) {
        this.callback = callback
        popup?.setCallback(callback)
    }

    /** The avatar shown in the bubble. */
    fun setTitle(title: String?) {
        avatarUrl = title
        popup?.setAvatar(title)
    }

    /** The vip badge shown on the avatar. */
    fun setSignature(signature: String?) {
        vipUrl = signature
        popup?.setVipImage2(signature)
    }

    fun setGuideTitle(title: String?) {
        guideTitle = title
        popup?.setTitle(title)
    }

    fun setGuideContent(content: String?) {
        guideContent = content
        popup?.setSubTitle(content)
    }

    /**
     * Shows the bubble with its arrow at x and its bottom at y (screen coordinates) over the
     * anchor's window. The type of the guide does not change the bubble.
     */
    fun show(anchor: View?, y: Int, x: Int, type: Int) {
        if (released || anchor == null) return
        val window = popup ?: GuidePopup(anchor.context).also {
            it.setCallback(callback)
            it.setAvatar(avatarUrl)
            it.setVipImage2(vipUrl)
            popup = it
        }
        window.setTitle(guideTitle)
        window.setSubTitle(guideContent)
        window.show(anchor, y, x)
    }

    fun isGuidePopShow(): Boolean = popup?.isShowing == true

    fun dismiss() {
        if (popup?.isShowing == true) {
            try {
                popup?.hide()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun release() {
        released = true
        try {
            popup?.dismiss()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        popup = null
        callback = null
    }
}
