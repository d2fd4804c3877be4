/*
 * Holds the display data for one designer card, copied unchanged from the constructor arguments.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.image.ImageInfo

class DesignerProfile(
        mUserID: String,
        mName: String,
        mAvatarUrl: String,
        mServiceInfo: List<String?>,
        mLabelList: List<String?>?,
        mCoverImage: List<ImageInfo>?
) {
    val userId: String
    val name: String
    val avatarUrl: String
    /**
     * The list itself is non-null, but its entries may be null when the price or skills text is
     * missing.
     */
    val serviceInfo: List<String?>
    val labels: List<String?>?
    val coverImages: List<ImageInfo>?

    init {
        userId = mUserID
        name = mName
        avatarUrl = mAvatarUrl
        serviceInfo = mServiceInfo
        labels = mLabelList
        coverImages = mCoverImage
    }
}
