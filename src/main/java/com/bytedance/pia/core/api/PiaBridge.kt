/*
 * Declares two ways to attach bridge methods: a batch of bindings, or one named method.
 */
package com.bytedance.pia.core.api

import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.hybrid.pia.bridge.protocol.Callback

interface PiaBridge {
    fun registerBindings(bindings: Array<BridgeMethod2<*>>)

    fun register(name: String, type: Int, tag: String?, callback: Callback?)
}
