/*
 * Runs work on the Android main thread. A caller already on it runs the action at once,
 * synchronously, while any other thread posts it through a Handler on the main looper, either at
 * the front of the queue or at its end. The public run methods test the thread through
 * ThreadFacade, which forwards back to isMainThread here. Each method first passes its arguments
 * to PatchProxy and skips its own body when the result is marked supported.
 */
package com.ss.android.homed.common

import android.os.Handler
import android.os.Looper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object MainThread {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isMainThread(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 37251)
        if (result.isSupported) return result.result as Boolean
        // Compares the current thread with the main looper's thread, so it can be called from any
        // thread.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    @JvmStatic
    fun runOnMainThreadAtFront(action: Runnable) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37249).isSupported) return
        if (ThreadFacade.isMainThread())
            // This runs inline, ahead of any messages already queued on the main looper.
            action.run()
        else
            postAtFrontOfMainThread(action)
    }

    @JvmStatic
    fun runOnMainThreadAtFront(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37250).isSupported) return
        if (ThreadFacade.isMainThread())
            action()
        else
            postAtFrontOfMainThread(action)
    }

    @JvmStatic
    private fun postAtFrontOfMainThread(action: Runnable) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37248).isSupported) return
        // A new Handler is made for each post. postAtFrontOfQueue places the action before all
        // pending messages.
        val handler = Handler(Looper.getMainLooper())
        handler.postAtFrontOfQueue(object : Runnable {
            override fun run() {
                // The wrapper has its own PatchProxy check with a separate id, so a patch can skip
                // the action even after it was posted.
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37243).isSupported) return
                action.run()
            }
        })
    }

    @JvmStatic
    private fun postAtFrontOfMainThread(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37246).isSupported) return
        val handler = Handler(Looper.getMainLooper())
        handler.postAtFrontOfQueue(InvokeRunnable(action))
    }

    @JvmStatic
    fun runOnMainThread(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37247).isSupported) return
        if (ThreadFacade.isMainThread())
            action()
        else
            postOnMainThread(action)
    }

    @JvmStatic
    private fun postOnMainThread(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), null, changeQuickRedirect, true, 37245).isSupported) return
        val handler = Handler(Looper.getMainLooper())
        // post appends the action to the end of the main queue, unlike the AtFront variants.
        handler.post(InvokeRunnable(action))
    }
}
