/*
 * Reads the cached home city through UserCenterManager and exposes it as a Function0 returning a
 * nullable ICity, after PatchProxy gets the chance to return its own value.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pm_usercenter.UserCenterManager
import kotlin.jvm.functions.Function0

/**
 * Returns null when UserCenterManager has no location service or nothing is cached; no lookup is
 * started here.
 */
object HomeLocationProvider : Function0<ICity?> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ICity? {
        // An intercepted call returns before UserCenterManager is touched.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61678)
        if (result.isSupported) {
            return result.result as ICity?
        }
        return UserCenterManager.getInstance().getLocation()?.getCachedHomeLocation()
    }
}
