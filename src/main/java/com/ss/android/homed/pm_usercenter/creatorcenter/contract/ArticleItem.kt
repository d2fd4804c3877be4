package com.ss.android.homed.pm_usercenter.creatorcenter.contract

/**
 * A card with a title, a link and a summary over a list of key/value sections (the course card).
 */
interface ArticleItem : CreatorItem {
    fun getCardTitle(): String
    fun getUrl(): String
    fun getSummary(): String?
    fun getSections(): Array<Section>?

    interface Section {
        fun getKey(): String?
        fun getValue(): String?
    }
}
