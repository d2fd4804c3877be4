/*
 * Contract for one selectable filter: label, parameter name, value, checked state.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

interface FilterItem {

    val name: String
    val paramName: String?
    val paramValue: Int
    var isChecked: Boolean

}
