/*
 * Reads the city store from UserCenterManager's location on every call, returning null when that
 * location object is absent.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pm_usercenter.UserCenterManager

object RealTimeLocationProvider : () -> LocationInfo? {
    override fun invoke(): LocationInfo? {
        return UserCenterManager.getInstance().location?.getCityStore()
    }
}
