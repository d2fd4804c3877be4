/*
 * Prepares a Feed for a card that shows a cover plus a strip of thumbnails. Construction sizes the
 * default cover at a fixed 0.75 ratio and collects one URL per image in the cover list. The first
 * three URLs are kept as Uris only when at least three exist. The results are copied into
 * read-only fields that the FeedImageListInfo getters return, while getHotCount formats the favor
 * count on each call. Property initializers and the init block run top to bottom, so their order
 * decides what each copied field sees.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedImageListInfo
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo

class FeedThumbnailDataHelper (
    private val feed: Feed,
    private val parentWidth: Int
) : FeedImageListInfo<Feed> {

    private var uris: Array<Uri>? = null
    private var width = 0
    private var height = 0
    private var imageInfo: ImageInfo? = null
    /**
     * Must stay above the init block: initializers run in declaration order, so moving these below
     * it would leave them at 0f when loadThumbnailUris reads them.
     */
    private val minRatio = 0.75f
    private val maxRatio = 0.75f

    init {
        loadThumbnailUris(feed.coverList)
    }

    /**
     * These fields are initialized after the init block, so thumbnailUris, coverImageInfo,
     * imageWidth and imageHeight capture the values loadThumbnailUris wrote into the mutable
     * fields above.
     */
    private val specialMoreInfo: String? = feed.specialMoreInfo
    private val specialCategory: String? = feed.specialCategory
    private val thumbnailUris: Array<Uri>? = uris
    private val coverImageInfo: ImageInfo? = imageInfo
    private val imageWidth: Int = width
    private val imageHeight: Int = height
    private val displayUrl: String? = feed.displayUrl
    private val groupId: String? = feed.groupId
    private val type: String = feed.feedType.toString()
    private val feed1: Feed = feed
    override fun getTitle(): String? {
        return specialMoreInfo
    }

    override fun getSubtitle(): String? {
        return specialCategory
    }

    override fun getGroupId(): String? {
        return groupId
    }

    /**
     * Returns an empty string when favorCount is 0 or negative, otherwise the count as formatted
     * by FollowFormatter.formatCount; a supported PatchProxy result takes precedence.
     */
    override fun getHotCount(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66854)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        var footerText = ""
        if (feed.favorCount > 0) {
            footerText = FollowFormatter.formatCount(feed.favorCount)
        }
        return footerText
    }

    override fun getImageUris(): Array<Uri>? {
        return thumbnailUris
    }

    override fun getImageInfo(): ImageInfo? {
        return coverImageInfo
    }

    override fun getImageWidth(): Int {
        return imageWidth
    }

    override fun getImageHeight(): Int {
        return imageHeight
    }

    /**
     * A null list leaves every mutable field at its default. The default image alone sets width,
     * height and imageInfo. Each non-null image in the list, the default included, then
     * contributes at most its first non-empty URL.
     */
    private fun loadThumbnailUris(list: ImageList?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 66853).isSupported) {
            return
        }
        if (list == null) {
            return
        }
        val default = list.default
        if (default != null) {
            val result = ImageHelper.buildImageResult(default, parentWidth, minRatio, maxRatio)
            width = result.width
            height = result.height
            imageInfo = result.imageInfo
        }
        val tempUrlList = ArrayList<String>()
        for (image in list) {
            if (image == null) {
                continue
            }
            val result = ImageHelper.buildImageResult(image, parentWidth, minRatio, maxRatio)
            if (result != null) {
                val coverUrlList = ImageInfo.extractImageUrlList("", result.imageInfo.mUrlList)
                // 取第一个非空地址
                for (urlPair in coverUrlList) {
                    if (!urlPair.url.isNullOrEmpty()) {
                        tempUrlList.add(urlPair.url)
                        break
                    }
                }
            }
        }
        // Thumbnails are all-or-nothing: with 5 collected URLs the first 3 become Uris, with 2
        // uris stays null. getImageUris therefore returns either null or exactly three Uris.
        if (tempUrlList.size >= 3) {
            val uriList = ArrayList<Uri>()
            for (index in 0..2) {
                uriList.add(Uri.parse(tempUrlList[index]))
            }
            uris = uriList.toTypedArray()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
