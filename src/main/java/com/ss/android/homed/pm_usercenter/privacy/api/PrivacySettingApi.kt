/*
 * Offers two entry points that each let the hotfix PatchProxy claim the call first, under its own
 * numeric id, and otherwise forward to requestSettings or updateSwitch in the same package.
 */
@file:JvmName("PrivacySettingApi")
@file:JvmMultifileClass

package com.ss.android.homed.pm_usercenter.privacy.api

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun loadSettings(listener: ResultCallback<PrivacySettingList>) {
    if (PatchProxy.proxy(arrayOf(listener), null, changeQuickRedirect, true, 63967).isSupported) {
        return
    }
    requestSettings(listener)
}

/**
 * Returns nothing, so the caller gets no sign of whether the switch change went through.
 */
fun setSwitch(type: Int, enable: Boolean) {
    // the hotfix proxy receives the flag boxed as a byte
    if (PatchProxy.proxy(arrayOf<Any?>(type, (if (enable) 1 else 0).toByte()), null, changeQuickRedirect, true, 63968).isSupported) {
        return
    }
    updateSwitch(type, enable)
}
