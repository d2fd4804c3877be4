/*
 * Converts between list positions and tab indices for the sliding tab layout. a maps a list
 * position to a tab, and b maps a tab to its start position. tabIds holds each tab's section
 * start, and the backward scan expects these starts in ascending order.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.flyco.tablayout.a_2

class BrandBusinessTabPositionMapper(private val observer: BrandBusinessHomeDataObserver,
                                     private val titles: List<String>,
                                     private val tabIds: List<Int>)
    : a_2 {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(offset: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf(offset), this, changeQuickRedirect, false, 60897)
        if (proxy.isSupported) {
            return (proxy.result as Int)
        }

        // 从后往前遍历
        tabIds.listIterator(tabIds.size).let {
            while (it.hasPrevious()) {
                if (offset < it.previous()) {
                    // 命中提前退出循环, 没命中继续往前
                    continue
                }
                return it.nextIndex()
            }
        }
        // An offset below every start, or an empty tabIds, ends up at tab 0.
        return (-1).let {
            // 未命中 置为 第一个
            if (it == -1) 0 else it
        }
    }

    override fun b(index: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 60896)
        if (proxy.isSupported) {
            return (proxy.result as Int)
        }
        // An index outside tabIds maps to position 0.
        return tabIds.getOrNull(index) ?: 0
    }
}
