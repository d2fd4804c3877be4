/*
 * When constructed, hands this module's implementations to m's static a and b overloads: event
 * reporter, view callback, listener, JSON provider, image loader, interceptor, download handler,
 * switch and landing page. It also passes a true flag, a cache path and a base URL. Every call
 * runs in the init block, so each new instance repeats them.
 */
package com.ss.android.homed.pm_ad.videoweb

import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.pm_ad.videowebpage.ADVideoWebPageLanding
import com.ss.android.videoweb.sdk.m
import com.evsaria.android.utils.common.AppContext2

class VideoWebConfigurator(listener: HostDelegate?) {
    init {
        m.a(UmengEventReporter(listener))
        m.a(VideoWebEmptyViewCallback())
        m.a(VideoWebEmptyListener())
        m.a(VideoWebJsonProvider())
        m.a(FrescoImageLoader())
        m.a(VideoWebDefaultInterceptor())
        m.a(VideoWebDownloadHandler())
        m.a(true)
        // If the external cache dir is null, the internal cache dir is used instead.
        m.a((AppContext2.getApplication2().externalCacheDir ?: AppContext2.getApplication2().cacheDir).absolutePath + "/dataloader")

        m.b("https://api.example")

        m.a(VideoWebDefaultSwitch())
        m.a(ADVideoWebPageLanding())
    }
}
