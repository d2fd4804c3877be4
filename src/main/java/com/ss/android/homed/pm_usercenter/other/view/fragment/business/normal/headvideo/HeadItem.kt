/*
 * Common shape of head media items: media type, position and layout kind.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

interface HeadItem {
    val type: Int
    val positionInType: Int
    val layoutKind: Int
}
