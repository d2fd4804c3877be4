/*
 * Contract for a creator-list article cell: name, link, optional summary and key/value sections.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.contract

interface ArticleItem : CreatorItem

{
    fun getName(): String
    fun getUrl(): String
    fun getSummary(): String?
    fun getSections(): Array<Section>?

    interface Section {
        fun getKey(): String?
        fun getValue(): String?
    }
}
