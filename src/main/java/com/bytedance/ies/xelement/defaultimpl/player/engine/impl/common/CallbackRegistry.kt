package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds callbacks (each at most once) and hands an event to every one of them; a callback added or
 * removed while an event is being handed out takes effect from the next event.
 */
class CallbackRegistry<T> {
    private val callbacks = CopyOnWriteArrayList<T>()

    fun add(callback: T) {
        callbacks.addIfAbsent(callback)
    }

    fun remove(callback: T) {
        callbacks.remove(callback)
    }

    fun clear() {
        callbacks.clear()
    }

    fun dispatch(action: (T) -> Unit) {
        for (callback in callbacks) {
            action(callback)
        }
    }
}
