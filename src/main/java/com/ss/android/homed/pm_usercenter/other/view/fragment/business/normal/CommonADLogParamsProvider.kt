/*
 * Builds the default ad log parameters on each call and exposes that builder as a Function0, with
 * PatchProxy able to return its own result first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import kotlin.jvm.functions.Function0

object CommonADLogParamsProvider : Function0<IADLogParams> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): IADLogParams {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61669)
        if (result.isSupported) {
            return result.result as IADLogParams
        }
        // These are fixed defaults: ad event flag "1", category "umeng", nt "4" and tag
        // "deco_company_ad", and the whole chain runs again on every call.
        return ADLogParamsFactory.create().isADEvent("1").category("umeng").nt("4").tag("deco_company_ad")
    }
}
