/*
 * Reads items around the playlist's current index by plain offset: current, current + 1 and
 * current - 1, each null when out of range or when the playlist is null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayStrategy
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem

/** 单曲循环策略 */
class SingleLoopStrategy : PlayStrategy {
    /**
     * With 3 items and currentIndex 2, index 3 is out of range, so the result is null.
     */
    override fun nextItem(playlist: Playlist?): QueueItem? =
        playlist?.getItems()?.getOrNull(playlist.currentIndex + 1)

    override fun currentItem(playlist: Playlist?) =
        playlist?.getItems()?.getOrNull(playlist.currentIndex)

    override fun previousItem(playlist: Playlist?): QueueItem? =
        playlist?.getItems()?.getOrNull(playlist.currentIndex - 1)
}
