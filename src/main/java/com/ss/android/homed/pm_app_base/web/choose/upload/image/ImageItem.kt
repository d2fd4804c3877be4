/*
 * Holds one image's files plus its uploaded url and secret key. getFilePath prefers an existing
 * local file, then an existing cache file, else null.
 */
package com.ss.android.homed.pm_app_base.web.choose.upload.image

import java.io.File

class ImageItem {
    var cacheFile: File? = null
    private var localFile: File? = null
    var url: String? = null
    var secretKey: String? = ""

    fun getFilePath(): String? {
        localFile.takeIf { it?.exists() == true }?.absolutePath?.let {
            return it
        }
        cacheFile.takeIf { it?.exists() == true }?.absolutePath?.let {
            return it
        }
        return null
    }
}
