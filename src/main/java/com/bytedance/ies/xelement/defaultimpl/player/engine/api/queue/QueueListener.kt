/*
 * Queue event callbacks; all three have empty defaults, so implementers override only what they
 * need.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 队列事件监听器。
 */
interface QueueListener {
    fun onPlaylistChanged(playlist: Playlist?) {}
    fun onPlayModeChanged(playMode: PlayMode) {}
    fun onItemChanged(item: QueueItem?) {}
}
