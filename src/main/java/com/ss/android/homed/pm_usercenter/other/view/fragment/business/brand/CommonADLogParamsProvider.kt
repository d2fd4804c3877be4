/*
 * Builds a fresh ad log parameter set on each call, preset with the same fixed flag, category, nt
 * and tag values.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.IADLogParams

object CommonADLogParamsProvider : () -> IADLogParams {
    override fun invoke(): IADLogParams {
        return ADLogParamsFactory.create()
            .isADEvent("1")
            .category("umeng")
            .nt("4")
            .tag("deco_company_ad")
    }
}
