/*
 * Keeps per-element player references and a position. Every field has a private setter, so code
 * outside this class can read them but not reassign them, though the cache map itself stays
 * mutable.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import com.bytedance.ies.xelement.common.ElementLoader
import com.bytedance.ies.xelement.common.ElementState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ModelMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.EventListener.ListenerProvider
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import java.util.HashMap

/**
 * 播放状态
 */
class PlayerState : ElementState {
    var loader: ElementLoader? = null
        private set

    var resolver: BitmapLoader? = null
        private set
    var player: ModelMapper<QueueItem, PlayerModel>? = null
        private set

    var cache = HashMap<String, ListenerProvider>()
        private set
    /**
     * Starts at -1, below any valid list index.
     */
    var index = -1
        private set
}
