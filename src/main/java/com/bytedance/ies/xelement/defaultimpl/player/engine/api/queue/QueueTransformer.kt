package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2

/**
 * 说明：队列变换接口，用于对播放列表、播放模式或单项进行处理。
 */
interface QueueTransformer {
    /**
     * 说明：变换播放列表，默认返回原引用。
     */
    fun transformPlaylist(playlist: Playlist?): Playlist? = playlist
    /**
     * 说明：变换播放模式，默认返回原值。
     */
    fun transformPlayMode(playMode: PlayMode): PlayMode = playMode
    /**
     * 说明：变换队列项，默认返回原引用。
     */
    fun transformItem(item: QueueItem?, dataSource: DataSource2?): QueueItem? = item
}
