/*
 * Holds two optional arrays, one of ActivityNotice entries and one of MenuEntrance entries, and
 * gives all three classes value-style equals, hashCode and toString. Each of those methods first
 * hands its arguments to PatchProxy.proxy together with its class's own changeQuickRedirect. When
 * the returned object reports isSupported, its result is cast and returned, and the hand-written
 * body is skipped. Outer equality compares the arrays element by element, so it depends on the
 * nested classes' equals, and the outer hashCode depends on their hashCode in the same way.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.Arrays

/**
 * Either array may be null and may hold null entries. In equals, a null array is treated as
 * different from an empty one.
 */
class ActivitiesAndEntrances(
    val mActivityNoticeArray: Array<ActivityNotice?>?,
    val mMenuEntranceArray: Array<MenuEntrance?>?
) {
    /**
     * All seven constructor values, including the private mIsAd and mTags, take part in equals,
     * hashCode and toString. Two notices that differ only in a private field are therefore
     * unequal.
     */
    class ActivityNotice(
        val mTitle: String?,
        val mSubTitle: String?,
        val mUrl: String?,
        val mDuration: Int,
        private val mIsAd: Boolean,
        val mImageUrl: String?,
        private val mTags: String?
    ) {

        override fun equals(other: Any?): Boolean {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52838)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            // Identity short-circuits to true. Any object that is not an ActivityNotice, null
            // included, is unequal; otherwise the fields are compared one by one in declaration
            // order.
            if (this === other) return true
            if (other !is ActivityNotice) return false

            if (mTitle != other.mTitle) return false
            if (mSubTitle != other.mSubTitle) return false
            if (mUrl != other.mUrl) return false
            if (mDuration != other.mDuration) return false
            if (mIsAd != other.mIsAd) return false
            if (mImageUrl != other.mImageUrl) return false
            return if (mTags != other.mTags) false else true
        }

        override fun hashCode(): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52837)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            // Folds the fields with a 31 multiplier, starting from the title; a null string
            // contributes 0, and mIsAd contributes 1 or 0. Example: all strings null, mDuration 5
            // and mIsAd true give 0, 0, 0, 5, 31*5+1=156, 31*156=4836, and finally 31*4836=149916.
            var result = mTitle?.hashCode() ?: 0
            result = 31 * result + (mSubTitle?.hashCode() ?: 0)
            result = 31 * result + (mUrl?.hashCode() ?: 0)
            result = 31 * result + mDuration.hashCode()
            result = 31 * result + (if (mIsAd) 1 else 0)
            result = 31 * result + (mImageUrl?.hashCode() ?: 0)
            result = 31 * result + (mTags?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, the private mIsAd and mTags included, unless the proxy supplies the
         * string.
         */
        override fun toString(): String {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52840)
            return if (proxy.isSupported) {
                proxy.result as String
            } else "ActivityNotice(mTitle=$mTitle, mSubTitle=$mSubTitle," +
                    " mUrl=$mUrl, mDuration=$mDuration, mIsAd=$mIsAd," +
                    " mImageUrl=$mImageUrl, mTags=$mTags)"

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The title is private but still takes part in equals, hashCode and toString.
     */
    class MenuEntrance(
        private val mTitle: String?,
        val imageUrl: String?,
        val url: String?
    ) {

        override fun equals(other: Any?): Boolean {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52843)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            if (this === other) return true
            if (other !is MenuEntrance) return false

            // Fields are compared in order, and the first mismatch returns false.
            if (mTitle != other.mTitle) return false
            if (imageUrl != other.imageUrl) return false
            return if (url != other.url) false else true
        }

        override fun hashCode(): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52842)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            // Same 31-multiplier fold over the three strings, with null counted as 0. Example:
            // title and imageUrl null and url "a" give 0, then 0, then 31*0+97=97.
            var result = mTitle?.hashCode() ?: 0
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52844)
            return if (proxy.isSupported) {
                proxy.result as String
            } else "MenuEntrance(mTitle=$mTitle," +
                    " mImageUrl=$imageUrl, mUrl=$url)"

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52849)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is ActivitiesAndEntrances) return false

        // A null array on this side equals only a null array on the other side. A non-null array
        // needs the other array to be non-null too, and contentEquals then pairs the elements in
        // order using ActivityNotice.equals.
        if (mActivityNoticeArray != null) {

            // If the other notice array is null while this one is not, the elvis returns false at
            // once.
            val activityNotices = other.mActivityNoticeArray ?: return false
            if (!mActivityNoticeArray.contentEquals(activityNotices)) return false

        } else if (other.mActivityNoticeArray != null) return false
        // The menu arrays follow the same rule, with MenuEntrance.equals deciding each element
        // pair.
        if (mMenuEntranceArray != null) {
            val arr = other.mMenuEntranceArray ?: return false

            if (!mMenuEntranceArray.contentEquals(arr)) return false
        } else if (other.mMenuEntranceArray != null) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52847)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Arrays.hashCode is content-based, which keeps it consistent with contentEquals above,
        // while a null array counts as 0 here. Example: null notices and an empty menu array give
        // 0, then 31*0+1=1, because Arrays.hashCode of an empty array is 1.
        var result = if (mActivityNoticeArray != null) Arrays.hashCode(mActivityNoticeArray) else 0
        result = 31 * result + if (mMenuEntranceArray != null) Arrays.hashCode(mMenuEntranceArray) else 0
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52850)
        return if (proxy.isSupported) {
            proxy.result as String
        } else "ActivitiesAndEntrances(mActivityNoticeArray=${Arrays.toString(mActivityNoticeArray)}," +
                " mMenuEntranceArray=${Arrays.toString(mMenuEntranceArray)})"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
