/*
 * Defers one tab's exposure registration: populateTabs posts it to the view's queue, and when it
 * runs it adds the tab view and its index to the ExposureTracker, reading
 * reportClientShowImmediately at that moment rather than at construction.
 */
package com.ss.android.homed.uikit.tablayout

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.view.tag.ExposureTracker

class ClientShowRunnable(private val exposureTracker: ExposureTracker, private val tabLayout: SlidingTabLayoutV2, private val view: View, private val position: Int) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70008).isSupported) return
        exposureTracker.addItem(view, position, tabLayout.reportClientShowImmediately)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
