/*
 * Receives bridge monitoring callbacks. After a PatchProxy check, the one-argument a logs the
 * info's d field at debug level under the tag "BridgeMonitorInfo", while the three-argument
 * overload ignores its input.
 */
package com.ss.android.homed.pm_webview.jsbrifge

import android.util.Log
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class BridgeMonitorLogger : com.bytedance.sdk.bridge.api.a {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(info: com.bytedance.sdk.bridge.model.b) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 64416).isSupported) {
            return
        }
        Log.d("BridgeMonitorInfo", info.d)
    }

    override fun a(model: com.bytedance.sdk.bridge.model.d?, first: String?, second: String?) {
    }
}
