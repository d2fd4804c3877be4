/*
 * Keeps one guide window, created on first use with the anchor view's context, and relays its
 * events to the controller's listener. showGuide shows it and schedules an animated hide on the
 * anchor view after a delay.
 */
package com.ss.android.homed.pm_app_base.guide3

import android.content.Context
import android.view.View
import com.ss.android.homed.pi_basemodel.guide.GuideHolder

class GuideTipController {
    var guideWindow: GuidePopupWindow? = null
    private var listener: GuidePopupWindow.GuideListener? = null
    /**
     * Volatile so a write on another thread is seen by the checks in createWindow and showGuide.
     */
    @Volatile
    private var disabled: Boolean = false

    fun getListener(): GuidePopupWindow.GuideListener? {
        return listener
    }

    private val hideTask = Runnable {
        guideWindow?.dismissIfShowing()
    }

    fun createWindow(context: Context) {
        if (disabled) {
            return
        }
        if (guideWindow == null) {
            guideWindow = GuidePopupWindow(context).apply {
                // forwards the window's events to this controller's listener
                setListener(object : GuidePopupWindow.GuideListener {
                    override fun onShown() {
                        this@GuideTipController.getListener()?.onShown()
                    }

                    override fun onDismissed() {
                        this@GuideTipController.getListener()?.onDismissed()
                    }

                    override fun onClosed() {
                        this@GuideTipController.getListener()?.onClosed()
                    }
                })
            }
        }
    }

    fun showGuide(view: View?, top: Int, left: Int, mgEnd:Int, guideHolder: GuideHolder?) {
        if (disabled) {
            return
        }
        if (view == null) {
            return
        }
        // Delay in milliseconds is the guide type times 1000, e.g. type 5 gives 5000 ms; without a
        // holder it is 3000 ms.
        val duration = if (guideHolder != null) guideHolder.guide.type * 1000L else 3000L

        val context = view.context
        createWindow(context)
        guideWindow?.show(view, top, left, mgEnd, guideHolder?.guide?.imageUrl)
        // Removes a pending hide on this view before posting, so a repeated show restarts the
        // countdown.
        view.removeCallbacks(hideTask)
        view.postDelayed(hideTask, duration)
    }
}
