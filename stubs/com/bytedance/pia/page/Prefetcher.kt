// Stand-in for the PIA SDK's prefetcher (outside code; its JS worker engine is not rebuilt): prefetches nothing and offers no bridge methods.
package com.bytedance.pia.page

import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.pia.AssetContext
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.tracing.TraceEvent

class Prefetcher(private val pageConfig: AssetContext, private val context: PiaInstance) {
    fun bridgeMethods(): Array<BridgeMethod2<*>> = arrayOf()

    fun onPageFinished() {
    }

    fun onTraceEvent(traceEvent: TraceEvent) {
    }

    fun release() {
    }
}
