/*
 * Pairs a display text with an integer value for one parameter option.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

class ParamItem(val mParamText: String, val mParamValue: Int)
