/*
 * Keeps a parameter name and its value list exactly as given, as parseParamGroup builds them.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

class ParamGroupImpl(private val mParams: String, private val mValueList: ValueList) : ParamGroup {

    override val params: String
        get() = mParams

    override val valueList: ValueList
        get() = mValueList
}
