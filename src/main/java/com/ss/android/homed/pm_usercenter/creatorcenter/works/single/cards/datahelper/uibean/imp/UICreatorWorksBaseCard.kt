/*
 * Shared base for the creator works list cards: it joins RecyclerItem with CardBean and resolves
 * getKey to CardBean's default unless PatchProxy supplies a result.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.CardBean
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem

abstract class UICreatorWorksBaseCard : RecyclerItem(), CardBean {

    override fun getKey(): String {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53382)
            return if (proxy.isSupported) proxy.result as String else super<CardBean>.getKey()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
