package com.ss.android.homed.pi_basemodel.location.callback

/**
 * Marker interface with no members; any object may implement it.
 */
interface LocationCallback
