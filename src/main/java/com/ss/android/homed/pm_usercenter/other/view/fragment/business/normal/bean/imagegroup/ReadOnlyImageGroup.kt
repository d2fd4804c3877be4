/*
 * Exposes a fixed list of images as an ImageGroup and keeps brand info and author detail beside
 * it. Each List read goes to the private mList given to the constructor. The named helpers such as
 * getImage and imageCount perform the same reads that the overrides call.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pu_feed_card.bean.Image

// Read-only view over the parsed images; mutating calls throw UnsupportedOperationException.
class ReadOnlyImageGroup(
    override val info: BrandInfo?,
    override val extra: AuthorDetail?,
    private val mList: List<Image>
) : ImageGroup {

    /**
     * Reads through imageCount, so size and the helper always agree with mList.
     */
    override val size: Int
        get() = imageCount()

    override fun get(index: Int): Image {
        return getImage(index)
    }

    override fun indexOf(element: Image): Int {
        return indexOfImage(element)
    }

    override fun lastIndexOf(element: Image): Int {
        return lastIndexOfImage(element)
    }

    override fun contains(element: Image): Boolean {
        return containsImage(element)
    }

    /**
     * An out-of-range i throws IndexOutOfBoundsException from mList, just as get does.
     */
    fun getImage(i: Int): Image {
        return mList[i]
    }

    /**
     * Matching relies on the equality that Image defines.
     */
    fun containsImage(element: Image): Boolean {
        return mList.contains(element)
    }

    fun indexOfImage(element: Image): Int {
        return mList.indexOf(element)
    }

    fun imageCount(): Int {
        return mList.size
    }

    fun lastIndexOfImage(element: Image): Int {
        return mList.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<Image>): Boolean {
        return mList.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<Image> {
        return mList.iterator()
    }

    override fun listIterator(): ListIterator<Image> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<Image> {
        return mList.listIterator(index)
    }

    /**
     * Returns mList's own view, not a ReadOnlyImageGroup, so info and extra are not carried over.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<Image> {
        return mList.subList(fromIndex, toIndex)
    }
}
