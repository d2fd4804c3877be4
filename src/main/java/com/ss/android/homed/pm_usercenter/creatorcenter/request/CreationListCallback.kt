/*
 * Forwards the creation-list request's events to RequestAllCallback.setCreations. That field is
 * passed to onComplete but is left out of the all-null test that decides between onEmpty and
 * onComplete.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean

class CreationListCallback(private val callback: RequestAllCallback): ResultCallback<CreatorRankBean> {

    override fun onStart(result: ApiResult<CreatorRankBean>?) {
        callback.setCreations(result?.getData())
    }

    override fun onSuccess(result: ApiResult<CreatorRankBean>?) {
        callback.setCreations(null)
    }

    override fun onError(result: ApiResult<CreatorRankBean>?) {
        callback.setCreations(null)
    }

}
