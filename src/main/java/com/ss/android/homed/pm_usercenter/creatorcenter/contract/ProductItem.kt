/*
 * Contract for a creator-list product cell: a price, brand and description, optional arrays of
 * SKUs, links and key/value pairs, and a width per column index for laying those pairs out.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.contract

interface ProductItem : CreatorItem {
    fun getPrice(): Int
    fun getBrand(): String?
    fun getDescription(): String?

    fun getSkus(): Array<Sku?>?
    fun getLinks(): Array<Link>?
    fun getPairs(): Array<Pair>?

    fun getColumnWidth(column: Int): Int

    interface Pair {
        fun getKey(): String?
        fun getValue(): String?
    }
    interface Link {
        fun getLabel(): String?
        fun getUrl(): String?
        fun getIcon(): String?
    }
    /**
     * Entries of the getSkus array may themselves be null, as well as the array, so callers check
     * both.
     */
    interface Sku {
        fun isAvailable(): Boolean
        fun isFeatured(): Boolean
        fun getImageUrl(): String?
        fun getSkuId(): String?
        fun getBarcode(): String?
        fun getColor(): String?
        fun getSize(): String?
        fun getStock(): Int
        fun getThumbnail(): String?
    }
}
