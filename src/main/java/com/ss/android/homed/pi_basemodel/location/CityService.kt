/*
 * Declares a city service: init with a Context and optional LocationCallback, plus getters for a
 * cached home ICity and stored LocationInfo.
 */
package com.ss.android.homed.pi_basemodel.location

import android.content.Context
import com.ss.android.homed.pi_basemodel.location.callback.LocationCallback

interface CityService {
    fun getCityService(): CityService
    fun getCachedHomeLocation(homeLocation: ICity? = null): ICity?
    fun init(context: Context, locationCallback: LocationCallback?)
    fun getCityStore(): LocationInfo?
}
