/*
 * Supplies the value used when no fresco_fix string is stored, with both flags off, unless
 * PatchProxy reports the call as supported and returns its own result.
 */
package com.ss.android.homed.pm_app_base.frescofix

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class FrescoFixDefaults {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun createDefault(): FrescoFix {
        return PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 39916).let {
            if (it.isSupported) {
               it.result as FrescoFix
            } else {
                FrescoFix(false, false)
            }
        }
    }
}
