/*
 * Holds one designer's display data with value semantics. equals compares all ten properties, and
 * hashCode folds the same ten properties in the same order, so equal instances always hash alike.
 * toString lists every property by name.
 */
package com.ss.android.homed.pm_im.bean.message

import com.ss.android.homed.pm_im.bean.ImageList

/**
 * mUserId and mName are non-null; the other properties may be null, and a null counts as equal
 * only to another null.
 */
class LocalDesigner(
    val mUserId: String,
    val mName: String,
    val mAvatarUrl: String?,
    val mVSmallUrl: String?,
    val mJumpUrl: String?,
    val mImJumpUrl: String?,
    val mAvgPrice: String?,
    val mGoodTagList: List<String>?,
    val mHonorList: List<String>?,
    val mImageList: ImageList?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalDesigner) return false
        if (mUserId != other.mUserId) return false
        if (mName != other.mName) return false
        if (mAvatarUrl != other.mAvatarUrl) return false
        if (mVSmallUrl != other.mVSmallUrl) return false
        if (mJumpUrl != other.mJumpUrl) return false
        if (mImJumpUrl != other.mImJumpUrl) return false
        if (mAvgPrice != other.mAvgPrice) return false
        // Both tag lists compare element by element, so the same tags in a different order are
        // unequal.
        if (mGoodTagList != other.mGoodTagList) return false
        if (mHonorList != other.mHonorList) return false
        if (mImageList != other.mImageList) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same multiply-by-31 fold as LocalCompany: a null property adds 0, and overflow
        // wraps.
        var result = mUserId.hashCode()
        result = 31 * result + mName.hashCode()
        result = 31 * result + (mAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + (mVSmallUrl?.hashCode() ?: 0)
        result = 31 * result + (mJumpUrl?.hashCode() ?: 0)
        result = 31 * result + (mImJumpUrl?.hashCode() ?: 0)
        result = 31 * result + (mAvgPrice?.hashCode() ?: 0)
        result = 31 * result + (mGoodTagList?.hashCode() ?: 0)
        result = 31 * result + (mHonorList?.hashCode() ?: 0)
        result = 31 * result + (mImageList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists print their elements, and mImageList prints through its own toString.
        return "LocalDesigner(mUserId=$mUserId, mName=$mName, mAvatarUrl=$mAvatarUrl, mVSmallUrl=$mVSmallUrl, mJumpUrl=$mJumpUrl, mImJumpUrl=$mImJumpUrl, mAvgPrice=$mAvgPrice, mGoodTagList=$mGoodTagList, mHonorList=$mHonorList, mImageList=$mImageList)"
    }

}
