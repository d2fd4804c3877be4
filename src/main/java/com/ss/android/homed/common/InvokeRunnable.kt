/*
 * Adapts a Kotlin function to Runnable so it can be posted to a Handler. run calls the callback
 * unless the PatchProxy check claims the call.
 */
package com.ss.android.homed.common

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class InvokeRunnable(private val callback: () -> Unit) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37244).isSupported) return
        callback()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
