/*
 * Holds the playlist, the play mode and a strategy built from that mode. It answers the current,
 * next and previous queries by asking that strategy about the playlist. Each setter notifies
 * mListener. setPlaylist chains into setCurrentItem, so replacing the playlist fires a
 * playlist-changed event followed by an item-changed event.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayStrategy
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy.PlayStrategyFactory

class PlaylistNavigator(
    private val mListener: QueueListener
) {

    private var playlist: Playlist? = null

    private var playMode = defaultPlayMode
    /**
     * defaultStrategy lives in the companion object, so navigators that never get setPlayMode
     * share one strategy instance.
     */
    private var strategy: PlayStrategy? = defaultStrategy

    fun setPlaylist(playlist: Playlist?) {
        this.playlist = playlist
        mListener.onPlaylistChanged(playlist)
        // The item is null when the playlist, its items or that index is missing. For example,
        // with currentIndex 1 and items [a, b, c], b is passed on and the index is recomputed as
        // 1, or lower if an earlier item has the same id.
        setCurrentItem(playlist?.getItems()?.getOrNull(playlist.currentIndex))
    }

    fun setPlayMode(playMode: PlayMode) {
        this.playMode = playMode
        // Rebuilt on every call, even when the mode has not changed.
        strategy = PlayStrategyFactory.createStrategy(this.playMode)
        mListener.onPlayModeChanged(playMode)
    }

    fun setCurrentItem(dataSource: QueueItem?) {
        // Points the playlist's index at the item with the same id, or -1 when there is none
        playlist?.apply {
            // With a null playlist nothing is updated, but listeners are still told of the item.
            currentIndex = (
                getItems()?.indexOfFirst {
                    it.getId() == dataSource?.getId()
                } ?: -1
            )
        }
        mListener.onItemChanged(dataSource)
    }

    /**
     * These three checks compute the item anew through the strategy each time they run.
     */
    fun hasPrevious(): Boolean {
        return getPrevious() != null
    }

    fun hasNext(): Boolean {
        return getNext() != null
    }

    fun hasCurrent(): Boolean {
        return getCurrent() != null
    }

    fun getPlaylist(): Playlist? {
        return playlist
    }

    fun getPlayMode(): PlayMode {
        return playMode
    }

    fun getPrevious(): QueueItem? {
        return strategy?.previousItem(playlist)
    }

    fun getNext(): QueueItem? {
        return strategy?.nextItem(playlist)
    }

    fun getCurrent(): QueueItem? {
        return strategy?.currentItem(playlist)
    }

    /**
     * playMode is kept and no listener is notified, so getPlayMode still reports the old mode
     * while the strategy is null.
     */
    fun clear() {
        playlist = null
        strategy = null
    }

    companion object {
        private val defaultPlayMode = PlayMode.SEQUENCE
        private val defaultStrategy = PlayStrategyFactory
            .createStrategy(PlayMode.SEQUENCE)
    }

}
