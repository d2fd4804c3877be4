/*
 * Reads the city store from UserCenterManager's location on every invocation, and yields null when
 * that location is absent.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pm_usercenter.UserCenterManager

val RealTimeLocationInitializer: () -> LocationInfo? = { UserCenterManager.getInstance().location?.getCityStore() }
