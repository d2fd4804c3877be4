/*
 * Pairs an upload's source info with its request body and an optional local file reference, and
 * answers path, type and existence queries from them.
 */
package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.upload.UploadBody
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import java.io.File

open class UploadItem(private val sourceData: UploadInfo?) : com.ss.android.homed.pi_basemodel.upload.UploadItem {

    //文件引用
    private var fileRef: FileRef? = null

    //请求相关信息
    private var uploadInfo: UploadBody? = null

    //原始配置
    override val config: UploadInfo?
        get() {
            return sourceData
        }

    fun setUploadInfo(uInfo: UploadBody?) {
        uploadInfo = uInfo
    }

    override val payload: UploadBody?
        get() = uploadInfo

    /**
     * Falls back to the source name when the local file is missing, and to an empty string when
     * that is null too.
     */
    fun getFilePath(): String {
        return if (isFileExists()) {
            fileRef?.path ?: ""
        } else {
            config?.name ?: ""
        }
    }

    fun getSourceType(): Int {
        // -1 means there is no source info.
        return config?.index ?: -1
    }

    fun isInfoMissing(): Boolean {
        return payload == null;
    }

    fun isFileExists(): Boolean {
        val path = fileRef?.path
        // Blank paths count as missing, so File is never built from an empty or blank string.
        return !path.isNullOrBlank() && File(path).exists()
    }

    fun deleteFile() {
        val path = fileRef?.path
        if (!path.isNullOrBlank()) {
            File(path).delete()
        }
    }
}
