/*
 * Holds the parsed splash ad style: a click-area flag and a settings object.
 */
package com.ss.android.homed.pm_app_base.ad.splash

import org.json.JSONObject

class ADSplashStyle(
    private val limitClickArea: Boolean,
    private val sdkSetting: JSONObject?
)
