/*
 * Holds the latest app config from the network and passes each change on to registered
 * AppConfigNotify listeners. Callers register listeners first. requestAppConfig then asks
 * InspirationEntranceRequester for the enter-app config. When that request succeeds, the stored
 * config is replaced and every listener gets the previous and new values. Each public method first
 * calls PatchProxy and returns early when it reports the call as supported.
 */
package com.ss.android.homed.pm_app_base.config

import com.bytedance.common.utility.collection.c
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.IDecorRedPointExperiment
import com.ss.android.homed.pm_app_base.netwok.api.InspirationEntranceRequester
import kotlin.jvm.JvmStatic

object AppConfigCenter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Most recent config from a successful request. It is null until the first success, and null
     * again if a success carries no data.
     */
    private var appConfig: IDecorRedPointExperiment? = null

    /**
     * The lazy delegate creates the collection on first access.
     */
    private val notifyListeners: c<AppConfigNotify> by lazy {
        c<AppConfigNotify>()
    }

    @JvmStatic
    fun registerConfigNotify(notify: AppConfigNotify) {
        if (PatchProxy.proxy(
                arrayOf(notify),
                null,
                changeQuickRedirect,
                true,
                39684
            ).isSupported
        ) {
            return
        }
        notifyListeners.a(notify)
    }

    @JvmStatic
    fun unregisterConfigNotify(notify: AppConfigNotify) {
        if (PatchProxy.proxy(
                arrayOf(notify),
                null,
                changeQuickRedirect,
                true,
                39685
            ).isSupported
        ) {
            return
        }
        notifyListeners.b(notify)
    }

    /*请求实验组*/
    @JvmStatic
    fun requestAppConfig() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39683
            ).isSupported
        ) {
            return
        }
        // Only onSuccess is overridden, so the stored config and the listeners change only when a
        // request succeeds.
        InspirationEntranceRequester.listenEnterAppConfig(object : EmptyResultCallback<EnterAppConfig>() {
            override fun onSuccess(data: ApiResult<EnterAppConfig>?) {
                if (PatchProxy.proxy(
                        arrayOf(data),
                        this,
                        changeQuickRedirect,
                        false,
                        39681
                    ).isSupported
                ) {
                    return
                }
                // The old value is captured before it is overwritten so listeners can compare the
                // two. A null response or payload sets appConfig to null and still notifies.
                val oldConfig = appConfig
                appConfig = data?.data

                for (notify in notifyListeners) {
                    notify?.onAppConfigChanged(oldConfig, appConfig)
                }
            }
        })
    }
}
