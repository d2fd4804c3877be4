package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * Converts one model into another and hands the result (null for nothing) to the callback.
 */
interface ModelMapper<T, R> {
    fun convert(item: T?, callback: ((R?) -> Unit)?)
}
