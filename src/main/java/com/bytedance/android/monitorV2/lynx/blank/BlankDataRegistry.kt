/*
 * Keeps a snapshot per LynxView of its template URL, size and opacity, lets callers attach
 * elements and a ratio to it, and logs it through MonitorTaskRunner. recordView must come first,
 * because addElement, setRatio and reportBlank quietly do nothing for a view that has no entry.
 * Entries are held weakly, so they go away once the view is garbage collected. Each of these four
 * methods first asks PatchProxy and returns early when it reports the call as supported.
 */
package com.bytedance.android.monitorV2.lynx.blank

import com.bytedance.android.monitorV2.executor.MonitorTaskRunner
import com.bytedance.android.monitorV2.util.MonitorLog
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.tasm.LynxView
import java.util.WeakHashMap
import kotlin.math.roundToInt

object BlankDataRegistry {
    private val blankDataMap = WeakHashMap<LynxView, LynxBlankData>()
    /**
     * Returns the backing map itself, typed as read-only, so readers see entries added or removed
     * later.
     */
    val map: Map<LynxView, LynxBlankData>
        get() = blankDataMap

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    fun recordView(view: LynxView) {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1358)
        if (patchViewHolder.isSupported) {
            return
        }
        val lynxBlankData = LynxBlankData()
        lynxBlankData.templateUrl = view.templateUrl
        lynxBlankData.width = view.width
        lynxBlankData.height = view.height
        // Converts the 0 to 1 alpha into a whole percent, for example 0.456 gives 45.6, which
        // rounds to 46.
        lynxBlankData.alphaPercent = (view.alpha * 100).roundToInt()
        // Replaces any earlier record for the same view, which drops the elements and ratio
        // gathered before.
        blankDataMap[view] = lynxBlankData
    }

    fun addElement(view: LynxView, element: LynxBlankData.LynxBlankElement) {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view, element), this, quickRedirect, false, 1360)
        if (patchViewHolder.isSupported) {
            return
        }
        // A view that was never recorded is ignored.
        val lynxBlankData = blankDataMap[view] ?: return
        lynxBlankData.addElement(element)
    }

    fun setRatio(view: LynxView, ratio: Float) {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view, ratio), this, quickRedirect, false, 1361)
        if (patchViewHolder.isSupported) {
            return
        }
        val lynxBlankData = blankDataMap[view] ?: return
        lynxBlankData.ratio = ratio
    }

    fun reportBlank(view: LynxView) {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1359)
        if (patchViewHolder.isSupported) {
            return
        }
        val lynxBlankData = blankDataMap[view] ?: return
        // The task reads lynxBlankData when it runs, not at this call, so it logs whatever state
        // the entry holds at that time.
        MonitorTaskRunner.execute {
            MonitorLog.i("LynxViewChecker_LynxBlankData_Template", lynxBlankData.templateInfo())
            if (lynxBlankData.dataList != null) {
                val sb = StringBuilder()
                // Elements are logged in groups of six per line
                var count = 0
                for (s in lynxBlankData.dataList) {
                    sb.append("$s ")
                    count++
                    if (count >= 6) {
                        MonitorLog.i("LynxViewChecker_LynxBlankData_Element", sb.toString())
                        sb.clear()
                        count = 0
                    }
                }
                // Flushes the last partial group, for example with 14 elements two full lines of
                // six are logged in the loop and the remaining two are logged here.
                if (count != 0) {
                    MonitorLog.i("LynxViewChecker_LynxBlankData_Element", sb.toString())
                }
            }
        }
    }
}
