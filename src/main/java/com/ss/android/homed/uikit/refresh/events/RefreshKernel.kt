/*
 * Operations offered to refresh components; all but startRefresh default to doing nothing or
 * returning no header.
 */
package com.ss.android.homed.uikit.refresh.events

import com.ss.android.homed.uikit.refresh.util.RefreshState

interface RefreshKernel {
    fun getRefreshHeader(): RefreshHeader? = null
    fun showMessage(msg: String) {
    }
    fun setState(state: RefreshState) {
    }
    fun setOffset(offset: Int, duration: Int) {
    }
    fun startRefresh()
}
