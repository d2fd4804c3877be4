package com.ss.android.homed.pm_usercenter.creatorcenter.contract

/**
 * Implemented by image headers and topic group entries, so both expose a title and a subtitle.
 * Either may be null when the source data lacks it.
 */
interface TitledItem {
    fun getTitle(): String?
    fun getSubtitle(): String?
}
