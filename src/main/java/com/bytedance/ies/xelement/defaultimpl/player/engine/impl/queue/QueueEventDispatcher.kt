/*
 * Fans queue events out to many listeners. It implements QueueListener itself, so the navigator
 * can call it as a single listener, and it forwards each callback to the listeners held in a
 * lazily created CallbackRegistry.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayerQueueControl
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common.CallbackRegistry

class QueueEventDispatcher
    : QueueListener, PlayerQueueControl {

    // Built on first use by any method, including a dispatch that happens with no listeners.
    private val dispatcher = lazy { CallbackRegistry<QueueListener>() }

    override fun addListener(listener: QueueListener) {
        getDispatcher().add(listener)
    }

    override fun removeListener(listener: QueueListener) {
        getDispatcher().remove(listener)
    }

    // Only the registry is emptied. The dispatcher object stays in place for later adds.
    override fun release() {
        getDispatcher().clear()
    }

    override fun onPlaylistChanged(playlist: Playlist?) {
        // The event object is forwarded to each registered listener as it is, with no copy made.
        getDispatcher().dispatch {
            it.onPlaylistChanged(playlist)
        }
    }

    override fun onPlayModeChanged(playMode: PlayMode) {
        getDispatcher().dispatch {
            it.onPlayModeChanged(playMode)
        }
    }

    override fun onItemChanged(dataSource: QueueItem?) {
        getDispatcher().dispatch {
            it.onItemChanged(dataSource)
        }
    }

    private fun getDispatcher(): CallbackRegistry<QueueListener> {
        return dispatcher.value
    }

}
