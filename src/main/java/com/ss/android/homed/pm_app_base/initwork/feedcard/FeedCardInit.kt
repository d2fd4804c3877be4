/*
 * Installs a FeedAdFactory as the provider in AdProviderHolder, unless a hotfix patch takes over
 * the call.
 */
package com.ss.android.homed.pm_app_base.initwork.feedcard

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.feedad.FeedAdFactory
import com.ss.android.homed.pu_feed_card.AdProviderHolder

/**
 * 设置feed卡的provider，异常时忽略
 * */
object FeedCardInit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun init(application: Application) {
        // Static form of the patch check: no receiver and the static flag set.
        if (PatchProxy.proxy(arrayOf<Any>(application), null, changeQuickRedirect, true, 40365).isSupported) {
            return
        }
        // Any Throwable from building or setting the provider is dropped, so startup continues
        // without it.
        try {
            AdProviderHolder.setProvider(FeedAdFactory())
        } catch (e: Throwable) {
        }
    }
}
