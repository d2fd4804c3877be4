/*
 * Holds store values given to its internal constructor and returns each one unchanged through
 * StoreInfo.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

/**
 * The internal constructor limits creation to code in the same Kotlin module.
 */
class StoreInfoImpl internal constructor(
    private val brandTag: String?,
    private val businessTime: String?,
    private val storeAddress: String?,
    private val storeCount: Int,
    private val storeName: String?,
    private val distance: String?,
    private val serviceRange: String?,
    private val longitude: Double,
    private val latitude: Double,
    private val workStatus: Boolean
): StoreInfo {
    override fun getBusinessTime(): String? {
        return businessTime
    }

    override fun getStoreAddress(): String? {
        return storeAddress
    }

    override fun getStoreCount(): Int {
        return storeCount
    }

    override fun getStoreName(): String? {
        return storeName
    }

    override fun getDistance(): String? {
        return distance
    }

    override fun getServiceRange(): String? {
        return serviceRange
    }

    /**
     * Longitude and latitude are plain Doubles, so a missing coordinate cannot be marked by null
     * and shows up as whatever value the constructor received.
     */
    override fun getLongitude(): Double {
        return longitude
    }

    override fun getLatitude(): Double {
        return latitude
    }

    override fun isWorkStatus(): Boolean {
        return workStatus
    }
}
