/*
 * Contract for the form's editable state: six nullable text fields, lock switches for area and
 * city, a detail setter, a reset, and checks for whether type, area and city are filled and
 * whether editing is in progress.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail

/**
 * The form fields are nullable properties; getPhase and getDemand return non-null messages.
 */
interface DecorationFormState {

    var status: String?
    var people: String?
    var area: String?
    var type: String?
    var city: String?
    var budget: String?

    fun getPhase(): String
    fun getDemand(): String

    fun setAreaLocked(locked: Boolean)
    fun isAreaLocked(): Boolean
    fun setCityLocked(locked: Boolean)
    fun setDetail(detail: DecorationDetail?)

    fun reset()

    fun isTypeFilled(): Boolean
    fun isAreaFilled(): Boolean
    fun isCityFilled(): Boolean
    fun isEditing(): Boolean
}
