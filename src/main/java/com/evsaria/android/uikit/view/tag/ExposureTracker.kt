/*
 * Holds one ExposureItem per view and asks each item to check its visibility when notifyExposure
 * is called. A disabled tracker ignores every call. Adding a view again replaces its item, so its
 * exposed flag starts over and it can report again, and immediate checks the view at once.
 */
package com.evsaria.android.uikit.view.tag

import android.view.View
import java.util.concurrent.ConcurrentHashMap

class ExposureTracker(private val itemListener: ExposureCallback?, private val enabled: Boolean) {
    interface ExposureCallback {
        fun onExposed(position: Int)
    }

    private val items = ConcurrentHashMap<View, ExposureItem>()

    fun addItem(view: View?, position: Int, immediate: Boolean) {
        if (!enabled) return
        if (view == null) return
        val item = ExposureItem(position, view, itemListener)
        items[view] = item
        if (immediate) {
            item.recheckExposure()
        }
    }

    fun notifyExposure() {
        if (!enabled) return
        val items = this.items.takeIf { it.isNotEmpty() } ?: return
        for (item in items.values) {
            item.checkExposure()
        }
    }
}
