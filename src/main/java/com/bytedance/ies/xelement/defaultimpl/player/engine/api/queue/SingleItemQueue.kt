/*
 * Wraps at most one QueueItem as a Playlist. Its items are a one-element list, or an empty list
 * when the item is null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 单项队列实现，适用于只有一个播放项的场景。
 */
internal class SingleItemQueue(private val item: QueueItem?) : Playlist {

    override var currentIndex: Int = 0

    private val lazyItems: List<QueueItem> by lazy {
        if (item == null) emptyList() else listOf(item)
    }

    /**
     * A null item yields an empty id.
     */
    override fun getId(): String = item?.id.orEmpty()

    override fun getItems(): List<QueueItem> {
        return lazyItems
    }

}
