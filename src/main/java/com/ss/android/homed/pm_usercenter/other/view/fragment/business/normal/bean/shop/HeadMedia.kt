/*
 * One head media entry from UserProfileParser.parseHeadMedia; its list fields are null, never
 * empty.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

interface HeadMedia {
    fun getType(): Int
    fun getMediaType(): Int
    fun getDisplayUrls(): List<String>?
    fun getName(): String?
    fun getCoverImgs(): List<String>?
    fun getIcon(): String?
}
