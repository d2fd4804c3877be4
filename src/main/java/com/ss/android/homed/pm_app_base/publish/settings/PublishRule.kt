/*
 * Holds a single switch, mTurnOn, which PublishRuleParser reads from the turn_on JSON field and
 * PublishRuleDefaultProvider sets to false. Two rules are compared by that flag alone.
 */
package com.ss.android.homed.pm_app_base.publish.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class PublishRule(val mTurnOn: Boolean) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is PublishRule && mTurnOn == other.mTurnOn
    }

    /**
     * Maps true to 1 and false to 0. Since equals also looks only at mTurnOn, equal rules always
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = if (mTurnOn) 1 else 0
        return result
    }

    /**
     * Unless PatchProxy reports the call as supported, prints the flag, for example
     * PublishRule(mTurnOn=false).
     */
    override fun toString(): String {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41312)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        return "PublishRule(mTurnOn=" + mTurnOn + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
