// Stand-in for the PIA SDK's snapshot manager (outside code): keeps no page snapshots, so it never answers a request.
package com.bytedance.pia.snapshot

import android.net.Uri
import android.webkit.WebResourceResponse
import com.bytedance.pia.PiaInstance

class SnapshotManager {
    fun intercept(context: PiaInstance, url: Uri, headers: Map<String, String>?, response: WebResourceResponse?): WebResourceResponse? = null

    companion object {
        fun init(context: PiaInstance) {
        }
    }
}
