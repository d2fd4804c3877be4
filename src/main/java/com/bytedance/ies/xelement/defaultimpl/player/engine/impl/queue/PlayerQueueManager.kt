/*
 * Sits in front of a playlist navigator. Each setter first passes its argument through the
 * interceptor dispatcher's transform, then hands the result to the navigator. Getters read
 * straight from the navigator. The navigator reports its changes to the same listener hub that
 * callers register with, so a change made here reaches every registered listener. All three
 * helpers are lazy and are built on their first call.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayModeController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayerQueueControl
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueTransformer

class PlayerQueueManager(

): PlayQueueController, PlayerQueueControl, PlayModeController {

    /**
     * Created on first access, which can happen inside the queue's initializer rather than through
     * addListener.
     */
    private val listenerHub = lazy { QueueEventDispatcher() }

    // The navigator reports its changes to the listener hub
    private val queue = lazy { PlaylistNavigator(getListenerHub()) }

    private val interceptors = lazy { PlayerInterceptorDispatcher() }

    override fun addListener(listener: QueueListener) {
        getListenerHub().addListener(listener)
    }

    override fun removeListener(listener: QueueListener) {
        getListenerHub().removeListener(listener)
    }

    override fun addInterceptor(interceptor: QueueTransformer) {
        getInterceptors().addInterceptor(interceptor)
    }

    override fun removeInterceptor(interceptor: QueueTransformer) {
        getInterceptors().removeInterceptor(interceptor)
    }

    /**
     * The navigator builds a new strategy for whatever mode the interceptors return, then notifies
     * listeners of that mode, not of the one passed in.
     */
    override fun setPlayMode(playMode: PlayMode) {
        getQueue().setPlayMode(
            getInterceptors().transformPlayMode(playMode)
        )
    }

    /**
     * Besides storing the playlist, the navigator also picks the current item from the playlist's
     * own currentIndex.
     */
    override fun setPlaylist(playlist: Playlist?) {
        getQueue().setPlaylist(
            getInterceptors().transformPlaylist(playlist)
        )
    }

    /**
     * The interceptors merge both sources into a single QueueItem. The navigator then re-points
     * the playlist's index at that item's id.
     */
    override fun setCurrentDataSource(dataSource: QueueItem?, dataSource2: DataSource2?) {
        getQueue().setCurrentItem(
            getInterceptors().transformItem(dataSource, dataSource2)
        )
    }

    override fun getPlaylist(): Playlist? {
        return getQueue().getPlaylist()
    }

    /**
     * This asks the strategy for the next item, so after release, which nulls the strategy, it
     * returns false.
     */
    override fun hasNext(): Boolean {
        return getQueue().hasNext()
    }

    override fun hasPrevious(): Boolean {
        return getQueue().hasPrevious()
    }

    // No play mode shuffles the playlist.
    override fun isShuffled(): Boolean {
        return false
    }

    override fun getPlayMode(): PlayMode {
        return getQueue().getPlayMode()
    }

    override fun getCurrentItem(): QueueItem? {
        return getQueue().getCurrent()
    }

    override fun getNextItem(): QueueItem? {
        return getQueue().getNext()
    }

    override fun getPreviousItem(): QueueItem? {
        return getQueue().getPrevious()
    }

    /**
     * After this, navigation getters return null until setPlayMode builds a new strategy.
     * setPlaylist alone does not restore one.
     */
    override fun release() {
        getListenerHub().release()
        getInterceptors().clearInterceptors()
        getQueue().clear()
    }

    private fun getListenerHub(): QueueEventDispatcher {
        return listenerHub.value
    }

    private fun getQueue(): PlaylistNavigator {
        return queue.value
    }

    private fun getInterceptors(): PlayerInterceptorDispatcher {
        return interceptors.value
    }

}
