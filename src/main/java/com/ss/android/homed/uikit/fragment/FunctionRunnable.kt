/*
 * Adapts a Kotlin lambda to Runnable: run invokes the stored action on each call, unless the patch
 * redirect reports the call as handled.
 */
package com.ss.android.homed.uikit.fragment

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class FunctionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 69542).isSupported) {
            return
        }
        action()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
