/*
 * A list of guide cards whose overrides just call ArrayList, so contains, indexOf and remove match
 * cards by UIGuideCard value equality.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

class UIGuideCardList : ArrayList<UIGuideCard>() {
    override fun contains(element: UIGuideCard) = super.contains(element)

    override fun indexOf(element: UIGuideCard) = super.indexOf(element)

    override fun lastIndexOf(element: UIGuideCard) = super.lastIndexOf(element)

    override fun remove(element: UIGuideCard) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)
    override val size: Int
        get() = super.size
}
