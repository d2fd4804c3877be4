/*
 * Holds the values UserProfileParser.parseHeadMedia read for one head_media element and returns
 * them unchanged through HeadMedia.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

class HeadMediaItem internal constructor(
    private val mType: Int,
    private val mMediaType: Int,
    private val mDisplayUrl: List<String>?,
    private val mName: String?,
    private val mCoverImg: List<String>?,
    private val mIcon: String?
): HeadMedia {
    override fun getType(): Int {
        return mType
    }

    override fun getMediaType(): Int {
        return mMediaType
    }

    override fun getDisplayUrls(): List<String>? {
        return mDisplayUrl
    }

    override fun getName(): String? {
        return mName
    }

    /**
     * parseUserProfile also concatenates the cover images of every item into the profile's
     * business tags.
     */
    override fun getCoverImgs(): List<String>? {
        return mCoverImg
    }

    override fun getIcon(): String? {
        return mIcon
    }
}
