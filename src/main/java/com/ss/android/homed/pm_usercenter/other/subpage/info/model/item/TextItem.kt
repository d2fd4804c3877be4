package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * <pre>
 * desc   : 多文本字段中的单个文本：文字、左侧图标和文字颜色
 * </pre>
 */
class TextItem(
    val text: String,
    @DrawableRes val iconResId: Int,
    @ColorInt val textColor: Int
)
