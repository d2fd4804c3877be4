/*
 * Supplies a second-floor refresh header that lazily builds one SecondFloorView and forwards pull,
 * release, open, close and finish events to it, while reporting a fixed 120dp floor height and a
 * duration of 300.
 */
package com.ss.android.homed.uikit.refresh.custom

import android.content.Context
import android.view.View
import com.ss.android.homed.uikit.refresh.events.RefreshLogger
import com.ss.android.homed.uikit.refresh.events.SecondFloor
import com.ss.android.homed.uikit.refresh.view.SecondFloorView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.LazyThreadSafetyMode

class SecondFloorHeader(val context: Context) : SecondFloor {
    /**
     * NONE skips locking, so the view is built on first use without synchronization; every method
     * reaches it through getSecondFloorView and shares the same instance.
     */
    private val secondFloorView = lazy(LazyThreadSafetyMode.NONE) {
        SecondFloorView(context)
    }

    override fun getFloorHeight(): Int {
        return UIUtils.dpToPx(120)
    }

    override fun getDuration(): Long {
        return 300
    }

    fun openSecondFloor() {
        getSecondFloorView().showBottomView()
    }

    fun closeSecondFloor() {
        getSecondFloorView().animateIn()
    }

    fun onPull(pulling: Boolean, offset: Float) {
        getSecondFloorView().updateAlpha(pulling, offset)
    }

    fun onRelease() {
        getSecondFloorView().reset()
    }

    fun onFinish() {
        getSecondFloorView().hideSecondFloor()
    }

    override fun getView(): View {
        return getSecondFloorView()
    }

    override fun setCallback2(callback: RefreshLogger?) {
        super.setCallback2(callback)
        // The callback is passed to the inherited handler and also to the view, and reading the
        // view here creates it if it does not exist yet.
        getSecondFloorView().callback = callback
    }

    private fun getSecondFloorView() = secondFloorView.value
}
