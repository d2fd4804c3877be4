/*
 * Callback contract for upload events, and each callback receives the UploadWork and the item
 * list. Six events are abstract, while onUploadPrepared and onUploading have empty default bodies,
 * so implementers need not override those two.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadListener {

    fun onUploadStarted(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>)

    fun onUploadPaused(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>)

    fun onUploadResumed(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>)

    fun onUploadSucceeded(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>)

    fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>)

    fun onUploadCancelled(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>)


    fun onUploadPrepared(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {
    }

    fun onUploading(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {
    }
}
