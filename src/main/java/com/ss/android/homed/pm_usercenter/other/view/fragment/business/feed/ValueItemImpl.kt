/*
 * Holds a value's name, count and number as given; parseValue creates one only after it has
 * rejected blank names.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

class ValueItemImpl(private val mName: String, private val mCount: Int, private val mValue: Int) : ValueItem {

    override val name: String
        get() = mName

    override val count: Int
        get() = mCount

    override val value: Int
        get() = mValue
}
