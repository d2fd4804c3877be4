/*
 * Second-floor view with its height and duration; setting the callback does nothing by default.
 */
package com.ss.android.homed.uikit.refresh.events

import android.view.View

interface SecondFloor {
    fun getView(): View
    fun getDuration(): Long
    fun getFloorHeight(): Int
    fun setCallback2(callback: RefreshLogger?) {
    }
}
