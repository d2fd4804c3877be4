// Stand-in for the PIA SDK's page loader (outside code): no PIA page bundle is held here, so the manifest load always reports a failed network load.
package com.bytedance.pia.page.loader

import com.bytedance.pia.AssetContext
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.tracing.ResourceLoadMode
import com.bytedance.pia.tracing.ResourceLoadResult

object PageLoader {
    fun load(pageConfig: AssetContext, context: PiaInstance, callback: (ResourceLoadResult, ResourceLoadMode) -> Unit) {
        callback(ResourceLoadResult.Failed, ResourceLoadMode.NetWork)
    }
}
