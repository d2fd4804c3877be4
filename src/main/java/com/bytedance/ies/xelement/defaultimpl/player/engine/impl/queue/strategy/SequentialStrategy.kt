/*
 * Reads the neighbours of a playlist's current index without wrapping: past either end, or for a
 * null playlist, the result is null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayStrategy
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem

/** 顺序播放策略（不循环） */
class SequentialStrategy : PlayStrategy {
    /**
     * With currentIndex -1 the next item is index 0; at the last index the result is null.
     */
    override fun nextItem(playlist: Playlist?): QueueItem? =
        playlist?.getItems()?.getOrNull(playlist.currentIndex + 1)

    override fun currentItem(playlist: Playlist?) =
        playlist?.getItems()?.getOrNull(playlist.currentIndex)

    override fun previousItem(playlist: Playlist?): QueueItem? =
        playlist?.getItems()?.getOrNull(playlist.currentIndex - 1)
}
