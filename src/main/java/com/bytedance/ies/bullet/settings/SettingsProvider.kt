/*
 * Exposes one AreaInfo per provider through the SettingsService contract: provideSettings
 * delegates to getSettings, which reads a lazy built from SettingsLazyInitializer. Each step first
 * lets PatchProxy supply the answer and returns it when supported.
 */
package com.bytedance.ies.bullet.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.AreaInfo
import com.bytedance.ies.bullet.service.base.SettingsService
import com.bytedance.ies.bullet.service.base.impl.BaseBulletService

class SettingsProvider : BaseBulletService(), SettingsService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kotlin's lazy defaults to synchronized mode, so the initializer runs once per provider on
     * the first read, and later calls return that same AreaInfo.
     */
    private val settingsLazy: Lazy<AreaInfo> = lazy(SettingsLazyInitializer)

    override fun provideSettings(): AreaInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13317)
        if (result.isSupported) {
            return result.result as AreaInfo
        }
        return getSettings()
    }

    private fun getSettings(): AreaInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13318)
        if (result.isSupported) {
            return result.result as AreaInfo
        }
        return settingsLazy.value
    }
}
