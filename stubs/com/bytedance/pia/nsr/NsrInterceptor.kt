// Stand-in for the PIA SDK's NSR interceptor (outside code; no JS rendering engine is rebuilt): holds no rendered pages, so it never answers a request.
package com.bytedance.pia.nsr

import android.webkit.WebResourceResponse
import com.bytedance.pia.PiaInstance

object NsrInterceptor {
    fun intercept(url: String, context: PiaInstance): WebResourceResponse? = null
}
