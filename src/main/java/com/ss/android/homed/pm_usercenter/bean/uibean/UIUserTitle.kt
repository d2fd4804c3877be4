/*
 * Copies the text fields of a UserEntryItem into a title bean, or leaves them all null when no
 * item is given. equals and hashCode compare all five fields, including the private detail, so
 * titles built from the same item values are equal.
 */
package com.ss.android.homed.pm_usercenter.bean.uibean

import com.ss.android.homed.pm_usercenter.bean.UserEntryItem

class UIUserTitle(item: UserEntryItem? = null) {
    var name: String? = null
        private set

    var brandTag: String? = null

    var subtitle: String? = null

    var statistics: String? = null

    private var detail: String? = null

    init {
        if (item != null) {
            name = item.name
            // Fields map across differently named item fields, e.g. the item's subtitle becomes
            // brandTag and its url becomes statistics.
            brandTag = item.subtitle
            subtitle = item.description
            statistics = item.url
            detail = item.tag
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UIUserTitle

        if (name != other.name) return false
        if (brandTag != other.brandTag) return false
        if (subtitle != other.subtitle) return false
        if (statistics != other.statistics) return false
        if (detail != other.detail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (brandTag?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (statistics?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }
}
