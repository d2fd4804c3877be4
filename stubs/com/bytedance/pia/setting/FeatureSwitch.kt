// Stand-in for the PIA SDK's feature switches (outside code): no settings server hands out PIA switches, so every feature is on and the page config decides.
package com.bytedance.pia.setting

import android.net.Uri

object FeatureSwitch {
    @JvmStatic
    @JvmOverloads
    fun isEnabled(feature: Feature, uri: Uri? = null): Boolean = true

    @JvmStatic
    fun isFeatureEnabled(feature: Feature, uri: Uri): Boolean = isEnabled(feature, uri)
}
