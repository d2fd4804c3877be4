/*
 * Joins the player and queue callbacks into one listener type with an attach/detach lifecycle;
 * ListenerProvider exposes such a listener.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener

interface EventListener : PlayerListener, QueueListener {
    fun attach(attachInfo: AttachInfo)

    fun onDetach()

    interface ListenerProvider {
        val listener: EventListener
    }
}
