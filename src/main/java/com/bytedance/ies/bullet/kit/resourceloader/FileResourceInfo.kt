/*
 * Wraps a resource File with an optional origin, an enabled flag defaulting to false and a
 * nullable modification time.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import com.bytedance.ies.bullet.service.base.ResourceFrom
import java.io.File

class FileResourceInfo(val file: File, var from: ResourceFrom? = null) : BaseResourceInfo() {
    var enabled: Boolean = false
    var lastModified: Long? = null
}
