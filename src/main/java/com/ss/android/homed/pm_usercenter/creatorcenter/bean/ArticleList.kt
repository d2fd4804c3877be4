/*
 * An Article-typed ItemList whose lookup and removal methods each give PatchProxy the first chance
 * to supply the result. Otherwise they delegate to the inherited list behaviour. The paging fields
 * and equality come from ItemList.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 创作者中心文章列表
 */
class ArticleList : ItemList<Article>() {

    /**
     * Membership, like indexOf and lastIndexOf below, is decided by element equals when the proxy
     * does not answer.
     */
    override fun contains(element: Article): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52872)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else super.contains(element)
    }

    override fun lastIndexOf(c: Article): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 52880)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else super.lastIndexOf(c)
    }

    override fun indexOf(c: Article): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 52877)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else super.indexOf(c)
    }

    /**
     * Passes through two proxy checks, this class's and then ItemList.removeAt's own, before the
     * element is removed and returned. An out-of-range index fails in ArrayList.
     */
    override fun removeAt(index: Int): Article {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 52881)
        return if (proxy.isSupported) {
            proxy.result as Article
        } else super.removeAt(index)
    }

    /**
     * Removes only the first matching element and returns false when nothing matched.
     */
    override fun remove(c: Article): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(c), this, changeQuickRedirect, false, 52879)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else super.remove(c)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
