/*
 * Callback that ShakeDetector invokes for every accelerometer event above its threshold.
 */
package com.evsaria.android.utils.common

interface ShakeListener { fun onShake() }
