/*
 * Serializable holder of the nullable adUrl, imgUrl and adId strings, whose toString prints all
 * three.
 */
package com.ss.android.homed.pm_operate.splash.bean

import java.io.Serializable

class SplashPendantBean(var adUrl: String?, var imgUrl: String?, var adId: String?) : Serializable {

    override fun toString(): String {
        return "SplashPendantBean(adUrl=$adUrl, imgUrl=$imgUrl, adId=$adId)"
    }
}
