/*
 * Pairs an UploadInfo config with an UploadBody payload, both of them nullable.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadItem {

    val config: UploadInfo?

    val payload: UploadBody?

}
