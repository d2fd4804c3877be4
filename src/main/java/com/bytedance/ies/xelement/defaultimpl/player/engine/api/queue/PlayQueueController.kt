/*
 * Declares queue-level control: it reads the playlist snapshot, the play mode, the current, next
 * and previous items, and the shuffle state, and it sets the playlist, mode and current data
 * source. Interceptor registration comes from InterceptorRegistry.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.InterceptorRegistry

/**
 * 高阶队列控制 API。
 */
interface PlayQueueController: InterceptorRegistry {

    /** 获取当前播放列表快照。 */
    fun getPlaylist(): Playlist?

    /** 获取当前播放模式。 */
    fun getPlayMode(): PlayMode

    /** 当前播放项。 */
    fun getCurrentItem(): QueueItem?

    /** 下一项（根据当前模式）。 */
    fun getNextItem(): QueueItem?

    /** 上一项（根据当前模式）。 */
    fun getPreviousItem(): QueueItem?

    /**
     * 是否开启随机播放。
     */
    fun isShuffled(): Boolean

    /** 是否存在下一项。 */
    fun hasNext(): Boolean

    /** 是否存在上一项。 */
    fun hasPrevious(): Boolean

    /**
     * 设置播放列表。
     */
    fun setPlaylist(playlist: Playlist?)

    /**
     * 设置播放模式。
     */
    fun setPlayMode(playMode: PlayMode)


    /**
     * dataSource defaults to null, so callers may pass only the queue item.
     */
    fun setCurrentDataSource(queueItem: QueueItem?, dataSource: DataSource2? = null)
}
