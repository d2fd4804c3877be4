/*
 * Per-upload metadata: a nullable name plus an integer index, status and size.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadInfo {

    val name: String?

    val index: Int

    val status: Int

    val size: Int

    companion object

}
