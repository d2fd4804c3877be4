/*
 * A function object whose invoke serializes the upload params to JSON and sends them as a
 * monitor_event through the PaymentService singleton.
 */
package com.evsaria.android.web.newwebview

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_webview.PaymentService

/**
 * 搜索链点位上传 action
 */

class SearchChainUploadAction(private val uploadParams: ILogParams) : () -> Unit {
    override fun invoke() {

        PaymentService.getInstance().sendEvent("monitor_event", uploadParams.toJson())
    }
}
