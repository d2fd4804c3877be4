/*
 * Constructing this with a non-null HostDelegate registers AdWebViewConfigProvider with the ad web
 * view library and sets up VideoWebConfigurator; a null delegate does nothing.
 */
package com.ss.android.homed.pm_ad.webview

import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.pm_ad.videoweb.VideoWebConfigurator

class AdWebViewInitializer(depend: HostDelegate?) {

    init {
        if (depend != null) {
            com.ss.android.adwebview.e.a().a(AdWebViewConfigProvider(depend))
            VideoWebConfigurator(depend)
        }
    }
}
