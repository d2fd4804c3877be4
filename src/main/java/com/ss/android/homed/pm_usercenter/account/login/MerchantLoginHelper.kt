/*
 * Fetches the user's merchant list through UserApi.getMerchantsChooseList and decides where to go
 * next. With no merchants it logs out and opens the register_platform page. With one merchant it
 * picks that merchant and opens the main page. With several it opens the merchant chooser. The
 * list is stored on UserCenterManager.merchantsList in the last two cases. A null result, or
 * either of the other two callback paths, reports failure and logs the account out. The caller
 * learns the outcome only through MerchantLoginCallback, and the helper keeps no state besides the
 * patch redirect.
 */
package com.ss.android.homed.pm_usercenter.account.login

import android.content.Context
import android.net.Uri
import com.bytedance.common.utility.CollectionUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.router.RouteBuilder
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.login.UserCenterStorage
import com.ss.android.homed.pm_usercenter.bean.MerchantsInfo
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.cookie.CookieUtil

object MerchantLoginHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 登录成功后的跳转
     *
     * @param context Context
     * @param callback MerchantLoginCallback? 一般登录成功和失败需要到回调
     */
    @JvmStatic
    fun redirectAfterLogin(context: Context?, callback: MerchantLoginCallback?, phoneMask: String) {
        if (PatchProxy.proxy(
                arrayOf(context, callback, phoneMask),
                null,
                changeQuickRedirect,
                true,
                50831
            ).isSupported) {
            return
        }
        // A null context returns before the request, so no callback method is ever invoked.
        context ?: return

        UserApi.getMerchantsChooseList(object : ResultCallback<MerchantsInfo> {
            override fun onStart(result: ApiResult<MerchantsInfo>) {
                if (PatchProxy.proxy(arrayOf<Any>(result), this, changeQuickRedirect, false, 50829)
                        .isSupported
                ) {
                    return
                }
                val merchantsInfo = result.data
                if (merchantsInfo != null) {
                    // Any non-null result triggers a user-info refresh before branching, even when
                    // the list is empty and the account is then logged out.
                    UserCenterManager.getInstance().notifyUserInfoRefresh()
                    if (CollectionUtils.isEmpty(merchantsInfo.list)) {
                        val erpUrl = if (ErpRequest.isBoeEnvironment())
                            "https://backend-staging.example"
                        else
                            "https://backend.example"
                        // Logout comes first in this branch, while the null-data branch below
                        // reports failure before it logs out.
                        AccountHelper.logout()
                        // Example: with phoneMask 138****0000 the URL ends in
                        // enter_from=btn_one_touch_login&call_phone=138****0000; an empty mask
                        // leaves call_phone off.
                        var url = "$erpUrl/bservice/register_platform?source_type=3&enter_from=btn_one_touch_login"
                        if (UIUtils.isNotEmpty(phoneMask)) {
                            url += "&call_phone=${phoneMask}"
                        }
                        // This branch fires onFailure and then onSuccess, one on each side of
                        // parseUri, so a callback must cope with receiving both.
                        callback?.onFailure()
                        UserCenterManager.getInstance().parseUri(context, Uri.parse(url))
                        callback?.onSuccess()
                    } else if (merchantsInfo.list.size == 1) {
                        // The list is stored before the route opens, and the single item's
                        // subject_id goes both to UserCenterStorage and to CookieUtil.onInstallId.
                        callback?.onSelect(0)
                        UserCenterManager.getInstance().merchantsList = merchantsInfo.list
                        val item = merchantsInfo.list[0]
                        UserCenterStorage.saveSubjectId(context, item.subject_id)
                        CookieUtil.onInstallId(item.subject_id)
                        RouteBuilder.buildRoute(context, "//main_page").open()
                        callback?.onSuccess()
                    } else {
                        // onSuccess is not called on this path; merchantsList is set before the
                        // chooser route opens.
                        callback?.onSelect(1)
                        UserCenterManager.getInstance().merchantsList = merchantsInfo.list
                        RouteBuilder.buildRoute(context, "//pm_usercenter/choose_merchant").open()
                    }
                } else {
                    callback?.onFailure()
                    AccountHelper.logout()
                }
            }

            // This path and onError both call onFailure and then log out, whatever the ApiResult
            // holds.
            override fun onSuccess(error: ApiResult<MerchantsInfo>) {
                if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 50828).isSupported) {
                    return
                }
                callback?.onFailure()
                AccountHelper.logout()
            }

            override fun onError(error: ApiResult<MerchantsInfo>) {
                if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 50827).isSupported) {
                    return
                }
                callback?.onFailure()
                AccountHelper.logout()
            }
        })
    }
}
