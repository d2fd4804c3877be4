/*
 * Wraps parsed case groups with the brand's info and author detail and exposes the groups as a
 * read-only List<GroupInfo> by delegating to mList. Every overridden List member first passes its
 * own arguments to PatchProxy.proxy, together with this, the shared changeRedirect and a fixed
 * per-member integer. When the returned result reports isSupported, that result is cast and
 * returned. Otherwise the call goes to the same member of mList. Members not overridden here reach
 * mList directly through the by clause.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupInfo

/**
 * 品牌主页-装修案例 只读列表数据，附带品牌信息
 */
class CaseList(
    override val brandInfo: BrandInfo?,
    override val brandDetail: AuthorDetail?,
    private val mList: List<GroupInfo>
) : ServiceInfo, List<GroupInfo> by mList {

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override val size: Int
        get() {
            // The argument array mirrors the member's parameters, so it is empty here because size
            // takes none.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(), this,
                changeRedirect, false, 61198
            )
            if (result.isSupported) {
                return result.result as Int
            }
            // Without a supported result the count is that of the wrapped list, for example 3 for
            // a list built from three parsed groups.
            return mList.size
        }

    override fun get(index: Int): GroupInfo {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(index),
            this, changeRedirect, false, 61189
        )
        if (result.isSupported) {
            return result.result as GroupInfo
        }
        // Indexing follows mList, so an index outside 0 until size throws
        // IndexOutOfBoundsException as with any Kotlin List.
        return mList[index]
    }

    override fun indexOf(element: GroupInfo): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this, changeRedirect, false, 61207
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Matching uses equals on GroupInfo and gives -1 when nothing matches. With duplicates
        // this returns the first position.
        return mList.indexOf(element)
    }

    override fun lastIndexOf(element: GroupInfo): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this, changeRedirect, false, 61206
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // With duplicates this returns the last position, so for groups [a, b, a] it gives 2 where
        // indexOf gives 0.
        return mList.lastIndexOf(element)
    }

    override fun contains(element: GroupInfo): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this, changeRedirect, false, 61195
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return mList.contains(element)
    }

    override fun containsAll(elements: Collection<GroupInfo>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(elements),
            this, changeRedirect, false, 61185
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // An empty elements collection gives true.
        return mList.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this, changeRedirect, false, 61196
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // CaseListFactory.parseCaseList only builds a CaseList from a non-empty list, so instances
        // made there report false.
        return mList.isEmpty()
    }

    /**
     * The cast cannot check the element type at runtime because generic types are erased, hence
     * the suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<GroupInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this, changeRedirect, false, 61205
        )
        if (result.isSupported) {
            return result.result as Iterator<GroupInfo>
        }
        return mList.iterator()
    }

    @Suppress("UNCHECKED_CAST")
    override fun listIterator(): ListIterator<GroupInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this, changeRedirect, false, 61210
        )
        if (result.isSupported) {
            return result.result as ListIterator<GroupInfo>
        }
        return mList.listIterator()
    }

    @Suppress("UNCHECKED_CAST")
    override fun listIterator(index: Int): ListIterator<GroupInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(index),
            this, changeRedirect, false, 61208
        )
        if (result.isSupported) {
            return result.result as ListIterator<GroupInfo>
        }
        // index may range from 0 to size inclusive, where size starts the iterator after the last
        // group.
        return mList.listIterator(index)
    }

    @Suppress("UNCHECKED_CAST")
    override fun subList(fromIndex: Int, toIndex: Int): List<GroupInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(fromIndex, toIndex),
            this, changeRedirect, false, 61188
        )
        if (result.isSupported) {
            return result.result as List<GroupInfo>
        }
        // fromIndex is inclusive and toIndex exclusive, so subList(1, 3) yields the second and
        // third groups.
        return mList.subList(fromIndex, toIndex)
    }
}
