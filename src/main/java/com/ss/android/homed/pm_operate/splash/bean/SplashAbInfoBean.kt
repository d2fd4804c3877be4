/*
 * Serializable holder for a nullable show-splash flag and a nullable expiry timestamp.
 */
package com.ss.android.homed.pm_operate.splash.bean

import java.io.Serializable

class SplashAbInfoBean (var isShowSplash: Boolean?, var expireTimestamp : Long?):Serializable{
}
