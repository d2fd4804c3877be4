/*
 * Reports a selected tab's index to the fragment's view model through the observer; the second
 * callback, b, does nothing. As elsewhere, PatchProxy can take over the call first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class BrandBusinessTabSelectListener(private val observer: BrandBusinessHomeDataObserver,
                                     private val titles: List<String>,
                                     private val tabIds: List<Int>)
    : com.flyco.tablayout.a.b {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(position: Int) {

        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 60898)
        if (proxy.isSupported) {
            return
        }

        observer.fragment.viewModel.onTabSelected(position)
    }

    override fun b(position: Int) {

    }
}
