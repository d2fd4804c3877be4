/*
 * Forwards the bound BusinessScoreInfo to the card's current listener with code 3.
 * AllianceBusinessInfoCard installs this handler on its info icon.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessScoreInfo

class ImageClickListener(private val info: BusinessScoreInfo,
                         private val card: AllianceBusinessInfoCard) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 62599).isSupported) {
            return
        }
        // The listener is read from the card at click time; if it is null, the click is ignored.
        card.listener?.setTags(info, 3)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
