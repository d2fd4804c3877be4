/*
 * Holds one card's mutable UI state: an expanded flag that starts false and a nullable label that
 * starts null.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.b

class ItemState {
    private var expanded: Boolean = false
    private var label: String? = null
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun isExpanded(): Boolean = expanded

    fun setLabel(label: String?) {
        this.label = label
    }

    fun getLabel(): String? {
        return label
    }
}
