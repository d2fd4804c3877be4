// Stand-in for the PIA SDK's "save snapshot" bridge method (outside code): the snapshot manager stand-in keeps nothing, so saving fails.
package com.bytedance.pia.snapshot.bridge

import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.bridge.IAuthorizer
import com.bytedance.pia.snapshot.SnapshotManager

class PiaSaveSnapshotMethod(private val manager: SnapshotManager, private val context: PiaInstance) : BridgeMethod2<Unit> {
    override val name = "pia.saveSnapshot"
    override val version = 1
    override val privilege = IAuthorizer.Privilege.Protected
    override val paramsType = Unit::class.java

    override fun invoke(params: Unit, callback: (status: Callback.Status, data: String?) -> Unit) {
        callback(Callback.Status.Failed, null)
    }
}
