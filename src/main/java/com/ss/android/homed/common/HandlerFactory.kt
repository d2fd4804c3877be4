/*
 * Supplies a new Handler bound to the looper given at construction, with a fresh instance on every
 * invocation. A PatchProxy result marked isSupported is returned in its place.
 */
package com.ss.android.homed.common

import android.os.Handler
import android.os.Looper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class HandlerFactory(private val looper : Looper?): () -> Handler {

    override fun invoke() : Handler {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37230)
        if (result.isSupported) return result.result as Handler
        return Handler(looper)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
