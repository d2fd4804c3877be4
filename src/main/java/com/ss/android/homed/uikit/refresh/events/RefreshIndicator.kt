/*
 * Indicator driven by pull progress, with start, stop and reset around a content view.
 */
package com.ss.android.homed.uikit.refresh.events

import android.view.View

interface RefreshIndicator {
    fun setContentView(view: View)
    fun onPullProgress(isScrollingToTop: Boolean, dVelocityX: Float)
    fun start()
    fun stop()
    fun reset()
}
