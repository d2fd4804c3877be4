/*
 * Presents a name and a List<UIRealCaseParam> through the MutableList interface while refusing all
 * changes. Each mutating method throws UnsupportedOperationException unless PatchProxy.proxy
 * reports the call as supported; in that case the proxy's result is returned instead. Reading
 * methods also consult PatchProxy.proxy first and otherwise read from the wrapped list. Several of
 * them pass through a second public method that has its own check, so an override at either layer
 * decides the answer. No copy of the list is made, so the wrapper shows whatever the passed list
 * holds at the time of each call.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.Comparator
import java.util.function.UnaryOperator
import kotlin.jvm.internal.collectionToArray

class ReadOnlyCaseItemList(private val mParamName: String, private val mList: List<UIRealCaseParam>) : MutableList<UIRealCaseParam> {
    
    companion object {
        /**
         * Starts null. Every PatchProxy.proxy call in this class passes it, each one with a
         * different id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the name given at construction, unchanged and without any proxy check.
     */
    fun getName(): String {
        return mParamName
    }

    /**
     * Out-of-range indexes fail as the wrapped list's get does, which is normally
     * IndexOutOfBoundsException. get reaches this method, so a proxy result here also changes get.
     */
    fun getItem(i: Int): UIRealCaseParam {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, changeQuickRedirect, false, 60265)
        return if (patchProxyResult.isSupported) patchProxyResult.result as UIRealCaseParam else mList.get(i)
    }

    /**
     * There are two checks in a row: this method's own proxy check, then containsItem's check,
     * before mList.contains runs.
     */
    override fun contains(element: UIRealCaseParam): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60285)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return containsItem(element)
    }

    override fun get(i: Int): UIRealCaseParam {
        return getItem(i)
    }

    override fun indexOf(element: UIRealCaseParam): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60290)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return indexOfItem(element)
    }

    override fun lastIndexOf(element: UIRealCaseParam): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60267)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return lastIndexOfItem(element)
    }

    /**
     * Reads go through itemCount, which has its own check. For a wrapped list of 4 items with
     * neither check supported, the result is 4.
     */
    override val size: Int
        get() {
            var patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60292)
            return if (patchProxyResult.isSupported) patchProxyResult.result as Int else itemCount()
        }

    public fun containsItem(element: UIRealCaseParam): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60288)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else mList.contains(element)
    }

    /**
     * When the proxy is supported, the call simply returns and adds nothing; otherwise it throws.
     */
    override fun `add`(i: Int, param: UIRealCaseParam) {
        if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i), param), this, changeQuickRedirect, false, 60272).isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    /**
     * When the proxy is supported, its result is cast to Boolean, so a non-Boolean result fails
     * with ClassCastException.
     */
    override fun `add`(param: UIRealCaseParam): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(param), this, changeQuickRedirect, false, 60271)
        if (!proxy.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return proxy.result as Boolean
    }

    override fun addAll(i: Int, collection: Collection<UIRealCaseParam>): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i), collection), this, changeQuickRedirect, false, 60278)
        if (!proxy.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return proxy.result as Boolean
    }

    override fun addAll(collection: Collection<UIRealCaseParam>): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(collection), this, changeQuickRedirect, false, 60293)
        if (!proxy.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return proxy.result as Boolean
    }

    public fun itemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60276)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else mList.size
    }

    /**
     * Returns -1 when the element is absent, following mList.indexOf.
     */
    public fun indexOfItem(element: UIRealCaseParam): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60289)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else mList.indexOf(element)
    }

    public fun lastIndexOfItem(element: UIRealCaseParam): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60283)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else mList.lastIndexOf(element)
    }

    override fun clear() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60270).isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    /**
     * An empty argument gives true under the List contract. This method asks mList directly and
     * does not go through containsItem.
     */
    override fun containsAll(elements: Collection<UIRealCaseParam>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(elements), this, changeQuickRedirect, false, 60266)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else mList.containsAll(elements)
    }

    /**
     * Reads mList directly rather than through itemCount, so a proxy result for itemCount or size
     * does not change isEmpty.
     */
    override fun isEmpty(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60274)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else mList.isEmpty()
    }

    override fun iterator(): MutableIterator<UIRealCaseParam> {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60286)
        // The wrapped list's iterator is cast to MutableIterator. Whether its remove works depends
        // on the list that was passed in, not on this wrapper.
        return if (patchProxyResult.isSupported) patchProxyResult.result as MutableIterator<UIRealCaseParam> else mList.iterator() as MutableIterator<UIRealCaseParam>
    }

    override fun listIterator(): MutableListIterator<UIRealCaseParam> {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60291)
        return if (patchProxyResult.isSupported) patchProxyResult.result as MutableListIterator<UIRealCaseParam> else mList.listIterator() as MutableListIterator<UIRealCaseParam>
    }

    override fun listIterator(index: Int): MutableListIterator<UIRealCaseParam> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(index)), this, changeQuickRedirect, false, 60287)
        // index may range from 0 to size inclusive; the wrapped list rejects any value outside
        // that range.
        return if (patchProxyResult.isSupported) patchProxyResult.result as MutableListIterator<UIRealCaseParam> else mList.listIterator(index) as MutableListIterator<UIRealCaseParam>
    }

    /**
     * Even when the proxy is supported, nothing is removed here; the proxy's result is returned as
     * the removed item.
     */
    override fun removeAt(i: Int): UIRealCaseParam {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, changeQuickRedirect, false, 60264)
        if (!patchProxyResult.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return patchProxyResult.result as UIRealCaseParam
    }

    override fun remove(element: UIRealCaseParam): Boolean {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(element), this, changeQuickRedirect, false, 60273)
        if (!patchProxyResult.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return patchProxyResult.result as Boolean
    }

    override fun removeAll(collection: Collection<UIRealCaseParam>): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(collection), this, changeQuickRedirect, false, 60261)
        if (!proxy.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return proxy.result as Boolean
    }

    override fun replaceAll(unaryOperator: UnaryOperator<UIRealCaseParam>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(unaryOperator), this, changeQuickRedirect, false, 60275).isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun retainAll(collection: Collection<UIRealCaseParam>): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(collection), this, changeQuickRedirect, false, 60280)
        if (!proxy.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return proxy.result as Boolean
    }

    /**
     * set never writes to mList. It either throws or returns the proxy's result.
     */
    override operator fun set(i: Int, param: UIRealCaseParam): UIRealCaseParam {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i), param), this, changeQuickRedirect, false, 60277)
        if (!patchProxyResult.isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        return patchProxyResult.result as UIRealCaseParam
    }

    override fun sort(comparator: Comparator<in UIRealCaseParam>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(comparator), this, changeQuickRedirect, false, 60282).isSupported) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<UIRealCaseParam> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(fromIndex), Integer.valueOf(toIndex)), this, changeQuickRedirect, false, 60269)
        // Returns mList's subList view, which is cast to MutableList, instead of a read-only
        // wrapper. Bounds follow the List contract: 0 <= fromIndex <= toIndex <= size.
        return if (proxy.isSupported) proxy.result as MutableList<UIRealCaseParam> else mList.subList(fromIndex, toIndex) as MutableList<UIRealCaseParam>
    }
    
    /**
     * Copies through this wrapper's iterator, so its patch points decide the contents; the
     * ArrayList(Collection) constructor is not used, as it calls back into this toArray.
     */
    fun toArray(): Array<Any?> {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60281)
        // The ArrayList is sized from size first, so an override of size changes only its starting
        // capacity, not which items are copied.
        return if (proxy.isSupported) proxy.result as Array<Any?> else java.util.ArrayList<Any?>(size).also { list -> for (item in this) list.add(item) }.toArray()
    }

    /**
     * Follows ArrayList.toArray(T[]) semantics. If tArr holds at least size elements it is filled
     * and returned; otherwise a new array of the same runtime type is allocated. For example, a
     * 2-element array and 3 items give a new 3-element array.
     */
    fun <T> toArray(tArr: Array<T>): Array<T> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(tArr), this, changeQuickRedirect, false, 60262)
        return if (proxy.isSupported) proxy.result as Array<T> else java.util.ArrayList<Any?>(this).toArray(tArr)
    }
}
