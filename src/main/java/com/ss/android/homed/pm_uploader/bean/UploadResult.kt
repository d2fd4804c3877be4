/*
 * Pairs a result value with an integer status; the factory builds either a settings result or a
 * result that carries only a status.
 */
package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.upload.UploadSettings

class UploadResult<T>(
    private val mResult: T,
    private val mState: Int
) : com.ss.android.homed.pi_basemodel.upload.UploadResult<T> {

    override fun getData(): T = mResult

    override fun getStatus(): Int = mState

    companion object Factory {

        fun create(result: UploadSettings?, state: Int): UploadResult<UploadSettings?> {
            return UploadResult(result, state)
        }

        /**
         * Uses Unit as the data, so callers read only the status.
         */
        fun createEmpty(state: Int): UploadResult<Unit> {
            return UploadResult(Unit, state)
        }
    }

}
