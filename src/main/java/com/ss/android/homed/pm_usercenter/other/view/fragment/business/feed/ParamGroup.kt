/*
 * Pairs a parameter name with the list of values it can take.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

/**
 * 参数集合
 */
interface ParamGroup {

    val params: String
    val valueList: ValueList

}
