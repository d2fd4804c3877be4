/*
 * An icon label entry: its display text and whether it is supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

interface IconLabelItem {

    val text: String

    val isSupported: Boolean
}
