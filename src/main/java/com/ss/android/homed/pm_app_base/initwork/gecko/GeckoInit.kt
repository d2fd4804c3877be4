/*
 * Initializes Gecko resource loading for the application with two URL patterns.
 */
package com.ss.android.homed.pm_app_base.initwork.gecko

import android.app.Application
import com.ss.android.homed.gecko.GeckoInitializer

object GeckoInit {
    @JvmStatic
    fun initGecko(application: Application?) {
        application ?: return
        // Each pattern matches http or https, any host, then the path prefix /homed_gecko/ or
        // /homed/gecko/resource/.
        val domain = listOf<String>(
            "https?:\\/\\/.+\\/homed_gecko\\/",
            "https?:\\/\\/.+\\/homed\\/gecko\\/resource\\/"
        )
        GeckoInitializer.init(application, domain)
    }
}
