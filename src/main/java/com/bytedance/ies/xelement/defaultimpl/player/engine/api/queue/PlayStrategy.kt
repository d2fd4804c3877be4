package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * How a play mode moves through a playlist: the item before, at and after its current index.
 */
interface PlayStrategy {
    fun nextItem(playlist: Playlist?): QueueItem?

    fun currentItem(playlist: Playlist?): QueueItem?

    fun previousItem(playlist: Playlist?): QueueItem?
}
