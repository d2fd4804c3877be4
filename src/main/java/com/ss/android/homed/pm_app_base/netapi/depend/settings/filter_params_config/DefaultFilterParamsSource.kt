/*
 * Supplies the fallback filter-params value: getFilterConfig returns whatever loadFilterConfig()
 * gives, unless PatchProxy reports the call as supported, in which case its result is returned
 * cast to String?.
 */
package com.ss.android.homed.pm_app_base.netapi.depend.settings.filter_params_config

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.ak.config.loadFilterConfig

class DefaultFilterParamsSource {
    fun getFilterConfig(): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41011)
        if (result.isSupported) return result.result as String?
        val encryptKey: String = loadFilterConfig()
        return encryptKey
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
