/*
 * Read-only store details; the count, coordinates and work status are non-null primitives, the
 * rest nullable strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

interface StoreInfo {
    fun getBusinessTime(): String?
    fun getStoreAddress(): String?
    fun getStoreCount(): Int
    fun getStoreName(): String?
    fun getDistance(): String?
    fun getServiceRange(): String?
    fun getLongitude(): Double
    fun getLatitude(): Double
    fun isWorkStatus(): Boolean
}
