/*
 * A mutable list of upload infos that also satisfies the upload-info list interface.
 */
package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList

class SourceData : ArrayList<UploadInfo>(), UploadInfoList<UploadInfo>
