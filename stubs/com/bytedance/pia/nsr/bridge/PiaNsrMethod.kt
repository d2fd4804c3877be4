// Stand-in for the PIA SDK's NSR bridge method (outside code; no JS rendering engine is rebuilt): every render request fails.
package com.bytedance.pia.nsr.bridge

import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.bridge.IAuthorizer

class PiaNsrMethod(private val context: PiaInstance) : BridgeMethod2<Unit> {
    override val name = "pia.nsr"
    override val version = 1
    override val privilege = IAuthorizer.Privilege.Protected
    override val paramsType = Unit::class.java

    override fun invoke(params: Unit, callback: (status: Callback.Status, data: String?) -> Unit) {
        callback(Callback.Status.Failed, null)
    }
}
