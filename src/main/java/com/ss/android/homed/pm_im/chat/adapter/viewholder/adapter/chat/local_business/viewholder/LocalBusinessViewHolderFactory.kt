/*
 * Maps a card type code to the matching local-business holder, each inflated into the given parent
 * and sharing the same listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder

import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener

class LocalBusinessViewHolderFactory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

     fun createViewHolder(type: Int, parent: ViewGroup, listener: TextMessageListener?):LocalBusinessBaseViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(type, parent, listener), this, changeQuickRedirect, false, 45675)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LocalBusinessBaseViewHolder
        }
        // Type 1 gives a designer card, 2 a company card, and any other value the error holder, so
        // creation never fails on an unknown type.
        return when(type) {
            1 -> LocalDesignerViewHolder(parent, listener)

            2 -> LocalCompanyViewHolder(parent, listener)

            else -> LocalBusinessErrorViewHolder(parent, listener)
        }
    }
}
