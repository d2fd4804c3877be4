/*
 * Fetches the upload auth settings as a single upload step. The image type is chosen from the
 * first upload item, and the settings are kept only when the response error code is 0. The task
 * reports state 1 on success and 2 when no settings were obtained.
 */
package com.ss.android.homed.pm_uploader

import com.ss.android.homed.pi_basemodel.upload.UploadResult
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import com.ss.android.homed.pm_uploader.bean.UploadData
import com.ss.android.homed.pm_uploader.bean.UploadResult as UploadResultBean
import com.ss.android.homed.pm_uploader.imageauth.getAuthSettings

class ConfigUploadTask(mUploadData: UploadData) : UploadTask<UploadSettings?> {

    // result states: 1 success, 2 failure, 3 cancelled
    override fun run(): UploadResult<UploadSettings?> {
        var settings: UploadSettings? = null
        val stage: Int
        if (!cancelled) {
            // When the data is empty this is null, which selects image type 1.
            val uploadItem = uploadData.getOrNull(0)
            val imageType = if (uploadItem?.getSourceType() == 2) {
                2
            } else {
                1
            }
            // A null response or a nonzero error code both leave settings as null.
            settings = getAuthSettings(imageType)?.takeIf { result ->
                result.error.code == 0
            }?.data
            stage = 1
        } else {
            stage = 3
        }
        // Null settings always give state 2; otherwise the stage is used.
        val state = if (settings == null) {
            2
        } else {
            stage
        }
        // Set before returning so that isFinished() reports true once run() has completed.
        finished = true
        return UploadResultBean.create(settings, state)
    }

    override fun isFinished(): Boolean {
        return cancelled || finished
    }

    private var finished = false
    private var cancelled = false

    private val uploadData: UploadData = mUploadData
}
