/*
 * Builds and runs the two privacy setting requests. requestSettings fetches the list with caching
 * off and passes the response through PrivacySettingParser before it reaches the listener.
 * updateSwitch sends one switch change as two headers and does not report back.
 */
package com.ss.android.homed.pm_usercenter.privacy.api

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList
import com.ss.android.homed.pm_usercenter.privacy.parser.PrivacySettingParser

private const val PRIVACY_SETTING_API = "/homed/api/web/privacy/setting/v2/"
private const val PRIVACY_SWITCH_API = "/homed/api/web/privacy/setting/update/v2/"

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun requestSettings(listener: ResultCallback<PrivacySettingList>) {
    if (PatchProxy.proxy(arrayOf(listener), null, changeQuickRedirect, true, 63969).isSupported) {
        return
    }
    val request = ApiFactory.newRequest<PrivacySettingList>(PRIVACY_SETTING_API)
    request.setCacheable(false)
    val originUrl = PRIVACY_SETTING_API
    request.setUrl(originUrl)
    request.reset()
    request.copy()
    // The parser turns the response JSON into a PrivacySettingList, and the listener receives that
    // result.
    request.execute(PrivacySettingParser(), listener)
}

fun updateSwitch(type: Int, enable: Boolean) {
    // The switch is sent under the keys the setting list is read with (privacy_type, switch).
    val request = ApiFactory.newRequest<Void>(PRIVACY_SWITCH_API)
    request.addHeader("privacy_type", type.toString())
    request.addHeader("switch", if (enable) "1" else "0")
    request.setCacheable(false)
    request.build()
    // A null callback is passed, so nothing in this code observes the reply.
    request.execute(Void::class.java, null)
}
