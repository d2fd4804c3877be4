/*
 * Passes the hot-selection request's events to RequestAllCallback.setHotSelection, where the
 * ArticleMeta it carries becomes the hotSelection argument of onComplete. Each overridden event
 * makes one counted setter call.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta

class HotSelectionCallback(private val callback: RequestAllCallback): ResultCallback<ArticleMeta> {

    override fun onStart(result: ApiResult<ArticleMeta>?) {
        callback.setHotSelection(result?.getData())
    }

    override fun onSuccess(result: ApiResult<ArticleMeta>?) {
        callback.setHotSelection(null)
    }

    override fun onError(result: ApiResult<ArticleMeta>?) {
        callback.setHotSelection(null)
    }

}
