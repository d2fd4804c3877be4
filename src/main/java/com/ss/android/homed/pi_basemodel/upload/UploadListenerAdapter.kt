/*
 * Open no-op UploadListener, so a subclass overrides only the events it needs. The six abstract
 * callbacks get empty bodies here, and the two with interface defaults are inherited, so no method
 * must be overridden.
 */
package com.ss.android.homed.pi_basemodel.upload

open class UploadListenerAdapter : UploadListener {

    override fun onUploadStarted(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {
    }

    override fun onUploadPaused(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {

    }

    override fun onUploadResumed(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {

    }

    override fun onUploadSucceeded(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {

    }

    override fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {

    }

    override fun onUploadCancelled(uploadWork: UploadWork, uploadData: UploadItemList<UploadItem>) {

    }

}
