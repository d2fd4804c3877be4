/*
 * Contract for a pull-to-refresh header: it supplies its view, sizes, trigger offset, drag ratio
 * and show or hide durations, and is told of state changes, movement and the end of a refresh.
 * setRefreshCallback, onMoving, onFinishMove and getSecondFloor have empty or null defaults.
 */
package com.ss.android.homed.uikit.refresh.events

import android.view.View
import com.ss.android.homed.uikit.refresh.util.RefreshState

interface RefreshHeader {
    fun getView(): View
    fun getSpinnerStyle(): Int
    fun setRefreshCallback(callback: RefreshLogger) {
    }
    fun onStateChanged(lastState: RefreshState, state: RefreshState)
    fun getSecondFloor(): SecondFloor? = null
    fun getDragRatio(offset: Int, maxOffset: Int): Float
    fun onMoving(ifHeader: Boolean, offset: Float) {
    }
    fun onFinishMove(ifHeader: Boolean, offset: Int) {
    }
    fun getMinHeight(): Int
    fun getMaxHeight(): Int
    fun getStatusBarHeight(): Int
    fun getTriggerOffset(): Int
    fun getRefreshHeight(): Int
    fun getShowDuration(): Long
    fun getHideDuration(): Long
    fun onFinish(ifHeader: Boolean, show: Boolean, successDuration: Int, hideDuration: Int)
}
