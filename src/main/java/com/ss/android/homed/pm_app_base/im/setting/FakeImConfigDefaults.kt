/*
 * Supplies the pseudo IM config used when nothing is stored (switch off, all styles 0, no content
 * scenes), unless PatchProxy supplies its own result.
 */
package com.ss.android.homed.pm_app_base.im.setting

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class FakeImConfigDefaults {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun createDefault(): FakeImConfig {
        return PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 40302).let {
            if (it.isSupported) {
               it.result as FakeImConfig
            } else {
                FakeImConfig()
            }
        }
    }
}
