/*
 * A mutable record of one resource load, where any field may be null.
 */
package com.bytedance.ies.xelement.api

import android.net.Uri

data class XResourceLoadInfo(
    var inputUri: Uri?,
    var resourcePath: String?,    //loader去加载真正的资源地址
    var resourceType: XResourceType? = XResourceType.DISK,
    var resourceFrom: XResourceFrom?,
)
