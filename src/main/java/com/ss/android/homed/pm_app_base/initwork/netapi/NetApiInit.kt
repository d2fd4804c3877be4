/*
 * Configures networking on the main thread: it initializes ErpNetworkConfig with a
 * DependencyProvider, adds a RecentGidsInterceptor listener, and registers parameter providers
 * under app_entrance and uri_format.
 */
package com.ss.android.homed.pm_app_base.initwork.netapi

import android.app.Application
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.ak.config.ErpNetworkConfig
import com.ss.android.homed.ak.request.ApiManager
import com.ss.android.homed.pm_app_base.netapi.depend.RecentGidsInterceptor
import com.ss.android.homed.pm_app_base.netapi.depend.DependencyProvider

object NetApiInit {
    @JvmStatic
    fun initNetApi(application: Application?) {
        // A null application skips all of this setup.
        application ?: return
        ThreadFacade.runOnMainThreadAtFront {
            ErpNetworkConfig.getInstance().init(application, DependencyProvider())
            ErpNetworkConfig.getInstance().addListener(RecentGidsInterceptor())
            ApiManager.getInstance().putParamProvider("app_entrance", AppEntryProvider)
            ApiManager.getInstance().putParamProvider("uri_format", UriFormatProvider)
        }
    }
}
