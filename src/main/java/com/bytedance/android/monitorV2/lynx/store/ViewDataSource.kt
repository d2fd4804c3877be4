package com.bytedance.android.monitorV2.lynx.store

/**
 * Makes the monitor data kept for a view.
 */
interface ViewDataSource<V, C> {
    fun createData(view: V): C
}
