package com.ss.android.homed.pi_basemodel.location.callback

/**
 * Result of a city lookup: the city name and its code, or a failure.
 */
interface LocationCallback {
    fun onSuccess(city: String?, cityCode: String?)

    fun onFailure()
}
