/*
 * Requests rank info for an optional target user and passes the parsed RankList to the caller's
 * callback. A non-blank id is sent as a header, caching is turned off, and RankResponseParser
 * builds the result.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankList
import com.ss.android.homed.pm_usercenter.other.subpage.rank.network.parser.RankResponseParser

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun fetchRankInfo(targetUserId: String?, listener: ResultCallback<RankList>) {
    // When PatchProxy reports the call as supported, no request is sent.
    if (PatchProxy.proxy(arrayOf(targetUserId, listener), null, changeQuickRedirect, true, 60120).isSupported) {
        return
    }
    ApiFactory.newRequest<RankList>("/homed/api/business/rankInfo/v1/").apply {
        if (!targetUserId.isNullOrBlank()) {
            addHeader("target_user_id", targetUserId)
        }
        setCacheable(false)
        build()
    }.execute(RankResponseParser(), listener)
}
