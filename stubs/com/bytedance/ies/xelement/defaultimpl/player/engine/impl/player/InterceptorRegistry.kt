// Stand-in for the XElement SDK player engine's player-interceptor chain (outside code): a command is consumed when any interceptor consumes it
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import java.util.concurrent.CopyOnWriteArrayList

class InterceptorRegistry {
    private val interceptors = CopyOnWriteArrayList<PlayerInterceptor>()

    fun addInterceptor(interceptor: PlayerInterceptor) {
        interceptors.addIfAbsent(interceptor)
    }

    fun removeInterceptor(interceptor: PlayerInterceptor) {
        interceptors.remove(interceptor)
    }

    fun clear() {
        interceptors.clear()
    }

    fun interceptMediaSource(model: PlayerModel): PlayerModel =
        interceptors.fold(model) { current, interceptor -> interceptor.interceptMediaSource(current) }

    fun interceptPlay(source: DataSource?) = interceptors.any { it.interceptPlay(source) }

    fun interceptPause(source: DataSource?) = interceptors.any { it.interceptPause(source) }

    fun interceptResume(source: DataSource?) = interceptors.any { it.interceptResume(source) }

    fun interceptStop(source: DataSource?) = interceptors.any { it.interceptStop(source) }

    fun interceptSeek() = interceptors.any { it.interceptSeek() }
}
