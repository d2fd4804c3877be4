/*
 * Holds one company's display data with value semantics. equals compares all thirteen properties
 * in declaration order, and hashCode folds the same thirteen properties, so instances that are
 * equal always have equal hashes. toString prints every property by name.
 */
package com.ss.android.homed.pm_im.bean.message

import com.ss.android.homed.pm_im.bean.ImageList

/**
 * mUserId, mCompanyId and mName are non-null and hash directly; every other property may be null.
 */
class LocalCompany(
    val mUserId : String,
    val mCompanyId : String,
    val mName : String,
    val mAvatarUrl : String?,
    val mVSmallUrl : String?,
    val mJumpUrl : String?,
    val mImJumpUrl : String?,
    val mAvgPrice : String?,
    val mServicePeople : String?,
    val mChainBrand : Boolean,
    val mImageList : ImageList?,
    val mTagList : List<String>?,
    val mXiaoBangInfo : ScoreInfo?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a LocalCompany, null included, is unequal.
        if (other !is LocalCompany) return false
        if (mUserId != other.mUserId) return false
        if (mCompanyId != other.mCompanyId) return false
        if (mName != other.mName) return false
        if (mAvatarUrl != other.mAvatarUrl) return false
        if (mVSmallUrl != other.mVSmallUrl) return false
        if (mJumpUrl != other.mJumpUrl) return false
        if (mImJumpUrl != other.mImJumpUrl) return false
        if (mAvgPrice != other.mAvgPrice) return false
        if (mServicePeople != other.mServicePeople) return false
        if (mChainBrand != other.mChainBrand) return false
        // Object properties compare through their own equals, so mImageList and mXiaoBangInfo
        // decide equality by their own types' rules. mTagList compares element by element in
        // order.
        if (mImageList != other.mImageList) return false
        if (mTagList != other.mTagList) return false
        if (mXiaoBangInfo != other.mXiaoBangInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from mUserId's hash and, for each later property, multiplies by 31 and adds that
        // property's hash; Int overflow wraps silently. For example, mUserId "a" (hash 97) and
        // mCompanyId "b" (hash 98) give 31*97+98 = 3105 after two steps. A null property adds 0.
        var result = mUserId.hashCode()
        result = 31 * result + mCompanyId.hashCode()
        result = 31 * result + mName.hashCode()
        result = 31 * result + (mAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + (mVSmallUrl?.hashCode() ?: 0)
        result = 31 * result + (mJumpUrl?.hashCode() ?: 0)
        result = 31 * result + (mImJumpUrl?.hashCode() ?: 0)
        result = 31 * result + (mAvgPrice?.hashCode() ?: 0)
        result = 31 * result + (mServicePeople?.hashCode() ?: 0)
        // The Boolean adds 1 for true and 0 for false after the multiply.
        result = 31 * result + (if (mChainBrand) 1 else 0)
        result = 31 * result + (mImageList?.hashCode() ?: 0)
        result = 31 * result + (mTagList?.hashCode() ?: 0)
        result = 31 * result + (mXiaoBangInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nested values print through their own toString.
        return "LocalCompany(mUserId=$mUserId, mCompanyId=$mCompanyId, mName=$mName, mAvatarUrl=$mAvatarUrl, mVSmallUrl=$mVSmallUrl, mJumpUrl=$mJumpUrl, mImJumpUrl=$mImJumpUrl, mAvgPrice=$mAvgPrice, mServicePeople=$mServicePeople, mChainBrand=$mChainBrand, mImageList=$mImageList, mTagList=$mTagList, mXiaoBangInfo=$mXiaoBangInfo)"
    }
}
