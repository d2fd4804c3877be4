/*
 * A function object that, when invoked, serializes its log params to JSON and sends them as a
 * monitor_event through the PaymentService singleton.
 */
package com.evsaria.android.web.newwebview

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_webview.PaymentService

/**
 * 页面各阶段耗时上传 action
 */

class NormalFeChainUploadAction(private val uploadParams: ILogParams) : () -> Unit {
    override fun invoke() {

        PaymentService.getInstance().sendEvent("monitor_event", uploadParams.toJson())
    }
}
