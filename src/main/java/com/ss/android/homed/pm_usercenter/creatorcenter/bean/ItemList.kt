/*
 * An ArrayList that also implements ICacheData and carries paging fields alongside its elements.
 * The removeAt, size and equals overrides each check PatchProxy before falling back to ArrayList.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 * 列表类
 */
open class ItemList<T> : ArrayList<T>(), ICacheData {
    /**
     * Starts true, so a new list reports more items until this is set otherwise.
     */
    var mHasMore = true
    var mOffset: String? = null
    var mDescription: String? = null
    var mTotalCount: Int = 0

    override fun removeAt(index: Int): T {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 52910)
        return if (proxy.isSupported) {
            proxy.result as T
        } else super.removeAt(index)
    }

    /**
     * Every read of size goes through the proxy check first.
     */
    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52912)
            return if (proxy.isSupported) {
                proxy.result as Int
            } else super.size
        }

    /**
     * Equality first requires the same elements in the same order, via ArrayList.equals. It then
     * compares mHasMore, mTotalCount and mOffset; mDescription plays no part.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 52908)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (this === other) return true
        if (other !is ItemList<*>) return false
        if (!super.equals(other)) return false
        other as ItemList<*>
        if (mHasMore != other.mHasMore) return false
        if (mTotalCount != other.mTotalCount) return false
        return if (mOffset != other.mOffset) false else true
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
