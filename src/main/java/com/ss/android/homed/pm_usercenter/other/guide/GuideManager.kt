/*
 * Lazily creates one GuidePopupWindow, shows it over an anchor view and hides it three seconds
 * later through a runnable posted on that anchor. The text is stored so that a window created
 * after setText still gets it. After release, dismissed stays true, and show and ensureWindow do
 * nothing.
 */
package com.ss.android.homed.pm_usercenter.other.guide

import android.content.Context
import android.view.View
import java.lang.ref.WeakReference

class GuideManager {

    private var guideWindow: GuidePopupWindow? = null
    private var text: String? = null
    /**
     * Never reset to false, so release is final for this instance.
     */
    @Volatile
    private var dismissed: Boolean = false
    /**
     * Read only by release, to cancel the pending hide on the last anchor.
     */
    private var anchorRef: WeakReference<View>? = null

    private val dismissRunnable: Runnable = Runnable {
        hideWindow()
    }

    fun ensureWindow(context: Context) {
        if (dismissed) {
            return
        }
        if (guideWindow == null) {
            guideWindow = GuidePopupWindow(context).apply {
                setTitle(text)
            }
        }
    }

    fun setText(text: String?) {
        this.text = text
        guideWindow?.setTitle(text)
    }

    fun show(view: View?, x: Int, y: Int) {
        if (dismissed || view == null) {
            return
        }
        val ctx = view.context
        ensureWindow(ctx)
        anchorRef = WeakReference(view)
        guideWindow?.showAtAnchor(view, x, y)

        // Hide automatically after three seconds.
        view.removeCallbacks(dismissRunnable)
        // The removal just above makes a repeated show restart the timer instead of queueing a
        // second hide.
        view.postDelayed(dismissRunnable, 3000L)
    }

    private fun hideWindow() {
        if (guideWindow?.isShowing != true) {
            return
        }
        try {
            guideWindow?.dismissWithAnimation()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun release() {
        dismissed = true
        try {
            anchorRef?.get()?.removeCallbacks(dismissRunnable)
            guideWindow?.dismiss()
            guideWindow = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
