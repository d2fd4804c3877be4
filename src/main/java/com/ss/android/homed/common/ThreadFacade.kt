/*
 * Thin static front for MainThread. Each method runs its own PatchProxy check and then forwards
 * the call unchanged, so this layer and MainThread can each be patched on their own. MainThread's
 * run methods call isMainThread here, which forwards back to MainThread.isMainThread.
 */
package com.ss.android.homed.common

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ThreadFacade {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun runOnMainThreadAtFront(action: Runnable) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37240).isSupported) return
        MainThread.runOnMainThreadAtFront(action)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 37242)
        if (result.isSupported) return result.result as Boolean
        return MainThread.isMainThread()
    }

    @JvmStatic
    fun runOnMainThreadAtFront(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37241).isSupported) return
        MainThread.runOnMainThreadAtFront(action)
    }

    @JvmStatic
    fun runOnMainThread(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37239).isSupported) return
        MainThread.runOnMainThread(action)
    }
}
