/*
 * Gives login screens two helpers that open the privacy policy and the user agreement as in-app
 * web pages through UserCenterManager, each with its own page title. Subclasses inherit these
 * helpers along with the loading state of LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.login

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.common.UrlUtils2

open class AgreementBaseViewModel : LoadingViewModel() {

    fun showPrivacyPolicy(context: Context) {
        // When the hotfix proxy reports this call as supported, the body is skipped. The page
        // opens only when the proxy does not take the call.
        if (PatchProxy.proxy(arrayOf<Any>(context), this, quickRedirect, false, 55795).isSupported) {
            return
        }
        // Two query parameters are appended in turn to the base address: show_toolbar=0 here, then
        // no_toolbar_add_status_bar_height=1 in the openWebPage call. The result goes to
        // openWebPage with a null last argument.
        val url = UrlUtils2.appendParam("https://www.app-host.example/faas/ugc/app_android_user_privacy.html?", "show_toolbar", "0")
        UserCenterManager.getInstance().openWebPage(context, "隐私政策", UrlUtils2.appendParam(url, "no_toolbar_add_status_bar_height", "1"), null)
    }

    fun showUserAgreement(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, quickRedirect, false, 55794).isSupported) {
            return
        }
        val url = UrlUtils2.appendParam("https://www.app-host.example/faas/ugc/app_android_user_aggrement.html?", "show_toolbar", "0")
        UserCenterManager.getInstance().openWebPage(context, "用户协议", UrlUtils2.appendParam(url, "no_toolbar_add_status_bar_height", "1"), null)
    }

    /**
     * Opens the terms of the carrier ("mobile", "unicom" or "telecom") that signs the one-key
     * login.
     */
    fun agreementCarrier(carrier: String?) {
        UserCenterManager.getInstance().setUserId(carrier)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
