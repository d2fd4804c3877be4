/*
 * A homepage item that builds a diagnose bridge from a session id, a factory and a bridge name,
 * all nullable.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.bytedance.ies.bullet.service.base.api.HomepageItem

interface IDiagnoseBridgeProvider : HomepageItem {
    fun provideDiagnoseBridge(
        sessionId: String?,
        providerFactory: Any?,
        bridgeName: String?,
    ): Any?
}
