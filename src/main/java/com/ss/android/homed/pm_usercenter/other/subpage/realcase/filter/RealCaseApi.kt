/*
 * Requests the case filter groups for a user and delivers the parsed ParamGroupList to the
 * caller's callback.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.filter

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.filter.parser.FilterParser
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ParamGroupList

object RealCaseApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun requestFilter(userID: String?, callback: ResultCallback<ParamGroupList>): Unit = PatchProxy.proxy(arrayOf(userID, callback), null, changeQuickRedirect, true, 60402).run {
        if (isSupported) return
        ApiFactory.newRequest<ParamGroupList>("/homed/api/business/companyContent/filter/v1/").run {
            // With caching off, each call fetches fresh filter data; the target user header is
            // sent only for a non-blank user id, while the filter type header is always sent as 3.
            setCacheable(false)
            if (!userID.isNullOrBlank()) addHeader("target_user_id", userID)
            addHeader("filter_type", 3.toString())
            copy()
            execute(FilterParser(), callback)
        }
    }
}
