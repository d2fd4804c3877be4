/*
 * Turns a JSON object whose values are per-image objects into an ImageStore. Images without a
 * usable url or source uri are dropped. Null or key-less input gives null.
 */
@file:JvmName("ImageJsonParser")

package com.ss.android.homed.pm_im.image.bean

import com.ss.android.homed.pm_im.bean.Image
import org.json.JSONObject

fun parse(jsonObject: JSONObject?): ImageStore? {
    // An object with no keys gives null, not an empty store. A fresh iterator is taken below
    // because this one was used only for the emptiness check.
    if (jsonObject != null && jsonObject.keys().hasNext()) {
        val imageStore = ImageStore()
        val keys = jsonObject.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            val imageObj = jsonObject.optJSONObject(key)
            if (imageObj != null) {
                var mainUrl: String? = imageObj.optString("main_url")
                val backUrl = imageObj.optString("back_url")
                val resourceUri = imageObj.optString("source_uri")
                val tpl = imageObj.optString("tpl")
                // back_url is used only when main_url is blank. The chosen url fills url,
                // dynamicUrl and backupDynamicUrl alike.
                if (mainUrl.isNullOrBlank()) {
                    mainUrl = backUrl
                }
                // url和uri都不为空时才加入
                if (!mainUrl.isNullOrBlank() && !resourceUri.isNullOrBlank()) {
                    val image = Image()
                    image.uri = resourceUri
                    image.url = mainUrl
                    image.dynamicUrl = mainUrl
                    image.backupDynamicUrl = mainUrl
                    imageStore.add(image)
                }
            }
        }
        return imageStore
    }

    return null
}
