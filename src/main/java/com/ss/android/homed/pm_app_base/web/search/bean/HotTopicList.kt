/*
 * A mutable list of HotTopic entries that also carries a title and url, delegating list work to a
 * backing ArrayList. Each operation first calls PatchProxy with the companion's
 * changeQuickRedirect and returns the proxy's result when it is supported; otherwise it falls
 * through to the ArrayList. Many List overrides route through a named helper such as addItem or
 * containsItem that does its own proxy check, so one call can pass two checks. Equality and
 * hashing cover the title, the url and the list contents.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * The list parameter is stored as given, not copied, so a caller passing its own ArrayList shares
 * it and sees every change; the default creates a fresh empty one for each instance.
 */
class HotTopicList(private val title: String?, private val url: String?, private val list: ArrayList<HotTopic> = ArrayList()) :
    MutableList<HotTopic> {
    /**
     * Holds the same value as size, and size itself reads this property, so changing how count is
     * computed changes size and everything that relies on it.
     */
    val count: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42847)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            return this.list.size
        }

    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42864)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            return this.count
        }

    /**
     * Appends through addItem; when the proxy is not supported, ArrayList.add always returns true.
     */
    override fun add(element: HotTopic): Boolean {
        return this.addItem(element)
    }

    /**
     * Valid indices are 0..size inclusive; index == size appends, and anything else throws
     * IndexOutOfBoundsException from the ArrayList.
     */
    override fun add(index: Int, element: HotTopic) {
        this.insertItem(index, element)
    }

    override fun addAll(elements: Collection<HotTopic>): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(elements),
            this, changeQuickRedirect, false, 42867
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.addAll(
            elements as Collection<HotTopic>
        )
    }

    /**
     * Inserts the elements in their iteration order starting at index, shifting later items right;
     * it returns false only when elements is empty.
     */
    override fun addAll(index: Int, elements: Collection<HotTopic>): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(index, elements),
            this, changeQuickRedirect, false, 42854
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.addAll(
            index,
            elements
        )
    }

    override fun clear() {
        val proxy = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            42843
        )
        if (proxy.isSupported) {
            return
        }

        this.list.clear()
    }

    /**
     * Passes two proxy checks, this one and containsItem's, before ArrayList.contains, which
     * matches by HotTopic.equals rather than by identity.
     */
    override operator fun contains(element: HotTopic): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42859
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.containsItem(element)
    }

    override operator fun get(index: Int): HotTopic {
        return this.getItem(index)
    }

    /**
     * Returns -1 when no element equals the argument; matching uses HotTopic.equals, so a distinct
     * topic with equal fields is still found.
     */
    override fun indexOf(element: HotTopic): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42862
        )
        return if (proxy.isSupported) proxy.result as Int else this.indexOfItem(element)
    }

    override fun lastIndexOf(element: HotTopic): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42839
        )
        return if (proxy.isSupported) proxy.result as Int else this.lastIndexOfItem(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size and returns the removed
     * element.
     */
    override fun removeAt(index: Int): HotTopic {
        return this.removeItemAt(index)
    }

    /**
     * Returns the element previously at index, not the new one.
     */
    override fun set(index: Int, element: HotTopic): HotTopic {
        return this.setItem(index, element)
    }

    /**
     * getItem and the helpers after it hold the ArrayList calls; get, add, set and removeAt reach
     * them with no proxy step of their own.
     */
    fun getItem(index: Int): HotTopic {
        val proxy = PatchProxy.proxy(
            arrayOf(index.toInt()),
            this, changeQuickRedirect, false, 42848
        )
        return if (proxy.isSupported) proxy.result as HotTopic else this.list.get(index)
    }

    fun insertItem(index: Int, element: HotTopic) {
        val proxy = PatchProxy.proxy(
            arrayOf(index.toInt(), element as Any),
            this, changeQuickRedirect, false, 42857
        )
        if (proxy.isSupported) {
            return
        }

        this.list.add(index, element)
    }

    fun addItem(element: HotTopic): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42849
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.add(element)
    }

    fun removeItemAt(index: Int): HotTopic {
        val proxy = PatchProxy.proxy(
            arrayOf(index.toInt()),
            this, changeQuickRedirect, false, 42866
        )
        return if (proxy.isSupported) proxy.result as HotTopic else this.list.removeAt(index)
    }

    fun setItem(index: Int, element: HotTopic): HotTopic {
        val proxy = PatchProxy.proxy(
            arrayOf(index, element),
            this, changeQuickRedirect, false, 42852
        )
        return if (proxy.isSupported) proxy.result as HotTopic else this.list.set(index, element)
    }

    fun containsItem(element: HotTopic): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42850
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.contains(element)
    }

    override fun containsAll(elements: Collection<HotTopic>): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(elements),
            this, changeQuickRedirect, false, 42838
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.containsAll(
            elements as Collection<HotTopic>
        )
    }

    fun indexOfItem(element: HotTopic): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42853
        )
        return if (proxy.isSupported) proxy.result as Int else this.list.indexOf(element)
    }

    fun lastIndexOfItem(element: HotTopic): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42841
        )
        return if (proxy.isSupported) proxy.result as Int else this.list.lastIndexOf(element)
    }

    /**
     * Removes only the first equal element; later duplicates stay in the list.
     */
    fun removeItem(element: HotTopic): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42836
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.remove(element)
    }

    override fun remove(element: HotTopic): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(element as Any),
            this, changeQuickRedirect, false, 42845
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.removeItem(element)
    }

    /**
     * Removes every element equal to any member of elements, duplicates included, and returns true
     * if at least one was removed.
     */
    override fun removeAll(elements: Collection<HotTopic>): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(elements),
            this, changeQuickRedirect, false, 42834
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.removeAll(
            elements
        )
    }

    /**
     * Keeps only elements equal to some member of elements; an empty argument clears the list and
     * returns true if it held anything.
     */
    override fun retainAll(elements: Collection<HotTopic>): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(elements),
            this, changeQuickRedirect, false, 42855
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.retainAll(
            elements
        )
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 42844)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        var isEqual = true
        // Equal only to another HotTopicList whose title and url match and whose lists hold equal
        // HotTopics in the same order; a plain List with the same items is not equal.
        if (this !== other) {
            isEqual = false
            if (other is HotTopicList) {
                isEqual =
                    this.title == other.title && this.url == other.url && this.list == other.list
            }
        }

        return isEqual
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42856)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        // Folds title and url (null counts as 0) and the ArrayList's order-sensitive hash with
        // multiplier 31; an empty list with both strings null gives (0*31+0)*31 + 1 = 1, since an
        // empty ArrayList hashes to 1.
        return (((if (this.title != null) this.title.hashCode() else 0) * 31 + (if (this.url != null) this.url.hashCode() else 0)) * 31) + this.list.hashCode()
    }

    override fun isEmpty(): Boolean {
        val proxy = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            42846
        )
        return if (proxy.isSupported) proxy.result as Boolean else this.list.isEmpty()
    }

    /**
     * The iterator reads the backing list directly, so its remove changes this list, and changing
     * the list any other way during iteration makes it throw ConcurrentModificationException.
     */
    override fun iterator(): MutableIterator<HotTopic> {
        val proxy = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            42860
        )
        return if (proxy.isSupported) proxy.result as MutableIterator<HotTopic> else this.list.iterator()
    }

    override fun listIterator(): MutableListIterator<HotTopic> {
        val proxy = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            42863
        )
        return if (proxy.isSupported) proxy.result as MutableListIterator<HotTopic> else this.list.listIterator()
    }

    /**
     * index is the position of the first element that next() returns and must lie in 0..size.
     */
    override fun listIterator(index: Int): MutableListIterator<HotTopic> {
        val proxy = PatchProxy.proxy(
            arrayOf(index.toInt()),
            this, changeQuickRedirect, false, 42861
        )
        return if (proxy.isSupported) proxy.result as MutableListIterator<HotTopic> else this.list.listIterator(
            index
        )
    }

    /**
     * The returned view is backed by the list, so writes show through in both directions, and
     * structural changes made outside the view invalidate it.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<HotTopic> {
        val proxy = PatchProxy.proxy(
            arrayOf(fromIndex, toIndex),
            this, changeQuickRedirect, false, 42840
        )
        return if (proxy.isSupported) proxy.result as MutableList<HotTopic> else this.list.subList(
            fromIndex,
            toIndex
        )
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42865)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        // The field labels carry an m prefix that the property names lack; the list prints through
        // ArrayList.toString, which calls each HotTopic.toString.
        return "HotTopicList(mTitle=" + this.title + ", mUrl=" + this.url + ", mList=" + this.list + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
