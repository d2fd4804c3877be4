/*
 * Declares a tag as a required name plus two nullable URLs.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

/**
 * <pre>
 * desc   : 标签信息（接口）
 * </pre>
 */

interface TagInfo {

    val tagName: String

    val iconUrl: String?

    val displayUrl: String?
}
