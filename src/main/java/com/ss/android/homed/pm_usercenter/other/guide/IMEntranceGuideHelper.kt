package com.ss.android.homed.pm_usercenter.other.guide

import android.view.View

/**
 * The guide bubble over the IM entrance button of a brand page. It keeps the IM guide info the
 * page was bound with, which the button click passes on as the entrance params. After release
 * nothing is shown again.
 */
class IMEntranceGuideHelper {

    private var popup: GuidePopup? = null
    private var callback: GuidePopup.GuideCallback? = null
    private var title: String? = null
    private var content: String? = null
    private var guideInfo: Any? = null

    @Volatile
    private var released = false

    fun setGuideCallback(callback: GuidePopup.GuideCallback?) {
        this.callback = callback
        popup?.setCallback(callback)
    }

    fun bindGuideInfo(info: Any?) {
        guideInfo = info
    }

    fun getEntranceParams(): Any? = guideInfo

    fun setTitle(title: String?) {
        this.title = title
        popup?.setTitle(title)
    }

    fun setContent(content: String?) {
        this.content = content
        popup?.setSubTitle(content)
    }

    /**
     * Shows the bubble with its bottom at top and its arrow at centerX (screen coordinates) over
     * the anchor's window. The type of the guide does not change the bubble.
     */
    fun show(anchor: View?, top: Int, centerX: Int, type: Int) {
        if (released || anchor == null) return
        val window = popup ?: GuidePopup(anchor.context).also {
            it.setCallback(callback)
            popup = it
        }
        window.setTitle(title)
        window.setSubTitle(content)
        window.show(anchor, top, centerX)
    }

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
