/*
 * Issues the two account requests against the app's own endpoints. fetchAccount reads the profile
 * and parses it with AccountInfoParser. submitAccount sends the edited fields and parses the reply
 * with SubmitResultParser. Results reach the caller only through the ResultCallback passed in, and
 * when PatchProxy handles a call no request is made.
 */
package com.ss.android.homed.pm_usercenter.modify.network.api

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.modify.bean.AccountInfo
import com.ss.android.homed.pm_usercenter.modify.bean.SubmitResult
import com.ss.android.homed.pm_usercenter.modify.network.parser.AccountInfoParser
import com.ss.android.homed.pm_usercenter.modify.network.parser.SubmitResultParser

/**
 * @Description 账户相关服务端服务接口
 */
internal object AccountApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun fetchAccount(listener: ResultCallback<AccountInfo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 56864).isSupported) {
            return
        }

        // Sends no parameters; the parser turns the response data into an AccountInfo, or null
        // when company_info is absent.
        ApiFactory.newRequest<AccountInfo>("/homed/api/businessservice/account/get/v1/")
            .execute(AccountInfoParser(), listener)
    }

    fun submitAccount(userName: String?, avatarUri: String?, description: String?, listener: ResultCallback<SubmitResult>) {
        if (PatchProxy.proxy(arrayOf<Any?>(userName, avatarUri, description, listener), this, changeQuickRedirect, false, 56863).isSupported) {
            return
        }

        ApiFactory.newRequest<SubmitResult>("/homed/api/businessservice/account/submit/v1/").apply {
            // Each non-empty field adds a field_name and field_value header pair, in the order
            // name, avatar, description. Null and empty strings are skipped, so a call with only a
            // description adds a single pair.
            if (!TextUtils.isEmpty(userName)) {
                addHeader("field_name", "user_name")
                addHeader("field_value", userName)
            }
            if (!TextUtils.isEmpty(avatarUri)) {
                addHeader("field_name", "avatar_uri")
                addHeader("field_value", avatarUri)
            }
            if (!TextUtils.isEmpty(description)) {
                addHeader("field_name", "description")
                addHeader("field_value", description)
            }
            build()
        }.execute(SubmitResultParser(), listener)
    }

}
