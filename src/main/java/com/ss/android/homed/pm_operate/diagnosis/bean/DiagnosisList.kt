/*
 * Paged list of Diagnosis items that also carries paging state: the offset to continue from, the
 * total count, and whether more items exist. Each lookup, removal and size override routes through
 * PatchProxy first and then defers to ArrayList, so list behaviour is unchanged when no proxy
 * result is supported. Equality requires equal elements in the same order plus equal paging
 * fields.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 *
 * 诊断合并列表实体类
 *
 */
class DiagnosisList : ArrayList<Diagnosis>(), ICacheData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    // 偏移量，从哪个问题开始往下查
    var mOffset: String? = null
    // 总提问数
    var mTotalCount = 0
    // 是否还可以继续向下查
    var mHasMore = true

    override fun contains(element: Diagnosis): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49485)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // contains, indexOf and lastIndexOf rely on Diagnosis.equals, which compares the request
        // and the result list, not identity.
        return super.contains(element)
    }

    override fun indexOf(element: Diagnosis): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49488)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Diagnosis): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49486)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return super.lastIndexOf(element)
    }

    override fun remove(element: Diagnosis): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49482)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return super.remove(element)
    }

    override fun removeAt(index: Int): Diagnosis {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 49490)
        if (patchResult.isSupported) {
            return patchResult.result as Diagnosis
        }
        // As with ArrayList, an index outside 0 until size throws.
        return super.removeAt(index)
    }

    override val size: Int
        get() {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49493)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
            return super.size
        }

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 49487)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) return true
        if (other !is DiagnosisList) return false
        // super.equals is List equality, meaning the same size and pairwise-equal elements in
        // order; the paging fields are checked only after that.
        if (!super.equals(other)) return false

        if (mTotalCount != other.mTotalCount) return false
        // mHasMore defaults to true, so a new list and one whose flag was set to false are
        // unequal.
        if (mHasMore != other.mHasMore) return false
        if (mOffset != other.mOffset) return false

        return true
    }
}
