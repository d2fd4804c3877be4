/*
 * Contract for items that show an optional title and subtitle.
 */
package com.ss.android.homed.pm_usercenter.bean

interface LabeledItem {
    val title: String?
    val subtitle: String?
}
