/*
 * Describes one upload request and builds its work. A null or blank uploadUrl gives an
 * ImageUploadWorker; any other value gives a VideoUploadTask; both receive this request and the
 * listener.
 */
package com.ss.android.homed.pm_app_base.web.choose.upload.image

import com.ss.android.homed.pi_basemodel.aj.b.ItemView
import com.ss.android.homed.pi_basemodel.aj.b.ListListener
import com.ss.android.homed.pm_app_base.web.choose.upload.work.ImageUploadWorker
import com.ss.android.homed.pm_app_base.web.choose.upload.work.VideoUploadTask

class UploadRequest {

    var position: Int = 0
    var timestamp: Long = 0
    var imagePaths: List<String>? = null

    var uploadUrl: String? = null

    fun createWork(uploadListener: ListListener): ItemView {
        // For example, an uploadUrl of "  " counts as blank and yields an image worker.
        return if (uploadUrl.isNullOrBlank()) ImageUploadWorker(this, uploadListener) else VideoUploadTask(this, uploadListener)
    }
}
