/*
 * Holds the text, title and images of a feedback submission. setImages turns upload items into a
 * JSON array, and getImagesJson returns that array as text, or an empty string before any list has
 * been set.
 */
package com.ss.android.homed.pm_usercenter.feedback.bean

import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadItemList
import org.json.JSONArray
import org.json.JSONObject

class FeedbackSubmitData {

    var content: String? = null
    var title: String? = null
    private var imagesJson: JSONArray? = null
    val images: List<PublishItem> = mutableListOf()
        get() = field

    fun setImages(items: UploadItemList<out UploadItem>?) {
        // A null list leaves any earlier array in place. A non-null list replaces it. Each entry
        // takes its image_uri from the payload title, its image_width from the config status and
        // its image_height from the config size.
        items ?: return
        imagesJson = JSONArray()
        for (item in items) {
            val jo = JSONObject().apply {
                put("image_uri", item.payload?.title)
                put("image_width", item.config?.status)
                put("image_height", item.config?.size)
            }
            imagesJson?.put(jo)
        }
    }

    fun getImagesJson(): String {
        imagesJson ?: return ""
        return imagesJson?.toString() ?: ""
    }
}
