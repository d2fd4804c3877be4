/*
 * Works with the push service fetched for IPushService: one path starts push for a hook at once,
 * the other configures and initializes it on the main thread.
 */
package com.ss.android.homed.pm_app_base.initwork.push

import android.app.Application
import com.bytedance.ies.sm.d
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pi_push.IPushService
import com.ss.android.homed.pm_app_base.initwork.push2.PushConfig

object PushInit {

    @JvmStatic
    fun startPush(application: Application) {
        val service = d.a(IPushService::class.java)
        // If no push service is returned, nothing happens.
        if (service != null) {
            service.startPushForHook(application)
        }
    }

    @JvmStatic
    fun initPushAsync(application: Application?) {
        application?: return
        ThreadFacade.runOnMainThreadAtFront {
            val service = d.a(IPushService::class.java)
            if (service != null) {
                // config, then init with a new PushConfig, then red-badge setup with an empty JSON
                // object, in this order.
                service.config()
                service.init(PushConfig(), application)
                service.initRedbadgeSetting(application, true, "{}")
            }
        }
    }
}
