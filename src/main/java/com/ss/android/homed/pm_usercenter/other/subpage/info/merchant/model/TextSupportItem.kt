package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * @Description 单个文本块，附带是否支持的标记
 */

class TextSupportItem(
    override val text: String,
    override val isSupported: Boolean
) : IconLabelItem
