/*
 * A generic ArrayList, cacheable as ICacheData, that also carries mOffset, mTotalCount and
 * mHasMore. size and removeAt consult PatchProxy.proxy before falling back to ArrayList, and
 * equals adds those three fields to element-wise list equality.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

import java.util.ArrayList

class ItemList<T>: ArrayList<T>(), ICacheData {
    /**
     * None of the list operations here read or update these three fields. They start as null, 0
     * and true.
     */
    var mOffset: String? = null
    var mTotalCount = 0
    var mHasMore = true

    override val size: Int
        get() {
            var patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49606)
            return if (patchRes.isSupported) {
                patchRes.result as Int
            } else super.size
        }

    override fun removeAt(index: Int): T {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 49604)
        return if (patchRes.isSupported) {
            patchRes.result as T
        } else super.removeAt(index)
    }

    /**
     * Equality needs the other object to be an ItemList of any type argument, with the same
     * elements in the same order by ArrayList.equals. After that, mHasMore, mTotalCount and
     * mOffset must also match, and two null offsets count as equal.
     */
    override fun equals(other: Any?): Boolean {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 49602)
        return if (patchRes.isSupported) {
            patchRes.result as Boolean
        } else {
            if (this === other) {
                return true
            } else {
                if (other !is ItemList<*>) {
                    return false
                } else if (!super.equals(other)) {
                    return false
                } else return mHasMore == other.mHasMore && mTotalCount == other.mTotalCount && if (mOffset != null) mOffset == other.mOffset else other.mOffset == null
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
