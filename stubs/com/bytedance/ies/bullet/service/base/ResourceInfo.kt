// Stand-in for the Bullet resource info (outside code): a requested resource, where it was found and its stream
package com.bytedance.ies.bullet.service.base

import android.net.Uri
import java.io.InputStream

open class ResourceInfo(
    val srcUri: Uri,
    var srcName: String? = null,
    var type: ResourceType? = null,
    var resourceFrom: ResourceFrom? = null,
    var useCache: Boolean = false,
    var size: Long = 0L,
    var enabled: Boolean = true,
    var stream: InputStream? = null,
    var bundle: BundleInfo? = null,
    var successLoader: String = "",
    var loadTime: Long = 0L,
    var extra: String? = null
) {
    var filePath: String? = null
    var cacheType: String? = null
    var included: Boolean = false
    var loaderInfo: MutableMap<String, Any?>? = null
    var performanceInfo: MutableMap<String, Any?>? = null
    var cdnUrl: String? = null
    var statisticFrom: String? = null
    var preloaded: Boolean = false

    /** The resource's stream, or null when the loader gave none. */
    open fun provideInputStream(): InputStream? = stream
}
