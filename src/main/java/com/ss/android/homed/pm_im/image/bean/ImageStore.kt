/*
 * Holds images in insertion order, keyed by their uri. The map is created lazily on first access
 * through the private map getter.
 */
package com.ss.android.homed.pm_im.image.bean

import com.ss.android.homed.pm_im.bean.Image

/**
 * 管理多个图片对象
 */
class ImageStore {

    /**
     * key是resourceUri
     */
    private val imageMap: MutableMap<String, Image> by lazy {
        LinkedHashMap<String, Image>()
    }

    /**
     * resourceUri为空的image不会加入
     */
    fun add(image: Image) {
        if (!image.uri.isNullOrBlank()) {
            // A later image with the same uri replaces the earlier one, but the LinkedHashMap
            // keeps the original position.
            map.put(image.uri!!, image)
        }
    }

    /**
     * 按resourceUri查找图片
     */
    operator fun get(resourceUri: String?): Image? {
        return map[resourceUri]
    }

    fun getAll(): Map<String, Image> {
        return map
    }

    private val map: MutableMap<String, Image>
        get() {
            return imageMap
        }
}
