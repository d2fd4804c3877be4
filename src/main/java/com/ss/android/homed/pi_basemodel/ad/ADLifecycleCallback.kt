/*
 * Lifecycle hooks for an ad; implementers override only the stages they need.
 */
package com.ss.android.homed.pi_basemodel.ad

/**
 * 广告生命周期回调，默认实现为空
 */
interface ADLifecycleCallback {

    fun onStart() {}

    fun onStop() {}

    fun onResume() {}

    fun onPause() {}
}
