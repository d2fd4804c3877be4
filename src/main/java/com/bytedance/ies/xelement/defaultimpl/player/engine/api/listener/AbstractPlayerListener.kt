/*
 * Base listener that keeps the attach info it is given and logs each attach. It has an empty
 * onDetach, and leaves the player and queue callbacks to subclasses.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

import android.util.Log
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

abstract class AbstractPlayerListener : EventListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Null until attach runs. onDetach does not clear it, so getAttachInfo still returns the last
     * value.
     */
    private var attachInfo: AttachInfo? = null
    fun getAttachInfo(): AttachInfo? {
        return attachInfo
    }

    override fun attach(attachInfo: AttachInfo) {
        // a hotfix patch may take over this call
        if (PatchProxy.proxy(arrayOf(attachInfo), this, quickRedirect, false, 15460).isSupported) return
        this.attachInfo = attachInfo
        // Logs under the EventListener tag with the runtime subclass name.
        Log.i(
            EventListener::class.java.simpleName,
            """${javaClass.simpleName} onAttach"""
        )
    }

    override fun onDetach() {}
}
