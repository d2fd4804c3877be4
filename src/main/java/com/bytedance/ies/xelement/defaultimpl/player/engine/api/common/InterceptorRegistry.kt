package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueTransformer

/**
 * Registration of the queue interceptors that transform playlists, play modes and items.
 */
interface InterceptorRegistry {
    fun addInterceptor(interceptor: QueueTransformer) {}

    fun removeInterceptor(interceptor: QueueTransformer) {}
}
