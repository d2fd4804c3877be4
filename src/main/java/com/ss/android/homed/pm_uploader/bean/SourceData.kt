package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.Upload

/**
 * Plain list of upload infos; it adds no fields or behaviour beyond the Upload interface.
 */
internal class SourceData : ArrayList<Upload.UploadInfo>(), Upload.UploadInfoList<Upload.UploadInfo>
