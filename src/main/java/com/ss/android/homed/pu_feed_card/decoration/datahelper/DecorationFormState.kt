package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail

/**
 * The getters return non-null String values, while the setters accept null.
 */
interface DecorationFormState {

    fun getStatus(): String
    fun getPeople(): String
    fun getArea(): String
    fun getType(): String
    fun getPhase(): String
    fun getCity(): String
    fun getBudget(): String
    fun getDemand(): String

    fun setStatus(status: String?)
    fun setPeople(people: String?)
    fun setArea(area: String?)
    fun setType(type: String?)
    fun setCity(city: String?)
    fun setBudget(budget: String?)
    fun setAreaLocked(locked: Boolean)
    fun setCityLocked(locked: Boolean)
    fun setDetail(detail: DecorationDetail?)

    fun reset()

    fun isTypeFilled(): Boolean
    fun isAreaFilled(): Boolean
    fun isCityFilled(): Boolean
    fun isEditing(): Boolean
}
