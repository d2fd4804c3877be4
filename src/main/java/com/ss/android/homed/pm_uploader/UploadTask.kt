/*
 * Defines one upload step: run() produces a typed result and may throw InterruptedException, and
 * isFinished() reports whether the step is done.
 */
package com.ss.android.homed.pm_uploader

import com.ss.android.homed.pi_basemodel.upload.UploadResult
import com.ss.android.homed.pi_basemodel.upload.UploadWork

interface UploadTask<R> : UploadWork {

    @Throws(InterruptedException::class)
    fun run(): UploadResult<R>
    fun isFinished(): Boolean
}
