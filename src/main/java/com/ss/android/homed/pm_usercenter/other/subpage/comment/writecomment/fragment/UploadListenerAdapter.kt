/*
 * Implements each of the six UploadListener callbacks as an empty body, so the open class can be
 * subclassed to override only the upload events a caller needs, such as success or failure. Every
 * callback receives the UploadWork and its item list and ignores them here.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadItemList
import com.ss.android.homed.pi_basemodel.upload.UploadListener
import com.ss.android.homed.pi_basemodel.upload.UploadWork

internal open class UploadListenerAdapter : UploadListener {

    override fun onUploadStarted(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {
    }

    override fun onUploadPaused(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {

    }

    override fun onUploadResumed(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {

    }

    override fun onUploadSucceeded(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {

    }

    override fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {

    }

    override fun onUploadCancelled(uploadWork: UploadWork, uploadData: UploadItemList<out UploadItem>) {

    }


}
