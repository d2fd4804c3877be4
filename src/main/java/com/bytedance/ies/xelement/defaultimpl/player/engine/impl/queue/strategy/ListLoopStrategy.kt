/*
 * Picks items around a playlist's current index, wrapping from last to first and from first to
 * last; a null playlist or an empty list gives null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayStrategy
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem

/** 循环歌单播放策略（首尾循环） */
class ListLoopStrategy : PlayStrategy {
    override fun nextItem(playlist: Playlist?): QueueItem? = playlist?.let {
        // With 3 items and currentIndex 2, 3 exceeds lastIndex 2, so index 0 is read.
        it.getItems().getOrNull(if (it.currentIndex + 1 <= it.getItems().lastIndex) it.currentIndex + 1 else 0)
    }

    override fun currentItem(playlist: Playlist?) =
        playlist?.getItems()?.getOrNull(playlist.currentIndex)

    override fun previousItem(playlist: Playlist?): QueueItem? = playlist?.let {
        // At currentIndex 0, index -1 wraps to lastIndex; an empty list has lastIndex -1, so
        // getOrNull yields null.
        it.getItems().getOrNull(if (it.currentIndex - 1 < 0) it.getItems().lastIndex else it.currentIndex - 1)
    }
}
