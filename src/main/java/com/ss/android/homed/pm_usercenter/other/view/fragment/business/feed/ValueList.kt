/*
 * Extends a read-only list of values with count, item lookup, containment and index lookup methods
 * declared beside the List ones.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

interface ValueList : List<ValueItem> {

    fun count(): Int

    fun getItem(index: Int): ValueItem

    fun containsItem(element: ValueItem): Boolean

    fun indexOfItem(element: ValueItem): Int

    fun lastIndexOfItem(element: ValueItem): Int
}
