/*
 * Remembers one navigation ID string per LynxView, held weakly so entries go away with the view.
 * Both accessors are synchronized on the store instance, and getting returns null for a view that
 * has no stored ID.
 */
package com.bytedance.android.monitorV2.lynx.store

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.tasm.LynxView
import java.util.WeakHashMap

class NavigationIdStore {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }

    private val navigationIds = WeakHashMap<LynxView, String>()

    @Synchronized
    fun getNavigationId(view: LynxView): String? {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1408)
        return if (patchViewHolder.isSupported) {
            // A patch result that is not a String becomes null rather than throwing.
            patchViewHolder.result as? String
        } else {
            return navigationIds[view]
        }
    }

    @Synchronized
    fun setNavigationId(view: LynxView, newNavigationId: String) {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view, newNavigationId), this, quickRedirect, false, 1409)
        if (patchViewHolder.isSupported) {
            return
        }
        // Empty IDs are ignored, so an earlier non-empty ID stays in place.
        if (newNavigationId.isNotEmpty()) {
            navigationIds[view] = newNavigationId
        }
    }
}
