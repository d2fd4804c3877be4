/*
 * Sends two designer-page requests. One fetches the tip message, parsed by TipMessageParser into
 * CommentData. The other fetches a paged designer list, parsed by HomepageBeanParser into
 * DesignerList. Each builds a request from ApiFactory, adds only the non-blank arguments as
 * headers, turns off caching and executes with the caller's ResultCallback. Each returns early and
 * sends nothing when PatchProxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.request

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.common.SignUtils
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList
import com.ss.android.homed.pm_usercenter.parser.HomepageBeanParser
import com.ss.android.homed.pm_usercenter.parser.TipMessageParser

object DesignerApiRequests {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun loadDesignerTip(targetUserId: String?, companyId: String?, asUserId: String?, cityCode: String?, listener: ResultCallback<CommentData>) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetUserId, companyId, asUserId, cityCode, listener), null, changeQuickRedirect, true, 57328).isSupported) {
            return
        }
        // newRequest may return null, so every later call is null-aware, and a null request sends
        // nothing.
        val request = ApiFactory.newRequest<CommentData>("/homed/api/business/foreignCompanyTipMsg/v1/")
        // Always sent as designer here, while UserApiRequests.loadForeignCompanyTip uses the same
        // path with company.
        request?.addHeader("identity_type", "designer")

        if (!targetUserId.isNullOrBlank()) {
            request?.addHeader("target_user_id", targetUserId)
        }

        // as_id is sent only when both companyId and asUserId are non-blank, and its value is
        // SignUtils.sign over those two.
        if (!companyId.isNullOrBlank()) {
            if (!asUserId.isNullOrBlank()) {
                request?.addHeader("as_id", SignUtils.sign(asUserId, companyId))
            }
        }
        if (!cityCode.isNullOrBlank()) {
            request?.addHeader("city_code", cityCode)
        }
        request?.setCacheable(false)
        request?.execute(TipMessageParser(), listener)
    }

    @JvmStatic
    fun loadDesignerList(experimentMode: String?, targetUserId: String?, companyId: String?, asUserId: String?, cityCode: String?, offset:String, count:String, listener: ResultCallback<DesignerList>) {
        if (PatchProxy.proxy(arrayOf<Any?>(experimentMode, targetUserId, companyId, asUserId, cityCode, offset, count, listener), null, changeQuickRedirect, true, 57329).isSupported) {
            return
        }
        val request = ApiFactory.newRequest<DesignerList>("/homed/api/user/local/designerList/v1/")
        if (!experimentMode.isNullOrBlank()) {
            request?.addHeader("experiment_mode", experimentMode)
        }
        if (!targetUserId.isNullOrBlank()) {
            request?.addHeader("target_user_id", targetUserId)
        }
        if (!companyId.isNullOrBlank()) {
            if (!asUserId.isNullOrBlank()) {
                request?.addHeader("as_id", SignUtils.sign(asUserId, companyId))
            }
        }
        if (!cityCode.isNullOrBlank()) {
            request?.addHeader("city_code", cityCode)
        }
        // offset and count are non-null Strings, so only blank values are skipped. For example,
        // offset "0" with count "20" sends both headers.
        if (!offset.isBlank()) {
            request?.addHeader("offset", offset)
        }
        if (!count.isBlank()) {
            request?.addHeader("count", count)
        }
        request?.setCacheable(false)
        request?.execute(HomepageBeanParser(), listener)
    }
}
