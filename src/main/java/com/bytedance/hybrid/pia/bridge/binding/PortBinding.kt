/*
 * Binds a message port to a table of bridge methods by name: calls coming in through the
 * MessageHandle are checked and answered through their callback, and outgoing calls go through the
 * same handle. The checks run in a fixed order (lookup, version, privilege, param decoding, then
 * invocation), and the first one that fails ends the call with its own status.
 */
package com.bytedance.hybrid.pia.bridge.binding

import com.bytedance.hybrid.pia.bridge.channel.MessagePort
import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.hybrid.pia.bridge.protocol.MessageHandle
import com.bytedance.pia.core.api.bridge.IAuthorizer.Privilege

class PortBinding(port: MessagePort, private var privilege: Privilege, private val methods: Map<String, BridgeMethod2<Any>>) {
    private var port: MessagePort = port

    private val handle = MessageHandle(this.port).apply {
        onCall = object : MessageHandle.OnCall {
            override fun invoke(name: String, version: Int, data: String?, callback: Callback?) {
            calling = true
            invokeMethod(name, version, data, callback)
        } }
    }

    fun setPrivilege(privilege: Privilege) {
        this.privilege = privilege
    }

    var calling = false

    private fun invokeMethod(name: String, version: Int, data: String?, callback: Callback?) {
        val method = methods[name]
        if (method == null) {
            callback?.invoke(Callback.Status.Unregistered, null)
            return
        }
        // A method serves requests up to its own version: a method at version 2 accepts calls for
        // version 1 or 2 but rejects 3.
        if (method.version < version) {
            callback?.invoke(Callback.Status.InvalidVersion, null)
            return
        }
        // Privileges are compared by numeric value, so a binding at value 1 calling a method that
        // requires 2 is refused.
        if (privilege.value < method.privilege.value) {
            callback?.invoke(Callback.Status.Unauthorized, null)
            return
        }
        var params: Any? = null
        try {
            params = method.decodeParams(data)
        } catch (ingore: Throwable) {
        }
        // A decode exception is swallowed above, so it and a null result both end here.
        if (params == null) {
            callback?.invoke(Callback.Status.InvalidParams, null)
            return
        }
        try {
            (method).invoke(params) { status, message ->
                callback?.invoke(status, message)
            }
        } catch (throwable: Throwable) {
            // Exceptions thrown synchronously by invoke, JSONException included, become Failed
            // carrying the throwable's text.
            callback?.invoke(Callback.Status.Failed, "Invoke error: $throwable")
        }
    }

    fun call(name: String, version: Int, data: String?, callback: Callback?) {
        handle.call(name, version, data, callback)
    }

    fun close() {
        port.close()
    }
}
