/*
 * Holds a file's path, name and MIME type as an upload body; only the path is ever read back, as
 * the title.
 */
package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.upload.UploadBody

class FileInfo : UploadBody {
    private var filePath: String? = null
    private var name: String? = null
    private var mimeType: String? = null
    /**
     * The title is the file path, not the name.
     */
    override val title: String?
        get() = filePath

    fun setFilePath(filePath: String?) {
        this.filePath = filePath
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
    }

}
