package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

/**
 * <pre>
 * desc   : 标题图标实体
 *
 * </pre>
 */

class TitleIconBean(
    val title: String,
    val subTitle: String? = null,
    val iconDrawable: Int? = null
)
