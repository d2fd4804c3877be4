/*
 * Presents a list of ParamItem entries, tagged with a fixed paramName, as a read-only List. Each
 * List member except get first asks PatchProxy with the shared static patchRedirect and returns
 * the patched result when it is supported; otherwise it reads the wrapped list. contains, indexOf,
 * lastIndexOf, get and size route through the public helper methods, which check the proxy again,
 * so a patch on a helper also changes the matching List member. Neither list nor paramName can be
 * reassigned after construction.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * paramName is carried only as a label; no List member reads it.
 */
class ReadOnlyRealCaseItemList(private val list: List<ParamItem>, private val paramName: String) : List<ParamItem> {

    companion object {
        // Hotfix hook: when a patch supports a method, its result replaces the original body
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    fun getParamName() : String {
        return paramName
    }

    fun getItem(position: Int): ParamItem {
        val proxy = PatchProxy.proxy(arrayOf<Any>(position), this, patchRedirect, false, 60217)
        // The position is passed straight to the wrapped list, so a value outside 0 until size
        // fails in that list's get.
        return if (proxy.isSupported) proxy.result as ParamItem else list[position]
    }

    fun containsItem(element: ParamItem): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60218)
        return if (proxy.isSupported) proxy.result as Boolean else list.contains(element)
    }

    fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60204)
        return if (proxy.isSupported) proxy.result as Int else list.size
    }

    fun indexOfItem(element: ParamItem): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60193)
        // Returns -1 when the element is absent, as the wrapped list's indexOf does;
        // lastIndexOfItem does the same, searching from the end.
        return if (proxy.isSupported) proxy.result as Int else list.indexOf(element)
    }

    fun lastIndexOfItem(element: ParamItem): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60216)
        return if (proxy.isSupported) proxy.result as Int else list.lastIndexOf(element)
    }

    override fun contains(element: ParamItem): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60213)
        return if (proxy.isSupported) proxy.result as Boolean else containsItem(element)
    }

    override fun containsAll(elements: Collection<ParamItem>): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(elements), this, patchRedirect, false, 60194)
        return if (proxy.isSupported) proxy.result as Boolean else list.containsAll(elements)
    }

    /**
     * No proxy check here; a patch on getItem covers this call as well.
     */
    override fun get(index: Int): ParamItem {
        return getItem(index)
    }

    override fun indexOf(element: ParamItem): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60219)
        return if (proxy.isSupported) proxy.result as Int else indexOfItem(element)
    }

    override fun isEmpty(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60202)
        return if (proxy.isSupported) proxy.result as Boolean else list.isEmpty()
    }

    override fun iterator(): Iterator<ParamItem> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60214)
        // Unpatched, iteration walks the wrapped list directly, in its order.
        return if (proxy.isSupported) proxy.result as Iterator<ParamItem> else list.iterator()
    }

    override fun lastIndexOf(element: ParamItem): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60195)
        return if (proxy.isSupported) proxy.result as Int else lastIndexOfItem(element)
    }

    override fun listIterator(): ListIterator<ParamItem> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60220)
        return if (proxy.isSupported) proxy.result as ListIterator<ParamItem> else list.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ParamItem> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(index), this, patchRedirect, false, 60215)
        return if (proxy.isSupported) proxy.result as ListIterator<ParamItem> else list.listIterator(index)
    }

    /**
     * Follows the wrapped list's subList index rules: 0 <= fromIndex <= toIndex <= size.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ParamItem> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(fromIndex, toIndex), this, patchRedirect, false, 60196)
        return if (proxy.isSupported) proxy.result as List<ParamItem> else list.subList(fromIndex, toIndex)
    }

    override val size: Int
        get() {
            // Unpatched, size is list.size, reached through getItemCount after two proxy checks.
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60221)
            return if (proxy.isSupported) proxy.result as Int else getItemCount()
        }
}
