/*
 * Exposes a List of MenuExhibit only through the read-only List interface, so holders of a
 * ReadOnlyServiceList have no add or remove through it. Every member forwards to the wrapped list,
 * so changes made to that list through other references show through here.
 */
package com.ss.android.homed.pm_usercenter.bean

class ReadOnlyServiceList(private val list: List<MenuExhibit>): List<MenuExhibit> {

    override val size: Int
        get() {
            return list.size
        }

    override fun contains(element: MenuExhibit): Boolean {
        return list.contains(element)
    }

    /**
     * Out-of-range indexes throw from the wrapped list as usual.
     */
    override fun get(index: Int): MenuExhibit {
        return list[index]
    }

    override fun indexOf(element: MenuExhibit): Int {
        return list.indexOf(element)
    }

    override fun lastIndexOf(element: MenuExhibit): Int {
        return list.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<MenuExhibit>): Boolean {
        return list.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override fun iterator(): Iterator<MenuExhibit> {
        return list.iterator()
    }

    override fun listIterator(): ListIterator<MenuExhibit> {
        return list.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<MenuExhibit> {
        return list.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<MenuExhibit> {
        return list.subList(fromIndex, toIndex)
    }

    companion object

}
