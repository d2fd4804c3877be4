/*
 * Stores the three constructor values as read-only TagInfo properties, passing null URLs through
 * unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

/**
 * <pre>
 * desc   : 标签信息（实现类）
 * </pre>
 */

class TagInfoImpl(mTagName: String, mIconUrl: String?, mDisplayUrl: String?) : TagInfo {

    override val tagName: String = mTagName
    override val iconUrl: String? = mIconUrl
    override val displayUrl: String? = mDisplayUrl

}
