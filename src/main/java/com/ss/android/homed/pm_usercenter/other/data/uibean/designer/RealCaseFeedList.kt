/*
 * Presents a designer's real case as a MutableList of Feed items, so it can be handed to
 * list-based code while also carrying an Identifiable id. Each list call goes straight to the
 * wrapped RealCase, so the wrapper holds no elements of its own and every change lands in that
 * case. goodsId returns the group type code, which defaults to the view type of 65536.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.designer

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.RealCase
import com.ss.android.homed.pu_feed_card.bean.Feed

/**
 * Not a data class and defines no equals or hashCode, so two wrappers are equal only when they are
 * the same instance, even around the same case. With defaults goodsId is 65536; passing
 * viewGroupType = 7 makes it 7.
 */
class RealCaseFeedList(val realCase: RealCase, private val viewType: Long = 65536L, private val viewGroupType: Long = viewType) : Identifiable, MutableList<Feed> {

    /**
     * Both type codes are private, so this is the only way outside code reads a type code from the
     * wrapper.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }

    /** The feeds the cases layout shows: the real case's article feed list. */
    val articleFeedList: RealCase
        get() = realCase

    override val size: Int
        get() = realCase.size

    override operator fun contains(element: Feed): Boolean {
        return realCase.contains(element)
    }

    override fun containsAll(elements: Collection<Feed>): Boolean {
        return realCase.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return realCase.isEmpty()
    }

    override fun iterator(): MutableIterator<Feed> {
        return realCase.iterator()
    }

    override fun add(index: Int, element: Feed) {
        realCase.add(index, element)
    }

    override fun add(element: Feed): Boolean {
        return realCase.add(element)
    }

    override fun addAll(index: Int, elements: Collection<Feed>): Boolean {
        return realCase.addAll(index, elements)
    }

    override fun addAll(elements: Collection<Feed>): Boolean {
        return realCase.addAll(elements)
    }

    override fun clear() {
        realCase.clear()
    }

    override fun listIterator(): MutableListIterator<Feed> {
        return realCase.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<Feed> {
        return realCase.listIterator(index)
    }

    /**
     * The case's result is asserted non-null with !!, so a null return there throws
     * NullPointerException instead of reaching the caller.
     */
    override fun removeAt(index: Int): Feed {
        return realCase.removeAt(index)!!
    }

    override fun remove(element: Feed): Boolean {
        return realCase.remove(element)
    }

    override fun removeAll(elements: Collection<Feed>): Boolean {
        return realCase.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Feed>): Boolean {
        return realCase.retainAll(elements)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Feed> {
        return realCase.subList(fromIndex, toIndex)
    }

    override operator fun get(index: Int): Feed {
        return realCase[index]
    }

    override fun set(index: Int, element: Feed): Feed {
        return realCase.set(index, element)
    }

    override fun indexOf(element: Feed): Int {
        return realCase.indexOf(element)
    }

    override fun lastIndexOf(element: Feed): Int {
        return realCase.lastIndexOf(element)
    }
}

/** The case feeds of a designer's page are shown from the same feed list. */
typealias CaseFeedList = RealCaseFeedList

/**
 * RealCaseUiBean names the same class, so its values and CaseFeedList values are interchangeable.
 */
typealias RealCaseUiBean = RealCaseFeedList
