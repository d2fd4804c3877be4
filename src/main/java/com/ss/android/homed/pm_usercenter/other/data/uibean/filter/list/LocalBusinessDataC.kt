/*
 * Exposes a list of LocalBusinessItemBean as an Identifiable List by delegation; goodsId returns
 * viewGroupType, which falls back to viewType when not given.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

// default view type is 1 shl 46
class LocalBusinessDataC(private val items: List<LocalBusinessItemBean>, private val viewType: Long = 70368744177664L, private val viewGroupType: Long = viewType): Identifiable, List<LocalBusinessItemBean> by items {
    override val goodsId: Long get() {
        return viewGroupType
    }
}
