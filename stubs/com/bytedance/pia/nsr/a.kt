// Stand-in for the PIA NSR (native-side rendering) preloader (outside code): no NSR engine is present, so every preload reports an error.
package com.bytedance.pia.nsr

import android.content.Context
import com.bytedance.pia.core.api.bridge.LegacyBridge

object a {
    @JvmStatic
    fun a(context: Context?, url: String, onSuccess: (String, Boolean) -> Unit, onError: (String) -> Unit) {
        onError("NSR is not available: $url")
    }

    /** The prefetch entry under its long name (jsbridge2's PrefetchMethod calls it): the same preload, its error handed on as the result status. */
    fun prefetch(
        context: Context?, url: String, expires: Long, bypassStorage: Boolean, userAgent: String?,
        headers: Map<String, String>?, bridge: LegacyBridge?, statusCallback: (String, Boolean) -> Unit,
        resultCallback: (String) -> Unit, namespace: String
    ) {
        a(context, url, statusCallback, resultCallback)
    }
}
