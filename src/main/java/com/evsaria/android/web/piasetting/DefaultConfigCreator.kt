/*
 * Supplies a newly constructed GeckoOfflineResourceConfig whose fields keep their declared initial
 * values.
 */
package com.evsaria.android.web.piasetting

class DefaultConfigCreator {

    fun createDefaultConfig(): GeckoOfflineResourceConfig {
        return GeckoOfflineResourceConfig()
    }
}
