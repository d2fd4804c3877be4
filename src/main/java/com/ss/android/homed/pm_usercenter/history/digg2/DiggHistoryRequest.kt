/*
 * Requests one page of digg history with caching off, and DiggHistoryParser turns the response
 * into the FeedList handed to the callback.
 */
package com.ss.android.homed.pm_usercenter.history.digg2

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pu_feed_card.bean.FeedList

object DiggHistoryRequest {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun requestDiggHistory(offset: String?, count: String?, callback: ResultCallback<FeedList>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(offset, count, callback), null, changeQuickRedirect, true, 55762).isSupported) {
            return
        }
        val request = ApiFactory.newRequest<FeedList>("/homed/api/web/diggList/v1/")
        // Paging values travel as request headers, and an empty offset or count is left out
        // entirely.
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset)
        }
        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count)
        }
        request.setCacheable(false)
        request.execute(DiggHistoryParser(), callback)
    }
}
