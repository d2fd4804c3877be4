package com.ss.android.homed.pm_usercenter.creatorcenter.contract

/**
 * The overview card: role, nickname, signature, the statistic cells, the activity notices and the
 * shortcut entrances. Array slots may be null.
 */
interface ProductItem : CreatorItem {
    fun getPrice(): Int
    fun getBrand(): String?
    fun getDescription(): String?
    fun getSkus(): Array<Sku?>?
    fun getLinks(): Array<Link?>?
    fun getPairs(): Array<Pair2?>?
    fun getColumnWidth(type: Int): Int

    /** A shortcut entrance: icon URL as key, scheme as value. */
    interface Pair2 {
        fun getKey(): String?
        fun getValue(): String?
    }

    /** An activity notice: label, link and icon. */
    interface Link {
        fun getLabel(): String?
        fun getUrl(): String?
        fun getIcon(): String?
    }

    /** A statistic cell with its change count, texts and optional tips dialog. */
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
