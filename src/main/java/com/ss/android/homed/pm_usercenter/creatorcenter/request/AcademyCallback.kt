/*
 * Adapts the creation-academy ResultCallback to RequestAllCallback.setAcademy. Each of its three
 * overridden events calls that setter once, and every such call counts toward the seven the
 * aggregator waits for.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup

class AcademyCallback(private val callback: RequestAllCallback): ResultCallback<CreationGroup> {

    override fun onStart(result: ApiResult<CreationGroup>?) {
        callback.setAcademy(result?.getData())
    }

    override fun onSuccess(result: ApiResult<CreationGroup>?) {
        callback.setAcademy(null)
    }

    override fun onError(result: ApiResult<CreationGroup>?) {
        callback.setAcademy(null)
    }

}
