/*
 * Base for works that upload several images and then pass the filled list on. Each report to
 * onImageUploaded copies the key and tos key into the matching item and counts it. When the count
 * reaches getTotalCount, upload gets the list. A null info or a blank key ends the work early
 * through onComplete. setImageList must run before any report because imageList is lateinit.
 */
package com.ss.android.homed.pm_app_base.web.choose.upload.work

import android.text.TextUtils
import com.ss.android.homed.api.utils.optStringOrDefault
import com.ss.android.homed.pm_app_base.web.choose.upload.image.ImageItem
import com.ss.bduploader.BDImageInfo
import org.json.JSONObject

internal abstract class UploadWork {

    @Volatile
    private lateinit var imageList: List<ImageItem>

    @Volatile
    private var completedCount = 0

    fun setImageList(imageList: List<ImageItem>) {
        this.imageList = imageList
    }

    @Synchronized
    fun onImageUploaded(path: String, info: BDImageInfo?) {
        if (info == null) {
            notifyFinished()
            return
        }
        var secretKey: String? = null
        for (item in imageList) {
            // Items are matched by getFilePath. A path matching no item is still counted.
            if (TextUtils.equals(path, item.getFilePath())) {
                try {
                    val meta = JSONObject(info.mEncryptionMeta)
                    secretKey = optStringOrDefault(meta, "SecretKey")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (secretKey.isNullOrBlank() || info.mImageTosKey.isNullOrBlank()) {
                    notifyFinished()
                    return
                }
                item.secretKey = secretKey
                item.url = info.mImageTosKey
                break
            }
        }
        completedCount++
        checkAllUploaded()
    }

    fun notifyFinished() {
        onComplete()
    }

    private fun checkAllUploaded() {
        // With a total of 3, the third successful report triggers upload; early finishes do not
        // add to the count.
        if (completedCount == getTotalCount()) {
            upload(imageList)
        }
    }

    abstract fun getTotalCount(): Int

    abstract fun upload(list: List<ImageItem>)

    abstract fun onComplete()
}
