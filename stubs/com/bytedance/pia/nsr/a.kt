// Stand-in for the PIA NSR (native-side rendering) preloader (outside code): no NSR engine is present, so every preload reports an error.
package com.bytedance.pia.nsr

import android.content.Context

object a {
    @JvmStatic
    fun a(context: Context?, url: String, onSuccess: (String, Boolean) -> Unit, onError: (String) -> Unit) {
        onError("NSR is not available: $url")
    }
}
