package com.ss.android.homed.pm_uploader.bean

import com.ss.android.homed.pi_basemodel.Upload

/**
 * Immutable pairing of a result with a status code.
 */
internal class UploadResult<T>(
    private val mResult: T,
    private val mState: Int
) : Upload.IUploadResult<T> {

    override val data: T
        get() = mResult

    override val status: Int
        get() = mState

    companion object Factory {

        fun create(result: Upload.UploadSettings?, state: Int): UploadResult<Upload.UploadSettings?> {
            return UploadResult(result, state)
        }

        /**
         * Unit stands in for data when only the status matters.
         */
        fun createEmpty(state: Int): UploadResult<Unit> {
            return UploadResult(Unit, state)
        }
    }

}
