/*
 * Wraps an ordered list of grid entrance tiles under a title as one list item, identified by the
 * fixed KEY.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper

import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory

class UIGridEntranceList(title: String) : ListItem {

    val title: String
    private var entrances: List<UIGridEntrance>
    /**
     * Stores the given list itself, replacing the empty list set in init. count and getEntrance
     * both read from this list.
     */
    fun setEntrances(entrances: List<UIGridEntrance>) {
        this.entrances = entrances
    }

    val count: Int
        get() = entrances.size

    fun getEntrance(position: Int): UIGridEntrance {
        return entrances[position]
    }

    override fun getItemType(): Int {
        return MyViewHolderFactory.typeGridEntrance
    }

    /**
     * Equality and hashCode depend on the entrances alone; the title is ignored.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        o as UIGridEntranceList
        return entrances == o.entrances
    }

    override fun hashCode(): Int {
        return entrances.hashCode()
    }

    override fun getPrimeKey(): String {
        return KEY
    }

    companion object {
        const val KEY = "ITEM_TYPE_MY_GRID_ENTRANCE"
    }

    init {
        this.title = title
        entrances = emptyList()
    }
}
