/*
 * Shows IM images in a SimpleDraweeView through Fresco, fetching a dynamic url for the image uri
 * when the display uri is missing or fails to load. displayImage first tries a file from Fresco's
 * small-image disk cache, then applies a controller that refetches on failure when the image has a
 * dynamic uri, and fetches a dynamic url whenever the image has a uri. fetchDynamicUrl reuses urls
 * from dynamicUrlCache and uses pendingRequests to drop duplicate fetches for the same view and
 * image. A fetched url is passed to the listener, and the fetched image is then shown. Both caches
 * are 100-entry LRU maps shared by every caller.
 */
package com.ss.android.homed.pm_im.image

import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.LruCache
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.image.bean.ImageStore
import com.ss.android.homed.pm_im.image.uriconvert.fetch
import com.ss.android.homed.shell.decoder.SourceUriCacheKeyFactory

/**
 * <pre>
 *  desc   : 图片显示Helper。
 * </pre>
 */
object ImageDisplayHelper {
    /**
     * 正在请求dynamicUrl的任务，key: view.hashCode + uri + tpl.imageXTpl + tpl.format
     */
    private val pendingRequests = LruCache<String, String>(100)
    /**
     * 缓存图片的dynamicUrl，key: uri + tpl.imageXTpl + tpl.format
     */
    private val dynamicUrlCache = LruCache<String, String>(100)

    @JvmStatic
    @JvmOverloads
    fun displayImage(sr: SimpleDraweeView?, img: Image?, listener: ImageRefreshListener? = null) {
        if (sr == null || img == null) {
            return
        }

        // A null displayUri goes straight to a dynamic url fetch, which itself does nothing when
        // the image has no uri.
        val displayUri = img.displayUri
        if (displayUri != null) {
            if (tryShowFromDiskCache(sr, displayUri)) {
                return
            }
            displayWithFallback(sr, img, listener)
        } else {
            fetchDynamicUrl(sr, img, listener)
        }
    }

    private fun displayWithFallback(sr: SimpleDraweeView, img: Image, listener: ImageRefreshListener?) {
        // hasReShow records whether a retrying controller was already applied, so the plain
        // controller below is not applied a second time when there is no uri to fetch.
        var hasReShow = false
        if (img.dynamicUri != null) {
            hasReShow = true
            applyController(sr, img, true, listener)
        }
        if (img.uri.isNullOrBlank()) {
            if (!hasReShow && img.displayUri != null) {
                applyController(sr, img, false, null)
            }
        } else {
            // When the image has both a dynamicUri and a uri, a controller is applied and a fetch
            // also starts.
            fetchDynamicUrl(sr, img, listener)
        }
    }

    private fun applyController(sr: SimpleDraweeView, img: Image, dynamic: Boolean, listener: ImageRefreshListener?) {
        // A null display uri yields no request, so the view keeps its current controller.
        val request = buildImageRequest(img.displayUri) ?: return
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    // Only controllers built with dynamic set to true refetch on failure. The
                    // fetched image is applied with false, so a failing fetched url does not
                    // trigger another fetch.
                    if (dynamic) {
                        fetchDynamicUrl(sr, img, listener)
                    }
                }

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {}
            })
            .setOldController(sr.controller)
            .build()
        sr.controller = controller
    }

    /**
     * Synchronized on the object, so two callers cannot both pass the pending check for the same
     * key.
     */
    @Synchronized
    private fun fetchDynamicUrl(sr: SimpleDraweeView, img: Image, listener: ImageRefreshListener?) {
        if (img.uri.isNullOrBlank()) {
            return
        }
        // Example: uri "abc" with a null tpl gives the key "abcnullnull", because a null value in
        // a string template becomes the text null.
        val dynamicKey = "${img.uri}${img.tpl?.imageXTpl}${img.tpl?.format}"
        val cacheDynamicUrl = dynamicUrlCache.get(dynamicKey)
        if (!cacheDynamicUrl.isNullOrBlank()) {
            img.dynamicUrl = cacheDynamicUrl
            applyController(sr, img, true, listener)
            return
        }
        // Adding the view's hash code lets different views fetch the same image at once, while one
        // view never has two fetches in flight for it.
        val pendingKey = "${sr.hashCode()}${img.uri}${img.tpl?.imageXTpl}${img.tpl?.format}"
        if (pendingRequests.get(pendingKey) != null) {
            return
        }
        pendingRequests.put(pendingKey, pendingKey)
        fetch(img.uri, img.tpl,
            object : EmptyResultCallback<ImageStore>() {
                // The url is consumed here in onStart. All three callbacks clear the pending key
                // so that a later call can fetch again.
                override fun onStart(response: ApiResult<ImageStore>?) {
                    pendingRequests.remove(pendingKey)
                    val image = response?.data?.get(img.uri) ?: return
                    if (image.url.isNullOrBlank()) {
                        return
                    }
                    dynamicUrlCache.put(dynamicKey, image.url)
                    listener?.refresh(image.url)
                    // The image returned by the store is displayed, not img, and the listener
                    // receives its url first.
                    applyController(sr, image, false, null)
                }

                override fun onSuccess(response: ApiResult<ImageStore>?) {
                    pendingRequests.remove(pendingKey)
                }

                override fun onError(response: ApiResult<ImageStore>?) {
                    pendingRequests.remove(pendingKey)
                }
            })
    }

    /**
     * Looks up the request's encoded cache key in Fresco's small-image file cache. If the entry is
     * a file that exists, that local file is shown directly; otherwise it returns false so the
     * caller falls back to loading over the network.
     */
    private fun tryShowFromDiskCache(sr: SimpleDraweeView, diskCacheUri: Uri): Boolean {
        buildImageRequest(diskCacheUri)?.also {
            val cacheKey = SourceUriCacheKeyFactory.getEncodedCacheKey(it, null)
            val fec = Fresco.getImagePipelineFactory().smallImageFileCache.getResource(cacheKey)
            if (fec != null && fec is FileBinaryResource) {
                val file = fec.file
                if (file != null && file.exists()) {
                    sr.setImageURI(Uri.fromFile(file), null)
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun buildImageRequest(uri: Uri?): ImageRequest? {
        return uri?.let {
            ImageRequestBuilder.newBuilderWithSource(uri)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .build()
        }
    }

    /**
     * Receives a freshly fetched dynamic url before the view is shown again with it.
     */
    interface ImageRefreshListener {

        fun refresh(url: String)

    }
}
