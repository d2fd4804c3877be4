/*
 * One named entry with a description and a URL, all non-null strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

interface ItemInfo {
    val name: String
    val description: String
    val url: String
}
