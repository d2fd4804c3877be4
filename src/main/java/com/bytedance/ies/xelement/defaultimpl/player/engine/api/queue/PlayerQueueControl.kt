package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Registration of queue listeners, and the release that drops them.
 */
interface PlayerQueueControl {
    fun addListener(listener: QueueListener)

    fun removeListener(listener: QueueListener)

    fun release()
}
