/*
 * Keeps a ScrollIndicatorView in step with a RecyclerView whose children come and go: each attach
 * or detach of a child view asks the indicator to recompute its thumb through
 * ScrollIndicatorView.onScrollChanged.
 */
package com.ss.android.homed.uikit.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ScrollIndicatorAttachListener(private val indicator: ScrollIndicatorView) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewDetachedFromWindow(view: View) {
        // When PatchProxy reports the call as supported, it returns here and the indicator is left
        // untouched.
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 69735).isSupported) {
            return
        }
        ScrollIndicatorView.onScrollChanged(indicator)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 69736).isSupported) {
            return
        }
        ScrollIndicatorView.onScrollChanged(indicator)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
