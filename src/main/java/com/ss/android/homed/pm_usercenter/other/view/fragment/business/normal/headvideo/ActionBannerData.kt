package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

/**
 * The store banner under a normal business header: the store name or address, the opening-hours
 * line, the action button text (distance or "导航") and the hint shown under it (service range).
 */
class ActionBannerData(
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
    val buttonHint: String?
)
