/*
 * Supplies the fallback PublishRule, with mTurnOn false, which is used when no stored value
 * exists.
 */
package com.ss.android.homed.pm_app_base.publish.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class PublishRuleDefaultProvider {

    /**
     * Builds a new rule on each call unless PatchProxy reports the call as supported, in which
     * case its result is returned instead.
     */
    fun createDefault(): PublishRule? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41317)
        if (patchProxy.isSupported) {
            return patchProxy.result as PublishRule?
        }
        return PublishRule(false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
