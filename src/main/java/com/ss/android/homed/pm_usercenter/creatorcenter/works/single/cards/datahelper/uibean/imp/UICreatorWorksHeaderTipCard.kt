/*
 * Wraps a fixed header tip text as a list item. title exposes the text, getType selects the
 * header-tip view type, and equals and hashCode depend on the text alone, so tips with the same
 * text count as the same content.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.TitledCard
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder.CreatorWorksViewHolderFactory

class UICreatorWorksHeaderTipCard(private val mText: String) : UICreatorWorksBaseCard(), TitledCard {

    override val title: String
        get() {
            return this.mText
        }

    override fun getType(): Int {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53389)
            return if (proxy.isSupported) proxy.result as Int else CreatorWorksViewHolderFactory.headerTipType
        }

    /**
     * Uses an is check, so any UICreatorWorksHeaderTipCard with an equal title matches, while null
     * or other types give false.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 53385)
        return if (proxy.isSupported) proxy.result as Boolean
        else {
            when {
                this === other -> true
                other !is UICreatorWorksHeaderTipCard -> false
                title != other.title -> false
                else -> true
            }
        }
    }

    /**
     * Uses only the title, matching equals; the text is non-null, so no null check is needed.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53383)
        return if (proxy.isSupported) proxy.result as Int else this.title.hashCode()
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53387)
        return if (proxy.isSupported) proxy.result as String else "UICreatorWorksHeaderTipCard(mText=$title)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
