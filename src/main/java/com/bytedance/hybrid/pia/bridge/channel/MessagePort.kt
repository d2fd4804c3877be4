package com.bytedance.hybrid.pia.bridge.channel

/**
 * A data pipe used for communications between the native and the Web.
 */
interface MessagePort {
    fun setListener(listener: ((message: String) -> Unit)?)

    /**
     * Messages are plain strings; framing and encoding are left to the protocol layer.
     */
    fun postMessage2(message: String)

    fun close()
}
