package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag

/**
 * A titled group of goods items; the title and the list may each be null.
 */
interface TagSection {
    val title: String?
    val tagList: TagList?
}
