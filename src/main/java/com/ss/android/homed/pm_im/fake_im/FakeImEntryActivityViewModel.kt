/*
 * Decides from the global fake chat config whether the fake conversation should appear for a given
 * source page.
 */
package com.ss.android.homed.pm_im.fake_im

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.IMService
import com.evsaria.android.uikit.base.BaseViewModel

class FakeImEntryActivityViewModel : BaseViewModel() {
    fun shouldShowFakeIm(fromPageId: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(fromPageId), this, changeQuickRedirect, false, 47654)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // A null config gives false. An active session needs exactly one unread message.
            // Otherwise, a page listed in the member ids needs type 1, and any other page needs
            // status 1. For example, with an inactive session, ids ["a"] and page "b", the result
            // is status == 1.
            IMService.getInstance().getFakeImConfig()?.let {
                if (it.isSessionActive()) {
                    it.getUnreadCount() == 1
                } else {
                    val list = it.getMemberIds()
                    if (list != null && list.contains(fromPageId)) {
                        it.getType() == 1
                    } else {
                        it.getStatus() == 1
                    }
                }
            } ?: false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
