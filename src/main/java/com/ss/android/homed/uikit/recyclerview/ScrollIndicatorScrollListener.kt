/*
 * Forwards every scroll step of a RecyclerView to its ScrollIndicatorView, which recomputes the
 * thumb from the visible items.
 */
package com.ss.android.homed.uikit.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ScrollIndicatorScrollListener(private val indicator: ScrollIndicatorView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dx and dy are not used, because the thumb position is derived from the current layout
        // rather than from scroll deltas.
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView,dx,dy), this, patchRedirect, false, 69737).isSupported) {
            return
        }
        ScrollIndicatorView.onScrollChanged(indicator)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
