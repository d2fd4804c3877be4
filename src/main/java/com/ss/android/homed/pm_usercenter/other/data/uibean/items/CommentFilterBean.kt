/*
 * A filter option giving nullable parameter name, value and filter name.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

interface CommentFilterBean {
    fun getParamName(): String?
    fun getParamValue(): String?
    fun getFilterName(): String?
}
