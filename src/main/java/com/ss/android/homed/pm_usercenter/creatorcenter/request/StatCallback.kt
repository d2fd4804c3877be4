/*
 * Feeds the author-stat request into RequestAllCallback through setOverview, so the DataStatistic
 * from requestStat lands in the aggregator's overview field. Each of the three overridden events
 * makes one counted call.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic

class StatCallback(private val callback: RequestAllCallback): ResultCallback<DataStatistic> {

    override fun onStart(result: ApiResult<DataStatistic>?) {
        callback.setOverview(result?.getData())
    }

    override fun onSuccess(result: ApiResult<DataStatistic>?) {
        callback.setOverview(null)
    }

    override fun onError(result: ApiResult<DataStatistic>?) {
        callback.setOverview(null)
    }
}
