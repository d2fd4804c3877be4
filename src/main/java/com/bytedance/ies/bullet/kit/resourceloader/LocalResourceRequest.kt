/*
 * Describes a request for a local resource: it passes every base ResourceInfo argument through
 * unchanged and adds package, channel, version, content metadata and cache or load state. Six of
 * the string setters and provideInputStream first call PatchProxy with the class-wide
 * quickRedirect. If the proxy reports the call as supported, a setter skips storing its value and
 * provideInputStream returns the proxy's result. Otherwise the base stream is wrapped in a
 * ResourceInputStream built with this request.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.BundleInfo
import com.bytedance.ies.bullet.service.base.ResourceFrom
import com.bytedance.ies.bullet.service.base.ResourceInfo
import com.bytedance.ies.bullet.service.base.ResourceType
import java.io.InputStream

class LocalResourceRequest(
    srcUri: Uri,
    srcName: String? = null,
    type: ResourceType? = null,
    from: ResourceFrom? = null,
    useCache: Boolean = false,
    size: Long = 0L,
    enabled: Boolean = true,
    stream: InputStream? = null,
    bundle: BundleInfo? = null,
    successLoader: String = "",
    loadTime: Long = 0L,
    extraInfo: String? = null
) : ResourceInfo(
        srcUri,
        srcName,
        type,
        from,
        useCache,
        size,
        enabled,
        stream,
        bundle,
        successLoader,
        loadTime,
        extraInfo
) {
    var packageName: String = ""
        set(value) {
            // When the proxy reports the call as supported, the assignment is skipped and the
            // field keeps its previous value; the same pattern repeats for channel, mimeType,
            // encoding, checksum and etag.
            if(PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 12372).isSupported) {
                return
            }
            field = value
        }
    var channel: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 12368).isSupported) {
                return
            }
            field = value
        }
    /**
     * Unlike the neighbouring strings, version has no PatchProxy check and starts as null rather
     * than empty.
     */
    var version: String? = null
    var mimeType: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 12366).isSupported) {
                return
            }
            field = value
        }
    var encoding: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 12369).isSupported) {
                return
            }
            field = value
        }
    var checksum: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 12367).isSupported) {
                return
            }
            field = value
        }
    var etag: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 12371).isSupported) {
                return
            }
            field = value
        }


    var cacheKey: String? = null


    var fromCache: Boolean = false

    var ready: Boolean = false
    var loaderName: String? = null

    override fun provideInputStream(): InputStream? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 12370)
        if (proxyResult.isSupported) {
            // The proxy's result is cast straight to a nullable InputStream and returned without
            // wrapping.
            return proxyResult.result as InputStream?
        }
        // A null base stream stays null. A stream that is already a ResourceInputStream is
        // returned as-is, so it is never wrapped twice, and any other stream is wrapped together
        // with this request.
        return super.provideInputStream()?.let {
            when (it) {
                is ResourceInputStream -> {
                    it
                }
                else -> {
                    ResourceInputStream(this, it)
                }
            }
        }
    }

    companion object {
        /**
         * One field shared by all instances and passed to every PatchProxy.proxy call in this
         * class.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
