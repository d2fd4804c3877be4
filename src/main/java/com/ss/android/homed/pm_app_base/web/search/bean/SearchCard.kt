/*
 * Read-only accessors for a search card's title, type, more text and items.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

interface SearchCard {
    fun getTitle(): String?
    fun getCardType(): Int?
    fun getMore(): String?
    fun getItems(): List<EntryItem2>?
}
