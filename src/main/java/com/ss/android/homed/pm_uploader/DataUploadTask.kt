/*
 * Checks each upload item by its source type and reports the overall state. States follow the
 * comment below: failure beats cancellation, which beats success. Both checks currently return
 * true, and unknown types keep the previous result. So a run that is not cancelled ends with state
 * 1, and an empty list also gives 1.
 */
package com.ss.android.homed.pm_uploader

import com.ss.android.homed.pi_basemodel.upload.UploadResult
import com.ss.android.homed.pm_uploader.bean.UploadData
import com.ss.android.homed.pm_uploader.bean.UploadItem
import com.ss.android.homed.pm_uploader.bean.UploadResult as UploadResultBean

class DataUploadTask(mUploadData: UploadData) : UploadTask<Unit> {

    // result states: 1 success, 2 failure, 3 cancelled
    override fun run(): UploadResult<Unit> {
        // A task cancelled before it starts returns state 3 with no items checked.
        if (cancelled) {
            return UploadResultBean.createEmpty(3)
        }
        var isSuccess = true
        // An empty list skips the loop, leaving isSuccess true.
        uploadData.takeIf { it.isNotEmpty() }?.forEach {
            isSuccess = when (it.getSourceType()) {
                1 -> {
                    checkTypeOne(it)
                }
                2 -> {
                    checkTypeTwo(it)
                }
                else -> {
                    // An unknown source type keeps the result from earlier items. For example, the
                    // list [1, 5] stays true.
                    isSuccess
                }
            }
            if (!isSuccess || cancelled) {
                // This labelled return ends only the current lambda call.
                return@forEach
            }
        }

        // Failure takes priority, so a failed item reports 2 even if cancelled was also set.
        val state =
            when {
                !isSuccess ->
                    2
                cancelled ->
                    3
                else ->
                    1
            }
        finished = true
        return UploadResultBean.createEmpty(state)
    }

    private fun checkTypeOne(uploadItem: UploadItem): Boolean {
        return true
    }

    private fun checkTypeTwo(uploadItem: UploadItem): Boolean {
        return true
    }

    override fun isFinished(): Boolean {
        return cancelled || finished
    }

    private var finished = false
    private var cancelled = false

    private val uploadData: UploadData = mUploadData
}
