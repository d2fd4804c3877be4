package com.ss.android.homed.pi_basemodel.upload

/**
 * Only getStatus() == 1 counts as completed; every other status returns false.
 */
interface UploadResult<T> {

    companion object

    fun getStatus(): Int

    fun getData(): T

    // status 1 marks a finished upload
    fun isCompleted(): Boolean {
        return getStatus() == 1
    }
}
