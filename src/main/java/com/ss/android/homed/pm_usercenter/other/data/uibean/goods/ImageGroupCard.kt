/*
 * Holds one image-and-text card's data, fixed at construction, and serves it to code that reads
 * the CardItem interface. Each getter returns its constructor value unchanged, nullable ones
 * included, and applies no defaults or conversion.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.image.ImageInfo

/**
 *  des    : 图文卡片
 */
class ImageGroupCard(
    private val mGroupID: String,
    private val isWideImage: Boolean,
    private val images: List<ImageInfo>?,
    private val tags: List<String>?,
    private val title: String?,
    private val remark: String?,
    private val currentFavCount: String?,
    private val maxFavCount: String?,
    private val unit: String?,
    private val extra: String?,
    private val action: OrganizationIdentity?
) : CardItem {

    override fun getGroupId(): String {
        return mGroupID
    }

    /**
     * Returns isWideImage, so an enabled card here means a wide-image card.
     */
    override fun isEnabled(): Boolean {
        return isWideImage
    }

    override fun getImages(): List<ImageInfo>? {
        return images
    }

    override fun getTags(): List<String>? {
        return tags
    }

    override fun getTitle(): String? {
        return title
    }

    /**
     * The subtitle comes from the remark field, while getRemark below serves extra.
     */
    override fun getSubtitle(): String? {
        return remark
    }

    /**
     * getPrice and getAddress return currentFavCount and maxFavCount, both as strings.
     */
    override fun getPrice(): String? {
        return currentFavCount
    }

    override fun getAddress(): String? {
        return maxFavCount
    }

    override fun getUnit(): String? {
        return unit
    }

    /**
     * Returns extra, not remark.
     */
    override fun getRemark(): String? {
        return extra
    }

    override fun getAction(): OrganizationIdentity? {
        return action
    }

}
