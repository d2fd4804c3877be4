/*
 * Maps a play mode to a new strategy instance on each call; SINGLE_LOOP and LIST_LOOP get their
 * own strategies, and every other mode falls back to SequentialStrategy.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue.strategy

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayStrategy

object PlayStrategyFactory {
    fun createStrategy(playMode: PlayMode): PlayStrategy = when (playMode) {
        PlayMode.SINGLE_LOOP -> SingleLoopStrategy()
        PlayMode.LIST_LOOP -> ListLoopStrategy()
        else -> SequentialStrategy()
    }
}
