/*
 * Holds the authorizer, worker bridge and snapshot settings for PiaExtension.configure, which
 * makes the config the bridge handler's host and looks up a view handler by configId.
 */
package com.bytedance.webx.extension.webview.pia

import com.bytedance.hybrid.pia.bridge.binding.IAuthorizer
import com.bytedance.webx.pia.snapshot.SnapShotConfig
import com.bytedance.webx.bridge.PiaWebBridge

class PiaConfig(
    val authorizer: IAuthorizer? = null,
    val workerBridgeHandle: PiaWebBridge = PiaWebBridge.defaultBridge,
    private val snapshotConfig: SnapShotConfig = SnapShotConfig.default,
) {
    // Numbered across all instances, so every config gets its own id.
    val configId: String = (++instanceCount).let { "legacy$it" }

    companion object {
        /**
         * Incremented before use, so the first config gets the id legacy1 and the second legacy2.
         */
        private var instanceCount = 0
    }
}
