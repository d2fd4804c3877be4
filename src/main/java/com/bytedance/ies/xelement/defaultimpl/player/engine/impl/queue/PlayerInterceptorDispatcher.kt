/*
 * Runs a chain of registered queue interceptors over a play mode, a playlist or a queue item. Each
 * transform method gives the input to the first interceptor, hands each result to the next one in
 * registration order, and returns the last result. An interceptor that throws is logged and
 * skipped, so its input passes on unchanged. With no interceptors, every input comes back as
 * given.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.common.ElementLogger
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayModeController
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueTransformer
import java.util.concurrent.CopyOnWriteArrayList

class PlayerInterceptorDispatcher : InterceptorRegistry, PlayModeController, QueueTransformer {
    /**
     * Copy-on-write, so each loop iterates over a snapshot: interceptors added or removed during a
     * pass take effect on the next call and cause no ConcurrentModificationException.
     */
    private val interceptors = CopyOnWriteArrayList<QueueTransformer>()

    override fun addInterceptor(interceptor: QueueTransformer) {
        // Equal interceptors are kept only once, so none runs twice in a pass.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    override fun removeInterceptor(interceptor: QueueTransformer) { interceptors.remove(interceptor) }
    fun clearInterceptors() { interceptors.clear() }

    // 依次交给每个拦截器处理，单个拦截器出错时只记录日志并继续
    override fun transformPlayMode(playMode: PlayMode): PlayMode {
        var mode = playMode
        for (interceptor in interceptors) {
            try {
                mode = interceptor.transformPlayMode(mode)
            } catch (e: Exception) {
                // Only Exception is caught, and mode keeps its previous value: if B of A, B, C
                // throws, C receives A's result.
                ElementLogger.error(TAG, e.message)
            }
        }
        return mode
    }

    override fun transformPlaylist(playlist: Playlist?): Playlist? {
        var result = playlist
        for (interceptor in interceptors) {
            try {
                // A null playlist is handed to the interceptors as is, and any of them may return
                // null.
                result = interceptor.transformPlaylist(result)
            } catch (e: Exception) {
                ElementLogger.error(TAG, e.message)
            }
        }
        return result
    }

    override fun transformItem(item: QueueItem?, source: DataSource2?): QueueItem? {
        var result = item
        for (interceptor in interceptors) {
            try {
                result = interceptor.transformItem(result, source)
            } catch (e: Exception) {
                ElementLogger.error(TAG, e.message)
            }
        }
        return result
    }

    companion object {
        private const val TAG = "MusicPlayerOperationInterceptorDispatcher"
    }
}
