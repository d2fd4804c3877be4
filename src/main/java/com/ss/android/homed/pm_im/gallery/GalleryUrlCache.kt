/*
 * Keeps up to 100 image uri-to-url pairs in an LRU cache so gallery code can tell which uris still
 * need a url. Callers fill it from single pairs or a whole ImageStore, ask joinValidUris for the
 * uris not yet cached, and read a cached url back as a Uri.
 */
package com.ss.android.homed.pm_im.gallery

import android.net.Uri
import android.util.LruCache
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pm_im.image.bean.ImageStore

object GalleryUrlCache {
    private val urlCache = LruCache<String, String>(100)

    /**
     * 返回尚未缓存url的uri，以逗号拼接；没有时返回null
     */
    @JvmStatic
    fun joinValidUris(sourceList: List<IImage>): String? {
        // Null and blank uris are dropped first. Example: uris [a, b, a] with only a cached give
        // "b", and an uncached uri listed twice appears twice in the joined string.
        val uris = sourceList.map { it.uri }.filter { !it.isNullOrBlank() }
        val normalUris = uris.toMutableList()
        uris.forEach {
            if (it != null && urlCache.get(it) != null) {
                normalUris.remove(it)
            }
        }
        return if (normalUris.isNotEmpty()) normalUris.joinToString(",") else null
    }

    @JvmStatic
    @Synchronized
    fun cacheUrl(uri: String?, url: String?) {
        if (uri.isNullOrBlank() || url.isNullOrBlank()) {
            return
        }
        urlCache.put(uri, url)
    }

    @JvmStatic
    @Synchronized
    fun cacheImageUrls(imageStore: ImageStore?) {
        val map = imageStore?.getAll()
        // Returns early for a null or empty store; entries with a blank uri or a blank url are
        // skipped rather than cached.
        if (imageStore == null || map.isNullOrEmpty()) {
            return
        }
        for ((uri, image) in map) {
            if (uri.isNullOrBlank()) {
                continue
            }
            val url = image.url
            if (url.isNullOrBlank()) {
                continue
            }
            urlCache.put(uri, url)
        }
    }

    @JvmStatic
    fun getCachedUri(uri: String?): Uri? {
        if (uri.isNullOrBlank()) {
            return null
        }
        val cachedUrl = urlCache.get(uri)
        if (cachedUrl.isNullOrBlank()) {
            return null
        }
        return Uri.parse(cachedUrl)
    }
}
