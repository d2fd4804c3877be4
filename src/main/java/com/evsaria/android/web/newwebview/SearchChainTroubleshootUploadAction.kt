/*
 * When invoked, it turns the troubleshooting params into JSON and sends them as a monitor_event
 * through the PaymentService singleton.
 */
package com.evsaria.android.web.newwebview

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_webview.PaymentService

/**
 * 搜索链点位上传，主要是用于排查问题
 */

class SearchChainTroubleshootUploadAction(private val troubleShootParams: ILogParams) : () -> Unit {
    override fun invoke() {

        PaymentService.getInstance().sendEvent("monitor_event", troubleShootParams.toJson())
    }
}
