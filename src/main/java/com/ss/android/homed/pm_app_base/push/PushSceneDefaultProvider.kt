/*
 * Supplies the fallback PushScene, built entirely from the constructor defaults.
 */
package com.ss.android.homed.pm_app_base.push

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class PushSceneDefaultProvider {

    /**
     * Returns a new PushScene on each call unless PatchProxy reports the call as supported, in
     * which case its result is returned as is.
     */
    fun createDefault(): PushScene? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41326)
        if (patchProxy.isSupported) {
            return patchProxy.result as PushScene?
        }
        return PushScene()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
