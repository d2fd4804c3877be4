/*
 * Wraps a fixed list of system messages together with a has-more flag and exposes them as a
 * read-only List, so callers can iterate a page directly. Every List member first asks PatchProxy,
 * using the shared companion redirect. When that call reports itself as supported, its result is
 * returned; otherwise the call goes straight to the wrapped list. Built with no arguments, it is
 * an empty list with the flag set to false.
 */
package com.ss.android.homed.pm_im.conversation_list_b.system_message.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

class SystemMessageList(
        val mHasMore: Boolean = false,
        private val mList: List<SystemMessage> = emptyList()
) : Serializable, List<SystemMessage> {
    override val size: Int
        get() {
            val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47399)
            return if (patchProxy.isSupported) patchProxy.result as Int else mList.size
        }

    override fun contains(element: SystemMessage): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 47416)
        return if (patchProxy.isSupported) patchProxy.result as Boolean else mList.contains(element)
    }

    override fun containsAll(elements: Collection<SystemMessage>): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(elements), this, changeQuickRedirect, false, 47389)
        return if (patchProxy.isSupported) patchProxy.result as Boolean else mList.containsAll(elements)
    }

    /**
     * An index outside 0 until size is rejected by the wrapped list; it is not checked here.
     */
    override fun get(index: Int): SystemMessage {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(index), this, changeQuickRedirect, false, 47408)
        return if (patchProxy.isSupported) patchProxy.result as SystemMessage else mList[index]
    }

    override fun indexOf(element: SystemMessage): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 47412)
        return if (patchProxy.isSupported) patchProxy.result as Int else mList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47396)
        return if (patchProxy.isSupported) patchProxy.result as Boolean else mList.isEmpty()
    }

    override fun iterator(): Iterator<SystemMessage> {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47407)
        // The redirected result is cast without any check on its element type.
        return if (patchProxy.isSupported) patchProxy.result as Iterator<SystemMessage> else mList.iterator()
    }

    override fun lastIndexOf(element: SystemMessage): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 47388)
        return if (patchProxy.isSupported) patchProxy.result as Int else mList.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<SystemMessage> {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47411)
        return if (patchProxy.isSupported) patchProxy.result as ListIterator<SystemMessage> else mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<SystemMessage> {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(index), this, changeQuickRedirect, false, 47409)
        return if (patchProxy.isSupported) patchProxy.result as ListIterator<SystemMessage> else mList.listIterator(index)
    }

    /**
     * Returns a plain view from the wrapped list, not a SystemMessageList, so mHasMore is not
     * carried along; for example, subList(1, 3) of a five-item page holds items 1 and 2.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<SystemMessage> {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(fromIndex), Integer.valueOf(toIndex)), this, changeQuickRedirect, false, 47391)
        return if (patchProxy.isSupported) patchProxy.result as List<SystemMessage> else mList.subList(fromIndex, toIndex)
    }

    companion object {
        /**
         * A single redirect shared by all instances and consulted by every member above.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
