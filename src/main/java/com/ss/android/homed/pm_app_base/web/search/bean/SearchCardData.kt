/*
 * Immutable SearchCard that returns its constructor values unchanged; SearchCardParser builds it,
 * passing null items rather than an empty list when no item parsed.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

class SearchCardData(
    private val title: String?,
    private val cardType: Int?,
    private val more: String?,
    private val items: List<EntryItem2>?
) : SearchCard {

    override fun getTitle(): String? {
        return title
    }

    override fun getCardType(): Int? {
        return cardType
    }

    override fun getMore(): String? {
        return more
    }

    override fun getItems(): List<EntryItem2>? {
        return items
    }
}
