/*
 * Bundles a parsed brand header, author details and a list of goods items into one object that is
 * both a GoodsSource and a read-only List of those items. Every List member offers its arguments
 * to PatchProxy.proxy with the shared changeQuickRedirect first and returns the cast result when
 * it isSupported. Otherwise the member forwards to the stored goods list. The GoodsSource getters
 * return the stored values as they are, so list access and getGoods see the same elements.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.goods

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsItem

/**
 * Either header source may be null; GoodsParser only builds this with a non-empty list, but the
 * constructor itself also accepts an empty one.
 */
class GoodsList(
    best: BrandInfo?,
    author: AuthorDetail?,
    mGoodsList: List<GoodsItem>
): GoodsSource, List<GoodsItem>{

    /**
     * The constructor arguments are stored under the names the GoodsSource getters return: best
     * becomes the header and author becomes the meta.
     */
    private val header: BrandInfo? = best
    private val meta: AuthorDetail? = author
    private val goods: List<GoodsItem> = mGoodsList

    override fun get(index: Int): GoodsItem {
        // A supported result must already be a GoodsItem, otherwise the cast throws.
        val result = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 62236)
        if(result.isSupported){
            return result.result as GoodsItem
        }
        // Indexes outside 0 until size throw as the stored list does.
        return goods[index]
    }

    override fun contains(element: GoodsItem): Boolean{
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 62264)
        if(result.isSupported){
            return result.result as Boolean
        }
        return goods.contains(element)
    }

    override fun indexOf(element: GoodsItem): Int {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 62257)
        if(result.isSupported) {
            return result.result as Int
        }
        return goods.indexOf(element)
    }

    override val size: Int
        get() {
            // With no arguments to pass, an empty array is sent to the proxy.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62248)
            if(result.isSupported) {
                return result.result as Int
            }
            return goods.size
        }

    override fun containsAll(elements: Collection<GoodsItem>): Boolean {
        val result = PatchProxy.proxy(arrayOf(elements), this, changeQuickRedirect, false, 62237)
        if(result.isSupported) {
            return result.result as Boolean
        }
        return goods.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        // Proxied separately from size, so redirecting one of them does not change the answer of
        // the other.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62246)
        if(result.isSupported) {
            return result.result as Boolean
        }
        return goods.isEmpty()
    }

    override fun iterator(): Iterator<GoodsItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62255)
        if(result.isSupported) {
            // The cast is unchecked: an iterator over another type fails only when its elements
            // are used.
            return result.result as Iterator<GoodsItem>
        }
        return goods.iterator()
    }

    override fun listIterator(): ListIterator<GoodsItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62261)
        if(result.isSupported) {
            return result.result as ListIterator<GoodsItem>
        }
        return goods.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<GoodsItem> {
        val result = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 62256)
        if(result.isSupported) {
            return result.result as ListIterator<GoodsItem>
        }
        return goods.listIterator(index)
    }

    override fun lastIndexOf(element: GoodsItem): Int{
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 62238)
        if(result.isSupported) {
            return result.result as Int
        }
        return goods.lastIndexOf(element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<GoodsItem> {
        // Both bounds are boxed and passed; the fallback returns a view of the stored list from
        // fromIndex inclusive to toIndex exclusive.
        val result = PatchProxy.proxy(arrayOf(fromIndex, toIndex), this, changeQuickRedirect, false, 62241)
        if(result.isSupported) {
            return result.result as List<GoodsItem>
        }
        return goods.subList(fromIndex, toIndex)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unlike the List members, these three getters skip the proxy and return the stored references
     * directly.
     */
    override fun getGoods(): List<GoodsItem> {
        return goods
    }

    override fun getHeader(): BrandInfo? {
        return header
    }

    override fun getMeta(): AuthorDetail? {
        return meta
    }
}
