/*
 * Wraps a path string as a resource request whose URL is that path parsed as a Uri.
 */
package com.bytedance.pia.loading

import android.net.Uri
import com.bytedance.pia.core.api.resource.ResourceRequest

internal class LottieResourceSource(private val path: String) : ResourceRequest {
    override fun getUrl(): Uri {
        return Uri.parse(path)
    }
}
