package com.ss.android.homed.uikit.commonadapter.base

/**
 * Load-more state of a [BaseAdapter]: 0 idle, 1 loading (other values are the caller's own).
 */
class LoadMoreStatus(private var statu: Int = 0) {

    fun getStatu(): Int = statu

    fun setStatu(statu: Int) {
        this.statu = statu
    }
}
