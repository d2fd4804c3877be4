package com.ss.android.homed.pm_operate.diagnosis.bean

import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import java.io.File

/**
 * One local picture handed to the uploader: its file path is the name, source type 1 (image).
 */
class UploadSourceItem(private val path: String?) : UploadInfo {
    override val name: String?
        get() = path
    override val index: Int
        get() = 1
    override val status: Int
        get() = 0
    override val size: Int
        get() = if (path.isNullOrBlank()) 0 else File(path).length().toInt()
}
