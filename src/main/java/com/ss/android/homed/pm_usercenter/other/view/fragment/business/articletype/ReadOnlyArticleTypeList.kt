/*
 * Exposes a list of ItemInfo as ItemList2 by delegating to the wrapped list; size, get, contains
 * and the index lookups are forwarded explicitly.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

class ReadOnlyArticleTypeList(
    private val items: List<ItemInfo>
) : ItemList2, List<ItemInfo> by items {

    override val size: Int
        get() = items.size
    override fun get(index: Int): ItemInfo = items[index]
    override fun contains(element: ItemInfo): Boolean = items.contains(element)
    override fun indexOf(element: ItemInfo): Int = items.indexOf(element)
    override fun lastIndexOf(element: ItemInfo): Int = items.lastIndexOf(element)
}
