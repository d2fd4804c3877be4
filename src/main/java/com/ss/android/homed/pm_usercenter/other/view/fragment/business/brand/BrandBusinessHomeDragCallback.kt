/*
 * Lets the user drag the app bar directly: canDrag returns true unless a PatchProxy replacement
 * supplies its own Boolean result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.android.material.appbar.AppBarLayout

class BrandBusinessHomeDragCallback : AppBarLayout.Behavior.DragCallback() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(appBarLayout), this, changeQuickRedirect, false, 60886)
        return if (proxy.isSupported) (proxy.result as Boolean) else true
    }
}
