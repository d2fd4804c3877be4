/*
 * Keeps resource bytes in two in-memory LRU caches and, for each cache key, the request info of a
 * local file whose deletion it watches. configure() must run first, because both caches stay null
 * until then and every cache access here is null-safe. writeBytes() fills one cache on a
 * background task. readBytes() and loadCached() try memoryCache before fallbackCache. watchFile()
 * stores the info along with a FileObserver, and the observer's delete events call evict(). Both
 * maps are ConcurrentHashMaps, since observer events and callers touch them from different
 * threads.
 */
package com.bytedance.ies.bullet.kit.resourceloader.cache

import android.os.FileObserver
import android.util.LruCache
import bolts.Task
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.kit.resourceloader.LocalResourceRequest
import com.bytedance.ies.bullet.service.base.ResourceInfo
import com.bytedance.ies.bullet.service.base.resourceloader.config.h as ResourceLoaderConfig
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

class ResourceCache private constructor() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns the one shared instance; Holder is initialized on first access, so the cache is
         * created lazily.
         */
        val instance: ResourceCache
            get() {
                val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 12506)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as ResourceCache
                }
                return Holder.instance
            }
    }

    object Holder {
        val instance = ResourceCache()
    }

    /**
     * Receives writes whose loaderName equals priority. Its size is counted in bytes, because
     * sizeOf returns the array length.
     */
    @JvmField
    var memoryCache: LruCache<String, ByteArray>? = null
    /**
     * Receives writes from every other loaderName and is read only after memoryCache misses.
     */
    @JvmField
    var fallbackCache: LruCache<String, ByteArray>? = null
    /**
     * Request info per cache key, filled only by watchFile; loadCached returns null for any key
     * not present here.
     */
    private val resInfoMap = ConcurrentHashMap<String, ResourceInfo>()
    /**
     * Holds at most one FileObserver per cache key; a newer watch stops and replaces the older
     * one.
     */
    private val observers = ConcurrentHashMap<String, FileObserver>()

    @JvmField
    val priority = "high"

    fun configure(config: ResourceLoaderConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, quickRedirect, false, 12516).isSupported) {
            return
        }
        // Both caches are created together, and only while both are unset and maxSize is positive,
        // so later calls never resize or replace them. With a maxSize of zero or less they stay
        // null and nothing is cached.
        if (fallbackCache == null && config.maxSize > 0 && memoryCache == null && config.maxSize > 0) {
            fallbackCache = object : LruCache<String, ByteArray>(config.maxSize) {
                override fun sizeOf(key: String, value: ByteArray): Int {
                    return value.size
                }
            }
            memoryCache = object : LruCache<String, ByteArray>(config.maxSize) {
                override fun sizeOf(key: String, value: ByteArray): Int {
                    return value.size
                }
            }
        }
    }

    /**
     * Registers resInfo under cacheKey and watches its file for deletion. An empty key or file
     * path does nothing. Failures creating or starting the observer are printed, not thrown.
     */
    fun watchFile(
        cacheKey: String,
        resInfo: LocalResourceRequest
    ) {
        if (PatchProxy.proxy(arrayOf(cacheKey, resInfo), this, quickRedirect, false, 12512).isSupported) {
            return
        }
        if (cacheKey.isEmpty()) return
        val filePath = resInfo.filePath
        if (filePath.isNullOrEmpty()) return
        try {
            val observer = object : FileObserver(filePath, FileObserver.DELETE or FileObserver.DELETE_SELF) {
                override fun onEvent(event: Int, path: String?) {
                    if (PatchProxy.proxy(arrayOf(event, path), this, quickRedirect, false, 12508).isSupported) {
                        return
                    }
                    // Deletion evicts by resInfo.version rather than by cacheKey, so the entries
                    // cleared are the ones stored under that version.
                    if (event == FileObserver.DELETE || event == FileObserver.DELETE_SELF) {
                        evict(resInfo)
                    }
                }
            }
            resInfoMap[cacheKey] = resInfo
            // Stops the previous observer before starting the new one, so only the new observer
            // keeps watching this key.
            val fileObserver = observers[cacheKey]
            fileObserver?.stopWatching()
            observer.startWatching()
            observers[cacheKey] = observer
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stores origin under info.version on the bolts background executor and returns at once. A
     * missing or empty version, or empty bytes, stores nothing.
     */
    fun writeBytes(info: LocalResourceRequest, origin: List<Byte>) {
        if (PatchProxy.proxy(arrayOf(info, origin), this, quickRedirect, false, 12510).isSupported) {
            return
        }
        val key = info.version ?: ""
        if (key.isNotEmpty()) {
            if (origin.isEmpty()) {
                return
            }
            Task.call(object : Callable<Unit> {
                override fun call() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 12507).isSupported) {
                        return
                    }
                    try {
                        val file = File(info.filePath ?: "")
                        val fileStream = FileInputStream(file)
                        // The bytes are cached only when their count equals
                        // FileInputStream.available() for the file, tying them to the file's
                        // current length. A missing file throws, and the exception is printed.
                        if (origin.isNotEmpty() && fileStream.available() == origin.size) {
                            // A loaderName equal to priority ("high") goes to memoryCache;
                            // anything else, including null, goes to fallbackCache.
                            if (info.loaderName != priority) {
                                fallbackCache?.put(key, origin.toByteArray())
                            } else {
                                memoryCache?.put(key, origin.toByteArray())
                            }
                        }
                        fileStream.close()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }, Task.BACKGROUND_EXECUTOR)
        }
    }

    fun readBytes(info: LocalResourceRequest): ByteArray? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(info), this, quickRedirect, false, 12513)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ByteArray?
        }
        val key = info.version ?: ""
        if (key.isNotEmpty()) {
            // memoryCache wins when both caches hold the key. The result is null when the version
            // is empty, when neither cache has the key, or when configure() never created the
            // caches.
            return memoryCache?.get(key) ?: fallbackCache?.get(key)
        }
        return null
    }

    /**
     * Drops everything held under info.version: its request info, its bytes in both caches and its
     * file observer.
     */
    fun evict(info: LocalResourceRequest) {
        if (PatchProxy.proxy(arrayOf(info), this, quickRedirect, false, 12509).isSupported) {
            return
        }
        val key = info.version ?: ""
        if (key.isEmpty()) return
        resInfoMap.remove(key)
        fallbackCache?.remove(key)
        memoryCache?.remove(key)
        // The removed observer is stopped here.
        observers.remove(key)?.stopWatching()
    }

    /**
     * Rebuilds a request from the info that watchFile stored under cacheKey, and sets version to
     * cacheKey so that later readBytes and evict calls use the same key.
     */
    fun loadCached(
        cacheKey: String,
        resInfo: ResourceInfo
    ): ResourceInfo? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(cacheKey, resInfo), this, quickRedirect, false, 12511)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ResourceInfo?
        }
        val extra = resInfoMap[cacheKey] ?: return null
        val request = LocalResourceRequest(extra.srcUri).from(extra)
        request.version = cacheKey
        // Uses the same memory-then-fallback order as readBytes; on a miss, the request keeps
        // whatever stream was copied from the stored info.
        var bytes: ByteArray? = memoryCache?.get(cacheKey)
        if (bytes == null) {
            bytes = fallbackCache?.get(cacheKey)
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        bytes?.let {
            request.stream = ByteArrayInputStream(it)
        }
        return request
    }

    /**
     * Copies origin's fields onto this request and returns it. The fields from version through
     * loaderName are copied only when origin is itself a LocalResourceRequest.
     */
    fun LocalResourceRequest.from(origin: ResourceInfo): LocalResourceRequest {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this, origin), this@ResourceCache, quickRedirect, false, 12514)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LocalResourceRequest
        }
        this.filePath = origin.filePath
        this.type = origin.type
        this.stream = origin.stream
        this.resourceFrom = origin.resourceFrom
        this.cacheType = origin.cacheType
        this.included = origin.included
        this.loaderInfo = origin.loaderInfo
        this.performanceInfo = origin.performanceInfo
        if (origin is LocalResourceRequest) {
            this.version = origin.version
            this.fromCache = origin.fromCache
            this.encoding = origin.encoding
            this.checksum = origin.checksum
            this.etag = origin.etag
            this.ready = origin.ready
            this.loaderName = origin.loaderName
        }
        this.cdnUrl = origin.cdnUrl
        this.statisticFrom = origin.statisticFrom
        this.bundle = origin.bundle
        this.successLoader = origin.successLoader
        this.extra = origin.extra
        this.preloaded = origin.preloaded
        return this
    }
}
