/*
 * Models the loading card of the creator works list, whose only state is the mHasMore flag passed
 * in at construction. isChecked exposes that flag through FlagCard, and equals, hashCode and
 * toString are all built from isChecked. As a result, two loading cards are equal exactly when
 * their flags match. Each method first calls PatchProxy and returns its result when isSupported is
 * set.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.FlagCard
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder.CreatorWorksViewHolderFactory

class CreatorWorksLoadingCard(private val mHasMore: Boolean) :
    UICreatorWorksBaseCard(), FlagCard {

    override fun isChecked(): Boolean {
        return mHasMore
    }

    override fun getType(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53396)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Returns the factory's loadingType, which maps this card to the loading holder kind.
        return CreatorWorksViewHolderFactory.types.loadingType
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 53392)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is CreatorWorksLoadingCard) return false

        // Equality rests on the flag alone: two cards built with true are equal, while a true card
        // and a false card are not.
        if (isChecked() != other.isChecked()) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53391)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Gives 1 for true and 0 for false, so the hash stays consistent with equals, which also
        // compares only the flag.
        var result = if (isChecked()) 1 else 0
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53394)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "UICreatorWorksLoadingCard(mHasMore=${isChecked()})"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
