/*
 * Supplies a fresh default AreaInfo when invoked as a function, so it can act as the initializer
 * of a Kotlin lazy; a supported PatchProxy result is returned in its place.
 */
package com.bytedance.ies.bullet.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.AreaInfo

object SettingsLazyInitializer : () -> AreaInfo {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): AreaInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13316)
        if (result.isSupported) {
            return result.result as AreaInfo
        }
        return AreaInfo()
    }
}
