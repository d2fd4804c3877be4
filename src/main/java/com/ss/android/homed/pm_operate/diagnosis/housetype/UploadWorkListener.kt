package com.ss.android.homed.pm_operate.diagnosis.housetype

import com.ss.android.homed.pi_basemodel.upload.UploadData
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadWork

/** Told how an upload started through OperateService.upload ended, with the uploaded items. */
interface UploadWorkListener {
    fun onUploadSuccess(uploadWork: UploadWork, uploadData: UploadData<out UploadItem>)

    fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadData<out UploadItem>)
}
