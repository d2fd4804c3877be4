/*
 * Supplies layout managers as a Function0: each invoke builds a new VirtualLayoutManager on the
 * application context, with item prefetch on and 6 items prefetched at first, unless PatchProxy
 * returns one instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import android.content.Context
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.shell.ShellApplication
import kotlin.jvm.functions.Function0

object BrandLayoutManagerFactory : Function0<VirtualLayoutManager> {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VirtualLayoutManager {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60895)
        if (proxy.isSupported) {
            return (proxy.result as VirtualLayoutManager)
        }

        // Because the application context is used, the manager holds no reference to an activity.
        return VirtualLayoutManager(ShellApplication.getAppContext() as Context).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
    }

}
