package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

/**
 * One rank or activity line of a detail card: its icon, its text and the text colour.
 */
class LocalBusinessActivity(
    val title: String?,
    val imageUrl: String?,
    val textColor: Int
)
