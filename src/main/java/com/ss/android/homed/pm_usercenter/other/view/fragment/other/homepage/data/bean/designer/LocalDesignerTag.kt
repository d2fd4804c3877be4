/*
 * Parsed tag value that also keeps the icon URL, which DesignerTag does not expose.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

data class LocalDesignerTag(
    override val mText: String,
    val mIconUrl: String?
): DesignerTag
