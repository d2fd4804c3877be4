// Stand-in for the XElement SDK player engine's contract (outside code): the plug-in, queue, playback and listener members the engine facade implements
package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ModelMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.EventListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekCallback
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueTransformer

interface PlayerEngine2 {
    fun addPlugin(plugin: EventListener)
    fun removePlugin(plugin: EventListener)
    fun setPlaylist(playlist: Playlist?)
    fun setPlayMode(playMode: PlayMode)
    fun addQueueItem(item: QueueItem?, source: DataSource2?)
    fun getCurrentQueue(): Playlist?
    fun getPlayMode(): PlayMode
    fun getCurrentItem(): QueueItem?
    fun getNextItem(): QueueItem?
    fun getPreviousItem(): QueueItem?
    fun hasPrevious(): Boolean
    fun hasNext(): Boolean
    fun isQueueEmpty(): Boolean
    fun setPlayerConfig(config: PlayerModel?)
    fun loadSource(item: DataSource2?)
    fun playSource(item: DataSource2?)
    fun pauseSource(item: DataSource2?)
    fun releaseSource(item: DataSource2?)
    fun seekTo(position: Long, callback: SeekCallback?)
    fun getPlaybackState(): PlaybackState
    fun getPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long
    fun getBufferedDuration(): Long
    fun getCurrentSource(): DataSource2?
    fun setPlayerFactory(factory: PlayerFactory)
    fun addTransformer(transformer: ModelMapper<QueueItem, PlayerModel>)
    fun addDataSource(source: DataSource2?)
    fun removeDataSource(source: DataSource2?)
    fun addPlayerInterceptor(interceptor: PlayerInterceptor)
    fun removePlayerInterceptor(interceptor: PlayerInterceptor)
    fun addPlayerListener(listener: PlayerListener)
    fun removePlayerListener(listener: PlayerListener)
    fun addQueueInterceptor(interceptor: QueueTransformer)
    fun removeQueueInterceptor(interceptor: QueueTransformer)
    fun addQueueEventListener(listener: QueueListener)
    fun removeQueueEventListener(listener: QueueListener)
    fun release()
}
