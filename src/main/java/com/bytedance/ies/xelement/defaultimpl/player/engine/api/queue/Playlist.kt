package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * A play queue: its id, its items in order, and the index of the item being played (-1 when none).
 */
interface Playlist {
    var currentIndex: Int

    fun getId(): String

    fun getItems(): List<QueueItem>
}
