/*
 * Routes the activities request's events into RequestAllCallback.setActivities. onStart passes the
 * result's data, or null when the result itself is null, and every call raises the aggregator's
 * loaded count by one.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances

class ActivitiesCallback(private val callback: RequestAllCallback): ResultCallback<ActivitiesAndEntrances> {

    override fun onStart(result: ApiResult<ActivitiesAndEntrances>?) {
        callback.setActivities(result?.getData())
    }

    override fun onSuccess(result: ApiResult<ActivitiesAndEntrances>?) {
        callback.setActivities(null)
    }

    override fun onError(result: ApiResult<ActivitiesAndEntrances>?) {
        callback.setActivities(null)
    }

}
