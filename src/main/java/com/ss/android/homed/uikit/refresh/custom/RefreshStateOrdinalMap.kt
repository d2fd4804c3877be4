/*
 * Holds one shared table, indexed by RefreshState ordinal, that gives six states fixed numbers
 * from 1 to 6.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.ss.android.homed.uikit.refresh.util.RefreshState

class RefreshStateOrdinalMap {
    companion object {
        // Branch index for each RefreshState ordinal; states not listed map to 0.
        @JvmField
        val refreshStateMap = IntArray(RefreshState.values().size).also {
            it[RefreshState.NORMAL.ordinal] = 1
            it[RefreshState.FINISH_REFRESH_ANIM.ordinal] = 2
            it[RefreshState.REFRESHING.ordinal] = 3
            it[RefreshState.TO_SECOND_FLOOR.ordinal] = 4
            it[RefreshState.SECOND_FLOOR.ordinal] = 5
            it[RefreshState.EXIT_SECOND_FLOOR.ordinal] = 6
        }
    }
}
