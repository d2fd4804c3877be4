/*
 * Keeps the Feed list of ArticleFeedList but sends contains, indexOf, lastIndexOf, remove,
 * removeAt and size through PatchProxy.proxy first, each with this class's own changeQuickRedirect
 * and its own id. A supported result is cast to the method's return type and returned; otherwise
 * the call falls through to the inherited behaviour. No state is added beyond the inherited list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pu_feed_card.bean.Feed

class RealCase : ArticleFeedList() {
    override fun contains(element: Feed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63090)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.contains(element)
    }

    override fun indexOf(element: Feed?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63096)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Feed?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63097)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.lastIndexOf(element)
    }


    override fun remove(element: Feed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63087)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.remove(element)
    }

    /**
     * The proxied value is cast to a nullable Feed, so a supported result holding null is returned
     * as null without removing anything from the list.
     */
    override fun removeAt(index: Int): Feed? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 63092)
        if (result.isSupported) {
            return result.result as Feed?
        }
        return super.removeAt(index)
    }


    override val size: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63098)
            if (result.isSupported) {
                return result.result as Int
            }
            return super.size
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
