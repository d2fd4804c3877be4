/*
 * Handles a scheme link by switching to the My tab with MainTabActivity.launchMyTab and then, if
 * the link asks for it, opening the creator center page through the user center service. A
 * logged-in user gets the page at once. Anyone else is sent to login with a CreatorCenterCallback
 * that opens the page with the same from value and log params after login succeeds. The
 * four-argument open defers to the SchemeHandler default.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.MainTabActivity
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.service.ServiceLocator

/**
 * @Description 创作者中心
 */
class CreatorCenterHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41521)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41520).isSupported) {
            return
        }
        val creatorCenter = schemeParams.transformUrl(KEY_CREATOR_CENTER)
        // This runs before the creator_center check, so a link that reaches here lands on the My
        // tab even if nothing else opens.
        MainTabActivity.launchMyTab(context)
        // The match is an exact string compare: creator_center=1 opens the page, while "true",
        // "01" or a missing value do not.
        if (creatorCenter == "1") {
            // With no user center service, only the tab switch takes effect.
            ServiceLocator.getUserCenterService()?.let {
                val from = schemeParams.transformUrl("from")
                if (it.isLoggedIn()) {
                    it.openPageWithLog(context, from, params)
                } else {
                    it.loginWithCallback(context, params, CreatorCenterCallback(it, context, from, params))
                }
            }
        }
    }

    companion object {
        // 是否打开创作者中心
        private const val KEY_CREATOR_CENTER = "creator_center"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
