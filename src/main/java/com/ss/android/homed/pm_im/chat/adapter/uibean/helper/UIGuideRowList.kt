/*
 * A list of guide rows that also carries an optional child node string, with overrides that just
 * call ArrayList.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

class UIGuideRowList : ArrayList<UIGuideRow>() {
    /**
     * This field is not part of list equality, because ArrayList bases equality on the elements
     * alone.
     */
    var mChildNodeStr: String? = null
    override fun contains(element: UIGuideRow) = super.contains(element)

    override fun indexOf(element: UIGuideRow) = super.indexOf(element)

    override fun lastIndexOf(element: UIGuideRow) = super.lastIndexOf(element)

    override fun remove(element: UIGuideRow) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)
    override val size: Int
        get() = super.size
}
