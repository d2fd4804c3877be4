/*
 * Read-only tag: a non-null name plus optional icon and display URLs.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

interface ITag {

    /**
     * 标题
     */
    fun getName(): String

    /**
     * 标签url
     */
    fun getIconUrl(): String?

    /**
     * 展示url
     */
    fun getDisplayUrl(): String?

}
